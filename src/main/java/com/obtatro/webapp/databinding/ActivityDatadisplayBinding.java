/*
 * Holds typed references to the views of the activity_datadisplay layout: eleven public final
 * fields, one of them the app's MyLineChartView, plus the root LinearLayout kept privately. An
 * instance comes from an inflate overload or from bind. The detached inflate overloads call bind,
 * which checks the root tag before building. The constructor maps all views in one pass, clears
 * the root tag and marks the binding dirty. Only the dirty flag is shared between methods, and it
 * is guarded by the instance lock.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.MyLineChartView;

public class ActivityDatadisplayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an index in the mapBindings result. Index 0 is reserved for the root,
     * and the chart view gets the last index, 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final MyLineChartView chartview;
    @NonNull
    public final LinearLayout dbbjLl;
    @NonNull
    public final TextView dwTv;
    @NonNull
    public final TextView glsjTv;
    @NonNull
    public final TextView ljsbTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView rqsjTv;
    @NonNull
    public final TextView sdsrTv;
    @NonNull
    public final TextView sjlyTv;
    @NonNull
    public final TextView szTv;
    @NonNull
    public final TextView tvTransEnd;
    @NonNull
    public final TextView tvTransStart;
    /**
     * A nonzero value marks pending work. invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.dbbj_ll, 1);
        sViewsWithIds.put(R.id.sdsr_tv, 2);
        sViewsWithIds.put(R.id.ljsb_tv, 3);
        sViewsWithIds.put(R.id.glsj_tv, 4);
        sViewsWithIds.put(R.id.rqsj_tv, 5);
        sViewsWithIds.put(R.id.sjly_tv, 6);
        sViewsWithIds.put(R.id.sz_tv, 7);
        sViewsWithIds.put(R.id.dw_tv, 8);
        sViewsWithIds.put(R.id.tv_trans_start, 9);
        sViewsWithIds.put(R.id.tv_trans_end, 10);
        sViewsWithIds.put(R.id.chartview, 11);
    }

    public ActivityDatadisplayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 slots cover the root and the eleven listed ids. The cast of slot 11 to
        // MyLineChartView throws ClassCastException if the layout puts a different view type
        // there.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chartview = (MyLineChartView) bindings[11];
        this.dbbjLl = (LinearLayout) bindings[1];
        this.dwTv = (TextView) bindings[8];
        this.glsjTv = (TextView) bindings[4];
        this.ljsbTv = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's plain tag means bind, given this same root later, sees null and
        // throws.
        this.mboundView0.setTag((Object)null);
        this.rqsjTv = (TextView) bindings[5];
        this.sdsrTv = (TextView) bindings[2];
        this.sjlyTv = (TextView) bindings[6];
        this.szTv = (TextView) bindings[7];
        this.tvTransEnd = (TextView) bindings[10];
        this.tvTransStart = (TextView) bindings[9];
        this.setRootTag(root);
        // Comes after every field is assigned, so the rebind it schedules never meets a null field
        // from this constructor.
        this.invalidateAll();
    }

    /**
     * Sets the flag under the lock shared with hasPendingBindings and executeBindings, then
     * requests a rebind from the base class.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true while the flag is nonzero, for example 1 after construction, and false after
     * executeBindings zeroes it.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for any field. Together with the 0 given to the superclass constructor, this
     * means no field change makes the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and sets nothing on the views, including the chart, because no variables are
     * bound.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Supplies DataBindingUtil's default component and forwards to the four-argument overload.
     */
    @NonNull
    public static ActivityDatadisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDatadisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves inflating and binding creation to DataBindingUtil, with no call to bind.
        return DataBindingUtil.<ActivityDatadisplayBinding>inflate(inflater, R.layout.activity_datadisplay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDatadisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDatadisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent so the layout root is returned unattached, then checks it in
        // bind.
        return bind(inflater.inflate(R.layout.activity_datadisplay, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDatadisplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view's plain tag must equal the marker string exactly. Otherwise, including for a null
     * tag left by an earlier bind, it throws a RuntimeException that includes the tag.
     */
    @NonNull
    public static ActivityDatadisplayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_datadisplay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDatadisplayBinding(bindingComponent, view);
        }
    }
}
