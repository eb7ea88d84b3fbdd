/*
 * Holds references to every view of a video call screen, so callers reach them through typed
 * fields instead of lookups. The layout binds no variables, so the dirty-flag cycle has only a
 * full-refresh bit, and a binding pass does nothing but clear it. Every view except the root is
 * located through the id table in the static block, and the constructor casts each slot to its
 * view type. Instances come from the static inflate or bind methods, which reject a root view
 * without the expected layout tag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hyphenate.media.EMCallSurfaceView;
import com.obtatro.webapp.R;
import com.obtatro.webapp.third.easemob.widget.MyChronometer;

public class EmActivityVideoCallBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 26 view ids to slots 1 through 26; slot 0 is the root and has no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAnswerCall;
    @NonNull
    public final Button btnCaptureImage;
    @NonNull
    public final Button btnHangupCall;
    @NonNull
    public final Button btnRecordVideo;
    @NonNull
    public final Button btnRefuseCall;
    @NonNull
    public final Button btnSwitchCamera;
    @NonNull
    public final MyChronometer chronometer;
    @NonNull
    public final ImageView ivHandsfree;
    @NonNull
    public final ImageView ivMute;
    @NonNull
    public final ImageView ivSwitchCamera;
    @NonNull
    public final RelativeLayout layoutSurfaceContainer;
    @NonNull
    public final LinearLayout llBottomContainer;
    @NonNull
    public final RelativeLayout llBtns;
    @NonNull
    public final LinearLayout llComingCall;
    @NonNull
    public final LinearLayout llSurfaceBaseline;
    @NonNull
    public final LinearLayout llSwitchCamera;
    @NonNull
    public final LinearLayout llTopContainer;
    @NonNull
    public final LinearLayout llVoiceControl;
    @NonNull
    public final EMCallSurfaceView localSurface;
    @NonNull
    public final EMCallSurfaceView oppositeSurface;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SeekBar seekbarYDetal;
    @NonNull
    public final TextView tvCallMonitor;
    @NonNull
    public final TextView tvCallState;
    @NonNull
    public final TextView tvIsP2p;
    @NonNull
    public final TextView tvNetworkStatus;
    @NonNull
    public final TextView tvNick;
    /**
     * Only bit 1 is used; invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_surface_container, 1);
        sViewsWithIds.put(R.id.opposite_surface, 2);
        sViewsWithIds.put(R.id.local_surface, 3);
        sViewsWithIds.put(R.id.tv_network_status, 4);
        sViewsWithIds.put(R.id.ll_btns, 5);
        sViewsWithIds.put(R.id.ll_top_container, 6);
        sViewsWithIds.put(R.id.tv_call_state, 7);
        sViewsWithIds.put(R.id.chronometer, 8);
        sViewsWithIds.put(R.id.tv_is_p2p, 9);
        sViewsWithIds.put(R.id.tv_nick, 10);
        sViewsWithIds.put(R.id.btn_record_video, 11);
        sViewsWithIds.put(R.id.seekbar_y_detal, 12);
        sViewsWithIds.put(R.id.tv_call_monitor, 13);
        sViewsWithIds.put(R.id.ll_surface_baseline, 14);
        sViewsWithIds.put(R.id.ll_bottom_container, 15);
        sViewsWithIds.put(R.id.ll_voice_control, 16);
        sViewsWithIds.put(R.id.iv_mute, 17);
        sViewsWithIds.put(R.id.iv_handsfree, 18);
        sViewsWithIds.put(R.id.ll_switch_camera, 19);
        sViewsWithIds.put(R.id.iv_switch_camera, 20);
        sViewsWithIds.put(R.id.btn_switch_camera, 21);
        sViewsWithIds.put(R.id.btn_hangup_call, 22);
        sViewsWithIds.put(R.id.ll_coming_call, 23);
        sViewsWithIds.put(R.id.btn_refuse_call, 24);
        sViewsWithIds.put(R.id.btn_answer_call, 25);
        sViewsWithIds.put(R.id.btn_capture_image, 26);
    }

    public EmActivityVideoCallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Twenty-seven slots: the root plus the 26 id entries. The casts below throw
        // ClassCastException if a view in the layout has a type other than its field, for example
        // if the view under R.id.ll_btns is not a RelativeLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        btnAnswerCall = (Button) bindings[25];
        btnCaptureImage = (Button) bindings[26];
        btnHangupCall = (Button) bindings[22];
        btnRecordVideo = (Button) bindings[11];
        btnRefuseCall = (Button) bindings[24];
        btnSwitchCamera = (Button) bindings[21];
        chronometer = (MyChronometer) bindings[8];
        ivHandsfree = (ImageView) bindings[18];
        ivMute = (ImageView) bindings[17];
        ivSwitchCamera = (ImageView) bindings[20];
        layoutSurfaceContainer = (RelativeLayout) bindings[1];
        llBottomContainer = (LinearLayout) bindings[15];
        llBtns = (RelativeLayout) bindings[5];
        llComingCall = (LinearLayout) bindings[23];
        llSurfaceBaseline = (LinearLayout) bindings[14];
        llSwitchCamera = (LinearLayout) bindings[19];
        llTopContainer = (LinearLayout) bindings[6];
        llVoiceControl = (LinearLayout) bindings[16];
        localSurface = (EMCallSurfaceView) bindings[3];
        oppositeSurface = (EMCallSurfaceView) bindings[2];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; views found by id keep their tags.
        rootLayout.setTag(null);
        seekbarYDetal = (SeekBar) bindings[12];
        tvCallMonitor = (TextView) bindings[13];
        tvCallState = (TextView) bindings[7];
        tvIsP2p = (TextView) bindings[9];
        tvNetworkStatus = (TextView) bindings[4];
        tvNick = (TextView) bindings[10];
        setRootTag(root);
        // Sets the flag and schedules a pass, which here only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since bit 1 is the only bit in use.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings pass clears the
        // flag.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores nothing and returns true for every id, because this binding holds no variables for
     * the value to go into.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken only to clear the flags. No view is updated here, so all view
        // state is left to callers working through the public fields.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Passes the default binding component to the overload below.
     */
    @NonNull
    public static EmActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates inflation and binding to DataBindingUtil with the given parent and attach choice.
     */
    @NonNull
    public static EmActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmActivityVideoCallBinding>inflate(inflater, R.layout.em_activity_video_call, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no container's layout parameters are applied to the root, then
     * runs the tag check in bind.
     */
    @NonNull
    public static EmActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.em_activity_video_call, null, false), bindingComponent);
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static EmActivityVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the found tag when it is not this screen's layout tag, for
     * example for a view inflated from another layout.
     */
    @NonNull
    public static EmActivityVideoCallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/em_activity_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmActivityVideoCallBinding(bindingComponent, view);
    }
}
