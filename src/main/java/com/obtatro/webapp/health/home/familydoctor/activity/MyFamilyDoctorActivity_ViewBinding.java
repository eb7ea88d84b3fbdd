package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.MyListView;

/**
 * Binds only the toolbar and the team list view. The other views are reached through the data
 * binding object.
 */
public class MyFamilyDoctorActivity_ViewBinding implements Unbinder {
  private MyFamilyDoctorActivity target;

  @UiThread
  public MyFamilyDoctorActivity_ViewBinding(MyFamilyDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyDoctorActivity_ViewBinding(MyFamilyDoctorActivity target, View source) {
    this.target = target;

    // A required view that is missing from the layout makes this call throw instead of leaving the
    // field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.tdjj_lv = Utils.findRequiredViewAsType(source, R.id.tdjj_lv, "field 'tdjj_lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyDoctorActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tdjj_lv = null;
  }
}
