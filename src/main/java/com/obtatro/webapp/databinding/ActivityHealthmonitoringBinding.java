/*
 * Holds direct references to the health-monitoring layout's views without binding any data to
 * them. The constructor maps the view tree into nine slots and marks the binding dirty. Slot 0 is
 * the root LinearLayout, and slots 1 to 8 are the views listed in sViewsWithIds. With no variables
 * and no observed fields, executeBindings only clears the dirty flags, so any content must be set
 * through the public fields.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

/**
  * 健康监测页面
  */
public class ActivityHealthmonitoringBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the array mapBindings returns; slot 0 is the tagged
        // root, so 9 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.iv_switch_patient, 3);
        sViewsWithIds.put(R.id.xm_tv, 4);
        sViewsWithIds.put(R.id.ybrgx_tv, 5);
        sViewsWithIds.put(R.id.yrxq_tv, 6);
        sViewsWithIds.put(R.id.szjc_ll, 7);
        sViewsWithIds.put(R.id.tp_iv, 8);
    }
    // views
    @NonNull
    public final com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView imageView;
    @NonNull
    public final ImageView ivSwitchPatient;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final LinearLayout szjcLl;
    @NonNull
    public final GridView tpIv;
    @NonNull
    public final TextView xmTv;
    @NonNull
    public final TextView ybrgxTv;
    @NonNull
    public final TextView yrxqTv;

    public ActivityHealthmonitoringBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // If a view in the layout differs in type from these casts, ClassCastException is thrown
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageView = ((RoundImageView) bindings[2]);
        this.ivSwitchPatient = ((ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done.
        this.mboundView0.setTag(null);
        this.rlHead = ((RelativeLayout) bindings[1]);
        this.szjcLl = ((LinearLayout) bindings[7]);
        this.tpIv = ((GridView) bindings[8]);
        this.xmTv = ((TextView) bindings[4]);
        this.ybrgxTv = ((TextView) bindings[5]);
        this.yrxqTv = ((TextView) bindings[6]);
        setRootTag(root);
        // Leaves flag 0x1 set, so one pass runs; that pass has nothing to bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since only invalidateAll sets flags
            // after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, and the passed value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all a pass does, which makes hasPendingBindings
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityHealthmonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHealthmonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding from the root tag.
        return DataBindingUtil.<ActivityHealthmonitoringBinding>inflate(inflater, R.layout.activity_healthmonitoring, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHealthmonitoringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHealthmonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_healthmonitoring, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHealthmonitoringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHealthmonitoringBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag matches this layout's marker; any other or missing tag
        // throws a RuntimeException that names it.
        if (!"layout/activity_healthmonitoring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHealthmonitoringBinding(bindingComponent, view);
    }
}
