/*
 * Closes the image preview screen by finishing its activity when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import com.dorrifen.app.ui.activity.ImagePreviewActivity;

public final class ImagePreviewCloseListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewCloseListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
