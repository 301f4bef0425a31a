/*
 * Opens the detail screen for a tapped banner item on the mine screen, first copying the
 * WallpaperItem into a WallpaperDetail.
 */
package app.callback;

import app.model.WallpaperDetail;
import app.model.WallpaperItem;

import com.youth.banner.listener.OnBannerListener;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.fragment.MineFragment;

/**
 * Banner - 回调事件
 */
public final class MineBannerListener implements OnBannerListener {

    public final MineFragment fragment;

    public MineBannerListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // Banner data must be a WallpaperItem, matching the list MineDataCallback gives its banner
        // adapter.
        WallpaperItem image = (WallpaperItem) data;
        if (image != null) {
            // Only id, desc (from tag) and img (from url_mobile) are set; other fields keep their
            // defaults.
            WallpaperDetail detail = new WallpaperDetail();
            detail.setId(image.getId());
            detail.setDesc(image.getTag());
            detail.setImg(image.getUrl_mobile());
            ImageDetailActivity.launch(fragment.getContext(), detail);
        }
    }
}
