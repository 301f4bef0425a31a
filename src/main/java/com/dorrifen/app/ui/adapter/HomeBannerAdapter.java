/*
 * Banner adapter over WallpaperDetail items that puts each item's img URL into the holder's image
 * view.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;

import app.model.WallpaperDetail;

import com.dorrifen.app.util.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of wallpapers, each an image loaded from the wallpaper's img url.
 */
public class HomeBannerAdapter extends BannerImageAdapter<WallpaperDetail> {

    public HomeBannerAdapter(List<WallpaperDetail> list, Context context) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, WallpaperDetail data, int position, int size) {
        // Holders are reused as pages scroll, so each bind loads this item's image into the same
        // view.
        ImageLoader.getInstance().loadImage(holder.imageView, data.getImg());
    }
}
