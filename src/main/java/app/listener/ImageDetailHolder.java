/*
 * Keeps a reference to an image detail activity and has no behaviour of its own.
 */
package app.listener;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

public final class ImageDetailHolder {
    public final ImageDetailActivity activity;

    public ImageDetailHolder(ImageDetailActivity imageDetailActivity) {
        this.activity = imageDetailActivity;
    }
}
