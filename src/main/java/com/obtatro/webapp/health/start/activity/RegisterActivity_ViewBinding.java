/*
 * Binds RegisterActivity's BindView fields to views looked up by id, and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. A second unbind throws, because the target is cleared on the first.
 */
package com.obtatro.webapp.health.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.ClearEditText;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", ClearEditText.class);
    target.valiaCode = Utils.findRequiredViewAsType(source, R.id.valiaCode, "field 'valiaCode'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", ClearEditText.class);
    target.btnSendValidCode = Utils.findRequiredViewAsType(source, R.id.btnSendValidCode, "field 'btnSendValidCode'", Button.class);
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on an activity no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mToolbar = null;
    target.userPhone = null;
    target.valiaCode = null;
    target.password = null;
    target.confirmPassword = null;
    target.btnSendValidCode = null;
    target.signInButton = null;
  }
}
