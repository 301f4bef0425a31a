/*
 * Adapter with one page per string in data; each page's root ImageView is handed that string
 * through ImageLoader.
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

/**
 * One full-screen page per image path or URL in data.
 */
public final class ImagePreviewAdapter extends BaseAdapter<ImagePreviewAdapter.ViewHolder> {

    /**
     * Null counts as no pages; the owner sets it.
     */
    public List<String> data;

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        // Guards against data being unset, so no pages are made before it is set.
        return data == null ? 0 : data.size();
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        public final ImageView imageView;

        public ViewHolder() {
            super(R.layout.item_image_preview);
            // The preview layout's root must itself be an ImageView, or this cast fails.
            imageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // The string is passed to ImageLoader as it is, whether it is a path or a URL.
            ImageLoader.getInstance().loadImage(imageView, data.get(position));
        }
    }
}
