/*
 * Forwards a tap on an image row to the adapter's callback, passing the bound WallpaperDetail,
 * which may be null.
 */
package app.click;

import android.view.View;

import app.model.WallpaperDetail;

import com.dorrifen.app.ui.adapter.ImageAdapter;

/**
 * Image-点击事件
 */
public final class ImageClickListener implements View.OnClickListener {

    public final ImageAdapter.ViewHolder holder;

    public final WallpaperDetail image;

    public ImageClickListener(ImageAdapter.ViewHolder holder, WallpaperDetail image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        ImageAdapter.Callback callback = holder.adapter.callback;
        // Taps are dropped when no callback has been set on the adapter.
        if (callback != null) {
            callback.onImageClick(image);
        }
    }
}
