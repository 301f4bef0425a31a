// Stand-in for the ad SDK's interstitial, banner and reward-ad helper (no ads are shown): each ad
// is reported as arrived, the banner and reward ads then as closed, posted to the main looper
// because callers set the listener after calling load.
package com.base.custom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Collections;
import java.util.List;

public class GAdvertHelper {

    private static final GAdvertHelper INSTANCE = new GAdvertHelper();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public GInsertListener insertListener;
    public GBannerListener bannerListener;
    public GRewardListener rewardListener;

    public static GAdvertHelper getInstance() {
        return INSTANCE;
    }

    public void loadInsertAd(Activity activity, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (insertListener != null) {
                    insertListener.gInsertArrived(new TTFullScreenVideoAd());
                }
            }
        });
    }

    public void setGInsertListener(GInsertListener listener) {
        insertListener = listener;
    }

    public void loadBannerAd(Activity activity, FrameLayout container, String adId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.gBannerLoaded(Collections.singletonList(new TTNativeExpressAd()));
                    bannerListener.gBannerClose(true);
                }
            }
        });
    }

    public void setGBannerListener(GBannerListener listener) {
        bannerListener = listener;
    }

    public void loadRewardAd(Activity activity, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardListener != null) {
                    rewardListener.gRewardArrived(new TTRewardVideoAd(), true, 1, new Bundle());
                    rewardListener.rewardClose();
                }
            }
        });
    }

    public void setGRewardListener(GRewardListener listener) {
        rewardListener = listener;
    }

    public interface GInsertListener {
        void gInsertArrived(TTFullScreenVideoAd ad);

        void gInsertError(String errorMsg);
    }

    public interface GBannerListener {
        void gBannerLoaded(List<TTNativeExpressAd> ads);

        void gBannerError(String errorMsg);

        void gBannerClose(boolean close);
    }

    public interface GRewardListener {
        void gRewardArrived(TTRewardVideoAd ad, boolean rewardVerify, int rewardAmount, Bundle bundle);

        void gRewardError(String errorMsg);

        void rewardClose();
    }
}
