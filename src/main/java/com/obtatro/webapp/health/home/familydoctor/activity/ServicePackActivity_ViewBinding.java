/*
 * Implements ButterKnife's Unbinder for ServicePackActivity: the constructor looks up the toolbar
 * and the expandable list by id under a root view and assigns them to the activity's fields, and
 * unbind clears those fields again.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class ServicePackActivity_ViewBinding implements Unbinder {
  private ServicePackActivity target;

  @UiThread
  public ServicePackActivity_ViewBinding(ServicePackActivity target) {
    // Uses the window's decor view as the root, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePackActivity_ViewBinding(ServicePackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.fwbxq_lv = Utils.findRequiredViewAsType(source, R.id.fwbxq_lv, "field 'fwbxq_lv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePackActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.fwbxq_lv = null;
  }
}
