/*
 * Binds the about-us layout to an AboutAsField model. The static inflate and bind methods build
 * the binding from the layout's root view. setMAboutModel stores the model and marks it dirty, and
 * the next executeBindings copies the model's introduce text into tvAboutContent. A long bit mask
 * records what changed between passes, with 0x1 for the model and 0x4 for a full refresh; it is
 * guarded by synchronizing on the binding because setters and the rebind pass touch it separately.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatro.webapp.BR;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.owner.set.module.AboutAsField;
import com.obtatro.webapp.health.owner.set.module.AboutUsModule;

public class FragmentAboutusBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with no binding expressions are found by id rather than by tag, and the numbers
        // are their slots in the bindings array the constructor reads.
        sViewsWithIds.put(R.id.tv_about_title, 2);
        sViewsWithIds.put(R.id.iv_about_logo, 3);
    }
    // views
    @NonNull
    public final ImageView ivAboutLogo;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAboutContent;
    @NonNull
    public final TextView tvAboutTitle;
    // variables
    @Nullable
    private AboutAsField mAboutModel;
    @Nullable
    private AboutUsModule mViewModel;

    // runtime
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 as their count, so
        // no field change can arrive here.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAboutusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and fills 4 slots: 0 is the root, 1 is the content
        // text found by its tag, and 2 and 3 are the views mapped by id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAboutLogo = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Views found by binding tag get their tags cleared once mapped; the id-mapped title and
        // logo keep theirs.
        this.rootLayout.setTag(null);
        this.tvAboutContent = (TextView) bindings[1];
        this.tvAboutContent.setTag(null);
        this.tvAboutTitle = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with just the full-refresh bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x4 alone passes the 0x5
                // mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.mAboutModel and BR.viewModel are the variable ids this layout accepts. Any other id
        // returns false so the caller can tell it was not applied.
        if (BR.mAboutModel == variableId) {
            setMAboutModel((AboutAsField) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AboutUsModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMAboutModel(@Nullable AboutAsField AboutModel) {
        this.mAboutModel = AboutModel;
        synchronized(this) {
            // Bit 0x1 passes the 0x5 mask in executeBindings, so only the content text is
            // refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mAboutModel);
        super.requestRebind();
    }
    @Nullable
    public AboutAsField getMAboutModel() {
        return mAboutModel;
    }

    public void setViewModel(@Nullable AboutUsModule ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public AboutUsModule getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock, so a setter called during this pass
            // marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aboutModelIntroduce = null;
        com.obtatro.webapp.health.owner.set.module.AboutAsField aboutModel = mAboutModel;

        // 0x5 means the model changed (0x1) or a full refresh is due (0x4); with a null model the
        // content text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (aboutModel != null) {
                    // read aboutModel.introduce
                    aboutModelIntroduce = aboutModel.introduce;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAboutContent, aboutModelIntroduce);
        }
    }
    @NonNull
    public static FragmentAboutusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAboutusBinding>inflate(inflater, com.obtatro.webapp.R.layout.fragment_aboutus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(com.obtatro.webapp.R.layout.fragment_aboutus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutusBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutusBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this check and throws instead of
        // being cast into the wrong slots.
        if (!"layout/fragment_aboutus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutusBinding(bindingComponent, view);
    }
}
