/*
 * Fills MineFragment's bound view fields from the inflated view and clears them again. The
 * constructor stores the target and then assigns each field. unbind nulls the stored target before
 * nulling the fields, so a second unbind throws IllegalStateException. Each lookup passes the
 * field name into findRequiredViewAsType, so a missing id or a wrong view type fails at bind time
 * with that name in the message.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.widget.layout.NoScrollViewPager;
import com.widget.layout.RatioFrameLayout;
import com.youth.banner.Banner;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;

import butterknife.internal.Utils;

/**
 * Looks up MineFragment's views by id from the inflated layout. unbind() releases them again.
 */
public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind. null marks the binding as cleared.
     */
    public MineFragment target;
    
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // the banner container is looked up but not kept on the fragment
        RatioFrameLayout llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RatioFrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the guard above rejects every later call.
        this.target = null;

        target.banner_view = null;
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tab_layout_inside = null;
        target.view_pager = null;
    }
}
