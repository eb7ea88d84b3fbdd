/*
 * Wraps the inflated manual-input layout so callers get typed references to its views, with no
 * data expressions to evaluate. A static table maps each view id to a slot in the array that
 * mapBindings fills from the view tree. The constructor copies each slot into a field, clears the
 * root's tag, then marks everything dirty. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag word guarded by the object's lock. Every static inflate and bind entry
 * point ends in the constructor, after bind has checked the root's layout tag.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.tool.RulerView;

public class ActivityManualinputBinding extends ViewDataBinding {
    /**
     * No other layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, which has no entry here, so the ids take slots 1 through 9. For
     * example, sj_tv lands in bindings[4] and is cast to a TextView for sjTv.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rq_ll, 1);
        sViewsWithIds.put(R.id.rq_tv, 2);
        sViewsWithIds.put(R.id.sj_ll, 3);
        sViewsWithIds.put(R.id.sj_tv, 4);
        sViewsWithIds.put(R.id.zjmc_tv, 5);
        sViewsWithIds.put(R.id.tv_blood_press_high, 6);
        sViewsWithIds.put(R.id.dw_tv, 7);
        sViewsWithIds.put(R.id.ruler_blood_press_high, 8);
        sViewsWithIds.put(R.id.bc_tv, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView bcTv;
    @NonNull
    public final android.widget.TextView dwTv;
    /**
     * The root of the layout, held in slot 0 and kept private because no id names it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout rqLl;
    @NonNull
    public final android.widget.TextView rqTv;
    @NonNull
    public final RulerView rulerBloodPressHigh;
    @NonNull
    public final android.widget.LinearLayout sjLl;
    @NonNull
    public final android.widget.TextView sjTv;
    @NonNull
    public final android.widget.TextView tvBloodPressHigh;
    @NonNull
    public final android.widget.TextView zjmcTv;

    public ActivityManualinputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 is one more than the highest slot in sViewsWithIds, leaving slot 0 for the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bcTv = (android.widget.TextView) bindings[9];
        this.dwTv = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so passing this same root to bind again throws.
        this.mboundView0.setTag(null);
        this.rqLl = (android.widget.LinearLayout) bindings[1];
        this.rqTv = (android.widget.TextView) bindings[2];
        this.rulerBloodPressHigh = (RulerView) bindings[8];
        this.sjLl = (android.widget.LinearLayout) bindings[3];
        this.sjTv = (android.widget.TextView) bindings[4];
        this.tvBloodPressHigh = (android.widget.TextView) bindings[6];
        this.zjmcTv = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty word with the single full-rebind bit
        // and schedules a pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the whole-layout bit in the flag mapping, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings zeroes the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true without keeping the value, since the class has no variable
     * fields to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are watched, matching the 0 passed to the base constructor, so no
     * change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the dirty word under one lock, so an invalidateAll from another thread
        // lands either before the read or as a fresh bit afterward. No view is set here; the only
        // effect is that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Same as the four-argument form, with the library's default binding component.
     */
    @NonNull
    public static ActivityManualinputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_manualinput under root and returns it as this type.
     */
    @NonNull
    public static ActivityManualinputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityManualinputBinding>inflate(inflater, R.layout.activity_manualinput, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityManualinputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the layout gets no parent layout params,
     * then runs it through bind.
     */
    @NonNull
    public static ActivityManualinputBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manualinput, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityManualinputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityManualinputBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag raises a RuntimeException naming the tag found. This includes null, which
        // is the tag on a root this class has already bound.
        if (!"layout/activity_manualinput_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualinputBinding(bindingComponent, view);
    }
}
