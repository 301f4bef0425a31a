/*
 * Grid adapter over ComputerImage items held in AppAdapter's items. Each cell loads the item's URL
 * into an ImageView and sets a ComputerImageClickListener for that item. The holder exposes its
 * adapter, so the listener can reach callback.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.click.ComputerImageClickListener;
import app.model.ComputerImage;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.AppAdapter;
import com.dorrifen.app.util.ImageLoader;

/**
 * Grid cells of 360 category wallpapers. A tap goes to ComputerImageClickListener, which reaches
 * the screen through callback.
 */
public class ImageComputerAdapter extends AppAdapter<ComputerImage> {

    /**
     * Set by the owning screen and reached by the click listener through the holder's adapter
     * field.
     */
    public Callback callback;

    public ImageComputerAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * The screen that owns the grid; ComputerImageClickListener knows the concrete type.
     */
    public interface Callback {
    }

    public final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Lets the click listener get from the holder to this adapter and its callback.
         */
        public final ImageComputerAdapter adapter = ImageComputerAdapter.this;

        public final ImageView imageView;

        public ViewHolder() {
            super(R.layout.item_grid_image);
            // The image view is looked up by id inside the shared grid item layout.
            imageView = findViewById(R.id.iv_grid_image);
        }

        @Override
        public void onBindView(int position) {
            // The position indexes AppAdapter's items list.
            ComputerImage item = items.get(position);
            ImageLoader.getInstance().loadImage(imageView, item.getUrl());
            // A new listener on each bind, so a reused holder reports the item now at its
            // position.
            getItemView().setOnClickListener(new ComputerImageClickListener(this, item));
        }
    }
}
