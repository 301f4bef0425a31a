/*
 * Assigns the browser screen's title bar, web view, progress bar and status layout from the
 * inflated layout, failing at once if any is missing; unbind clears all four and may run only
 * once.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrifen.app.R;
import com.dorrifen.app.widget.BrowserView;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

public class CommonBrowserActivity_ViewBinding implements Unbinder {
  public CommonBrowserActivity target;

  @UiThread
  public CommonBrowserActivity_ViewBinding(CommonBrowserActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has a different type, so these four
    // fields are never left null after construction.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'mBrowserView'", BrowserView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonBrowserActivity target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.mBrowserView = null;
    target.mProgressBar = null;
    target.statusLayout = null;
  }
}
