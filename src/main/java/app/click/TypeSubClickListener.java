/*
 * Click listener for an album-summary row under a category, capturing the row's holder and its
 * AlbumSummary when bound.
 */
package app.click;

import android.view.View;

import app.model.AlbumSummary;

import com.dorrifen.app.ui.adapter.TypeSubAdapter;

/**
 * 专辑分类-点击事件
 */
public final class TypeSubClickListener implements View.OnClickListener {

    public final TypeSubAdapter.ViewHolder holder;

    /**
     * Final, so the listener keeps referring to the summary it was built with.
     */
    public final AlbumSummary subType;

    public TypeSubClickListener(TypeSubAdapter.ViewHolder holder, AlbumSummary subType) {
        this.holder = holder;
        this.subType = subType;
    }

    @Override
    public final void onClick(View v) {
        // No action on click
    }
}
