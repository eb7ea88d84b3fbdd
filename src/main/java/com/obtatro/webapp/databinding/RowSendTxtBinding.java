/*
 * Wraps an inflated row_send_txt tree and exposes its public root LinearLayout, the TextView
 * item_my_content and the ImageView iv_fail_icon. Every factory reaches the constructor, which
 * looks the views up once, moves the root's tag to this binding and raises the single dirty bit.
 * Rebinding only clears that bit, since no variables exist.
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
 * Holds the views of row_send_txt. It binds no variables.
 */
public class RowSendTxtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_fail_icon takes slot 1 and item_my_content slot 2, after the root in slot 0. This is
        // why the constructor casts bindings[2] to TextView.
        sViewsWithIds.put(R.id.iv_fail_icon, 1);
        sViewsWithIds.put(R.id.item_my_content, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView itemMyContent;
    @NonNull
    public final android.widget.ImageView ivFailIcon;
    @NonNull
    public final android.widget.LinearLayout layoutSendTxt;

    public RowSendTxtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 3 is the root plus the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemMyContent = (android.widget.TextView) bindings[2];
        this.ivFailIcon = (android.widget.ImageView) bindings[1];
        this.layoutSendTxt = (android.widget.LinearLayout) bindings[0];
        // The tag that bind matched is cleared, so setRootTag can keep this binding on the root
        // instead.
        this.layoutSendTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit, so one assignment marks the whole layout.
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
        // Accepts and discards any variable, returning true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were given to super, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens in one locked step, so a concurrent invalidateAll is either read
            // now or raises the flag again afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static RowSendTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaching to root adds the row to that parent; otherwise the parent only supplies layout
        // params.
        return DataBindingUtil.<RowSendTxtBinding>inflate(inflater, R.layout.row_send_txt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSendTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_send_txt, null, false), bindingComponent);
    }
    @NonNull
    public static RowSendTxtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendTxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this string is accepted. A null or other tag throws a
        // RuntimeException that names it.
        if (!"layout/row_send_txt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSendTxtBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set and becomes 0x1 once the constructor runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
