/*
 * Assigns lspj_ml on the activity by finding R.id.lspj_ml in the given root view, which by default
 * is the window's decor view. unbind nulls that field, and a second unbind throws.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class HistoricalEvaluationActivity_ViewBinding implements Unbinder {
  private HistoricalEvaluationActivity target;

  @UiThread
  public HistoricalEvaluationActivity_ViewBinding(HistoricalEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalEvaluationActivity_ViewBinding(HistoricalEvaluationActivity target, View source) {
    this.target = target;

    target.lspj_ml = Utils.findRequiredViewAsType(source, R.id.lspj_ml, "field 'lspj_ml'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalEvaluationActivity target = this.target;
    // target is cleared on the first unbind, so this detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lspj_ml = null;
  }
}
