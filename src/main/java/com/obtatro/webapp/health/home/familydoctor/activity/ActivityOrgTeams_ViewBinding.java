/*
 * Binds ActivityOrgTeams' teamRecyclerview, which is a ListView, from a view tree and clears it on
 * unbind.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;

public class ActivityOrgTeams_ViewBinding implements Unbinder {
  private ActivityOrgTeams target;

  @UiThread
  public ActivityOrgTeams_ViewBinding(ActivityOrgTeams target) {
    // Searches the activity window's decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrgTeams_ViewBinding(ActivityOrgTeams target, View source) {
    this.target = target;

    // Throws if team_recyclerview is absent or is not a ListView.
    target.teamRecyclerview = Utils.findRequiredViewAsType(source, R.id.team_recyclerview, "field 'teamRecyclerview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrgTeams target = this.target;
    // A repeated unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamRecyclerview = null;
  }
}
