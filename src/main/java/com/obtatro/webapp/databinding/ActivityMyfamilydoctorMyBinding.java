/*
 * Gives typed access to the views of the family-doctor page layout; no values are bound into them.
 * A static id table tells mapBindings which slot each view goes in, and the constructor casts each
 * slot into a public field before clearing the root's tag. One dirty-flag word, read and written
 * under the object's lock, links invalidateAll, hasPendingBindings and executeBindings. Callers
 * reach the constructor through the inflate overloads or through bind, which first rejects any
 * view lacking this layout's tag.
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
import com.obtatro.webapp.health.home.familydoctor.tool.MyListView;

public class ActivityMyfamilydoctorMyBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 through 11 and the root takes slot 0. For example, yctdxq_ll goes to slot 7
     * and becomes yctdxqLl.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mytdmc_tv, 1);
        sViewsWithIds.put(R.id.tdcy_tv, 2);
        sViewsWithIds.put(R.id.qrqr_tv, 3);
        sViewsWithIds.put(R.id.qrzr_tv, 4);
        sViewsWithIds.put(R.id.zt_tv, 5);
        sViewsWithIds.put(R.id.tdxqzs_iv, 6);
        sViewsWithIds.put(R.id.yctdxq_ll, 7);
        sViewsWithIds.put(R.id.tdjj_lv, 8);
        sViewsWithIds.put(R.id.yctdxq_iv, 9);
        sViewsWithIds.put(R.id.qyrxq_mlv, 10);
        sViewsWithIds.put(R.id.fwjl_mlv, 11);
    }
    // views
    @NonNull
    public final MyListView fwjlMlv;
    /**
     * The root LinearLayout from slot 0, private because it carries no id.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mytdmcTv;
    @NonNull
    public final android.widget.TextView qrqrTv;
    @NonNull
    public final android.widget.TextView qrzrTv;
    @NonNull
    public final MyListView qyrxqMlv;
    @NonNull
    public final android.widget.TextView tdcyTv;
    @NonNull
    public final MyListView tdjjLv;
    @NonNull
    public final android.widget.ImageView tdxqzsIv;
    @NonNull
    public final android.widget.ImageView yctdxqIv;
    @NonNull
    public final android.widget.LinearLayout yctdxqLl;
    @NonNull
    public final android.widget.TextView ztTv;

    public ActivityMyfamilydoctorMyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 covers the root at slot 0 plus the eleven id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Three fields are cast to MyListView. If the layout puts another view type at these ids,
        // the cast throws ClassCastException here, during construction.
        this.fwjlMlv = (MyListView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag, so a second bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.mytdmcTv = (android.widget.TextView) bindings[1];
        this.qrqrTv = (android.widget.TextView) bindings[3];
        this.qrzrTv = (android.widget.TextView) bindings[4];
        this.qyrxqMlv = (MyListView) bindings[10];
        this.tdcyTv = (android.widget.TextView) bindings[2];
        this.tdjjLv = (MyListView) bindings[8];
        this.tdxqzsIv = (android.widget.ImageView) bindings[6];
        this.yctdxqIv = (android.widget.ImageView) bindings[9];
        this.yctdxqLl = (android.widget.LinearLayout) bindings[7];
        this.ztTv = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view, letting the library map the view back to it.
        setRootTag(root);
        // Moves the dirty word from its all-ones start to bit 0x1 and requests a rebind.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag in this class and stands for the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The answer stays true until executeBindings has run and zeroed the flags.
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
     * Returns true for every id but stores nothing, as no variable fields exist.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, since the base constructor was given 0 fields, so this never asks for a
     * rebind.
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
        // The read and the reset happen under the same lock, so a flag set by another thread
        // between them cannot be lost. No views change here; clearing the flags is the whole
        // effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static ActivityMyfamilydoctorMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyfamilydoctorMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_myfamilydoctor_my, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityMyfamilydoctorMyBinding>inflate(inflater, R.layout.activity_myfamilydoctor_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyfamilydoctorMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyfamilydoctorMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no parent layout params apply, and then validated by bind.
        return bind(inflater.inflate(R.layout.activity_myfamilydoctor_my, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyfamilydoctorMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyfamilydoctorMyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly. A null tag, such as one left on a root bound before, fails
        // and throws a RuntimeException that names the tag.
        if (!"layout/activity_myfamilydoctor_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyfamilydoctorMyBinding(bindingComponent, view);
    }
}
