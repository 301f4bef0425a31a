/*
 * Banner adapter over WallpaperItem results that puts each item's mobile image URL into the
 * holder's image view.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;

import app.model.WallpaperItem;

import com.dorrifen.app.util.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of 360 search results, each an image loaded from its mobile url.
 */
public class ComputerBannerAdapter extends BannerImageAdapter<WallpaperItem> {

    public ComputerBannerAdapter(List<WallpaperItem> list, Context context) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, WallpaperItem data, int position, int size) {
        // Holders are reused as pages scroll, so each bind loads this item's image into the same
        // view.
        ImageLoader.getInstance().loadImage(holder.imageView, data.getUrl_mobile());
    }
}
