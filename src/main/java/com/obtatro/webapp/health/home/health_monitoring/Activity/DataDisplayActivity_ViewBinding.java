/*
 * Butter Knife binding that fills the activity's mToolbar field from the comnon_toolbar view and
 * clears it again on unbind.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class DataDisplayActivity_ViewBinding implements Unbinder {
  private DataDisplayActivity target;

  @UiThread
  public DataDisplayActivity_ViewBinding(DataDisplayActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the whole layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDisplayActivity_ViewBinding(DataDisplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a HeaderView, so binding
    // fails early instead of leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDisplayActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
