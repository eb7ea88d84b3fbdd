/*
 * Gives the leave-message screen typed references to 21 views found by id, plus its root layout,
 * with no data bound to them. The constructor maps the tree into 22 slots, assigns each field from
 * its slot and marks the binding dirty. executeBindings then only clears the flags, because there
 * are no variables or observed fields. The static inflate and bind overloads create an instance,
 * and bind checks the root's tag first. Any content or listener has to be set through the public
 * fields.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatro.webapp.R;

/**
  * 留言界面
  */
public class ActivityLeavingmessageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created.
        sIncludes = null;
        // Ids map to slots 1 to 21, and slot 0 is the tagged root, so mapBindings needs 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comnon_toolbar, 1);
        sViewsWithIds.put(R.id.layout_input, 2);
        sViewsWithIds.put(R.id.hide_ll, 3);
        sViewsWithIds.put(R.id.tv_drug_assistant, 4);
        sViewsWithIds.put(R.id.tv_drug_shop, 5);
        sViewsWithIds.put(R.id.hf_ll, 6);
        sViewsWithIds.put(R.id.hf_rl, 7);
        sViewsWithIds.put(R.id.qh_iv, 8);
        sViewsWithIds.put(R.id.fs_tv, 9);
        sViewsWithIds.put(R.id.tj_iv, 10);
        sViewsWithIds.put(R.id.query_key, 11);
        sViewsWithIds.put(R.id.Main_btnRecord, 12);
        sViewsWithIds.put(R.id.hftp_iv, 13);
        sViewsWithIds.put(R.id.hd_sv, 14);
        sViewsWithIds.put(R.id.lybj_ll, 15);
        sViewsWithIds.put(R.id.ly_lv, 16);
        sViewsWithIds.put(R.id.personal, 17);
        sViewsWithIds.put(R.id.tv_personal_basic, 18);
        sViewsWithIds.put(R.id.tv_personal_other, 19);
        sViewsWithIds.put(R.id.btn_personal_cancel, 20);
        sViewsWithIds.put(R.id.btn_personal_sure, 21);
    }
    // views
    @NonNull
    public final com.obtatro.webapp.health.home.message.voice.AudioRecorderButton MainBtnRecord;
    @NonNull
    public final android.widget.Button btnPersonalCancel;
    @NonNull
    public final android.widget.Button btnPersonalSure;
    @Nullable
    public final android.view.View comnonToolbar;
    @NonNull
    public final android.widget.TextView fsTv;
    @NonNull
    public final android.widget.ScrollView hdSv;
    @NonNull
    public final android.widget.RelativeLayout hfLl;
    @NonNull
    public final android.widget.RelativeLayout hfRl;
    @NonNull
    public final android.widget.ImageView hftpIv;
    @NonNull
    public final android.widget.LinearLayout hideLl;
    @NonNull
    public final android.widget.LinearLayout layoutInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView lyLv;
    @NonNull
    public final android.widget.LinearLayout lybjLl;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout personal;
    @NonNull
    public final android.widget.ImageView qhIv;
    @NonNull
    public final android.widget.EditText queryKey;
    @NonNull
    public final android.widget.ImageView tjIv;
    @NonNull
    public final android.widget.TextView tvDrugAssistant;
    @NonNull
    public final android.widget.TextView tvDrugShop;
    @NonNull
    public final android.widget.TextView tvPersonalBasic;
    @NonNull
    public final android.widget.TextView tvPersonalOther;

    public ActivityLeavingmessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indices must match sViewsWithIds. For example, Main_btnRecord was put at 12, so
        // MainBtnRecord reads bindings[12]; a mismatch gives a wrong view or a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.MainBtnRecord = ((com.obtatro.webapp.health.home.message.voice.AudioRecorderButton) bindings[12]);
        this.btnPersonalCancel = ((android.widget.Button) bindings[20]);
        this.btnPersonalSure = ((android.widget.Button) bindings[21]);
        // Cast only to View, so any view type at this slot is accepted.
        this.comnonToolbar = (android.view.View) bindings[1];
        this.fsTv = ((android.widget.TextView) bindings[9]);
        this.hdSv = ((android.widget.ScrollView) bindings[14]);
        this.hfLl = ((android.widget.RelativeLayout) bindings[6]);
        this.hfRl = ((android.widget.RelativeLayout) bindings[7]);
        this.hftpIv = ((android.widget.ImageView) bindings[13]);
        this.hideLl = ((android.widget.LinearLayout) bindings[3]);
        this.layoutInput = ((android.widget.LinearLayout) bindings[2]);
        this.lyLv = ((android.support.v7.widget.RecyclerView) bindings[16]);
        this.lybjLl = ((android.widget.LinearLayout) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done.
        this.mboundView0.setTag(null);
        this.personal = ((android.widget.LinearLayout) bindings[17]);
        this.qhIv = ((android.widget.ImageView) bindings[8]);
        this.queryKey = ((android.widget.EditText) bindings[11]);
        this.tjIv = ((android.widget.ImageView) bindings[10]);
        this.tvDrugAssistant = ((android.widget.TextView) bindings[4]);
        this.tvDrugShop = ((android.widget.TextView) bindings[5]);
        this.tvPersonalBasic = ((android.widget.TextView) bindings[18]);
        this.tvPersonalOther = ((android.widget.TextView) bindings[19]);
        setRootTag(root);
        // Leaves flag 0x1 set, so one pass runs, and it has nothing to bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, and the passed value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing marks this binding dirty after construction except
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and creates this
        // binding from the root tag.
        return DataBindingUtil.<ActivityLeavingmessageBinding>inflate(inflater, R.layout.activity_leavingmessage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLeavingmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeavingmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then verifies the tag through bind.
        return bind(inflater.inflate(R.layout.activity_leavingmessage, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLeavingmessageBinding bind(@NonNull View view) {
        // Delegates with the app-wide default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeavingmessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other or missing tag
        // throws a RuntimeException that names the tag found.
        if (!"layout/activity_leavingmessage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLeavingmessageBinding(bindingComponent, view);
    }
}
