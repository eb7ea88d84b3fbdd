/*
 * Keeps the feedback layout and a FeedbackModule in step in both directions. setViewModel and
 * listeners on four ObservableFields each set a bit in mDirtyFlags. executeBindings then reads the
 * view model's mFeedbackModel, re-registers each observable under its slot (0 msgHint, 1
 * reportMsg, 2 btnTxt, 3 remainTxtStyle) and writes the values into the EditText hint and text,
 * the button text and txtNumber. Edits the user types flow back into reportMsg through
 * feedbackMsgTextAttrChanged. The view model also supplies the submit click handler and a text
 * watcher, and both are swapped onto the views whenever the view model changes or a full refresh
 * runs.
 */
package com.obtatro.webapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.webapp.BR;
import com.obtatro.webapp.health.owner.set.module.FeedbackModule;

public class FragmentFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Runs after each edit of feedbackMsg once executeBindings has attached it. It copies the text
     * into reportMsg only when the view model, its mFeedbackModel and reportMsg are all non-null;
     * otherwise the edit is not stored. Setting reportMsg fires onChangeReportMsg, so the same
     * text returns to the EditText through executeBindings under bit 0x2.
     */
    private InverseBindingListener feedbackMsgTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mFeedbackModel.reportMsg.get()
            //         is viewModel.mFeedbackModel.reportMsg.set((java.lang.String) value)
            java.lang.String reportMsgJavaLangObjectNullObjectNullEtFeedbackMsgandroidTextStringGet = TextViewBindingAdapter.getTextString(feedbackMsg);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? viewModel.mFeedbackModel : null
            com.obtatro.webapp.health.owner.set.module.FeedbackField viewModelMFeedbackModel = null;
            // viewModel.mFeedbackModel != null
            boolean viewModelMFeedbackModelJavaLangObjectNull = false;
            // viewModel
            com.obtatro.webapp.health.owner.set.module.FeedbackModule viewModel = mViewModel;
            // viewModel.mFeedbackModel.reportMsg
            android.databinding.ObservableField<java.lang.String> viewModelMFeedbackModelReportMsg = null;
            // viewModel.mFeedbackModel.reportMsg != null
            boolean viewModelMFeedbackModelReportMsgJavaLangObjectNull = false;


            // Each step runs only if the link before it was non-null, so a missing view model or
            // model just skips the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMFeedbackModel = viewModel.mFeedbackModel;

                viewModelMFeedbackModelJavaLangObjectNull = (viewModelMFeedbackModel) != (null);
            }
            if (viewModelMFeedbackModelJavaLangObjectNull) {
                // read viewModel.mFeedbackModel.reportMsg
                viewModelMFeedbackModelReportMsg = viewModelMFeedbackModel.reportMsg;

                viewModelMFeedbackModelReportMsgJavaLangObjectNull = (viewModelMFeedbackModelReportMsg) != (null);
                if (viewModelMFeedbackModelReportMsgJavaLangObjectNull) {




                    viewModelMFeedbackModelReportMsg.set(((java.lang.String) (reportMsgJavaLangObjectNullObjectNullEtFeedbackMsgandroidTextStringGet)));
                }
            }
        }
    };
    // views
    @NonNull
    public final LinearLayout activityAppointment;
    @NonNull
    public final TextView btnFbSubmit;
    @NonNull
    private final EditText feedbackMsg;
    @NonNull
    public final TextView txtNumber;
    // variables
    @Nullable
    private FeedbackModule mViewModel;
    // listeners
    private OnClickListenerImpl mSubmitListener;
    // the report watcher added to feedbackMsg by the last binding, removed when the next one binds
    private android.text.TextWatcher mOldViewModelReportWatcher;

    // runtime
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // maps one observable to its own dirty bit. Returning true tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMsgHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReportMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBtnTxt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRemainTxtStyle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMsgHint(android.databinding.ObservableField<java.lang.String> MsgHint, int fieldId) {
        // ObservableField reports a new value with fieldId 0; any other id is ignored and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportMsg(android.databinding.ObservableField<java.lang.String> ReportMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnTxt(android.databinding.ObservableField<java.lang.String> BtnTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemainTxtStyle(android.databinding.ObservableField<java.lang.String> RemainTxtStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4);
        // With no id map every view is found by its binding tag: slot 0 is the root, 1 txtNumber,
        // 2 feedbackMsg and 3 the submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityAppointment = (LinearLayout) bindings[0];
        this.activityAppointment.setTag(null);
        this.btnFbSubmit = (TextView) bindings[3];
        this.btnFbSubmit.setTag(null);
        this.feedbackMsg = (EditText) bindings[2];
        this.feedbackMsg.setTag(null);
        this.txtNumber = (TextView) bindings[1];
        this.txtNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It passes every mask in executeBindings and is the
                // only bit that attaches the inverse text listener.
                mDirtyFlags = 0x20L;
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
        // BR.viewModel is the only variable id this layout accepts. Any other id returns false so
        // the caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedbackModule ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every field mask in executeBindings (0x31, 0x32, 0x34, 0x38) includes 0x10, so a new
            // view model re-reads and re-registers all four observables and also swaps the click
            // listener and watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public FeedbackModule getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a field change raised while this pass runs sets its
            // bit again and triggers a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMFeedbackModelMsgHintGet = null;
        com.obtatro.webapp.health.owner.set.module.FeedbackModule viewModel = mViewModel;
        java.lang.String viewModelMFeedbackModelRemainTxtStyleGet = null;
        java.lang.String viewModelMFeedbackModelReportMsgGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMFeedbackModelMsgHint = null;
        android.text.TextWatcher viewModelReportWatcher = null;
        android.databinding.ObservableField<java.lang.String> viewModelMFeedbackModelReportMsg = null;
        java.lang.String viewModelMFeedbackModelBtnTxtGet = null;
        android.view.View.OnClickListener viewModelOnClickSubmitFBAndroidViewViewOnClickListener = null;
        com.obtatro.webapp.health.owner.set.module.FeedbackField viewModelMFeedbackModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelMFeedbackModelRemainTxtStyle = null;
        android.databinding.ObservableField<java.lang.String> viewModelMFeedbackModelBtnTxt = null;

        // Bits: 0x1 msgHint, 0x2 reportMsg, 0x4 btnTxt, 0x8 remainTxtStyle, 0x10 view model, 0x20
        // full refresh, so 0x3f means any of them. Each field mask is that field's own bit plus
        // 0x30, so a lone field change reads only that field.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mFeedbackModel
                    viewModelMFeedbackModel = viewModel.mFeedbackModel;
                }


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModelMFeedbackModel != null) {
                            // read viewModel.mFeedbackModel.msgHint
                            viewModelMFeedbackModelMsgHint = viewModelMFeedbackModel.msgHint;
                        }
                        // Registering moves this binding's listener to the current msgHint, or
                        // frees slot 0 when it is null, so an observable from a replaced model no
                        // longer triggers rebinds.
                        updateRegistration(0, viewModelMFeedbackModelMsgHint);


                        if (viewModelMFeedbackModelMsgHint != null) {
                            // read viewModel.mFeedbackModel.msgHint.get()
                            viewModelMFeedbackModelMsgHintGet = viewModelMFeedbackModelMsgHint.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModelMFeedbackModel != null) {
                            // read viewModel.mFeedbackModel.reportMsg
                            viewModelMFeedbackModelReportMsg = viewModelMFeedbackModel.reportMsg;
                        }
                        // Example: after a user edit, mDirtyFlags is 0x2. Only this branch matches
                        // (0x2 & 0x32), so reportMsg is re-read and later written back to
                        // feedbackMsg, while the 0x31, 0x34 and 0x38 branches skip.
                        updateRegistration(1, viewModelMFeedbackModelReportMsg);


                        if (viewModelMFeedbackModelReportMsg != null) {
                            // read viewModel.mFeedbackModel.reportMsg.get()
                            viewModelMFeedbackModelReportMsgGet = viewModelMFeedbackModelReportMsg.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModelMFeedbackModel != null) {
                            // read viewModel.mFeedbackModel.btnTxt
                            viewModelMFeedbackModelBtnTxt = viewModelMFeedbackModel.btnTxt;
                        }
                        updateRegistration(2, viewModelMFeedbackModelBtnTxt);


                        if (viewModelMFeedbackModelBtnTxt != null) {
                            // read viewModel.mFeedbackModel.btnTxt.get()
                            viewModelMFeedbackModelBtnTxtGet = viewModelMFeedbackModelBtnTxt.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModelMFeedbackModel != null) {
                            // read viewModel.mFeedbackModel.remainTxtStyle
                            viewModelMFeedbackModelRemainTxtStyle = viewModelMFeedbackModel.remainTxtStyle;
                        }
                        updateRegistration(3, viewModelMFeedbackModelRemainTxtStyle);


                        if (viewModelMFeedbackModelRemainTxtStyle != null) {
                            // read viewModel.mFeedbackModel.remainTxtStyle.get()
                            viewModelMFeedbackModelRemainTxtStyleGet = viewModelMFeedbackModelRemainTxtStyle.get();
                        }
                }
            // Runs only for 0x10 or 0x20, because the watcher and click handler come from the view
            // model itself and not from any of its observable fields.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportWatcher
                        viewModelReportWatcher = viewModel.reportWatcher;
                        // read viewModel::onClickSubmitFB
                        viewModelOnClickSubmitFBAndroidViewViewOnClickListener = (((mSubmitListener == null) ? (mSubmitListener = new OnClickListenerImpl()) : mSubmitListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFbSubmit, viewModelMFeedbackModelBtnTxtGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnFbSubmit.setOnClickListener(viewModelOnClickSubmitFBAndroidViewViewOnClickListener);
            // The previous watcher is removed before the new one is added, so changing the view
            // model never leaves both attached; a null new watcher just removes the old one.
            if (mOldViewModelReportWatcher != null) {
                this.feedbackMsg.removeTextChangedListener(mOldViewModelReportWatcher);
            }
            if (viewModelReportWatcher != null) {
                this.feedbackMsg.addTextChangedListener(viewModelReportWatcher);
            }
            this.mOldViewModelReportWatcher = viewModelReportWatcher;
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.feedbackMsg.setHint(viewModelMFeedbackModelMsgHintGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackMsg, viewModelMFeedbackModelReportMsgGet);
        }
        // Only the full-refresh bit passes this mask, and invalidateAll sets it from the
        // constructor, so the inverse listener is in place from the first binding pass.
        if ((dirtyFlags & 0x20L) != 0) {

            // The three callback slots are null, so feedbackMsgTextAttrChanged is the only
            // callback notified on text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackMsg, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackMsgTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtNumber, viewModelMFeedbackModelRemainTxtStyleGet);
        }
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, com.obtatro.webapp.R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(com.obtatro.webapp.R.layout.fragment_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this check and throws instead of
        // being cast into the wrong slots.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
    /**
     * Holds the view model in a plain field so one listener object can be pointed at each new view
     * model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FeedbackModule value;
        public OnClickListenerImpl setValue(FeedbackModule value) {
            this.value = value;
            // Returns null for a null value, so a caller passing the result to setOnClickListener
            // clears the listener instead of installing one that would dereference null in
            // onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model given by the last setValue.
            this.value.onClickSubmitFB(arg0);
        }
    }
}
