/*
 * Binds the activity_datamanagement layout and exposes five of its views (a ListView, a
 * LinearLayout and three TextViews) as public final fields. The root LinearLayout is stored
 * privately. Callers reach the constructor through the inflate overloads or bind, and the detached
 * paths must first pass bind's root tag check. The constructor maps the views once, clears the
 * root tag and marks the binding dirty. After that, only the guarded dirty flag changes.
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
import android.widget.ListView;
import android.widget.TextView;

import com.obtatro.webapp.R;

public class ActivityDatamanagementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns array indexes 1 to 5 to the five view ids, leaving index 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ListView jkjcLv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout scLl;
    @NonNull
    public final TextView scsjTv;
    @NonNull
    public final TextView tvTransEnd;
    @NonNull
    public final TextView tvTransStart;
    /**
     * Nonzero means a rebind is pending. It is set to 1 by invalidateAll and to 0 by
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.sc_ll, 1);
        sViewsWithIds.put(R.id.scsj_tv, 2);
        sViewsWithIds.put(R.id.tv_trans_start, 3);
        sViewsWithIds.put(R.id.tv_trans_end, 4);
        sViewsWithIds.put(R.id.jkjc_lv, 5);
    }

    public ActivityDatamanagementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root plus the five table ids. A view whose type differs from its field
        // makes the cast below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.jkjcLv = (ListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the plain tag cleared, a second bind call on this root fails the marker check.
        this.mboundView0.setTag((Object)null);
        this.scLl = (LinearLayout) bindings[1];
        this.scsjTv = (TextView) bindings[2];
        this.tvTransEnd = (TextView) bindings[4];
        this.tvTransStart = (TextView) bindings[3];
        this.setRootTag(root);
        // Runs after the fields are assigned and leaves the flag at 1 until the next
        // executeBindings.
        this.invalidateAll();
    }

    /**
     * Writes under the lock shared with the other flag methods, then schedules the rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * For example, true right after construction and false once executeBindings has run.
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
     * Returns false for any field, so no field change makes the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag without touching the list or text views.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Forwards with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityDatamanagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDatamanagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDatamanagementBinding>inflate(inflater, R.layout.activity_datamanagement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDatamanagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDatamanagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and verifies the new root through bind.
        return bind(inflater.inflate(R.layout.activity_datamanagement, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDatamanagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Refuses any view whose plain tag is not the marker string, null included, and throws a
     * RuntimeException showing the tag found.
     */
    @NonNull
    public static ActivityDatamanagementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_datamanagement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDatamanagementBinding(bindingComponent, view);
        }
    }
}
