/*
 * Wraps an inflated layout_swipe_verify tree and exposes its two ImageViews, the SwipeCaptchaView
 * and the SeekBar as fields, each found once when the binding is built. Every inflate and bind
 * path ends in the constructor. The constructor maps the tree, moves the root's tag to this
 * binding and marks it dirty. There are no variables, so executeBindings only clears the dirty
 * flag and sets nothing on the views.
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
 * Holds the views of layout_swipe_verify. It binds no variables.
 */
public class LayoutSwipeVerifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot of the array that mapBindings returns. Slot 0 is the root, so the
        // children take slots 1 to 4; for example, R.id.dragBar lands in bindings[4].
        sViewsWithIds.put(R.id.iv_verify_refresh, 1);
        sViewsWithIds.put(R.id.iv_verify_close, 2);
        sViewsWithIds.put(R.id.swipeCaptchaView, 3);
        sViewsWithIds.put(R.id.dragBar, 4);
    }
    // views
    @NonNull
    public final android.widget.SeekBar dragBar;
    @NonNull
    public final android.widget.ImageView ivVerifyClose;
    @NonNull
    public final android.widget.ImageView ivVerifyRefresh;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.obtatro.frame.ui.SwipeCaptchaView swipeCaptchaView;

    public LayoutSwipeVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the root plus the four ids above, and it must stay one more than the
        // highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dragBar = (android.widget.SeekBar) bindings[4];
        this.ivVerifyClose = (android.widget.ImageView) bindings[2];
        this.ivVerifyRefresh = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root held the layout tag that bind checks; it is cleared here before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.swipeCaptchaView = (com.obtatro.frame.ui.SwipeCaptchaView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for the whole layout, since there are no variables to track
            // separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because the
            // constructor leaves the flag at 1.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock as invalidateAll, so a racing
        // invalidate either lands before the read or sets the flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static LayoutSwipeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSwipeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutSwipeVerifyBinding>inflate(inflater, R.layout.layout_swipe_verify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSwipeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSwipeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied, and then runs
        // bind's tag check.
        return bind(inflater.inflate(R.layout.layout_swipe_verify, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutSwipeVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSwipeVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, fails this check and throws rather than binding
        // to the wrong views.
        if (!"layout/layout_swipe_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSwipeVerifyBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
