/*
 * Connects ManualInputActivity to its toolbar: the constructors look up the view with id
 * comnon_toolbar and store it in mToolbar, and unbind drops that reference.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class ManualInputActivity_ViewBinding implements Unbinder {
  private ManualInputActivity target;

  @UiThread
  public ManualInputActivity_ViewBinding(ManualInputActivity target) {
    // Without an explicit root, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualInputActivity_ViewBinding(ManualInputActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ManualInputActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
