/*
 * Binds a list of WallpaperDetail items into a grid of image cells. getItemCount sizes the grid
 * from data. Each ViewHolder is built on the item_grid_image layout. onBindView loads the item's
 * image URL through ImageLoader and attaches an ImagesClickListener that carries the holder and
 * the item.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.util.ImageLoader;

import java.util.List;

import app.click.ImagesClickListener;
import app.model.WallpaperDetail;

/**
 * Grid of favourite wallpapers; a tap on an item goes through ImagesClickListener to callback.
 */
public final class ImagesAdapter extends BaseAdapter<ImagesAdapter.ViewHolder> {

    public List<WallpaperDetail> data;
    public Callback callback;

    public ImagesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be attached before data is set.
        return data == null ? 0 : data.size();
    }

    /**
     * The owner of the grid, told of taps (CollectCallback).
     */
    public interface Callback {
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        public final ImagesAdapter adapter = ImagesAdapter.this;
        public final ImageView imageView;

        public ViewHolder() {
            super(R.layout.item_grid_image);
            // The cast expects the item layout's root view to be an ImageView itself; any other
            // root throws ClassCastException here.
            imageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            WallpaperDetail image = data.get(position);
            ImageLoader.getInstance().loadImage(imageView, image.getImg());
            // A new listener is made on every bind, so a recycled holder reports the item it shows
            // now, not the one it showed before.
            getItemView().setOnClickListener(new ImagesClickListener(this, image));
        }
    }
}
