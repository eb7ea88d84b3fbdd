/*
 * Wraps an inflated activity_login tree and exposes its logo, username and password fields, a
 * remember checkbox, a sign-in button and three text views as public final fields. The constructor
 * fills them from the array mapBindings returns, using the slot numbers registered in the static
 * block, then records itself on the root and calls invalidateAll. Every static overload reaches
 * that constructor, and bind refuses a view whose tag is not this layout's.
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

import com.obtatro.webapp.R;

/**
 * Holds the views of activity_login. It binds no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 8, so with the root in slot 0 mapBindings is asked
        // for 9; for example bt_login_sign is slot 6 and is read into btLoginSign below.
        sViewsWithIds.put(R.id.iv_login_logo, 1);
        sViewsWithIds.put(R.id.et_login_username, 2);
        sViewsWithIds.put(R.id.et_login_password, 3);
        sViewsWithIds.put(R.id.et_swipe_verify, 4);
        sViewsWithIds.put(R.id.ch_remember_password, 5);
        sViewsWithIds.put(R.id.bt_login_sign, 6);
        sViewsWithIds.put(R.id.btn_to_regist, 7);
        sViewsWithIds.put(R.id.tv_login_forgetPassword, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btLoginSign;
    @NonNull
    public final android.widget.TextView btnToRegist;
    @NonNull
    public final android.widget.CheckBox chRememberPassword;
    /**
     * Both input fields use com.obtatro.frame.ui.ClearEditText, so their casts depend on the
     * layout declaring that exact class or a subclass.
     */
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText etLoginPassword;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText etLoginUsername;
    @NonNull
    public final android.widget.TextView etSwipeVerify;
    @NonNull
    public final android.widget.ImageView ivLoginLogo;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvLoginForgetPassword;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btLoginSign = (android.widget.Button) bindings[6];
        this.btnToRegist = (android.widget.TextView) bindings[7];
        this.chRememberPassword = (android.widget.CheckBox) bindings[5];
        // Slot numbers must match the static block; swapping 2 and 3 would put the password field
        // into etLoginUsername without any error, since both have the same type.
        this.etLoginPassword = (com.obtatro.frame.ui.ClearEditText) bindings[3];
        this.etLoginUsername = (com.obtatro.frame.ui.ClearEditText) bindings[2];
        this.etSwipeVerify = (android.widget.TextView) bindings[4];
        this.ivLoginLogo = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag of the slot-0 view once mapping is done; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.tvLoginForgetPassword = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes 0x1 regardless of the previous value, then requestRebind schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen together under the lock, so hasPendingBindings turns false
            // as soon as this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the root comes back unattached
        // and bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal must equal the tag the inflated root carries; any other tag, or none,
        // throws.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
