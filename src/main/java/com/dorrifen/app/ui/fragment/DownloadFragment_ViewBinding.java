/*
 * Connects DownloadFragment's three view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id in source, requires it to exist with the expected type,
 * and assigns it. unbind() may run once, and afterwards the fragment's fields are null.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.StatusLayout;

public class DownloadFragment_ViewBinding implements Unbinder {
  public DownloadFragment target;

  @UiThread
  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    this.target = target;

    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
