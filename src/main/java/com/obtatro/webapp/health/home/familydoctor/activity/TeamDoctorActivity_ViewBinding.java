/*
 * Connects each annotated view field of TeamDoctorActivity to its view by id, then sets them back
 * to null on unbind. The target reference is what tracks whether the bindings are still live.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.MyListView;

public class TeamDoctorActivity_ViewBinding implements Unbinder {
    private TeamDoctorActivity target;

    @UiThread
    public TeamDoctorActivity_ViewBinding(TeamDoctorActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamDoctorActivity_ViewBinding(TeamDoctorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted string names the field in that error.
        target.tdjj_tv = Utils.findRequiredViewAsType(source, R.id.tdjj_tv, "field 'tdjj_tv'", TextView.class);
        target.shanchang_tv = Utils.findRequiredViewAsType(source, R.id.shanchang_tv, "field 'shanchang_tv'", TextView.class);


        target.tdmci_tv = Utils.findRequiredViewAsType(source, R.id.tdmci_tv, "field 'tdmci_tv'", TextView.class);
        target.jj_tv = Utils.findRequiredViewAsType(source, R.id.jj_tv, "field 'jj_tv'", TextView.class);

        target.tdmc_tv = Utils.findRequiredViewAsType(source, R.id.tdmc_tv, "field 'tdmc_tv'", TextView.class);
        target.tdcy_tv = Utils.findRequiredViewAsType(source, R.id.tdcy_tv, "field 'tdcy_tv'", TextView.class);
        target.dz_tv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dz_tv'", TextView.class);


        target.qyjt_tv = Utils.findRequiredViewAsType(source, R.id.qyjt_tv, "field 'qyjt_tv'", TextView.class);
        target.fwcs_tv = Utils.findRequiredViewAsType(source, R.id.fwcs_tv, "field 'fwcs_tv'", TextView.class);
        target.hpl_tv = Utils.findRequiredViewAsType(source, R.id.hpl_tv, "field 'hpl_tv'", TextView.class);


        target.qy_tv = Utils.findRequiredViewAsType(source, R.id.qy_tv, "field 'qy_tv'", TextView.class);

        target.ys_lv = Utils.findRequiredViewAsType(source, R.id.ys_lv, "field 'ys_lv'", MyListView.class);

        // tdjj_vw and sc_vw are plain View fields, so they are looked up without a type check.
        target.tdjj_vw = Utils.findRequiredView(source, R.id.tdjj_vw, "field 'tdjj_vw'");

        target.sc_vw = Utils.findRequiredView(source, R.id.sc_vw, "field 'sc_vw'");

    }

    @CallSuper
    @Override
    public void unbind() {
        TeamDoctorActivity target = this.target;
        // Unbinding is allowed only once; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeat call fails at the check
        // above.
        this.target = null;

        target.tdjj_tv = null;
        target.shanchang_tv = null;

        target.tdmci_tv = null;
        target.jj_tv = null;

        target.tdmc_tv = null;
        target.tdcy_tv = null;
        target.dz_tv = null;

        target.qyjt_tv = null;
        target.fwcs_tv = null;
        target.hpl_tv = null;

        target.qy_tv = null;
        target.ys_lv = null;

        target.tdjj_vw = null;

        target.sc_vw = null;

    }
}
