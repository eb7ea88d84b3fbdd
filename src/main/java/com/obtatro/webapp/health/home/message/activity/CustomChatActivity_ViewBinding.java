/*
 * Binds six views of CustomChatActivity by id. Each constructor looks every id up in a source view
 * and assigns the result to the matching package-visible field of the activity, and unbind sets
 * those fields back to null. The one-argument form uses the window's decor view as the source.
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

public class CustomChatActivity_ViewBinding implements Unbinder {
  private CustomChatActivity target;

  @UiThread
  public CustomChatActivity_ViewBinding(CustomChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomChatActivity_ViewBinding(CustomChatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view is of
    // another type.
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
    CustomChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.mToolbar = null;
    target.ly_lv = null;
    target.query_key = null;
    target.fs_tv = null;
    target.hd_sv = null;
    target.lybj_ll = null;
  }
}
