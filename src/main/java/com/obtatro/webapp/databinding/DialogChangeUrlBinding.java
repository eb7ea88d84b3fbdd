/*
 * Gives typed access to the four input widgets of dialog_change_url: three EditText fields and a
 * Button. The static id map tells the mapping pass which array slot each id-bearing child goes
 * into, and the constructor copies slots 1 to 4 into the public fields and slot 0 into the root.
 * Every inflate and bind overload ends in that constructor. After construction a single dirty bit,
 * guarded by the object's lock, tracks whether a rebind is due. The rebind has no expressions to
 * apply and only clears the bit.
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
 * Holds the views of dialog_change_url. It binds no variables.
 */
public class DialogChangeUrlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_main_url, 1);
        sViewsWithIds.put(R.id.et_login_url, 2);
        sViewsWithIds.put(R.id.et_main_html, 3);
        sViewsWithIds.put(R.id.btn_main_secret, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btnMainSecret;
    @NonNull
    public final android.widget.EditText etLoginUrl;
    @NonNull
    public final android.widget.EditText etMainHtml;
    @NonNull
    public final android.widget.EditText etMainUrl;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChangeUrlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 must be one more than the largest slot in the id map (4); a slot at or past 5
        // would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Casts must match the widget types in the layout; a type mismatch in the XML fails here
        // with a ClassCastException.
        this.btnMainSecret = (android.widget.Button) bindings[4];
        this.etLoginUrl = (android.widget.EditText) bindings[2];
        this.etMainHtml = (android.widget.EditText) bindings[3];
        this.etMainUrl = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag makes a repeat bind on this view fail the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the fields are set before a rebind is scheduled; the flag drops from all
        // bits set to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes 1 rather than OR-ing bits, since this layout has a single flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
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
        // No observable fields are bound, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock pairs with invalidateAll, so a bit set after this point is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which may attach the view to root when attachToRoot is
        // true.
        return DataBindingUtil.<DialogChangeUrlBinding>inflate(inflater, R.layout.dialog_change_url, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container before bind.
        return bind(inflater.inflate(R.layout.dialog_change_url, null, false), bindingComponent);
    }
    @NonNull
    public static DialogChangeUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeUrlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The equals call is on the literal, so a null tag fails the check instead of throwing
        // NullPointerException; the exception text then shows null.
        if (!"layout/dialog_change_url_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChangeUrlBinding(bindingComponent, view);
    }

    /**
     * Initially all bits set; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
