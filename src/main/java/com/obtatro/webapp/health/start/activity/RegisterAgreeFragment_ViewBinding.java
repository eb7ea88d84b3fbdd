/*
 * Binds RegisterAgreeFragment's header field to the view with id comnon_toolbar and clears it on
 * unbind. A second unbind throws.
 */
package com.obtatro.webapp.health.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class RegisterAgreeFragment_ViewBinding implements Unbinder {
  private RegisterAgreeFragment target;

  @UiThread
  public RegisterAgreeFragment_ViewBinding(RegisterAgreeFragment target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgreeFragment_ViewBinding(RegisterAgreeFragment target, View source) {
    this.target = target;

    // Throws with this field name if the id is missing or is not a HeaderView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAgreeFragment target = this.target;
    // A repeated unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
