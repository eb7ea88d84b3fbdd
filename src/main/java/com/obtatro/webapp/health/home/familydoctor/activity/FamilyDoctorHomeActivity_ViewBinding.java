/*
 * Looks up each of FamilyDoctorHomeActivity's bound views by id in a source view, casts it to the
 * field's type and stores it in the matching field; unbind later sets those fields back to null.
 * The one-argument constructor uses the window's decor view, so it works only after
 * setContentView. The ids and fields here must match the activity's @BindView fields, twelve in
 * all.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class FamilyDoctorHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which marks the binding as cleared.
   */
  private FamilyDoctorHomeActivity target;

  @UiThread
  public FamilyDoctorHomeActivity_ViewBinding(FamilyDoctorHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorHomeActivity_ViewBinding(FamilyDoctorHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.qrxq_ll = Utils.findRequiredViewAsType(source, R.id.qrxq_ll, "field 'qrxq_ll'", LinearLayout.class);
    target.qytd_tv = Utils.findRequiredViewAsType(source, R.id.qytd_tv, "field 'qytd_tv'", TextView.class);
    target.qyrq_tv = Utils.findRequiredViewAsType(source, R.id.qyrq_tv, "field 'qyrq_tv'", TextView.class);
    target.zje_tv = Utils.findRequiredViewAsType(source, R.id.zje_tv, "field 'zje_tv'", TextView.class);
    target.jkzx_lv = Utils.findRequiredViewAsType(source, R.id.jkzx_lv, "field 'jkzx_lv'", LinearLayout.class);
    target.jtys_ll = Utils.findRequiredViewAsType(source, R.id.jtys_ll, "field 'jtys_ll'", LinearLayout.class);
    target.pjfw_ll = Utils.findRequiredViewAsType(source, R.id.pjfw_ll, "field 'pjfw_ll'", LinearLayout.class);
    target.sqtz_ll = Utils.findRequiredViewAsType(source, R.id.sqtz_ll, "field 'sqtz_ll'", LinearLayout.class);
    target.sqtzbt_tv = Utils.findRequiredViewAsType(source, R.id.sqtzbt_tv, "field 'sqtzbt_tv'", TextView.class);
    target.lytzbt_tv = Utils.findRequiredViewAsType(source, R.id.lytzbt_tv, "field 'lytzbt_tv'", TextView.class);
    target.lytz_ll = Utils.findRequiredViewAsType(source, R.id.lytz_ll, "field 'lytz_ll'", LinearLayout.class);
    target.sqxz_tv = Utils.findRequiredViewAsType(source, R.id.sqxz_tv, "field 'sqxz_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorHomeActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrxq_ll = null;
    target.qytd_tv = null;
    target.qyrq_tv = null;
    target.zje_tv = null;
    target.jkzx_lv = null;
    target.jtys_ll = null;
    target.pjfw_ll = null;
    target.sqtz_ll = null;
    target.sqtzbt_tv = null;
    target.lytzbt_tv = null;
    target.lytz_ll = null;
    target.sqxz_tv = null;
  }
}
