/*
 * Gives typed access to the six views of the layout_audio_play layout: a RelativeLayout root, an
 * ImageButton, an ImageView, two TextViews and a SeekBar. The layout declares no variables, so the
 * binding sets no view content and callers drive the views through the public fields. Every
 * inflate and bind path reaches the constructor, which fills a six-slot array through mapBindings.
 * invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags under a lock on this
 * binding.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obtatro.webapp.R;

public class LayoutAudioPlayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivMediaPlayClose;
    @NonNull
    public final ImageButton ivMediaPlayPause;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlProgress;
    @NonNull
    public final SeekBar sbProgressBar;
    @NonNull
    public final TextView tvMediaDuration;
    @NonNull
    public final TextView tvMediaPlayCurrent;

    static {
        sIncludes = null;
        // Each id gets a fixed array slot. Slots 1 to 5 are found by id and slot 0 is the root,
        // which gives the size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_media_play_pause, 1);
        sViewsWithIds.put(R.id.tv_media_play_current, 2);
        sViewsWithIds.put(R.id.tv_media_duration, 3);
        sViewsWithIds.put(R.id.iv_media_play_close, 4);
        sViewsWithIds.put(R.id.sb_progress_bar, 5);
    }

    public LayoutAudioPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set until invalidateAll below narrows them to a single bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivMediaPlayClose = (ImageView) bindings[4];
        this.ivMediaPlayPause = (ImageButton) bindings[1];
        // The root is also exposed as rlProgress. Its layout tag is cleared once it has been
        // matched, so the plain tag is free afterwards.
        this.rlProgress = (RelativeLayout) bindings[0];
        this.rlProgress.setTag(null);
        this.sbProgressBar = (SeekBar) bindings[5];
        this.tvMediaDuration = (TextView) bindings[3];
        this.tvMediaPlayCurrent = (TextView) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole binding dirty; there are no variables that need bits of
            // their own.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset together, so hasPendingBindings returns false once this
            // pass has begun.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root and binds in one step, so layout params from root apply.
        return DataBindingUtil.<LayoutAudioPlayBinding>inflate(inflater, R.layout.layout_audio_play, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.layout_audio_play, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutAudioPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one whose root tag was already cleared by an earlier
        // binding, throws instead of binding.
        if ("layout/layout_audio_play_0".equals(view.getTag())) {
            return new LayoutAudioPlayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
