/*
 * Fills HealthConsultationActivity's jkzx_lv field with the ListView of that id from the source
 * view, which defaults to the window's decor view; unbind sets the field back to null and throws
 * if called twice.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class HealthConsultationActivity_ViewBinding implements Unbinder {
  private HealthConsultationActivity target;

  @UiThread
  public HealthConsultationActivity_ViewBinding(HealthConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthConsultationActivity_ViewBinding(HealthConsultationActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view is not a ListView.
    target.jkzx_lv = Utils.findRequiredViewAsType(source, R.id.jkzx_lv, "field 'jkzx_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jkzx_lv = null;
  }
}
