/*
 * Wraps a view hierarchy inflated from activity_choosepayway2 and exposes eleven of its views as
 * typed public final fields, with the root kept in a private field. Callers get an instance from
 * an inflate overload or from bind. The inflate(inflater) and inflate(inflater, component)
 * overloads pass through bind, whose tag check must succeed before the constructor runs. The
 * constructor looks up the views once through mapBindings and the static id table, then marks the
 * binding dirty. No variables or observed fields are wired in, so the remaining methods only set,
 * test and clear one long flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatro.webapp.R;

public class ActivityChoosepayway2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns. Index 0 belongs to the
     * root, so the ids take indexes 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView alipayCheck;
    @NonNull
    public final LinearLayout choosepay;
    @NonNull
    public final TextView confirmPay;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final LinearLayout llUnionpay;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView qmfCheck;
    @NonNull
    public final TextView tvPayModuleContent;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final ImageView wechatCheck;
    /**
     * Any nonzero value means a rebind is pending. The constructor's invalidateAll sets it to 1
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.choosepay, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_pay_module_content, 4);
        sViewsWithIds.put(R.id.ll_wechat, 5);
        sViewsWithIds.put(R.id.wechat_check, 6);
        sViewsWithIds.put(R.id.ll_alipay, 7);
        sViewsWithIds.put(R.id.alipay_check, 8);
        sViewsWithIds.put(R.id.ll_unionpay, 9);
        sViewsWithIds.put(R.id.qmf_check, 10);
        sViewsWithIds.put(R.id.confirm_pay, 11);
    }

    public ActivityChoosepayway2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 is one slot for the root plus the eleven table entries. The casts below
        // throw ClassCastException if a view in the layout has a different type from its field.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.alipayCheck = (ImageView) bindings[8];
        this.choosepay = (LinearLayout) bindings[1];
        this.confirmPay = (TextView) bindings[11];
        this.imageView = (ImageView) bindings[2];
        this.llAlipay = (LinearLayout) bindings[7];
        this.llUnionpay = (LinearLayout) bindings[9];
        this.llWechat = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag that bind checked. Calling bind again on this same root
        // therefore fails the tag check and throws.
        this.mboundView0.setTag((Object)null);
        this.qmfCheck = (ImageView) bindings[10];
        this.tvPayModuleContent = (TextView) bindings[4];
        this.tvPrice = (TextView) bindings[3];
        this.wechatCheck = (ImageView) bindings[6];
        this.setRootTag(root);
        // Runs last, after every field is assigned, so a requested rebind never sees an unset view
        // field.
        this.invalidateAll();
    }

    /**
     * Writes the flag under the same lock that hasPendingBindings and executeBindings use, so all
     * three see a consistent value.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * For example, this is true right after construction (flag 1) and false once executeBindings
     * has reset the flag to 0.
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
     * The superclass gets 0 as its third constructor argument and this method returns false for
     * any field, so no field change marks the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only reads and clears the dirty flags under the lock. No view is written because there is
     * nothing to bind.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses the default component from DataBindingUtil. A null parent with attachToRoot false gives
     * an unattached hierarchy.
     */
    @NonNull
    public static ActivityChoosepayway2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChoosepayway2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself, so this overload
        // does not call bind.
        return DataBindingUtil.<ActivityChoosepayway2Binding>inflate(inflater, R.layout.activity_choosepayway2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChoosepayway2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChoosepayway2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then passes the new root to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_choosepayway2, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChoosepayway2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose plain tag equals the layout marker string. A view from another
     * layout, or one already bound (its tag now null), throws a RuntimeException that shows the
     * tag found.
     */
    @NonNull
    public static ActivityChoosepayway2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_choosepayway2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityChoosepayway2Binding(bindingComponent, view);
        }
    }
}
