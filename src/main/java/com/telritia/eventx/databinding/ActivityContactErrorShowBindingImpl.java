/*
 * Binds one ContactDetailError to an error screen by filling a title, a description and an image
 * and by showing or hiding two buttons. Setting the error through setErrorType or setVariable
 * stores it, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the object lock. If the error bit or the full-refresh bit was set, it reads the
 * error's fields and writes them into the views. The constructor calls invalidateAll last, so the
 * first pass writes every view even before any error is set.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityContactErrorShowBindingImpl extends ActivityContactErrorShowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookup tables stay null because every bound view is found through the binding tags
        // in the layout rather than by an id table or an included layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactErrorShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout is slot 0 and the five bound children take slots 1 to
        // 5, which the private constructor then casts in the order the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityContactErrorShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        // Once mapBindings has located the views, their binding tags are no longer needed, so each
        // one is cleared.
        this.deleteContact.setTag(null);
        this.errorDesc.setTag(null);
        this.errorImg.setTag(null);
        this.errorTitle.setTag(null);
        this.manageContactDetails.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit, and executeBindings treats
                // it like a change of errorType under mask 0x3, so every view is rewritten on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value, which lasts only until the
            // constructor's invalidateAll replaces it with 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of errorType
        if (3 == variableId) {
            // A value that is not a ContactDetailError makes this cast throw ClassCastException,
            // while null passes through and clears the error.
            setErrorType((com.telritia.eventx.model.ContactDetailError) variable);
        }
        else {
            // The false result tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorType(@Nullable com.telritia.eventx.model.ContactDetailError ErrorType) {
        this.mErrorType = ErrorType;
        synchronized(this) {
            // ORed so that a pending full refresh (0x2) is not lost when the error changes before
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks that variable 3 changed; the views themselves change
        // only when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the local field count is 0, so no field change
        // starts a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the shared flags inside the lock means a setErrorType call
            // during this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxDeleteContactAndroidViewVISIBLEAndroidViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxManageContactDetailsAndroidViewVISIBLEAndroidViewINVISIBLE = 0;
        java.lang.String errorDescToDesc = null;
        boolean errorTypeShowDeleteOption = false;
        int errorTypeImg = 0;
        boolean errorTypeShowManageButton = false;
        int errorTypeTitle = 0;
        // Read once so that a concurrent setErrorType cannot swap the error partway through this
        // pass.
        com.telritia.eventx.model.ContactDetailError errorType = mErrorType;

        // Mask 0x3 covers both the errorType bit and the full-refresh bit, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null error every value keeps its default: no description, resource ids of
                // 0 and both button flags false.
                if (errorType != null) {
                    // read errorType.showManageButton
                    errorTypeShowManageButton = errorType.isShowManageButton();
                    // read errorType.desc
                    errorDescToDesc = errorType.getDesc();
                    // read errorType.title
                    errorTypeTitle = errorType.getTitle();
                    // read errorType.showDeleteOption
                    errorTypeShowDeleteOption = errorType.isShowDeleteOption();
                    // read errorType.img
                    errorTypeImg = errorType.getImg();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(errorTypeShowManageButton) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(errorTypeShowDeleteOption) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(errorTypeShowManageButton)
                androidxDatabindingViewDataBindingSafeUnboxManageContactDetailsAndroidViewVISIBLEAndroidViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(errorTypeShowManageButton)? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(errorTypeShowDeleteOption)
                androidxDatabindingViewDataBindingSafeUnboxDeleteContactAndroidViewVISIBLEAndroidViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(errorTypeShowDeleteOption)? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Example: showManageButton true and showDeleteOption false give manageContactDetails
        // VISIBLE and deleteContact INVISIBLE; a hidden button still takes up its layout space
        // because INVISIBLE is used, not GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.deleteContact.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDeleteContactAndroidViewVISIBLEAndroidViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorDesc, errorDescToDesc);
            com.telritia.eventx.adapter.lib.DataBindingAdatpers.setImageResource(this.errorImg, errorTypeImg);
            // The int overload of setText is used, so the title value is a string resource id
            // rather than text.
            this.errorTitle.setText(errorTypeTitle);
            this.manageContactDetails.setVisibility(androidxDatabindingViewDataBindingSafeUnboxManageContactDetailsAndroidViewVISIBLEAndroidViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorType
        flag 1 (0x2L): null
        flag 2 (0x4L): errorType.showDeleteOption is false
        flag 3 (0x8L): errorType.showDeleteOption is true
        flag 4 (0x10L): errorType.showManageButton is false
        flag 5 (0x20L): errorType.showManageButton is true
    flag mapping end*/
}
