/*
 * Implements ButterKnife's Unbinder for SigningActivity: the constructor finds the two list views
 * and five text views by id under a root view and stores them in the activity's fields, and unbind
 * sets those fields back to null.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class SigningActivity_ViewBinding implements Unbinder {
  private SigningActivity target;

  @UiThread
  public SigningActivity_ViewBinding(SigningActivity target) {
    // The window's decor view is the root, so setContentView must already have run;
    // SigningActivity calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigningActivity_ViewBinding(SigningActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // the view has another type, naming the field in its message.
    target.qyfwb_lv = Utils.findRequiredViewAsType(source, R.id.qyfwb_lv, "field 'qyfwb_lv'", ListView.class);
    target.qyxq_lv = Utils.findRequiredViewAsType(source, R.id.qyxq_lv, "field 'qyxq_lv'", ListView.class);
    target.fwbgs_tv = Utils.findRequiredViewAsType(source, R.id.fwbgs_tv, "field 'fwbgs_tv'", TextView.class);
    target.qytd_tv = Utils.findRequiredViewAsType(source, R.id.qytd_tv, "field 'qytd_tv'", TextView.class);
    target.qyrq_tv = Utils.findRequiredViewAsType(source, R.id.qyrq_tv, "field 'qyrq_tv'", TextView.class);
    target.zffy_tv = Utils.findRequiredViewAsType(source, R.id.zffy_tv, "field 'zffy_tv'", TextView.class);
    target.qdqy_tv = Utils.findRequiredViewAsType(source, R.id.qdqy_tv, "field 'qdqy_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigningActivity target = this.target;
    // unbind can run only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qyfwb_lv = null;
    target.qyxq_lv = null;
    target.fwbgs_tv = null;
    target.qytd_tv = null;
    target.qyrq_tv = null;
    target.zffy_tv = null;
    target.qdqy_tv = null;
  }
}
