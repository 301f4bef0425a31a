/*
 * Opens the detail screen for a tapped album by converting its id, description and cover into a
 * WallpaperDetail.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.ClassifyCallback;
import app.model.AlbumInfo;
import app.model.WallpaperDetail;

import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.adapter.AlbumAdapter;

/**
 * 专辑-点击事件
 */
public final class AlbumClickListener implements View.OnClickListener {

    public final AlbumAdapter.ViewHolder holder;

    public final AlbumInfo album;

    public AlbumClickListener(AlbumAdapter.ViewHolder holder, AlbumInfo album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final void onClick(View v) {
        // The fragment is reached through the adapter's callback; when none is set, taps do
        // nothing.
        AlbumAdapter.Callback callback = holder.adapter.callback;
        if (callback != null) {
            // Assumes the callback is a ClassifyCallback; any other AlbumAdapter.Callback would
            // throw ClassCastException.
            Fragment fragment = ((ClassifyCallback) callback).fragment;
            if (album != null) {
                WallpaperDetail detail = new WallpaperDetail();
                detail.setId(album.getId());
                detail.setDesc(album.getDesc());
                // The cover becomes img, so the detail screen shows the album cover.
                detail.setImg(album.getCover());
                ImageDetailActivity.launch(fragment.getContext(), detail);
            }
        }
    }
}
