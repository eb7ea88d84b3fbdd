/*
 * Binds the activity_choosepayway layout: it finds eleven views once and keeps them in public
 * final fields, with the root held privately. The inflate overloads and bind all lead to the
 * constructor. The no-component inflate paths reach it through bind, which rejects a root whose
 * tag is not this layout's marker. After mapping, the constructor clears the root tag and flags
 * the binding dirty. The flag is the only shared state; invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, all under the instance lock.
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

public class ActivityChoosepaywayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array index for each view id. Indexes run from 1 to 11 because index 0 is the
     * root.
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
    public final TextView jifeiTv;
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
    public final TextView tvPrice;
    @NonNull
    public final ImageView wechatCheck;
    /**
     * Starts nonzero so the binding counts as pending. The constructor's invalidateAll then sets
     * it to exactly 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.choosepay, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.jifei_tv, 4);
        sViewsWithIds.put(R.id.ll_wechat, 5);
        sViewsWithIds.put(R.id.wechat_check, 6);
        sViewsWithIds.put(R.id.ll_alipay, 7);
        sViewsWithIds.put(R.id.alipay_check, 8);
        sViewsWithIds.put(R.id.ll_unionpay, 9);
        sViewsWithIds.put(R.id.qmf_check, 10);
        sViewsWithIds.put(R.id.confirm_pay, 11);
    }

    public ActivityChoosepaywayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 12 slots: the root in slot 0 and one slot for each of the eleven ids in the
        // table. Each cast below must match the view type in the layout or it throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.alipayCheck = (ImageView) bindings[8];
        this.choosepay = (LinearLayout) bindings[1];
        this.confirmPay = (TextView) bindings[11];
        this.imageView = (ImageView) bindings[2];
        this.jifeiTv = (TextView) bindings[4];
        this.llAlipay = (LinearLayout) bindings[7];
        this.llUnionpay = (LinearLayout) bindings[9];
        this.llWechat = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the plain tag removed, a later bind call on this root no longer matches the marker
        // string and throws.
        this.mboundView0.setTag((Object)null);
        this.qmfCheck = (ImageView) bindings[10];
        this.tvPrice = (TextView) bindings[3];
        this.wechatCheck = (ImageView) bindings[6];
        this.setRootTag(root);
        // Called only after all fields are assigned, so the rebind it requests can read every view
        // field.
        this.invalidateAll();
    }

    /**
     * Takes the instance lock for the write, the same lock hasPendingBindings and executeBindings
     * hold, then asks the base class to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reports whether the flag is nonzero. A fresh binding gives true (flag 1) until
     * executeBindings runs.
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
     * Always false. The superclass constructor was given 0 as its third argument, so no observed
     * field can trigger a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flag under the lock and updates no view, since the binding has no
     * variables.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityChoosepaywayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChoosepaywayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and builds this binding for the layout id, without
        // calling bind here.
        return DataBindingUtil.<ActivityChoosepaywayBinding>inflate(inflater, R.layout.activity_choosepayway, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChoosepaywayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChoosepaywayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, so bind receives the
        // layout's own root view.
        return bind(inflater.inflate(R.layout.activity_choosepayway, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChoosepaywayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the tag found when the view's plain tag differs from the
     * marker string. For example, a root already bound once has a null tag and is refused.
     */
    @NonNull
    public static ActivityChoosepaywayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_choosepayway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityChoosepaywayBinding(bindingComponent, view);
        }
    }
}
