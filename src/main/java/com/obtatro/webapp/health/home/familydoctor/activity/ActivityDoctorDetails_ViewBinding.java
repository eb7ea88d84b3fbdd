/*
 * Binds the five doctor-detail views of ActivityDoctorDetails from a view tree and nulls them
 * again on unbind.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

public class ActivityDoctorDetails_ViewBinding implements Unbinder {
  private ActivityDoctorDetails target;

  @UiThread
  public ActivityDoctorDetails_ViewBinding(ActivityDoctorDetails target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDoctorDetails_ViewBinding(ActivityDoctorDetails target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five ids.
    target.ystx_iv = Utils.findRequiredViewAsType(source, R.id.ystx_iv,
        "field 'ystx_iv'", RoundImageView.class);
    target.ysxm_tv = Utils.findRequiredViewAsType(source, R.id.ysxm_tv,
        "field 'ysxm_tv'", TextView.class);
    target.yymc_tv = Utils.findRequiredViewAsType(source, R.id.yymc_tv,
        "field 'yymc_tv'", TextView.class);
    target.yszc_tv = Utils.findRequiredViewAsType(source, R.id.yszc_tv,
        "field 'yszc_tv'", TextView.class);
    target.sc_tv = Utils.findRequiredViewAsType(source, R.id.sc_tv,
        "field 'sc_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDoctorDetails target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds the views after unbind.
    target.ystx_iv = null;
    target.ysxm_tv = null;
    target.yymc_tv = null;
    target.yszc_tv = null;
    target.sc_tv = null;
  }
}
