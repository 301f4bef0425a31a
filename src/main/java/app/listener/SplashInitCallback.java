/*
 * Chooses the splash screen's next step after ad setup. On success, it shows the loading dialog
 * and loads a splash ad into the content frame, with SplashAdListener receiving its events. On
 * failure, it starts the countdown.
 */
package app.listener;

import com.base.custom.GSplashAdHelper;
import com.base.custom.GroMoreInitHelper;
import com.dorrifen.app.ui.activity.SplashActivity;

public final class SplashInitCallback implements GroMoreInitHelper.CallbackListener {
    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void initCallback(boolean success) {
        SplashActivity splashActivity = this.activity;
        if (success) {
            splashActivity.showLoadingDialog(true);
            GSplashAdHelper.getInstance().setCallBackListener(new SplashAdListener(splashActivity));
            GSplashAdHelper.getInstance().loadSplashAd(splashActivity, splashActivity.fl_content, "YOUR_SPLASH_AD_UNIT_ID");
        } else {
            // Without ads, a 1000 ms countdown runs instead.
            splashActivity.startCountDown(1000L);
        }
    }
}
