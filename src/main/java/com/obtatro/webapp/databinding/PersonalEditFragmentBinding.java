/*
 * Binds a User's profile fields into the personal_edit_fragment form. setUser stores the user,
 * marks it dirty and schedules a pass, and executeBindings copies nine of its string values into
 * the matching text views. Views in slots 1 to 9 are found through binding tags and written here.
 * The HeaderView, txtIDCard and the Button are in slots 10 to 12, are found only by id, and are
 * never written. mDirtyFlags uses value 1 for the user and value 2 for invalidateAll, and either
 * one triggers the full copy.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.BR;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.frame.user.User;

public class PersonalEditFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSaveInfo;
    @NonNull
    public final HeaderView comnonToolbar;
    @NonNull
    public final TextView etBlood;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText etLiveDetail;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText etLiveNow;
    @NonNull
    public final TextView etMarriage;
    @NonNull
    public final TextView etNation;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @Nullable
    private User mUser;
    @NonNull
    public final TextView txtBirthday;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText txtIDCard;
    @NonNull
    public final EditText txtPhone;
    @NonNull
    public final com.obtatro.frame.ui.ClearEditText txtRealName;
    @NonNull
    public final TextView txtSex;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three views are found by id; slots 1 to 9 come from binding tags. The highest slot,
        // 12, sets the array size of 13.
        sViewsWithIds.put(R.id.comnon_toolbar, 10);
        sViewsWithIds.put(R.id.txtIDCard, 11);
        sViewsWithIds.put(R.id.btnSaveInfo, 12);
    }

    public PersonalEditFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set until invalidateAll below replaces them with the invalidate-all bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnSaveInfo = (Button) bindings[12];
        this.comnonToolbar = (HeaderView) bindings[10];
        this.etBlood = (TextView) bindings[7];
        // Each view found by its binding tag has that tag cleared once it is mapped.
        this.etBlood.setTag(null);
        this.etLiveDetail = (com.obtatro.frame.ui.ClearEditText) bindings[6];
        this.etLiveDetail.setTag(null);
        this.etLiveNow = (com.obtatro.frame.ui.ClearEditText) bindings[5];
        this.etLiveNow.setTag(null);
        this.etMarriage = (TextView) bindings[9];
        this.etMarriage.setTag(null);
        this.etNation = (TextView) bindings[8];
        this.etNation.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBirthday = (TextView) bindings[3];
        this.txtBirthday.setTag(null);
        // txtIDCard keeps its tag because it was found by id and executeBindings writes nothing
        // into it.
        this.txtIDCard = (com.obtatro.frame.ui.ClearEditText) bindings[11];
        this.txtPhone = (EditText) bindings[4];
        this.txtPhone.setTag(null);
        this.txtRealName = (com.obtatro.frame.ui.ClearEditText) bindings[1];
        this.txtRealName.setTag(null);
        this.txtSex = (TextView) bindings[2];
        this.txtSex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit and value 1 is kept for the user, so the mask 3 in
            // executeBindings catches both. For example, 2 & 3 is 2, which is non-zero.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.user is recognised, the same id setUser passes to notifyPropertyChanged.
        // Any other id returns false and leaves the user unchanged. A value that is not a User
        // fails the cast with ClassCastException.
        if (BR.user == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // The reference is stored outside the lock; only the flag update is synchronized.
        this.mUser = User;
        synchronized (this) {
            // Sets the user bit. With the flags at 0 this gives 1, and 1 & 3 is non-zero, so the
            // next pass rewrites all nine views.
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding that the user property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return this.mUser;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The user is read once, so the whole pass works from one object even if setUser runs
        // meanwhile.
        User user = this.mUser;
        String userDetailedAddress = null;
        String userBirthday = null;
        String userMz = null;
        String userTheLatter = null;
        String userRealName = null;
        String userPhone = null;
        String userBloodType = null;
        String userSex = null;
        String userMaritalStatus = null;
        // Values are taken only when a bit in mask 3 is set. A null user leaves all nine strings
        // null.
        if ((dirtyFlags & 3) != 0) {
            if (user != null) {
                userDetailedAddress = user.detailed_address;
                userBirthday = user.birthday;
                userMz = user.mz;
                userTheLatter = user.the_latter;
                userRealName = user.real_name;
                userPhone = user.phone;
                userBloodType = user.blood_type;
                // Sex is read through getSex rather than a field, so the text shown is whatever
                // that method returns.
                userSex = user.getSex();
                userMaritalStatus = user.marital_status;
            }
        }
        // All nine views are written together because there is one dirty bit for the user. With a
        // null user each view gets null, which the adapter shows as empty text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.etBlood, userBloodType);
            TextViewBindingAdapter.setText(this.etLiveDetail, userDetailedAddress);
            TextViewBindingAdapter.setText(this.etLiveNow, userTheLatter);
            TextViewBindingAdapter.setText(this.etMarriage, userMaritalStatus);
            TextViewBindingAdapter.setText(this.etNation, userMz);
            TextViewBindingAdapter.setText(this.txtBirthday, userBirthday);
            // When the value differs, a pass replaces any text typed into these editable views,
            // including txtPhone and the ClearEditText fields.
            TextViewBindingAdapter.setText(this.txtPhone, userPhone);
            TextViewBindingAdapter.setText(this.txtRealName, userRealName);
            TextViewBindingAdapter.setText(this.txtSex, userSex);
        }
    }

    @NonNull
    public static PersonalEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root and binds in one step, so layout params from root apply.
        return DataBindingUtil.<PersonalEditFragmentBinding>inflate(inflater, R.layout.personal_edit_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonalEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then validates the
        // tag through bind.
        return bind(inflater.inflate(R.layout.personal_edit_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static PersonalEditFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalEditFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose root tag was already cleared by an earlier
        // binding, throws.
        if ("layout/personal_edit_fragment_0".equals(view.getTag())) {
            return new PersonalEditFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
