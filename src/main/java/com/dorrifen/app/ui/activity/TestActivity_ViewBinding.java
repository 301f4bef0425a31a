/*
 * Binds TestActivity's tv_time to the inflated layout and fails if the id is absent or of another
 * type. unbind nulls the field, and a second unbind throws.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorrifen.app.R;
import com.dorrifen.app.widget.LastLineSpaceTextView;

import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  public TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", LastLineSpaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, so the binding lets go of the activity before the field is cleared.
    this.target = null;

    target.tv_time = null;
  }
}
