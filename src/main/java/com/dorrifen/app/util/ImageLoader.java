package com.dorrifen.app.util;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * Loads an image URL into an ImageView through Coil's default image loader.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .target(imageView)
                .build());
    }
}
