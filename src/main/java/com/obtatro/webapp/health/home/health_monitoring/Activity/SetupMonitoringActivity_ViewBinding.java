/*
 * Connects SetupMonitoringActivity to its toolbar and drag list: the constructors look up the
 * views with ids comnon_toolbar and dragView and store them in mToolbar and dragView, and unbind
 * clears both.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.DragView;

public class SetupMonitoringActivity_ViewBinding implements Unbinder {
  private SetupMonitoringActivity target;

  @UiThread
  public SetupMonitoringActivity_ViewBinding(SetupMonitoringActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupMonitoringActivity_ViewBinding(SetupMonitoringActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the view is missing or of
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SetupMonitoringActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.dragView = null;
  }
}
