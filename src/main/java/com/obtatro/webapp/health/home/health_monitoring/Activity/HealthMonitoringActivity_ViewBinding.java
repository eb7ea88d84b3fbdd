/*
 * Looks up the activity's toolbar, grid and settings row by view id and assigns them to its
 * fields; unbind clears those fields and drops the stored activity.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class HealthMonitoringActivity_ViewBinding implements Unbinder {
  private HealthMonitoringActivity target;

  @UiThread
  public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.tp_iv = Utils.findRequiredViewAsType(source, R.id.tp_iv, "field 'tp_iv'", GridView.class);
    target.szjc_ll = Utils.findRequiredViewAsType(source, R.id.szjc_ll, "field 'szjc_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMonitoringActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tp_iv = null;
    target.szjc_ll = null;
  }
}
