/*
 * Fills the list activity's title bar, grid, refresh layout and status layout fields from views
 * found by id, and clears them again on unbind. Each lookup fails, naming the quoted field, if the
 * id is absent or the view has another type. unbind nulls target before the fields, so a second
 * call throws.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

public class ImageListActivity_ViewBinding implements Unbinder {
  public ImageListActivity target;

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListActivity target = this.target;
    if (target == null) {
    	throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titlebar = null;
    target.rv_item = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
