/*
 * Grid adapter over downloaded entities: each cell is an ImageView that shows the entity's local
 * file. A tap goes to a DownloadClickListener made for that entity, which can reach callback
 * through the holder's adapter field. data and callback are set by the owner.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.arialyy.aria.core.download.DownloadEntity;
import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.util.ImageLoader;

import java.util.List;

import app.click.DownloadClickListener;

/**
 * Grid of downloaded wallpapers, each shown from its local file; a tap goes through
 * DownloadClickListener to callback.
 */
public final class DownloadAdapter extends BaseAdapter<DownloadAdapter.ViewHolder> {

    /**
     * Null counts as no items; set by the owner of the grid.
     */
    public List<DownloadEntity> data;
    public Callback callback;

    public DownloadAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        // Guards against data being unset, so the grid shows nothing before data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * The owner of the grid, told of taps (DownloadCallback).
     */
    public interface Callback {
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        /**
         * Gives the click listener a path from the holder back to this adapter and its callback.
         */
        public final DownloadAdapter adapter = DownloadAdapter.this;
        public final ImageView imageView;

        public ViewHolder() {
            super(R.layout.item_grid_image);
            // The layout's root must itself be an ImageView, or this cast fails.
            imageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // Reads the outer adapter's list, so data must not shrink without the adapter being
            // told.
            DownloadEntity entity = data.get(position);
            ImageLoader.getInstance().loadImage(imageView, entity.getFilePath());
            // A new listener on each bind, so a reused holder reports the entity now at its
            // position.
            getItemView().setOnClickListener(new DownloadClickListener(this, entity));
        }
    }
}
