/*
 * Pushes nine string variables into the text views of the create-party form, rewriting only the
 * views whose variable changed since the last pass. Each setter stores its value, sets that
 * variable's dirty bit under the lock, notifies property observers and schedules a rebind.
 * executeBindings takes and clears all bits at once and tests each view against a mask of its own
 * bit plus the full-refresh bit 0x200. Bits from several setter calls therefore build up and are
 * applied together in the next pass. Views reached only by id (labels, name and venue inputs,
 * create button) get no text from here.
 */
package com.telritia.eventx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

/**
 * Each string variable fills one text: the four date and time fields, the four field errors
 * and the general error line (mboundView9), which has no field of its own.
 */
public class ActivityCreatePartyBindingImpl extends ActivityCreatePartyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 16 hold views reached by id only. Slots 1 to 9 are tagged in the layout
        // because their text is bound.
        sViewsWithIds.put(R.id.labelPartyName, 10);
        sViewsWithIds.put(R.id.editPartyName, 11);
        sViewsWithIds.put(R.id.labelStartDate, 12);
        sViewsWithIds.put(R.id.labelEndDate, 13);
        sViewsWithIds.put(R.id.labelVenue, 14);
        sViewsWithIds.put(R.id.editVenue, 15);
        sViewsWithIds.put(R.id.btnCreateEvent, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCreatePartyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root (0), nine bound texts (1 to 9) and seven id-only views (10 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since every variable is a plain string. Views follow the base
        // constructor's parameter order, not slot order, so slot 16 comes first and slot 5 second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the marker tags on the eight bound form views. The root and mboundView9 are
        // cleared below, so every tagged view ends up untagged.
        this.editEndDate.setTag(null);
        this.editEndTime.setTag(null);
        this.editStartDate.setTag(null);
        this.editStartTime.setTag(null);
        this.errorEndDate.setTag(null);
        this.errorPartyName.setTag(null);
        this.errorStartDate.setTag(null);
        this.errorVenue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 9 is not passed to the base constructor, so it is held here to receive errorMsg.
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x200, which every mask in executeBindings includes, so the next pass rewrites
     * all nine texts. For example, 0x200 & 0x201 is nonzero, so editEndDate is written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Routes each accepted id to its setter and returns false for any other id. A non-String value
     * fails the cast with ClassCastException; null is passed through to the text adapter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setEndDate((String) variable);
        }
        else if (32 == variableId) {
            setEndTime((String) variable);
        }
        else if (28 == variableId) {
            setErrorMsg((String) variable);
        }
        else if (7 == variableId) {
            setErrorMsgEndDate((String) variable);
        }
        else if (18 == variableId) {
            setErrorMsgPartyName((String) variable);
        }
        else if (35 == variableId) {
            setErrorMsgStartDate((String) variable);
        }
        else if (17 == variableId) {
            setErrorMsgVenue((String) variable);
        }
        else if (34 == variableId) {
            setStartDate((String) variable);
        }
        else if (16 == variableId) {
            setStartTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All nine setters follow the same order. The value is stored first so the pass reads it, the
     * bit is set under the lock, observers are notified for this property id, and a pass is
     * scheduled. setEndDate sets 0x1, so at the next pass only editEndDate's mask 0x201 matches.
     */
    @Override
    public void setEndDate(@Nullable String EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x2 selects only editEndTime (mask 0x202).
     */
    @Override
    public void setEndTime(@Nullable String EndTime) {
        this.mEndTime = EndTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Bit 0x4 selects only mboundView9 (mask 0x204).
     */
    @Override
    public void setErrorMsg(@Nullable String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setErrorMsgEndDate(@Nullable String ErrorMsgEndDate) {
        this.mErrorMsgEndDate = ErrorMsgEndDate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setErrorMsgPartyName(@Nullable String ErrorMsgPartyName) {
        this.mErrorMsgPartyName = ErrorMsgPartyName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setErrorMsgStartDate(@Nullable String ErrorMsgStartDate) {
        this.mErrorMsgStartDate = ErrorMsgStartDate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setErrorMsgVenue(@Nullable String ErrorMsgVenue) {
        this.mErrorMsgVenue = ErrorMsgVenue;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setStartDate(@Nullable String StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setStartTime(@Nullable String StartTime) {
        this.mStartTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * No observed fields: updates come only from the setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bits are swapped out under the lock before the fields are read. A setter racing with this
     * pass re-marks its bit, so its value is applied again in the next pass rather than lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the views written in this pass do not re-read a
        // field mid-pass.
        java.lang.String endDate = mEndDate;
        java.lang.String endTime = mEndTime;
        java.lang.String errorMsg = mErrorMsg;
        java.lang.String errorMsgEndDate = mErrorMsgEndDate;
        java.lang.String errorMsgPartyName = mErrorMsgPartyName;
        java.lang.String errorMsgStartDate = mErrorMsgStartDate;
        java.lang.String errorMsgVenue = mErrorMsgVenue;
        java.lang.String startDate = mStartDate;
        java.lang.String startTime = mStartTime;
        // Each test joins one variable's bit with 0x200. For example, dirtyFlags 0x81 (endDate and
        // startDate set) passes 0x201 and 0x280 and skips the other seven tests.
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEndDate, endDate);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEndTime, endTime);
        }
        // startDate's bit is 0x80 and startTime's is 0x100, so masks 0x280 and 0x300 keep the two
        // apart.
        if ((dirtyFlags & 0x280L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editStartDate, startDate);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editStartTime, startTime);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorEndDate, errorMsgEndDate);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorPartyName, errorMsgPartyName);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorStartDate, errorMsgStartDate);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorVenue, errorMsgVenue);
        }
        // errorMsg, bit 0x4, is the only variable written to a view held outside the base class.
        if ((dirtyFlags & 0x204L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, errorMsg);
        }
    }
    /* flag mapping
        flag 0 (0x1L): endDate
        flag 1 (0x2L): endTime
        flag 2 (0x4L): errorMsg
        flag 3 (0x8L): errorMsgEndDate
        flag 4 (0x10L): errorMsgPartyName
        flag 5 (0x20L): errorMsgStartDate
        flag 6 (0x40L): errorMsgVenue
        flag 7 (0x80L): startDate
        flag 8 (0x100L): startTime
        flag 9 (0x200L): null
    flag mapping end*/
}
