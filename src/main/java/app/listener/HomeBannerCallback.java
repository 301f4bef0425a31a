/*
 * Fills the home banner from a wallpaper request. On code 0 it reads the "vertical" list inside
 * "res" and wraps it in a HomeBannerAdapter. It then attaches the adapter to the activity's banner
 * view, together with the activity lifecycle and a click listener that opens image details. Other
 * codes and request failures are shown as toasts.
 */
package app.listener;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import app.model.WallpaperDetail;
import com.dorrifen.app.ui.activity.HomeActivity;
import com.dorrifen.app.ui.adapter.HomeBannerAdapter;

import java.util.List;

/**
 * 获取壁纸
 */
public class HomeBannerCallback implements OnHttpListener {

    public final HomeActivity activity;
    public HomeBannerCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject resultObj = JSON.parseObject(result.toString());
        // getIntValue gives 0 when code is missing, and 0 is treated as success here.
        int code = resultObj.getIntValue("code");
        String msg = resultObj.getString("msg");
        if (code == 0) {
            JSONObject resObject = resultObj.getJSONObject("res");
            // Reads the array as JSON text and then parses it into WallpaperDetail objects.
            String bannerJson = resObject.getString("vertical");
            List<WallpaperDetail> banners = JSON.parseArray(bannerJson, WallpaperDetail.class);
            int initState = HomeActivity.sInitState;

            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(banners, activity.getContext());
            // The banner is registered as an observer of the activity's lifecycle. Taps go to
            // HomeBannerClickListener.
            activity.banner_view.setAdapter(bannerAdapter)
                    .addBannerLifecycleObserver(activity)
                    .setOnBannerListener(new HomeBannerClickListener(activity));
        } else {
            //非0的情况
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onFail(Exception e) {
        //失败
        ToastUtils.show(e.getMessage());
    }
}
