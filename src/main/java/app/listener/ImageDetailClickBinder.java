/*
 * When run, passes the image detail activity's collect, download and more views to its
 * setOnClickListener. The activity is reached through the binder.
 */
package app.listener;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

public final class ImageDetailClickBinder implements Runnable {
    public final ImageDetailActivity.Binder binder;

    public ImageDetailClickBinder(ImageDetailActivity.Binder binder) {
        this.binder = binder;
    }

    @Override
    public final void run() {
        ImageDetailActivity activity = this.binder.activity;
        activity.setOnClickListener(activity.ll_collect, activity.ll_download, activity.ll_more);
    }
}
