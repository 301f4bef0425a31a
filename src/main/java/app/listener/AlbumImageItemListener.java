/*
 * Provides one shared image-click callback that the album screen can give to ImageAdapter.
 */
package app.listener;

import app.model.WallpaperDetail;
import com.dorrifen.app.ui.activity.AlbumActivity;
import com.dorrifen.app.ui.adapter.ImageAdapter;

public final class AlbumImageItemListener implements ImageAdapter.Callback {
    /**
     * Holds no state, so this single instance can be reused by every adapter.
     */
    public static final AlbumImageItemListener INSTANCE = new AlbumImageItemListener();

    @Override
    public final void onImageClick(WallpaperDetail detail) {
        int initState = AlbumActivity.sInitState;
    }
}
