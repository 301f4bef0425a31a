package app.listener;

import com.base.custom.GSplashAdHelper;
import com.dorrifen.app.ui.activity.SplashActivity;

/**
 * In both paths the loading dialog is hidden and the same 1000 countdown starts.
 */
public class SplashAdListener implements GSplashAdHelper.CallBackListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.hideLoadingDialog();
        activity.startCountDown(1000L);
    }

    @Override
    public void loadAd(boolean isLoad) {
        activity.hideLoadingDialog();
        // When an ad did load, the countdown waits for close().
        if (!isLoad) {
            activity.startCountDown(1000L);
        }
    }
}
