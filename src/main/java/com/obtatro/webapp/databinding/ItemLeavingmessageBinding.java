/*
 * Binds the views of the item_leavingmessage layout to typed public fields so callers can reach
 * them without searching the tree. The layout declares no data variables, so the binding only
 * holds views. Every static inflate and bind path ends in the constructor, which gets a
 * twelve-slot array from mapBindings and casts each slot to its field. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, requestRebind schedules executeBindings, executeBindings
 * clears it, and hasPendingBindings reports it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.webapp.R;

public class ItemLeavingmessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout fsLl;
    @NonNull
    public final TextView fsTv;
    @NonNull
    public final ImageView fstpIv;
    @NonNull
    public final ImageView itemDoctorHead;
    @NonNull
    public final ImageView itemMyHead;
    @NonNull
    public final LinearLayout lyLl;
    @NonNull
    public final TextView lyTv;
    @NonNull
    public final ImageView lytpIv;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final TextView yycdTv;
    @NonNull
    public final ImageView yytpIv;
    @NonNull
    public final ImageView ztIv;

    static {
        sIncludes = null;
        // Maps each view id to a fixed slot in the bindings array, which mapBindings uses to place
        // views found by id. Slot 0 is the root, so the highest slot here, 11, sets the array size
        // of 12 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_ll, 1);
        sViewsWithIds.put(R.id.item_doctor_head, 2);
        sViewsWithIds.put(R.id.ly_tv, 3);
        sViewsWithIds.put(R.id.lytp_iv, 4);
        sViewsWithIds.put(R.id.fs_ll, 5);
        sViewsWithIds.put(R.id.zt_iv, 6);
        sViewsWithIds.put(R.id.fs_tv, 7);
        sViewsWithIds.put(R.id.fstp_iv, 8);
        sViewsWithIds.put(R.id.yycd_tv, 9);
        sViewsWithIds.put(R.id.yytp_iv, 10);
        sViewsWithIds.put(R.id.item_my_head, 11);
    }

    public ItemLeavingmessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll below then replaces the value with 1 and schedules the
        // first pass.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.fsLl = (LinearLayout) bindings[5];
        this.fsTv = (TextView) bindings[7];
        this.fstpIv = (ImageView) bindings[8];
        this.itemDoctorHead = (ImageView) bindings[2];
        this.itemMyHead = (ImageView) bindings[11];
        this.lyLl = (LinearLayout) bindings[1];
        this.lyTv = (TextView) bindings[3];
        this.lytpIv = (ImageView) bindings[4];
        // Slot 0 is the layout root, matched through its layout tag rather than through
        // sViewsWithIds. Clearing that tag afterwards frees the view's plain tag for other use.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yycdTv = (TextView) bindings[9];
        this.yytpIv = (ImageView) bindings[10];
        this.ztIv = (ImageView) bindings[6];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because the layout has no variables.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to run executeBindings on a later pass rather than running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held briefly during construction.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and resetting under the same lock means a bit set by another thread after
            // this point survives to the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and binds it, so layout params from root
        // apply.
        return DataBindingUtil.<ItemLeavingmessageBinding>inflate(inflater, R.layout.item_leavingmessage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLeavingmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then validates the tag
        // through bind.
        return bind(inflater.inflate(R.layout.item_leavingmessage, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLeavingmessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLeavingmessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_leavingmessage carries this root tag. Any other view
        // throws, and so does one whose tag an earlier binding has already cleared.
        if ("layout/item_leavingmessage_0".equals(view.getTag())) {
            return new ItemLeavingmessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
