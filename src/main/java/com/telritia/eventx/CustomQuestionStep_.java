/*
 * Sets up CustomQuestionStep inside onCreate, before super.onCreate runs: it copies fragment
 * arguments into the fields, supplies the AppDB instance, restores selectedChoiceIds and then
 * calls initView. It also keeps the inflated root for view lookups and writes selectedChoiceIds
 * when state is saved. FragmentBuilder_ puts the arguments under the same keys that
 * injectFragmentArguments_ reads.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.db.AppDB_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomQuestionStep_
    extends CustomQuestionStep
    implements HasViews
{

    public final static String CONTACT_UUID_ARG = "contactUuid";
    public final static String IS_LAST_ARG = "isLast";
    public final static String QUESTION_ID_ARG = "questionId";
    public final static String QUESTION_NO_ARG = "questionNo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current while init_ and super.onCreate run, and the
        // previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments come first because initView queries by questionId and contactUuid, and saved
        // selections are restored before fetchAnswer adds stored choice ids.
        injectFragmentArguments_();
        db = AppDB_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomQuestionStep_.FragmentBuilder_ builder() {
        return new CustomQuestionStep_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present are copied; a missing key leaves the field at its Java
        // default (null, 0 or false).
        if (args_!= null) {
            if (args_.containsKey(CONTACT_UUID_ARG)) {
                contactUuid = args_.getString(CONTACT_UUID_ARG);
            }
            if (args_.containsKey(QUESTION_ID_ARG)) {
                questionId = args_.getInt(QUESTION_ID_ARG);
            }
            if (args_.containsKey(IS_LAST_ARG)) {
                isLast = args_.getBoolean(IS_LAST_ARG);
            }
            if (args_.containsKey(QUESTION_NO_ARG)) {
                questionNo = args_.getInt(QUESTION_NO_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that restoreSavedInstanceState_ reads.
        outState.putIntegerArrayList("selectedChoiceIds", selectedChoiceIds);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        selectedChoiceIds = savedInstanceState.getIntegerArrayList("selectedChoiceIds");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CustomQuestionStep_.FragmentBuilder_, CustomQuestionStep>
    {


        @Override
        public CustomQuestionStep build() {
            // The builder's bundle becomes the new fragment's arguments, read back in onCreate.
            CustomQuestionStep_ fragment_ = new CustomQuestionStep_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CustomQuestionStep_.FragmentBuilder_ contactUuid(String contactUuid) {
            args.putString("contactUuid", contactUuid);
            return this;
        }

        public CustomQuestionStep_.FragmentBuilder_ questionId(int questionId) {
            args.putInt("questionId", questionId);
            return this;
        }

        public CustomQuestionStep_.FragmentBuilder_ isLast(boolean isLast) {
            args.putBoolean("isLast", isLast);
            return this;
        }

        public CustomQuestionStep_.FragmentBuilder_ questionNo(int questionNo) {
            args.putInt("questionNo", questionNo);
            return this;
        }

    }

}
