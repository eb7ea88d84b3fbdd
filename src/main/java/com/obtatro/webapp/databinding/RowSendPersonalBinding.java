/*
 * Gives typed access to the views of the row_send_personal layout. The static inflate and bind
 * methods either build the view tree or take one that already exists. They check its layout tag
 * and then construct the binding. The constructor collects the root and the views with ids into
 * one array and copies each entry into a final field. The layout declares no variables, so the
 * dirty-flag methods only record that a rebind is due, and executeBindings clears that record
 * without writing to any view.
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
import android.widget.TextView;

import com.obtatro.webapp.R;

public class RowSendPersonalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot in the array that mapBindings returns. Slot 0 holds the root,
        // so these ids run from 1 to 6.
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.item_my_head, 2);
        sViewsWithIds.put(R.id.iv_fail_icon, 3);
        sViewsWithIds.put(R.id.bubble, 4);
        sViewsWithIds.put(R.id.tv_personal_basic, 5);
        sViewsWithIds.put(R.id.tv_personal_other, 6);
    }
    // views
    @NonNull
    public final LinearLayout bubble;
    @NonNull
    public final ImageView itemMyHead;
    @NonNull
    public final ImageView ivFailIcon;
    @NonNull
    public final LinearLayout layoutSendPerson;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView tvPersonalBasic;
    @NonNull
    public final TextView tvPersonalOther;

    public RowSendPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus the six ids above. The casts below read slots by number, so
        // the count, the id table and these casts must change together with the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bubble = (LinearLayout) bindings[4];
        this.itemMyHead = (ImageView) bindings[2];
        this.ivFailIcon = (ImageView) bindings[3];
        this.layoutSendPerson = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then attaches this binding to the
        // root.
        this.layoutSendPerson.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.tvPersonalBasic = (TextView) bindings[5];
        this.tvPersonalOther = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. hasPendingBindings then returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is nothing to track except "rebind needed", so a single
                // bit is enough.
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
        // This layout has no variable ids. Every call reports success and stores nothing.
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
            // Reads and resets the flags under the same lock that invalidateAll uses. Once this
            // runs, hasPendingBindings returns false until the next invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static RowSendPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. Pass a component through the four-argument overload
        // to override it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies the layout params for the root. attachToRoot decides whether the row
        // is also added to the parent.
        return DataBindingUtil.<RowSendPersonalBinding>inflate(inflater, R.layout.row_send_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSendPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout-tag check still applies.
        return bind(inflater.inflate(R.layout.row_send_personal, null, false), bindingComponent);
    }
    @NonNull
    public static RowSendPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSendPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout tag, including a view with a null tag, throws here
        // instead of being cast to the wrong view types.
        if (!"layout/row_send_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSendPersonalBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
