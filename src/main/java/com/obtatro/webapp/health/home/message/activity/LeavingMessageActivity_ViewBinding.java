/*
 * Looks up the six views of LeavingMessageActivity by resource id and stores them in its fields,
 * then sets those fields back to null on unbind.
 */
package com.obtatro.webapp.health.home.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class LeavingMessageActivity_ViewBinding implements Unbinder {
  private LeavingMessageActivity target;

  @UiThread
  public LeavingMessageActivity_ViewBinding(LeavingMessageActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavingMessageActivity_ViewBinding(LeavingMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type; the string names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    target.ly_lv = Utils.findRequiredViewAsType(source, R.id.ly_lv, "field 'ly_lv'", RecyclerView.class);
    target.query_key = Utils.findRequiredViewAsType(source, R.id.query_key, "field 'query_key'", EditText.class);
    target.fs_tv = Utils.findRequiredViewAsType(source, R.id.fs_tv, "field 'fs_tv'", TextView.class);
    target.hd_sv = Utils.findRequiredViewAsType(source, R.id.hd_sv, "field 'hd_sv'", ScrollView.class);
    target.lybj_ll = Utils.findRequiredViewAsType(source, R.id.lybj_ll, "field 'lybj_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavingMessageActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ly_lv = null;
    target.query_key = null;
    target.fs_tv = null;
    target.hd_sv = null;
    target.lybj_ll = null;
  }
}
