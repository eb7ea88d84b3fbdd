/*
 * Wraps an inflated pay_result tree and exposes its alert TextView, the RelativeLayout and the
 * Button as fields, while the root LinearLayout stays private. The static inflate overloads either
 * go through DataBindingUtil or inflate without a parent and call bind. Both paths end in the
 * constructor, which maps views by id and schedules one rebind that changes nothing on screen.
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
 * Holds the views of pay_result. It binds no variables.
 */
public class PayResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is kept for the root, so these three ids take slots 1 to 3, and the constructor
        // reads them back by the same numbers, for example bindings[3] for the Button.
        sViewsWithIds.put(R.id.tv_pay_alert, 1);
        sViewsWithIds.put(R.id.rl_pay_complete, 2);
        sViewsWithIds.put(R.id.btn_pay_cpmplete, 3);
    }
    // views
    @NonNull
    public final android.widget.Button btnPayCpmplete;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlPayComplete;
    @NonNull
    public final android.widget.TextView tvPayAlert;

    public PayResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root and the three ids. Casting a slot whose view has another type
        // fails with a ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnPayCpmplete = (android.widget.Button) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the marker tag lets setRootTag store this binding on the root instead.
        this.mboundView0.setTag(null);
        this.rlPayComplete = (android.widget.RelativeLayout) bindings[2];
        this.tvPayAlert = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Runs after every field is set, so the rebind it requests finds a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is overwritten rather than OR-ed, since 0x1 is the only bit this binding
            // uses.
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
        // Accepts any id and value, keeps none of them, and always answers true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observables are tracked, so this always reports that no
        // rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock; after this, hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static PayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the root still gets its layout params from that
        // parent.
        return DataBindingUtil.<PayResultBinding>inflate(inflater, R.layout.pay_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pay_result, null, false), bindingComponent);
    }
    @NonNull
    public static PayResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A null tag, or one from another layout, throws a
        // RuntimeException that names the tag found.
        if (!"layout/pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayResultBinding(bindingComponent, view);
    }

    /**
     * All bits are set at first, and the constructor replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
