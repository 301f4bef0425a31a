package com.dorrifen.app.ui.activity;

import android.view.ViewTreeObserver;

import app.listener.ImageDetailClickBinder;

/**
 * Waits for the image's first layout pass, then posts ImageDetailClickBinder once, which registers
 * the collect, download and more clicks a second later.
 */
public final class ImageDetailActivity$Binder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageDetailActivity this$0;

    public ImageDetailActivity$Binder(ImageDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onGlobalLayout() {
        this$0.postDelayed(new ImageDetailClickBinder(this), 1000);
        this$0.iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
