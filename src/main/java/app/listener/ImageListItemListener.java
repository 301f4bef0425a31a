/*
 * Provides one shared image-click callback that the image list screen can give to ImageAdapter.
 */
package app.listener;

import app.model.WallpaperDetail;
import com.dorrifen.app.ui.activity.ImageListActivity;
import com.dorrifen.app.ui.adapter.ImageAdapter;

public final class ImageListItemListener implements ImageAdapter.Callback {
    /**
     * Holds no state, so this single instance can be reused by every adapter.
     */
    public static final ImageListItemListener INSTANCE = new ImageListItemListener();

    @Override
    public final void onImageClick(WallpaperDetail detail) {
        int initState = ImageListActivity.sInitState;
    }
}
