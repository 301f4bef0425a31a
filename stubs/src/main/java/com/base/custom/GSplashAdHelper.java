// Stand-in for the ad SDK's splash-ad helper (no ads are shown): each splash ad is
// reported as loaded, then as closed, on the main looper.
package com.base.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class GSplashAdHelper {

    private static final GSplashAdHelper INSTANCE = new GSplashAdHelper();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CallBackListener listener;

    public static GSplashAdHelper getInstance() {
        return INSTANCE;
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    public void loadSplashAd(Activity activity, FrameLayout container, String adUnitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.loadAd(true);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }

    /** Drops the listener and every report not yet delivered. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public interface CallBackListener {
        void loadAd(boolean isLoad);

        void close();
    }
}
