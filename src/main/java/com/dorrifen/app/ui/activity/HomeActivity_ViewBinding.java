/*
 * Binds the home screen's views into HomeActivity's public fields by id, and clears them again on
 * unbind. The constructor runs one required lookup per view against source. Each lookup fails with
 * an exception naming the field if the id is missing or has the wrong type. unbind nulls the same
 * fields and can succeed only once for each binding.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.widget.layout.NoScrollViewPager;
import com.widget.layout.RatioFrameLayout;
import com.youth.banner.Banner;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.CssTextView;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks a binding that has already been cleared.
     */
    public HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.ll_soucang = Utils.findRequiredViewAsType(source, R.id.ll_soucang, "field 'll_soucang'", RelativeLayout.class);
        target.ll_xiazai = Utils.findRequiredViewAsType(source, R.id.ll_xiazai, "field 'll_xiazai'", RelativeLayout.class);
        target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", RelativeLayout.class);
        target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", RelativeLayout.class);
        target.ll_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'll_yinsi'", RelativeLayout.class);
        target.rl_set_more = Utils.findRequiredViewAsType(source, R.id.rl_set_more, "field 'rl_set_more'", RelativeLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CssTextView.class);
        target.ll_drawlayout = Utils.findRequiredViewAsType(source, R.id.ll_drawlayout, "field 'll_drawlayout'", LinearLayout.class);
        // v_empty is only needed as a plain View, so this lookup makes no type check.
        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        // The result is not stored; this lookup only requires that ll_banner exists with that
        // type.
        Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RatioFrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) {
            // A second call ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes the check above fail on any later call.
            this.target = null;
            // Each field set in the constructor except ll_banner, which was never stored, is
            // nulled so the activity no longer refers to the old views.
            target.mCollapsingToolbarLayout = null;
            target.mToolbar = null;

            target.tab_layout_inside = null;
            target.view_pager = null;

            target.ll_soucang = null;
            target.ll_xiazai = null;
            target.ll_fenxiang = null;
            target.ll_xieyi = null;
            target.ll_yinsi = null;
            target.rl_set_more = null;
            target.iv_head = null;
            target.tv_name = null;
            target.tv_title = null;
            target.ll_drawlayout = null;
            target.v_empty = null;
            target.banner_view = null;

        }
    }
}
