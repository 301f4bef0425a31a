/*
 * Click listener for a category row that captures the row's holder, CategoryItem and adapter
 * position when bound.
 */
package app.click;

import android.view.View;

import app.model.CategoryItem;

import com.dorrifen.app.ui.adapter.TypeItemAdapter;

/**
 * 专辑分类-点击事件
 */
public final class TypeItemClickListener implements View.OnClickListener {

    public final TypeItemAdapter.ViewHolder holder;

    public final CategoryItem type;

    /**
     * Fixed at construction, so it holds the row's index at bind time, not after later list
     * changes.
     */
    public final int position;

    public TypeItemClickListener(TypeItemAdapter.ViewHolder holder, CategoryItem type, int position) {
        this.holder = holder;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // No action on click
    }
}
