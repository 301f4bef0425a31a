/*
 * Connects MainActivity's view fields to the inflated layout and later clears them. The
 * constructor looks up each id in source and assigns it to the matching field, failing if a view
 * is absent or of the wrong class. unbind releases every field and drops the activity reference,
 * and it may succeed only once.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dorrifen.app.R;
import com.dorrifen.app.widget.CssTextView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure points at the view that is missing
    // or mistyped.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.rv_home_navigation, "field 'mNavigationView'", RecyclerView.class);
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
    // v_empty is a plain View, so findRequiredView is used and no class check is made.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.mViewPager = null;
    target.mNavigationView = null;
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
  }
}
