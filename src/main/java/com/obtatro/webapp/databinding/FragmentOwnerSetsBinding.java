/*
 * Binds the owner settings screen to typed fields. The screen is a scroll view holding a column of
 * six text rows, and callers reach each row through a public field. The static bind and inflate
 * methods check or create the layout and pass the root to the constructor. The constructor fills
 * the fields once from the array that mapBindings returns. There are no variables or observed
 * fields, so the flag methods only record whether a rebind was requested.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtatro.webapp.R;

public class FragmentOwnerSetsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView tvSetsAboutApp;
    @NonNull
    public final TextView tvSetsChangePhone;
    @NonNull
    public final TextView tvSetsExit;
    @NonNull
    public final TextView tvSetsFeedback;
    @NonNull
    public final TextView tvSetsModifyPaw;
    @NonNull
    public final TextView tvSetsUpdate;
    
    static {
        // Ids map to slots 2 to 7. Slot 0 is the ScrollView root and slot 1 the inner
        // LinearLayout, which has no id entry here, so it reaches its slot without an id. Together
        // these make the 8 entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sets_change_phone, 2);
        sViewsWithIds.put(R.id.tv_sets_modify_paw, 3);
        sViewsWithIds.put(R.id.tv_sets_about_app, 4);
        sViewsWithIds.put(R.id.tv_sets_feedback, 5);
        sViewsWithIds.put(R.id.tv_sets_update, 6);
        sViewsWithIds.put(R.id.tv_sets_exit, 7);
    }
    
    public FragmentOwnerSetsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below replaces that with 1.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, FragmentOwnerSetsBinding.sIncludes, FragmentOwnerSetsBinding.sViewsWithIds);
        this.mboundView0 = (ScrollView)bindings[0];
        // Clearing the root tag means a later bind on this same view fails the tag check. The
        // inner layout's tag is cleared the same way.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.tvSetsAboutApp = (TextView)bindings[4];
        this.tvSetsChangePhone = (TextView)bindings[2];
        this.tvSetsExit = (TextView)bindings[7];
        this.tvSetsFeedback = (TextView)bindings[5];
        this.tvSetsModifyPaw = (TextView)bindings[3];
        this.tvSetsUpdate = (TextView)bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws for a null tag or a tag from another layout, naming the tag found in the message.
        if (!"layout/fragment_owner_sets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOwnerSetsBinding(bindingComponent, view);
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then applies bind's tag check to the new root.
        return bind(layoutInflater.inflate(R.layout.fragment_owner_sets, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentOwnerSetsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent bindingComponent) {
        // The parent and attach flag go to DataBindingUtil.inflate, which builds the binding
        // itself.
        return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_owner_sets, viewGroup, b, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are swapped to 0 under the same lock that hasPendingBindings and
            // invalidateAll use; no view values are written after this.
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
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and keeps nothing.
        return true;
    }
}
