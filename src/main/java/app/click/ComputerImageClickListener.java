/*
 * Opens the detail screen for a tapped computer wallpaper, building a WallpaperDetail from the
 * item's pid and url with an empty description.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.WallpaperIIListener;
import app.model.ComputerImage;
import app.model.WallpaperDetail;

import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.adapter.ImageComputerAdapter;

/**
 * 壁纸-点击事件
 */
public final class ComputerImageClickListener implements View.OnClickListener {

    public final ImageComputerAdapter.ViewHolder holder;

    public final ComputerImage item;

    public ComputerImageClickListener(ImageComputerAdapter.ViewHolder holder, ComputerImage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // When no callback is set on the adapter, taps are ignored.
        ImageComputerAdapter.Callback callback = holder.adapter.callback;
        if (callback != null) {
            // Requires the callback to be a WallpaperIIListener, whose fragment supplies the
            // launch context; other callback types throw ClassCastException.
            Fragment fragment = ((WallpaperIIListener) callback).fragment;
            if (item != null) {
                WallpaperDetail detail = new WallpaperDetail();
                detail.setId(item.getPid());
                // desc is set to an empty string rather than left at its default.
                detail.setDesc("");
                detail.setImg(item.getUrl());
                ImageDetailActivity.launch(fragment.getContext(), detail);
            }
        }
    }
}
