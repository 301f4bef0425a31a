/*
 * Assigns WallpaperIIFragment's three bound view fields in the constructor and nulls them in
 * unbind. Because the target reference is cleared before the fields, a second unbind throws
 * IllegalStateException. After unbind, mRefreshLayout is null, and loadData's response callbacks
 * check for that.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.StatusLayout;

import butterknife.internal.Utils;

/**
 * Looks up WallpaperIIFragment's grid, refresh layout and status layout by id. unbind() releases them.
 */
public class WallpaperIIFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the binding as released.
     */
    public WallpaperIIFragment target;
    
    @UiThread
    public WallpaperIIFragment_ViewBinding(WallpaperIIFragment target, View source) {
        this.target = target;

        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.hl_wallpaper_hint, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperIIFragment target = this.target;
        // Rejects a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rv_item = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
