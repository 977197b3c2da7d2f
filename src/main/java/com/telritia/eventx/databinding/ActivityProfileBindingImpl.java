/*
 * Implements the profile binding by finding the layout's 36 bound views once, then copying the
 * user and percentage into them whenever either changes. Each setter records its change as a bit
 * in mDirtyFlags, notifies property observers and requests a rebind. executeBindings later takes
 * and clears those bits under the same lock and updates only the views whose inputs are dirty. Bit
 * 0x1 stands for the percentage, 0x2 for the user and 0x4 for a full invalidation, which the
 * constructor sets through invalidateAll so that the first pass writes every bound view.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 35 of the bindings array. Slots 0 to 11 are absent from
        // this map; they hold the twelve views whose tags the constructor clears and which
        // executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.namecard_app_bar, 12);
        sViewsWithIds.put(R.id.collapsing_toolbar, 13);
        sViewsWithIds.put(R.id.avatar_wrapper, 14);
        sViewsWithIds.put(R.id.avatar_controller, 15);
        sViewsWithIds.put(R.id.autofill_linkedin, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.show_qrcode, 18);
        sViewsWithIds.put(R.id.wrapper_fullname, 19);
        sViewsWithIds.put(R.id.wrapper_firstname, 20);
        sViewsWithIds.put(R.id.wrapper_lastname, 21);
        sViewsWithIds.put(R.id.wrapper_headline, 22);
        sViewsWithIds.put(R.id.wrapper_location, 23);
        sViewsWithIds.put(R.id.et_location, 24);
        sViewsWithIds.put(R.id.wrapper_industry, 25);
        sViewsWithIds.put(R.id.wrapper_position, 26);
        sViewsWithIds.put(R.id.wrapper_company, 27);
        sViewsWithIds.put(R.id.wrapper_email, 28);
        sViewsWithIds.put(R.id.et_email, 29);
        sViewsWithIds.put(R.id.wrapper_phone, 30);
        sViewsWithIds.put(R.id.phone_picker, 31);
        sViewsWithIds.put(R.id.et_phone, 32);
        sViewsWithIds.put(R.id.work_phone_picker, 33);
        sViewsWithIds.put(R.id.et_work_phone, 34);
        sViewsWithIds.put(R.id.linkedin_connect, 35);
    }

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, one slot for each index from 0 to 35 used by the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, in its parameter order; for
        // example, slot 16 is the autofill button and slot 0 is the CoordinatorLayout. Zero local
        // fields are declared, so no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.hbb20.CountryCodePicker) bindings[31]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (com.hbb20.CountryCodePicker) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            );
        // Clears the tags on the twelve views in slots 0 to 11, the ones the rebind writes to. The
        // two avatar tags are later overwritten with the picture URL.
        this.completeRate.setTag(null);
        this.container.setTag(null);
        this.etCompany.setTag(null);
        this.etFirstname.setTag(null);
        this.etFullname.setTag(null);
        this.etHeadline.setTag(null);
        this.etIndustry.setTag(null);
        this.etLastname.setTag(null);
        this.etPosition.setTag(null);
        this.imageViewAvatar.setTag(null);
        this.miniAvatar.setTag(null);
        this.progress.setTag(null);
        // Attaches this binding to the root view, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even if neither setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 lies inside both masks 0x5 and 0x6, so this one
                // bit triggers both the percentage and the user updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock shared with the setters and executeBindings. It returns true from
        // any setter call until the next pass clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 33 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type makes the cast throw ClassCastException.
        if (14 == variableId) {
            setPercentage((java.lang.Integer) variable);
        }
        else if (33 == variableId) {
            setUser((com.telritia.eventx.model.api.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPercentage(@Nullable java.lang.Integer Percentage) {
        // Stores the value, then sets bit 0x1 under the lock. With only this bit dirty, 0x1 & 0x5
        // is nonzero and 0x1 & 0x6 is zero, so only the text and progress views are refreshed.
        this.mPercentage = Percentage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.telritia.eventx.model.api.User User) {
        // Sets bit 0x2, for which 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so the next pass
        // refreshes only the user-backed views.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with zero local fields, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them in one locked step. A setter that runs
        // during this pass therefore sets a fresh bit and triggers another pass, and its change is
        // not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once into locals after the snapshot, and either may be null.
        java.lang.Integer percentage = mPercentage;
        java.lang.String completeRateAndroidStringProfileCompletePercentage = null;
        int percentageUnboxed = 0;
        java.lang.String userFirstName = null;
        java.lang.String userIndustry = null;
        java.lang.String userLastName = null;
        java.lang.String userHeadline = null;
        java.lang.String userPosition = null;
        com.telritia.eventx.model.api.User user = mUser;
        java.lang.String userFullName = null;
        java.lang.String userPictureUrl = null;
        java.lang.String userCompany = null;

        // Runs for bit 0x1 or 0x4. For example, a percentage of 75 gives the profile_complete
        // string formatted with 75 and a progress of 75. A null percentage gives a progress of 0
        // and passes null as the format argument.
        if ((dirtyFlags & 0x5L) != 0) {
                // read completeRate.getResources().getString(R.string.profile_complete, percentage)
                completeRateAndroidStringProfileCompletePercentage = completeRate.getResources().getString(R.string.profile_complete, percentage);
                // a null percentage unboxes to 0
                percentageUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(percentage);
        }
        // Runs for bit 0x2 or 0x4. With a null user, all eight locals stay null and those nulls
        // are what get written below.
        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if(user != null) {
                            // read user.company
                            userCompany = user.company;
                            // read user.pictureUrl
                            userPictureUrl = user.pictureUrl;
                            // read user.name
                            userFullName = user.name;
                            // read user.industry
                            userIndustry = user.industry;
                            // read user.headline
                            userHeadline = user.headline;
                            // read user.position
                            userPosition = user.position;
                            // read user.firstName
                            userFirstName = user.firstName;
                            // read user.lastName
                            userLastName = user.lastName;
                    }
            }
        }
        // All reads finish before any view is written, so the views are updated from a single
        // snapshot of both values.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeRate, completeRateAndroidStringProfileCompletePercentage);
            this.progress.setProgress(percentageUnboxed);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Writes seven text fields and two tags. user.name goes to etFullname, and no email,
            // location or phone value is written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompany, userCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstname, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHeadline, userHeadline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIndustry, userIndustry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastname, userLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPosition, userPosition);
            // Both avatar views receive the URL string as their view tag, not as image content.
            this.imageViewAvatar.setTag(userPictureUrl);
            this.miniAvatar.setTag(userPictureUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
