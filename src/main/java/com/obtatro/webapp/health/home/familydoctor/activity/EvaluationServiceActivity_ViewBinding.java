/*
 * Looks up the three views that the activity marks with BindView inside a root view and assigns
 * them to its fields, then clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Each lookup throws if the view is missing or has the wrong
 * type.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class EvaluationServiceActivity_ViewBinding implements Unbinder {
  private EvaluationServiceActivity target;

  @UiThread
  public EvaluationServiceActivity_ViewBinding(EvaluationServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationServiceActivity_ViewBinding(EvaluationServiceActivity target, View source) {
    this.target = target;

    target.iv_common_other = Utils.findRequiredViewAsType(source, R.id.iv_common_other, "field 'iv_common_other'", ImageView.class);
    target.pjfw_lv = Utils.findRequiredViewAsType(source, R.id.pjfw_lv, "field 'pjfw_lv'", ListView.class);
    target.zwsj_ll = Utils.findRequiredViewAsType(source, R.id.zwsj_ll, "field 'zwsj_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationServiceActivity target = this.target;
    // unbind may run only once; the target is cleared right after this check, so a second call is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_other = null;
    target.pjfw_lv = null;
    target.zwsj_ll = null;
  }
}
