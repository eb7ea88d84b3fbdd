/*
 * Binds a dialog layout to two string values and pushes each into its TextView only when that
 * value has changed. The layout has a title, a message and two buttons. Each setter stores its
 * value, sets its bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits in one step and updates just the views whose bits are set.
 * Instances come from the static inflate or bind methods, which check the root view's tag before
 * constructing.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatro.webapp.BR;
import com.obtatro.webapp.R;

public class DialogAbsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two button ids to slots 3 and 4 of the bindings array; slots 0 to 2 have no entry
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button enter;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView msg;
    @NonNull
    public final TextView title;
    @Nullable
    private String mStr;
    @Nullable
    private String mTitel;
    /**
     * Bit 1 marks Titel as changed, bit 2 marks Str, and bit 4 asks for a full refresh; it is read
     * and written only under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enter, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public DialogAbsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills a five-slot array with the root at 0, title at 1 and msg at 2, and the buttons at
        // the slots given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        cancel = (Button) bindings[4];
        enter = (Button) bindings[3];
        mboundView0 = (RelativeLayout) bindings[0];
        // The tags of the views in slots 0 to 2 are cleared after mapping, while the buttons found
        // by id keep theirs.
        mboundView0.setTag(null);
        msg = (TextView) bindings[2];
        msg.setTag(null);
        title = (TextView) bindings[1];
        title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags set above with the full-refresh bit and schedules the first
        // pass, so both text views get their values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending field bits, but bit 4 matches both
            // masks in executeBindings, so both views are still written.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any id other than titel or str; a non-String value for either id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.titel == variableId) {

            setTitel((String) variable);
        } else if (BR.str == variableId) {

            setStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitel(@Nullable String Titel) {

        // The field is written before the flag, so a pass that sees bit 1 also sees the new value.
        this.mTitel = Titel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.titel);
        super.requestRebind();
    }

    @Nullable
    public String getTitel() {
        return mTitel;
    }

    public void setStr(@Nullable String Str) {

        this.mStr = Str;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.str);
        super.requestRebind();
    }

    @Nullable
    public String getStr() {
        return mStr;
    }

    /**
     * No observable fields are tracked, since the super constructor was given a count of 0, so no
     * field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String titel = null;
        String str = null;
        // Reading and clearing the flags together means a setter that runs after this point sets
        // its bit again and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        titel = mTitel;
        str = mStr;
        // Example: after only setStr the flags are 2; 2 & 6 is 2, so msg is updated, and 2 & 5 is
        // 0, so title is left alone.
        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.msg, str);
        }
        if ((dirtyFlags & 5) != 0) {

            TextViewBindingAdapter.setText(this.title, titel);
        }
    }

    @NonNull
    public static DialogAbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogAbsBinding>inflate(inflater, R.layout.dialog_abs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAbsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and hands the view to bind, so the tag check still applies.
     */
    @NonNull
    public static DialogAbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_abs, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAbsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws when the root tag is not the expected layout tag, for instance for a view from
     * another layout, or one with no tag, whose message then ends in null.
     */
    @NonNull
    public static DialogAbsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_abs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAbsBinding(bindingComponent, view);
    }
}
