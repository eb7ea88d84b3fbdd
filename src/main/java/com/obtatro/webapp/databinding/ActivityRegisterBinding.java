/*
 * Binds the registration layout, giving typed fields for its inputs and buttons and holding one
 * User variable. mapBindings walks the view tree into a slot array using a static id table, and
 * the constructor casts each slot into a field, untagging the two views that have no id.
 * setVariable routes the user id to setUser and rejects the rest. The dirty word marks bit 0x1 for
 * the user and bit 0x2 for a full pass. executeBindings clears that word without touching any
 * view, and setUser stores the User without marking a bit.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.frame.ui.ClearEditText;
import com.obtatro.webapp.BR;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.frame.user.User;

public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids start at slot 2, because slot 0 holds the root scroll view and slot 1 an inner
     * LinearLayout, and neither has an entry here. For example, password goes to slot 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_register_name, 2);
        sViewsWithIds.put(R.id.et_register_idcard, 3);
        sViewsWithIds.put(R.id.btnSendValidCode, 4);
        sViewsWithIds.put(R.id.userPhone, 5);
        sViewsWithIds.put(R.id.valiaCode, 6);
        sViewsWithIds.put(R.id.iv_valid_code, 7);
        sViewsWithIds.put(R.id.et_register_image_code, 8);
        sViewsWithIds.put(R.id.password, 9);
        sViewsWithIds.put(R.id.confirmPassword, 10);
        sViewsWithIds.put(R.id.sign_in_button, 11);
        sViewsWithIds.put(R.id.cbAgress, 12);
        sViewsWithIds.put(R.id.tvAgress, 13);
        sViewsWithIds.put(R.id.tv_have_num, 14);
    }
    // views
    @NonNull
    public final android.widget.Button btnSendValidCode;
    @NonNull
    public final android.widget.CheckBox cbAgress;
    @NonNull
    public final ClearEditText confirmPassword;
    @NonNull
    public final ClearEditText etRegisterIdcard;
    @NonNull
    public final ClearEditText etRegisterImageCode;
    @NonNull
    public final ClearEditText etRegisterName;
    @NonNull
    public final android.widget.ImageView ivValidCode;
    /**
     * Root of the layout from slot 0, private because no id names it.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * The unnamed LinearLayout in slot 1. It is tracked so its tag can be cleared, but it is not
     * exposed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final ClearEditText password;
    @NonNull
    public final android.widget.Button signInButton;
    @NonNull
    public final android.widget.TextView tvAgress;
    @NonNull
    public final android.widget.TextView tvHaveNum;
    @NonNull
    public final ClearEditText userPhone;
    @NonNull
    public final ClearEditText valiaCode;
    // variables
    @Nullable
    private User mUser;

    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 15 covers slots 0 through 14, the highest being tv_have_num.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnSendValidCode = (android.widget.Button) bindings[4];
        this.cbAgress = (android.widget.CheckBox) bindings[12];
        this.confirmPassword = (ClearEditText) bindings[10];
        this.etRegisterIdcard = (ClearEditText) bindings[3];
        this.etRegisterImageCode = (ClearEditText) bindings[8];
        this.etRegisterName = (ClearEditText) bindings[2];
        this.ivValidCode = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Both id-less views have their tags cleared, and that includes the root, whose tag bind
        // checks. A repeat bind on this root therefore throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.password = (ClearEditText) bindings[9];
        this.signInButton = (android.widget.Button) bindings[11];
        this.tvAgress = (android.widget.TextView) bindings[13];
        this.tvHaveNum = (android.widget.TextView) bindings[14];
        this.userPhone = (ClearEditText) bindings[5];
        this.valiaCode = (ClearEditText) bindings[6];
        // Records this binding on the root so the library can look it up from the view.
        setRootTag(root);
        // Drops the all-ones start value to the single full-pass bit.
        invalidateAll();
    }

    /**
     * Sets bit 0x2 rather than 0x1, because 0x1 is assigned to the user variable in the flag
     * mapping.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever either bit remains set.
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
     * Returns true only for BR.user, after passing the value to setUser. Any other id leaves
     * everything unchanged and returns false, as does a value of the wrong type, which fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated id of the "user" variable
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the reference as given, and null is allowed. No dirty bit is set and no rebind is
     * requested, so hasPendingBindings is unaffected.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }

    /**
     * Returns the last value given to setUser or setVariable, or null if none was set.
     */
    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * No observable fields are registered (0 in the base constructor), so this always answers
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is copied and zeroed under the same lock, so a concurrent invalidateAll is seen
        // either now or as a new bit later. mUser is not read and no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_register into root, or just against it when
        // attachToRoot is false.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated tree has no parent layout params, and bind then
        // validates it.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A null or different tag throws a RuntimeException
        // showing the tag found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
