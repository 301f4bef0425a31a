package com.wallpaper.app.util;

/**
 * Start hook of the main screens (MainActivity, HomeActivity), which are reached only after the
 * privacy agreement. Every service this program holds (downloads, store, toasts, HTTP, images) is
 * already started by AppApplication, so no work is left for it here.
 */
public final class AppInitializer {

    public static final AppInitializer INSTANCE = new AppInitializer();

    public void init() {
    }
}
