/*
 * Binds DataManagementActivity's toolbar and list-view fields from a view tree when constructed,
 * and clears them again on unbind.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class DataManagementActivity_ViewBinding implements Unbinder {
    private DataManagementActivity target;

    @UiThread
    public DataManagementActivity_ViewBinding(DataManagementActivity target) {
        // When no view is given, lookups search the window's decor view, which contains the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataManagementActivity_ViewBinding(DataManagementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'",
                HeaderView.class);
        target.jkjc_lv = Utils.findRequiredViewAsType(source, R.id.jkjc_lv, "field 'jkjc_lv'",
                ListView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        DataManagementActivity target = this.target;
        // unbind works only once: target is nulled, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.jkjc_lv = null;
    }
}
