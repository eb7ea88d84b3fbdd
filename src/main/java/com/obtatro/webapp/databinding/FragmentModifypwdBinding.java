/*
 * Binds the password-change form layout to typed view fields. The static bind and inflate methods
 * check or create the layout, and the constructor looks up each view once through mapBindings and
 * keeps it in a final field. Callers then reach the two buttons and four ClearEditText inputs
 * directly. The layout has no variables and observes nothing, so the dirty-flag methods only
 * record whether a rebind was requested, and executeBindings writes no view values.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.frame.ui.ClearEditText;
import com.obtatro.webapp.R;

public class FragmentModifypwdBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnModifyCode;
    @NonNull
    public final Button btnModifySave;
    @NonNull
    public final ClearEditText etModifyCode;
    @NonNull
    public final ClearEditText etModifyPhone;
    @NonNull
    public final ClearEditText etNewPwd;
    @NonNull
    public final ClearEditText etOldPwd;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textView22;
    
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, which is taken as the layout root rather than by id, so the array holds 8 entries:
        // 7 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_old_pwd, 1);
        sViewsWithIds.put(R.id.textView22, 2);
        sViewsWithIds.put(R.id.et_new_pwd, 3);
        sViewsWithIds.put(R.id.et_modify_phone, 4);
        sViewsWithIds.put(R.id.btn_modify_code, 5);
        sViewsWithIds.put(R.id.et_modify_code, 6);
        sViewsWithIds.put(R.id.btn_modify_save, 7);
    }
    
    public FragmentModifypwdBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Every bit is set so the binding reads as pending from the start; invalidateAll at the
        // end narrows the mask to 1.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, FragmentModifypwdBinding.sIncludes, FragmentModifypwdBinding.sViewsWithIds);
        this.btnModifyCode = (Button)bindings[5];
        this.btnModifySave = (Button)bindings[7];
        this.etModifyCode = (ClearEditText)bindings[6];
        this.etModifyPhone = (ClearEditText)bindings[4];
        this.etNewPwd = (ClearEditText)bindings[3];
        this.etOldPwd = (ClearEditText)bindings[1];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clearing the tag that bind compared against means a later bind on this same root view
        // fails the check and throws.
        this.mboundView0.setTag((Object)null);
        this.textView22 = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentModifypwdBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentModifypwdBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout tag is accepted; a null tag or one from
        // another layout throws, and the message includes the tag found.
        if (!"layout/fragment_modifypwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifypwdBinding(bindingComponent, view);
    }
    
    @NonNull
    public static FragmentModifypwdBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentModifypwdBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(layoutInflater.inflate(R.layout.fragment_modifypwd, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentModifypwdBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentModifypwdBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent bindingComponent) {
        // The parent and attach flag are passed on to DataBindingUtil.inflate, which builds and
        // returns the binding.
        return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_modifypwd, viewGroup, b, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock keeps hasPendingBindings and invalidateAll
        // from seeing a half-done update. Nothing else follows because there are no bound values.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; requestRebind then schedules
            // executeBindings, which clears it again.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
