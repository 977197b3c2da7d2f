/*
 * Declares the typed handle for a custom question step. It holds twelve view references, three
 * bindable variables (a choice description, a last-question flag and a Question), and inflate and
 * bind entry points for fragment_custom_question_step. The setters are abstract and left to a
 * subclass, while the getters return the protected fields directly, so they reflect whatever that
 * subclass stored. The inflate overloads without a component use DataBindingUtil's default
 * component.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.view.BackPressedEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCustomQuestionStepBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout choiceLayout;

    @NonNull
    public final com.telritia.eventx.view.BackPressedEditText etAnswer;

    @NonNull
    public final android.widget.Button fieldNext;

    @NonNull
    public final android.widget.LinearLayout labelAnswer;

    @NonNull
    public final android.widget.TextView labelMinMax;

    @NonNull
    public final android.widget.TextView labelQuestion;

    @NonNull
    public final android.widget.ListView lstChoices;

    @NonNull
    public final android.widget.TextView requiredAlert;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout textLayout;

    @NonNull
    public final android.widget.TextView textNum;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout wrapperAnswer;

    @Bindable
    protected String mChoiceDesc;
    /**
     * A primitive, so it reads false until setLastQuestion is called.
     */
    @Bindable
    protected boolean mLastQuestion;
    @Bindable
    protected com.telritia.eventx.model.api.Question mQuestion;

    /**
     * Each view field is assigned once here and never reassigned, since all of them are final.
     */
    protected FragmentCustomQuestionStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout choiceLayout, BackPressedEditText etAnswer, Button fieldNext,
        LinearLayout labelAnswer, TextView labelMinMax, TextView labelQuestion, ListView lstChoices,
        TextView requiredAlert, CoordinatorLayout rootLayout, LinearLayout textLayout,
        TextView textNum, TextInputLayout wrapperAnswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choiceLayout = choiceLayout;
        this.etAnswer = etAnswer;
        this.fieldNext = fieldNext;
        this.labelAnswer = labelAnswer;
        this.labelMinMax = labelMinMax;
        this.labelQuestion = labelQuestion;
        this.lstChoices = lstChoices;
        this.requiredAlert = requiredAlert;
        this.rootLayout = rootLayout;
        this.textLayout = textLayout;
        this.textNum = textNum;
        this.wrapperAnswer = wrapperAnswer;
    }
    /**
     * Abstract: storing the value and triggering a rebind happen in the concrete subclass.
     */
    public abstract void setChoiceDesc(@Nullable String ChoiceDesc);
    @Nullable
    public String getChoiceDesc() {
        return mChoiceDesc;
    }
    public abstract void setLastQuestion(boolean LastQuestion);
    /**
     * Returns the stored flag, which is false before any set.
     */
    public boolean getLastQuestion() {
        return mLastQuestion;
    }
    public abstract void setQuestion(@Nullable com.telritia.eventx.model.api.Question Question);
    /**
     * Returns null until setQuestion has been called with a value.
     */
    @Nullable
    public com.telritia.eventx.model.api.Question getQuestion() {
        return mQuestion;
    }

    @NonNull
    public static FragmentCustomQuestionStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomQuestionStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because fragment_custom_question_step maps to this binding type.
        // attachToRoot works as in LayoutInflater.inflate.
        return (FragmentCustomQuestionStepBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_question_step, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCustomQuestionStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomQuestionStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root comes back detached.
        return (FragmentCustomQuestionStepBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_question_step, null, false, bindingComponent);
    }
    public static FragmentCustomQuestionStepBinding bind(@NonNull android.view.View view) {
        // view must be the root of a view inflated from fragment_custom_question_step.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomQuestionStepBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Same as the one-argument bind, but with an explicit component instead of the default.
        return (FragmentCustomQuestionStepBinding)bind(bindingComponent, view, R.layout.fragment_custom_question_step);
    }
}
