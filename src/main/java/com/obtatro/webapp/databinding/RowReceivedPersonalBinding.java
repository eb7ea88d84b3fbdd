/*
 * Exposes the seven views of the row_received_personal layout through typed public fields: a
 * LinearLayout root plus another LinearLayout, an ImageView and four TextViews. The layout
 * declares no variables, so the binding writes nothing into these views and the caller fills them.
 * Every inflate and bind path funnels into the constructor, which maps the tree once and keeps
 * each view. mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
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

public class RowReceivedPersonalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bubble;
    @NonNull
    public final ImageView itemFriendHead;
    @NonNull
    public final LinearLayout layoutReceivedPerson;
    private long mDirtyFlags;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvPersonalBasic;
    @NonNull
    public final TextView tvPersonalOther;
    @NonNull
    public final TextView tvUserid;

    static {
        sIncludes = null;
        // Each id gets a fixed slot. Slots 1 to 6 are found by id and slot 0 is the root, which
        // gives the array size of 7 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.item_friend_head, 2);
        sViewsWithIds.put(R.id.bubble, 3);
        sViewsWithIds.put(R.id.tv_personal_basic, 4);
        sViewsWithIds.put(R.id.tv_personal_other, 5);
        sViewsWithIds.put(R.id.tv_userid, 6);
    }

    public RowReceivedPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set until invalidateAll below replaces them with the single dirty bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bubble = (LinearLayout) bindings[3];
        this.itemFriendHead = (ImageView) bindings[2];
        // The root is exposed as layoutReceivedPerson. Its layout tag is cleared once matched,
        // which frees the plain tag for other use.
        this.layoutReceivedPerson = (LinearLayout) bindings[0];
        this.layoutReceivedPerson.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.tvPersonalBasic = (TextView) bindings[4];
        this.tvPersonalOther = (TextView) bindings[5];
        this.tvUserid = (TextView) bindings[6];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole binding because there are no variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll.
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
            // Resetting inside the lock keeps a bit set concurrently by invalidateAll from being
            // lost between the read and the reset.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowReceivedPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowReceivedPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root and binds in one step, so layout params from root apply.
        return DataBindingUtil.<RowReceivedPersonalBinding>inflate(inflater, R.layout.row_received_personal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowReceivedPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowReceivedPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.row_received_personal, null, false), bindingComponent);
    }

    @NonNull
    public static RowReceivedPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowReceivedPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose root tag was already cleared by an earlier
        // binding, throws instead of binding.
        if ("layout/row_received_personal_0".equals(view.getTag())) {
            return new RowReceivedPersonalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
