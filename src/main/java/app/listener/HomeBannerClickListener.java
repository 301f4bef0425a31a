/*
 * Opens the image detail screen for the banner item that was tapped.
 */
package app.listener;

import com.youth.banner.listener.OnBannerListener;
import app.model.WallpaperDetail;
import com.dorrifen.app.ui.activity.HomeActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

public final class HomeBannerClickListener implements OnBannerListener {
    public final HomeActivity activity;

    public HomeBannerClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // The banner data is expected to be WallpaperDetail, as set up by HomeBannerCallback. A
        // null item opens nothing.
        WallpaperDetail detail = (WallpaperDetail) data;
        if (detail != null) {
            ImageDetailActivity.launch(activity.getContext(), detail);
        }
    }
}
