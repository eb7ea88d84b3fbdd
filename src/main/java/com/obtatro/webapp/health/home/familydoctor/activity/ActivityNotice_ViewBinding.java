/*
 * Binds ActivityNotice's sqtz_lv list from a view tree and clears it on unbind.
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
 * @Description: 社区通知
 */

public class ActivityNotice_ViewBinding implements Unbinder {
  private ActivityNotice target;

  @UiThread
  public ActivityNotice_ViewBinding(ActivityNotice target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNotice_ViewBinding(ActivityNotice target, View source) {
    this.target = target;

    target.sqtz_lv = Utils.findRequiredViewAsType(source, R.id.sqtz_lv,
        "field 'sqtz_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNotice target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sqtz_lv = null;
  }
}
