package app.listener;

import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity$Binder;

public final class ImageDetailClickBinder implements Runnable {
    public final ImageDetailActivity$Binder holder;

    public ImageDetailClickBinder(ImageDetailActivity$Binder binder) {
        this.holder = binder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageDetailActivity activity = this.holder.this$0;
        // Registers click handling on the collect, download and more views. It runs only when this
        // task is executed, not when it is built.
        activity.setOnClickListener(activity.ll_collect, activity.ll_download, activity.ll_more);
    }
}
