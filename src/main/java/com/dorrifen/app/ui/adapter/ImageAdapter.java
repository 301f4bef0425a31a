/*
 * Grid adapter over wallpapers held in AppAdapter's items. Each cell loads the wallpaper's img URL
 * into an ImageView and sets an ImageClickListener for that wallpaper. The holder exposes its
 * adapter, so the listener can reach callback, whose onImageClick receives the tapped wallpaper.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.click.ImageClickListener;
import app.model.WallpaperDetail;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.AppAdapter;
import com.dorrifen.app.util.ImageLoader;

/**
 * Wallpaper grid cells. A tap on a cell hands its wallpaper to callback.
 */
public class ImageAdapter extends AppAdapter<WallpaperDetail> {

    /**
     * Set by the owning screen; the click listener reaches it through the holder's adapter field.
     */
    public Callback callback;

    public ImageAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The position, so ids stay distinct for callers that turn stable ids on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Implemented by the owner of the grid to receive the tapped wallpaper.
     */
    public interface Callback {
        void onImageClick(WallpaperDetail image);
    }

    public final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Lets the click listener get from the holder to this adapter and its callback.
         */
        public final ImageAdapter adapter = ImageAdapter.this;

        public final ImageView imageView;

        public ViewHolder() {
            super(R.layout.item_grid_image);
            // The image view is looked up by id inside the item layout, not taken as its root.
            imageView = findViewById(R.id.iv_grid_image);
        }

        @Override
        public void onBindView(int position) {
            // The position indexes AppAdapter's items list.
            WallpaperDetail image = items.get(position);
            ImageLoader.getInstance().loadImage(imageView, image.getImg());
            // A new listener on each bind, so a reused holder reports the wallpaper now at its
            // position.
            getItemView().setOnClickListener(new ImageClickListener(this, image));
        }
    }
}
