/*
 * Handles banner ad events for the image detail screen. Load and error events take no action. A
 * close event with a true flag empties the activity's banner container.
 */
package app.listener;

import com.base.custom.GAdvertHelper;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

import java.util.List;

public class ImageDetailBannerAdListener implements GAdvertHelper.GBannerListener {

    public final ImageDetailActivity activity;

    public ImageDetailBannerAdListener(ImageDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void gBannerLoaded(List<TTNativeExpressAd> ads) {
        //加载成功
    }

    @Override
    public void gBannerError(String errorMsg) {
        //加载失败
    }

    @Override
    public void gBannerClose(boolean close) {
        //关闭banner
        //注意一下，当gBannerClose=true，那么在app里面就要释放将mBannerContainer内的view全部清空
        if (close) {
            // Any exception while clearing is only printed, so it never escapes into the ad
            // callback.
            try {
                // The container may be null, and then nothing is removed.
                if (activity.mBannerContainer != null) {
                    activity.mBannerContainer.removeAllViews();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }
}
