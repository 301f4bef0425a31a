/*
 * Receives image taps from ImageAdapter and opens the detail screen with the fragment's context.
 */
package app.callback;

import app.model.WallpaperDetail;

import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.adapter.ImageAdapter;
import com.dorrifen.app.ui.fragment.WallpaperFragment;

/**
 * Wallpaper - 回调事件
 */
public final class WallpaperImageListener implements ImageAdapter.Callback {

    public final WallpaperFragment fragment;

    public WallpaperImageListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageClick(WallpaperDetail image) {
        // ImageClickListener passes images through without a null check, so a null image is
        // filtered out here.
        if (image != null) {
            ImageDetailActivity.launch(fragment.getContext(), image);
        }
    }
}
