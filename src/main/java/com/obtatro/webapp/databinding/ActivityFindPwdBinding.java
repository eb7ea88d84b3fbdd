/*
 * Connects the forgot-password layout to a single User object in both directions. The constructor
 * maps the view tree into fields and marks everything dirty. setUser and invalidateAll set bits in
 * mDirtyFlags and schedule a rebind, and executeBindings later takes and clears those bits under
 * the lock. On each pass the four edit fields receive user_name, id_card, password and real_name.
 * On a full pass they also get text watchers whose listeners copy typed text back into those same
 * User fields. The User itself is not observed, so changes made to its fields elsewhere show only
 * after setUser or invalidateAll.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.webapp.BR;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.frame.user.User;

/**
 * 忘记密码界面
 *
 * Binds the forgot-password layout to one User variable. Four edit fields show User fields and
 * write the user's edits back into the same fields.
 */
public class ActivityFindPwdBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Views reached by id instead of a binding tag, each with its slot in the array
        // mapBindings returns. Slots 0 to 5 are the tagged bound views and 6 to 10 are these ids,
        // 11 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSendVCode, 6);
        sViewsWithIds.put(R.id.layout_sms_code, 7);
        sViewsWithIds.put(R.id.iv_forget_valid_code, 8);
        sViewsWithIds.put(R.id.et_forget_image_code, 9);
        sViewsWithIds.put(R.id.btnFind, 10);
    }
    // views
    @NonNull
    public final android.widget.Button btnFind;
    @NonNull
    public final android.widget.Button btnSendVCode;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText confirmPassword;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText etForgetImageCode;
    @NonNull
    public final android.widget.ImageView ivForgetValidCode;
    @NonNull
    public final android.support.design.widget.TextInputLayout layoutSmsCode;
    // variables
    @Nullable
    private User mUser;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText password;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText userName;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText valiaCode;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.real_name
            //         is user.real_name = (java.lang.String) callbackArg_0
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.real_name = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same write-back for the password field, into user.password; does nothing while no User is
     * set.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.password = (java.lang.String) callbackArg_0
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.password = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * userName edits go to user.user_name; with no User the edit is not stored anywhere.
     */
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.user_name
            //         is user.user_name = (java.lang.String) callbackArg_0
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.user_name = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * valiaCode edits go to user.id_card, the field executeBindings also reads for this view.
     */
    private InverseBindingListener valiaCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.id_card
            //         is user.id_card = (java.lang.String) callbackArg_0
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(valiaCode);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.id_card = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActivityFindPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of local observable fields, 0 here, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks root once and fills 11 slots: tagged views by their tag index, the rest through
        // sViewsWithIds. The casts below throw ClassCastException if a view in the layout has a
        // different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnFind = ((android.widget.Button) bindings[10]);
        this.btnSendVCode = ((android.widget.Button) bindings[6]);
        this.confirmPassword = ((com.obtatro.frame.ui.ClearEditText) bindings[5]);
        // Clears the binding tag on each tagged bound view once mapping no longer needs it.
        this.confirmPassword.setTag(null);
        this.etForgetImageCode = ((com.obtatro.frame.ui.ClearEditText) bindings[9]);
        this.ivForgetValidCode = ((android.widget.ImageView) bindings[8]);
        this.layoutSmsCode = ((android.support.design.widget.TextInputLayout) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.password = ((com.obtatro.frame.ui.ClearEditText) bindings[4]);
        this.password.setTag(null);
        this.userName = ((com.obtatro.frame.ui.ClearEditText) bindings[2]);
        this.userName.setTag(null);
        this.valiaCode = ((com.obtatro.frame.ui.ClearEditText) bindings[3]);
        this.valiaCode.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Sets the full-rebind flag, so the first pass fills the texts and attaches the watchers
        // even if setUser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 replaces a pending 0x1 without losing anything,
                // because executeBindings also runs the text update for 0x2 (mask 0x3).
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.user is accepted and passed to setUser. Any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.user == variableId) {
            // The cast throws ClassCastException if a non-User object is passed under BR.user.
            // Null is accepted and blanks the four fields on the next pass.
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // mUser is written before the lock is taken; only the flag update is guarded.
        this.mUser = User;
        synchronized(this) {
            // ORs in the user bit so a pending full rebind is kept. For example, flags 0x2 become
            // 0x3, and the next pass both sets the texts and attaches the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything registered on this binding that the user variable changed.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setUser arriving during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIdCard = null;
        java.lang.String userRealName = null;
        // Read once into a local, so the whole pass uses one User even if setUser runs meanwhile.
        com.obtatro.webapp.fastandroid.frame.user.User user = mUser;
        java.lang.String userPassword = null;
        java.lang.String userUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no User, all four strings stay null and the fields below receive null text.
                if (user != null) {
                    // read user.id_card
                    userIdCard = user.id_card;
                    // read user.real_name
                    userRealName = user.real_name;
                    // read user.password
                    userPassword = user.password;
                    // read user.user_name
                    userUserName = user.user_name;
                }
        }
        // Example: after a lone setUser the flags are 0x1, so this block runs and the watcher
        // block below does not.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, userRealName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, userPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valiaCode, userIdCard);
        }
        // Only a full rebind (0x2, from the constructor or invalidateAll) attaches the watchers,
        // so a plain setUser does not reinstall them. On the first pass the texts above are set
        // before the listeners are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valiaCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valiaCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding from the layout's root tag.
        return DataBindingUtil.<ActivityFindPwdBinding>inflate(inflater, R.layout.activity_find_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_find_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view) {
        // Delegates with the app-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker. Any other or missing tag
        // throws a RuntimeException that names the tag found.
        if (!"layout/activity_find_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPwdBinding(bindingComponent, view);
    }
}
