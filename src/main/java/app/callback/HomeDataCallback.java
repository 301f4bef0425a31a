/*
 * Handles the home screen's HTTP reply. When code is 0 it parses the vertical wallpaper list out
 * of res and installs it in the fragment's banner; otherwise the server's msg is shown as a toast.
 * Network failures toast the exception message.
 */
package app.callback;

import android.annotation.SuppressLint;

import app.model.WallpaperDetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.dorrifen.app.ui.adapter.HomeBannerAdapter;
import com.dorrifen.app.ui.fragment.HomeFragment;

import java.util.List;

public class HomeDataCallback implements OnHttpListener {

    public final HomeFragment fragment;

    public HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject response = JSON.parseObject(result.toString());
        // getIntValue yields 0 when code is absent, so a reply without code takes the success
        // path.
        int code = response.getIntValue( "code");
        String msg = response.getString("msg");
        if (code == 0) {
            JSONObject res = response.getJSONObject("res");
            List<WallpaperDetail> vertical = JSON.parseArray(res.getString("vertical"), WallpaperDetail.class);
            HomeBannerAdapter adapter = new HomeBannerAdapter(vertical, fragment.getContext());
            // The banner gets the new adapter, is tied to the fragment's lifecycle, and gets a
            // listener that opens the detail screen on tap.
            fragment.banner_view.setAdapter(adapter).addBannerLifecycleObserver(fragment).setOnBannerListener(new HomeBannerListener(fragment));
        } else {
            ToastUtils.show(msg);
        }
    }
}
