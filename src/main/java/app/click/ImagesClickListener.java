/*
 * Opens the detail screen for a tapped collected image, using the fragment held by the adapter's
 * CollectCallback.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.CollectCallback;
import app.model.WallpaperDetail;

import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.adapter.ImagesAdapter;

/**
 * 收藏-点击事件
 */
public final class ImagesClickListener implements View.OnClickListener {

    public final ImagesAdapter.ViewHolder holder;

    public final WallpaperDetail image;

    public ImagesClickListener(ImagesAdapter.ViewHolder holder, WallpaperDetail image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        ImagesAdapter.Callback callback = holder.adapter.callback;
        if (callback != null) {
            // Requires the adapter callback to be a CollectCallback; another implementation would
            // throw ClassCastException.
            Fragment fragment = ((CollectCallback) callback).fragment;
            // A null image is ignored after the fragment is found.
            if (image != null) {
                ImageDetailActivity.launch(fragment.getContext(), image);
            }
        }
    }
}
