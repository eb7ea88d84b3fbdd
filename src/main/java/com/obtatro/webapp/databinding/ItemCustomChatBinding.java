/*
 * Binds one chat list row made of a send area and a receive area. Each area includes four row
 * layouts: txt, image, voice and personal. The constructor maps 11 slots, registers all eight
 * nested bindings as contained, and tells the base class there are 8 local fields, one per nested
 * binding. onFieldChange sets the dirty bit of whichever child it is called for, and
 * executeBindings runs every child in turn. invalidateAll and hasPendingBindings reach into all
 * eight children, so the row counts as pending whenever any child does.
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
import android.widget.RelativeLayout;

import com.obtatro.webapp.R;

public class ItemCustomChatBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout layoutReceive;
    @NonNull
    public final RelativeLayout layoutSend;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final RowReceivedImageBinding viewReceivedImage;
    @Nullable
    public final RowReceivedPersonalBinding viewReceivedPerson;
    @Nullable
    public final RowReceivedTxtBinding viewReceivedTxt;
    @Nullable
    public final RowReceivedVoiceBinding viewReceivedVoice;
    @Nullable
    public final RowSendImageBinding viewSendImage;
    @Nullable
    public final RowSendPersonalBinding viewSendPersonal;
    @Nullable
    public final RowSendTxtBinding viewSendTxt;
    @Nullable
    public final RowSendVoiceBinding viewSendVoice;
    
    static {
        // No view ids are mapped; every slot past the root comes from the include table. Slot 2
        // (the receive area) includes txt, image, voice and personal in slots 7 to 10. Slot 1 (the
        // send area) includes them in slots 3 to 6. That makes 11 entries with root slot 0.
        sViewsWithIds = null;
        (sIncludes = new IncludedLayouts(11)).setIncludes(2, new String[] { "row_received_txt", "row_received_image", "row_received_voice", "row_received_personal" }, new int[] { 7, 8, 9, 10 }, new int[] { R.layout.row_received_txt, R.layout.row_received_image, R.layout.row_received_voice, R.layout.row_received_personal });
        ItemCustomChatBinding.sIncludes.setIncludes(1, new String[] { "row_send_txt", "row_send_image", "row_send_voice", "row_send_personal" }, new int[] { 3, 4, 5, 6 }, new int[] { R.layout.row_send_txt, R.layout.row_send_image, R.layout.row_send_voice, R.layout.row_send_personal });
    }
    
    public ItemCustomChatBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 8 tells the base class there are local field ids 0 to 7, the same ids handled in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // All bits are set until invalidateAll at the end of the constructor replaces the mask
        // with 256.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ItemCustomChatBinding.sIncludes, ItemCustomChatBinding.sViewsWithIds);
        this.layoutReceive = (RelativeLayout)bindings[2];
        this.layoutReceive.setTag((Object)null);
        this.layoutSend = (RelativeLayout)bindings[1];
        this.layoutSend.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The root and both areas have their tags cleared after mapping, so a later bind on this
        // same root fails the tag check and throws.
        this.mboundView0.setTag((Object)null);
        this.viewReceivedImage = (RowReceivedImageBinding)bindings[8];
        // Each nested binding is registered as contained right after its slot is read. The eight
        // slot indices used here must match the include table in the static block, or the casts
        // will fail.
        this.setContainedBinding((ViewDataBinding)this.viewReceivedImage);
        this.viewReceivedPerson = (RowReceivedPersonalBinding)bindings[10];
        this.setContainedBinding((ViewDataBinding)this.viewReceivedPerson);
        this.viewReceivedTxt = (RowReceivedTxtBinding)bindings[7];
        this.setContainedBinding((ViewDataBinding)this.viewReceivedTxt);
        this.viewReceivedVoice = (RowReceivedVoiceBinding)bindings[9];
        this.setContainedBinding((ViewDataBinding)this.viewReceivedVoice);
        this.viewSendImage = (RowSendImageBinding)bindings[4];
        this.setContainedBinding((ViewDataBinding)this.viewSendImage);
        this.viewSendPersonal = (RowSendPersonalBinding)bindings[6];
        this.setContainedBinding((ViewDataBinding)this.viewSendPersonal);
        this.viewSendTxt = (RowSendTxtBinding)bindings[3];
        this.setContainedBinding((ViewDataBinding)this.viewSendTxt);
        this.viewSendVoice = (RowSendVoiceBinding)bindings[5];
        this.setContainedBinding((ViewDataBinding)this.viewSendVoice);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static ItemCustomChatBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCustomChatBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects a null tag or a tag from another layout, and the message includes the tag found.
        if (!"layout/item_custom_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomChatBinding(bindingComponent, view);
    }
    
    @NonNull
    public static ItemCustomChatBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCustomChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(layoutInflater.inflate(R.layout.item_custom_chat, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemCustomChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemCustomChatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.item_custom_chat, viewGroup, b, bindingComponent);
    }
    
    /**
     * The bit each child sets is 1 shifted by its local field id in onFieldChange. For example,
     * sendTxt has id 0 and sets 0x1, receivedPerson has id 1 and sets 0x2, and receivedImage has
     * id 3 and sets 0x8. Only property id 0 marks the bit and returns true; any other id returns
     * false and leaves the flags unchanged.
     */
    private boolean onChangeViewReceivedImage(final RowReceivedImageBinding rowReceivedImageBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewReceivedPerson(final RowReceivedPersonalBinding rowReceivedPersonalBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewReceivedTxt(final RowReceivedTxtBinding rowReceivedTxtBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewReceivedVoice(final RowReceivedVoiceBinding rowReceivedVoiceBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Local field id 7 gives bit 0x80, the highest of the eight child bits.
     */
    private boolean onChangeViewSendImage(final RowSendImageBinding rowSendImageBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewSendPersonal(final RowSendPersonalBinding rowSendPersonalBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewSendTxt(final RowSendTxtBinding rowSendTxtBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewSendVoice(final RowSendVoiceBinding rowSendVoiceBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock, and the children are run outside it.
            // A child bit set during the run therefore survives for the next pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The children run in a fixed order, the four send rows before the four received rows.
        // executeBindingsOn has each child apply its pending bindings within this pass.
        this.executeBindingsOn((ViewDataBinding)this.viewSendTxt);
        this.executeBindingsOn((ViewDataBinding)this.viewSendImage);
        this.executeBindingsOn((ViewDataBinding)this.viewSendVoice);
        this.executeBindingsOn((ViewDataBinding)this.viewSendPersonal);
        this.executeBindingsOn((ViewDataBinding)this.viewReceivedTxt);
        this.executeBindingsOn((ViewDataBinding)this.viewReceivedImage);
        this.executeBindingsOn((ViewDataBinding)this.viewReceivedVoice);
        this.executeBindingsOn((ViewDataBinding)this.viewReceivedPerson);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The row's own flags are checked first under the lock, and the lock is released
            // before the children are asked.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Stops at the first pending child. With this row's flags all clear, it still reports
        // pending if only viewReceivedVoice has work left.
        return this.viewSendTxt.hasPendingBindings() || this.viewSendImage.hasPendingBindings() || this.viewSendVoice.hasPendingBindings() || this.viewSendPersonal.hasPendingBindings() || this.viewReceivedTxt.hasPendingBindings() || this.viewReceivedImage.hasPendingBindings() || this.viewReceivedVoice.hasPendingBindings() || this.viewReceivedPerson.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 8, one past the eight child bits 0x1 to 0x80, so a full invalidation is
            // kept apart from any single child's change.
            this.mDirtyFlags = 256L;
        }
        // Every child is invalidated before requestRebind, so the next executeBindings finds all
        // eight children pending as well.
        this.viewSendTxt.invalidateAll();
        this.viewSendImage.invalidateAll();
        this.viewSendVoice.invalidateAll();
        this.viewSendPersonal.invalidateAll();
        this.viewReceivedTxt.invalidateAll();
        this.viewReceivedImage.invalidateAll();
        this.viewReceivedVoice.invalidateAll();
        this.viewReceivedPerson.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Ids 0 to 7 are the local fields declared in the constructor, and each case casts the
        // object to that id's binding type. For example, id 4 goes to onChangeViewSendVoice, which
        // sets 0x10. Any other id returns false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewSendTxt((RowSendTxtBinding)o, n2);
            }
            case 1: {
                return this.onChangeViewReceivedPerson((RowReceivedPersonalBinding)o, n2);
            }
            case 2: {
                return this.onChangeViewSendPersonal((RowSendPersonalBinding)o, n2);
            }
            case 3: {
                return this.onChangeViewReceivedImage((RowReceivedImageBinding)o, n2);
            }
            case 4: {
                return this.onChangeViewSendVoice((RowSendVoiceBinding)o, n2);
            }
            case 5: {
                return this.onChangeViewReceivedVoice((RowReceivedVoiceBinding)o, n2);
            }
            case 6: {
                return this.onChangeViewReceivedTxt((RowReceivedTxtBinding)o, n2);
            }
            case 7: {
                return this.onChangeViewSendImage((RowSendImageBinding)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable id and stores nothing; the row declares no variables of its own.
        return true;
    }
}
