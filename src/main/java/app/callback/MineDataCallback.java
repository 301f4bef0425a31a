/*
 * Handles the mine screen's HTTP reply. When errno is the string "0" it parses data into
 * WallpaperItems, shuffles them and installs them in the fragment's banner with a click listener;
 * otherwise errmsg is toasted. Network failures toast the exception message.
 */
package app.callback;

import android.annotation.SuppressLint;

import app.model.WallpaperItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.dorrifen.app.ui.adapter.ComputerBannerAdapter;
import com.dorrifen.app.ui.fragment.MineFragment;

import java.util.Collections;
import java.util.List;

public class MineDataCallback implements OnHttpListener {

    public final MineFragment fragment;

    public MineDataCallback(MineFragment fragment) {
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
        String errno = response.getString("errno");
        String errmsg = response.getString("errmsg");
        // errno is compared as a string, so a missing errno (null) takes the error branch.
        if ("0".equals(errno)) {
            List<WallpaperItem> list = JSON.parseArray(response.getString("data"), WallpaperItem.class);
            // Shuffling in place gives a different banner order on each successful load.
            Collections.shuffle(list);
            ComputerBannerAdapter adapter = new ComputerBannerAdapter(list, fragment.getContext());
            fragment.banner_view.setAdapter(adapter).addBannerLifecycleObserver(fragment).setOnBannerListener(new MineBannerListener(fragment));
        } else {
            ToastUtils.show(errmsg);
        }
    }

}
