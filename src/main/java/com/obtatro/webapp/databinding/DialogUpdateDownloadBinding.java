/*
 * Fills the version, size and description TextViews of an update dialog from one AppVersion
 * object. The remaining labels and both buttons are exposed only as fields for callers to use.
 * setAppVersion stores the object, marks it dirty under the object lock and asks for a rebind.
 * executeBindings then copies version_name, apk_size and version_description into the three views.
 * A null AppVersion leaves all three values null, and those nulls are passed on to the views.
 * Instances come from the static inflate or bind methods, which check the root tag.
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
import com.obtatro.webapp.health.owner.set.pojo.AppVersion;

public class DialogUpdateDownloadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 4 to 11 to the views found by id; slots 1 to 3 hold the three bound text views
     * and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnDialogUpdateCancel;
    @NonNull
    public final Button btnDialogUpdateSure;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private AppVersion mAppVersion;
    /**
     * Bit 1 marks a new AppVersion and bit 2 a full refresh; it is read and written only under
     * this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvDialogUpdateApp;
    @NonNull
    public final TextView tvDialogUpdateDetail;
    @NonNull
    public final TextView tvDialogUpdateSize;
    @NonNull
    public final TextView tvDialogUpdateVersion;
    @NonNull
    public final TextView tvUpdateTitle;
    @NonNull
    public final TextView tvViewApp;
    @NonNull
    public final TextView tvViewDetail;
    @NonNull
    public final TextView tvViewSize;
    @NonNull
    public final TextView tvViewVersion;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_update_title, 4);
        sViewsWithIds.put(R.id.tv_view_app, 5);
        sViewsWithIds.put(R.id.tv_dialog_update_app, 6);
        sViewsWithIds.put(R.id.tv_view_version, 7);
        sViewsWithIds.put(R.id.tv_view_size, 8);
        sViewsWithIds.put(R.id.tv_view_detail, 9);
        sViewsWithIds.put(R.id.btn_dialog_update_cancel, 10);
        sViewsWithIds.put(R.id.btn_dialog_update_sure, 11);
    }

    public DialogUpdateDownloadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Twelve slots in all, one more than the highest index in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        btnDialogUpdateCancel = (Button) bindings[10];
        btnDialogUpdateSure = (Button) bindings[11];
        mboundView0 = (RelativeLayout) bindings[0];
        // Only the root and the three bound text views have their tags cleared; views found by id
        // keep theirs.
        mboundView0.setTag(null);
        tvDialogUpdateApp = (TextView) bindings[6];
        tvDialogUpdateDetail = (TextView) bindings[3];
        tvDialogUpdateDetail.setTag(null);
        tvDialogUpdateSize = (TextView) bindings[2];
        tvDialogUpdateSize.setTag(null);
        tvDialogUpdateVersion = (TextView) bindings[1];
        tvDialogUpdateVersion.setTag(null);
        tvUpdateTitle = (TextView) bindings[4];
        tvViewApp = (TextView) bindings[5];
        tvViewDetail = (TextView) bindings[9];
        tvViewSize = (TextView) bindings[8];
        tvViewVersion = (TextView) bindings[7];
        setRootTag(root);
        // The full-refresh bit makes the first pass fill the three views even before setAppVersion
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id but appVersion; a value of another type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.appVersion == variableId) {
            setAppVersion((AppVersion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppVersion(@Nullable AppVersion AppVersion) {

        // The field is written before the flag, so any pass that sees bit 1 reads this object.
        this.mAppVersion = AppVersion;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.appVersion);
        super.requestRebind();
    }

    @Nullable
    public AppVersion getAppVersion() {
        return mAppVersion;
    }

    /**
     * Returns false because no observable fields are tracked. Changes made inside an AppVersion
     * after it is set are only picked up by a later pass, such as one after setAppVersion or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String appVersionVersionDescription = null;
        String appVersionVersionName = null;
        AppVersion appVersion = null;
        String appVersionApkSize = null;
        // Snapshot and clear happen in one locked step, so a setter racing with this pass sets bit
        // 1 again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        appVersion = mAppVersion;
        // Mask 3 covers both bits. After only setAppVersion the flags are 1 and 1 & 3 is 1; after
        // invalidateAll they are 2 and 2 & 3 is 2; either way the fields are read.
        if ((dirtyFlags & 3) != 0) {

            if (appVersion != null) {
                appVersionVersionDescription = appVersion.version_description;
                appVersionVersionName = appVersion.version_name;
                appVersionApkSize = appVersion.apk_size;
            }
        }
        // Uses the same mask, so the three views are always written together, with nulls when
        // appVersion is null.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvDialogUpdateDetail, appVersionVersionDescription);
            TextViewBindingAdapter.setText(this.tvDialogUpdateSize, appVersionApkSize);
            TextViewBindingAdapter.setText(this.tvDialogUpdateVersion, appVersionVersionName);
        }
    }

    @NonNull
    public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogUpdateDownloadBinding>inflate(inflater, R.layout.dialog_update_download, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then passes through bind and its tag check.
     */
    @NonNull
    public static DialogUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_update_download, null, false), bindingComponent);
    }

    @NonNull
    public static DialogUpdateDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateDownloadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in a RuntimeException that names the tag found.
        if (!"layout/dialog_update_download_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateDownloadBinding(bindingComponent, view);
    }
}
