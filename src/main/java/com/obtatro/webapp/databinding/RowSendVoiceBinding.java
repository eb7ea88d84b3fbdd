/*
 * Holds typed references to the views of the row_send_voice layout. The static factories inflate
 * that layout or accept an existing view, verify its layout tag in bind, and pass it to the
 * constructor. The constructor maps the root and five id'd views into one array and casts each
 * entry to its field. Because the layout has no variables, invalidation only raises one dirty bit,
 * and executeBindings clears it without touching any view.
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

public class RowSendVoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 in the mapped array. Slot 0 always belongs to the root RelativeLayout.
        sViewsWithIds.put(R.id.item_my_head, 1);
        sViewsWithIds.put(R.id.iv_fail_icon, 2);
        sViewsWithIds.put(R.id.layout_my_voice, 3);
        sViewsWithIds.put(R.id.tv_my_voice_num, 4);
        sViewsWithIds.put(R.id.iv_my_voice, 5);
    }
    // views
    @NonNull
    public final ImageView itemMyHead;
    @NonNull
    public final ImageView ivFailIcon;
    @NonNull
    public final ImageView ivMyVoice;
    @NonNull
    public final LinearLayout layoutMyVoice;
    @NonNull
    public final RelativeLayout layoutSendVoice;
    @NonNull
    public final TextView tvMyVoiceNum;

    public RowSendVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root plus the five ids in the table. A slot index used below must
        // stay under this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemMyHead = (ImageView) bindings[1];
        this.ivFailIcon = (ImageView) bindings[2];
        this.ivMyVoice = (ImageView) bindings[5];
        this.layoutMyVoice = (LinearLayout) bindings[3];
        this.layoutSendVoice = (RelativeLayout) bindings[0];
        // The root's layout tag has already served its purpose in bind, so it is cleared before
        // setRootTag stores this binding on the root.
        this.layoutSendVoice.setTag(null);
        this.tvMyVoiceNum = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first rebind. The binding therefore reports pending work right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag is enough because the layout has no variables to track separately.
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
        // No variables exist here. Any id is accepted as handled and nothing is kept.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock clears pending work atomically with
            // respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static RowSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the inflated row is added to the given parent, or only
        // takes its layout params.
        return DataBindingUtil.<RowSendVoiceBinding>inflate(inflater, R.layout.row_send_voice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSendVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so the tag is verified.
        return bind(inflater.inflate(R.layout.row_send_voice, null, false), bindingComponent);
    }
    @NonNull
    public static RowSendVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout, null tags included, before the constructor
        // casts its children.
        if (!"layout/row_send_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSendVoiceBinding(bindingComponent, view);
    }
    /**
     * All bits set at first. invalidateAll in the constructor then replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
