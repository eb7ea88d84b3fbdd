/*
 * Binds the notice activity's sqtz_lv list view from a view tree and clears that field on unbind.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

/** 
 * @Description: 领药通知
 */

public class ActivityCollarMedicineNotice_ViewBinding implements Unbinder {
  private ActivityCollarMedicineNotice target;

  @UiThread
  public ActivityCollarMedicineNotice_ViewBinding(
    ActivityCollarMedicineNotice target) {
    // With no source given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCollarMedicineNotice_ViewBinding(
    ActivityCollarMedicineNotice target, View source) {
    this.target = target;

    // Throws with a message naming the field if sqtz_lv is missing or is not a ListView.
    target.sqtz_lv = Utils.findRequiredViewAsType(source, R.id.sqtz_lv,
      "field 'sqtz_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCollarMedicineNotice target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sqtz_lv = null;
  }
}
