package app.listener;

import com.base.custom.GSplashAdHelper;
import com.dorrifen.app.ui.activity.SplashActivity;

/**
 * Both callbacks hide the loading dialog. close() and an ad that did not load start the 1000 ms
 * countdown; an ad that did load waits for close().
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
