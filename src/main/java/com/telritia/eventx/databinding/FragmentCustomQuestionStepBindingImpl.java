/*
 * Binds one step of a custom-question form. The setters store lastQuestion, choiceDesc and
 * question, set one bit each in mDirtyFlags and ask for a rebind. executeBindings then reads and
 * clears the bits and pushes only the affected values into the views. Bit 0x1 is lastQuestion, 0x2
 * is choiceDesc, 0x4 is question and 0x8 is a full refresh, so a mask such as 0x9 or 0xc picks out
 * what one variable plus a full refresh affects. The question decides which answer area shows and
 * whether the required marker appears, while lastQuestion picks the button label.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class FragmentCustomQuestionStepBindingImpl extends FragmentCustomQuestionStepBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids to fixed slots 6 to 11 of the 12-slot bindings array; slots 0 to 5
        // hold the views whose binding tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelQuestion, 6);
        sViewsWithIds.put(R.id.labelAnswer, 7);
        sViewsWithIds.put(R.id.lstChoices, 8);
        sViewsWithIds.put(R.id.wrapperAnswer, 9);
        sViewsWithIds.put(R.id.etAnswer, 10);
        sViewsWithIds.put(R.id.text_num, 11);
    }

    public FragmentCustomQuestionStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12-entry view array is resolved from the inflated root before delegating, so each
        // cast in the private constructor reads a slot that is already filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCustomQuestionStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.telritia.eventx.view.BackPressedEditText) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // Clears the binding tags on the views in slots 0 to 5 so they are not mapped again, then
        // invalidateAll forces the first full bind.
        this.choiceLayout.setTag(null);
        this.fieldNext.setTag(null);
        this.labelMinMax.setTag(null);
        this.requiredAlert.setTag(null);
        this.rootLayout.setTag(null);
        this.textLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so each bound view is set on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 24 = lastQuestion, 30 = choiceDesc, 22 = question
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the three listed returns false. A lastQuestion value must be a
        // non-null Boolean because it is unboxed.
        boolean variableSet = true;
        if (24 == variableId) {
            setLastQuestion((boolean) variable);
        }
        else if (30 == variableId) {
            setChoiceDesc((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setQuestion((com.telritia.eventx.model.api.Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLastQuestion(boolean LastQuestion) {
        // The field is written before its bit is set, so the rebind that the bit schedules sees
        // the new value.
        this.mLastQuestion = LastQuestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setChoiceDesc(@Nullable java.lang.String ChoiceDesc) {
        this.mChoiceDesc = ChoiceDesc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable com.telritia.eventx.model.api.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and no observable fields are tracked, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs after this point
        // sets its bit again for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean lastQuestion = mLastQuestion;
        java.lang.String choiceDesc = mChoiceDesc;
        com.telritia.eventx.model.api.Question question = mQuestion;

        int choiceLayoutVisibility = 0;
        java.lang.String fieldNextText = null;
        boolean questionRequired = false;
        int questionType = 0;
        int textLayoutVisibility = 0;
        int requiredAlertVisibility = 0;
        boolean questionIsMultiple = false;

        // Runs when lastQuestion changed (0x1) or on a full refresh (0x8). For example, true
        // yields the ms_end string and false yields ms_next.
        if ((dirtyFlags & 0x9L) != 0) {
            if (lastQuestion) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
                // read lastQuestion ? @string/ms_end : @string/ms_next
            fieldNextText = ((lastQuestion) ? (fieldNext.getResources().getString(R.string.ms_end)) : (fieldNext.getResources().getString(R.string.ms_next)));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null question, required stays false and the type stays 0, so the alert
                // becomes invisible and both answer areas are hidden.
                if (question != null) {
                    // read Question.required
                    questionRequired = question.required;
                    // read Question.getQuestionType()
                    questionType = question.getQuestionType();
                }
                if(questionRequired) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                if(questionType == 2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                if(questionType == 1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // INVISIBLE keeps the alert's space in the layout. Type 2 shows the text answer,
                // type 1 shows the choice list, and any other type hides both.
                requiredAlertVisibility = ((questionRequired) ? (View.VISIBLE) : (View.INVISIBLE));
                textLayoutVisibility = ((questionType == 2) ? (View.VISIBLE) : (View.GONE));
                choiceLayoutVisibility = ((questionType == 1) ? (View.VISIBLE) : (View.GONE));
            }

            if (question != null) {
                // read Question.isMultiple()
                questionIsMultiple = question.isMultiple();
            }
            if(questionIsMultiple) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Mask 0xe covers choiceDesc, question and a full refresh. The description shows only for
        // a multiple-choice question, so a single-choice question gets an empty label.
        if ((dirtyFlags & 0xeL) != 0) {
                // read Question.isMultiple() ? choiceDesc : ""
            choiceDesc = ((questionIsMultiple) ? (choiceDesc) : (""));
        }
        // Visibility is reapplied only when the question changed or a full refresh is pending,
        // because choiceDesc alone does not affect it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.choiceLayout.setVisibility(choiceLayoutVisibility);
            this.requiredAlert.setVisibility(requiredAlertVisibility);
            this.textLayout.setVisibility(textLayoutVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fieldNext, fieldNextText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelMinMax, choiceDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
