/*
 * Opens the detail screen for a tapped home banner item, using the fragment's context to launch
 * it.
 */
package app.callback;

import app.model.WallpaperDetail;

import com.youth.banner.listener.OnBannerListener;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.fragment.HomeFragment;

/**
 * Banner - 回调事件
 */
public final class HomeBannerListener implements OnBannerListener {

    public final HomeFragment fragment;

    public HomeBannerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // Banner data must be a WallpaperDetail, matching the list HomeDataCallback gives the
        // banner adapter; other types would throw ClassCastException.
        WallpaperDetail image = (WallpaperDetail) data;
        // Null items open nothing.
        if (image != null) {
            ImageDetailActivity.launch(fragment.getContext(), image);
        }
    }
}
