/*
 * Hides the image detail screen's loading dialog when a full-screen video ad arrives and also when
 * it fails. No other action is taken for either event.
 */
package app.listener;

import com.base.custom.GAdvertHelper;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

public class ImageDetailInsertAdListener implements GAdvertHelper.GInsertListener {

    public final ImageDetailActivity activity;

    public ImageDetailInsertAdListener(ImageDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void gInsertArrived(TTFullScreenVideoAd ad) {
        activity.hideLoadingDialog();
    }

    @Override
    public void gInsertError(String errorMsg) {
        activity.hideLoadingDialog();
    }
}
