/*
 * Binds the layout with a scroll-view root and twelve text views, exposing each text view as a
 * typed field and binding no data. mapBindings uses a static id-to-slot table to collect the
 * views, and the constructor casts them into fields and untags the root. invalidateAll,
 * hasPendingBindings and executeBindings coordinate through one lock-guarded dirty word. The
 * inflate and bind factories all reach the constructor, with bind first checking the root's layout
 * tag.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.webapp.R;

public class ActivityTestBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root sits in slot 0, and the ids follow in slots 1 to 12 in order. For example,
     * tv_test_10 is put at 11 and read back into tvTest10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_test, 1);
        sViewsWithIds.put(R.id.tv_test_1, 2);
        sViewsWithIds.put(R.id.tv_test_2, 3);
        sViewsWithIds.put(R.id.tv_test_3, 4);
        sViewsWithIds.put(R.id.tv_test_4, 5);
        sViewsWithIds.put(R.id.tv_test_5, 6);
        sViewsWithIds.put(R.id.tv_test_6, 7);
        sViewsWithIds.put(R.id.tv_test_7, 8);
        sViewsWithIds.put(R.id.tv_test_8, 9);
        sViewsWithIds.put(R.id.tv_test_9, 10);
        sViewsWithIds.put(R.id.tv_test_10, 11);
        sViewsWithIds.put(R.id.tv_test_11, 12);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.TextView tvTest;
    @NonNull
    public final android.widget.TextView tvTest1;
    @NonNull
    public final android.widget.TextView tvTest10;
    @NonNull
    public final android.widget.TextView tvTest11;
    @NonNull
    public final android.widget.TextView tvTest2;
    @NonNull
    public final android.widget.TextView tvTest3;
    @NonNull
    public final android.widget.TextView tvTest4;
    @NonNull
    public final android.widget.TextView tvTest5;
    @NonNull
    public final android.widget.TextView tvTest6;
    @NonNull
    public final android.widget.TextView tvTest7;
    @NonNull
    public final android.widget.TextView tvTest8;
    @NonNull
    public final android.widget.TextView tvTest9;

    public ActivityTestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus twelve text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag, so a later bind on this same view fails its check.
        this.mboundView0.setTag(null);
        this.tvTest = (android.widget.TextView) bindings[1];
        this.tvTest1 = (android.widget.TextView) bindings[2];
        // The fields follow alphabetical order rather than slot order. The digit suffix plus one
        // gives the slot: tvTest10 reads slot 11, and tvTest2 reads slot 3.
        this.tvTest10 = (android.widget.TextView) bindings[11];
        this.tvTest11 = (android.widget.TextView) bindings[12];
        this.tvTest2 = (android.widget.TextView) bindings[3];
        this.tvTest3 = (android.widget.TextView) bindings[4];
        this.tvTest4 = (android.widget.TextView) bindings[5];
        this.tvTest5 = (android.widget.TextView) bindings[6];
        this.tvTest6 = (android.widget.TextView) bindings[7];
        this.tvTest7 = (android.widget.TextView) bindings[8];
        this.tvTest8 = (android.widget.TextView) bindings[9];
        this.tvTest9 = (android.widget.TextView) bindings[10];
        // Attaches the binding to the root so the library can find it again from the view.
        setRootTag(root);
        // Resets the all-ones start to bit 0x1 and schedules a rebind.
        invalidateAll();
    }

    /**
     * 0x1 is the only flag and covers the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id while storing nothing, since there are no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, since 0 fields went to the base constructor, so no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock keeps a bit set by another thread from being
        // dropped between the two steps. Nothing is drawn, so the visible effect is only that
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Adds the default binding component and delegates.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_test against root and returns it cast to this class.
        return DataBindingUtil.<ActivityTestBinding>inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then hands the view to
        // bind.
        return bind(inflater.inflate(R.layout.activity_test, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Anything but the exact tag throws a RuntimeException. A null tag counts too, including
        // one left by an earlier binding.
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestBinding(bindingComponent, view);
    }
}
