/*
 * Finds the tab layout and pager in the inflated layout and assigns them to CollectDownActivity;
 * unbind sets both to null and can run only once.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.layout.NoScrollViewPager;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.tablayout.DslTabLayout;

public class CollectDownActivity_ViewBinding implements Unbinder {
  public CollectDownActivity target;

  @UiThread
  public CollectDownActivity_ViewBinding(CollectDownActivity target, View source) {
    this.target = target;
    // Throws if the id is missing or the view is not a DslTabLayout.
    target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDownActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tab_layout_inside = null;
    target.view_pager = null;
  }
}
