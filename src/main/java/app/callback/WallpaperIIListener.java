/*
 * Carries the WallpaperII fragment so ComputerImageClickListener can cast the adapter callback
 * back to it and use its context to open details.
 */
package app.callback;

import com.dorrifen.app.ui.adapter.ImageComputerAdapter;
import com.dorrifen.app.ui.fragment.WallpaperIIFragment;

/**
 * WallpaperII - 回调事件
 */
public final class WallpaperIIListener implements ImageComputerAdapter.Callback {

    public final WallpaperIIFragment fragment;

    public WallpaperIIListener(WallpaperIIFragment fragment) {
        this.fragment = fragment;
    }
}
