/*
 * Wraps an inflated row_received_image tree and exposes its root LinearLayout together with the
 * two ImageViews inside it. The root is public here, so callers reach it through
 * layoutReceivedImage as well as getRoot. Each inflate overload ends in bind or DataBindingUtil
 * and then the constructor. The constructor maps the views and schedules one rebind, which only
 * clears the dirty flag.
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
 * Holds the views of row_received_image. It binds no variables.
 */
public class RowReceivedImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so item_friend_image takes slot 1 and item_friend_emoji slot 2. The
        // constructor casts bindings[1] and bindings[2] to ImageView by those numbers.
        sViewsWithIds.put(R.id.item_friend_image, 1);
        sViewsWithIds.put(R.id.item_friend_emoji, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView itemFriendEmoji;
    @NonNull
    public final android.widget.ImageView itemFriendImage;
    @NonNull
    public final android.widget.LinearLayout layoutReceivedImage;

    public RowReceivedImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus two ids, and it must grow with any new entry above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemFriendEmoji = (android.widget.ImageView) bindings[2];
        this.itemFriendImage = (android.widget.ImageView) bindings[1];
        this.layoutReceivedImage = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag checked in bind; setRootTag then stores this binding on the same
        // view.
        this.layoutReceivedImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever used, so setting it marks the whole layout for rebinding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing for any id or value, and returns true.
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
        // The flag is zeroed inside the lock in the same step that reads it. A racing
        // invalidateAll therefore either comes first or raises the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static RowReceivedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowReceivedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given and attachToRoot is true, the inflated row is added to it, and the
        // binding still refers to the row's own root.
        return DataBindingUtil.<RowReceivedImageBinding>inflate(inflater, R.layout.row_received_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowReceivedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowReceivedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_received_image, null, false), bindingComponent);
    }
    @NonNull
    public static RowReceivedImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowReceivedImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException on a null tag or a view from another row layout, instead
        // of casting the wrong children.
        if (!"layout/row_received_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowReceivedImageBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
