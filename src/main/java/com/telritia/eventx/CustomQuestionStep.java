/*
 * Shows one custom question as a stepper page, loads its stored answer, checks the input and
 * writes it back. Injection runs fetchQuestionWithChoices and then fetchAnswer, so question,
 * choices and answer are loaded before onCreateView builds either a choice list (type 1) or a text
 * field (type 2). Choice taps edit selectedChoiceIds, a list shared with the adapter and the saved
 * instance state, while text answers are read from the binding. The stepper calls nextIf to decide
 * whether to advance and onNext or onPrevious to persist, and saveAnswer picks the choice or text
 * path by question type.
 */
package com.telritia.eventx;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.FragmentCustomQuestionStepBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.helper.UiHelper;
import com.telritia.eventx.lib.ChoiceAdapter;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.AnswerChoice;
import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Question;
import com.github.fcannizzaro.materialstepper.AbstractStep;
import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;

@EFragment
public class CustomQuestionStep extends AbstractStep {

    /**
     * Filled from the arguments bundle under the key of the same name; it is the contact whose
     * answer is loaded and saved.
     */
    @FragmentArg String contactUuid;

    @FragmentArg int questionId;

    @FragmentArg boolean isLast;

    /**
     * Zero-based position shown in the label, or -1 when the step stands alone (see
     * setLabelQuestion).
     */
    @FragmentArg int questionNo;

    @Bean AppDB db;

    FragmentCustomQuestionStepBinding mBinding;

    /**
     * Used only for its logger when answers are saved.
     */
    protected ContactApp app = ContactApp.get();

    Question question;

    List<Choice> choices;

    Answer answer;

    /**
     * Set after a failed nextIf; isAnswerValid then returns true, so the next attempt to advance
     * passes even if the answer is unchanged.
     */
    boolean skip = false;

    /**
     * Ids of the chosen choices, kept across recreation under the key selectedChoiceIds, handed to
     * the adapter and copied into the answer on save.
     */
    @InstanceState
    ArrayList<Integer> selectedChoiceIds = new ArrayList<>();

    ChoiceAdapter adapter;

    /**
     * Row layout for the choice list, either the multiple-choice or the single-choice item.
     */
    int resource;

    @Override
    public String name() {
        return question.question;
    }

    @Override
    public boolean nextIf() {
        // On failure the message comes from error() and the snackbar shows for 3000 ms; returning
        // false keeps the stepper on this page.
        if (!isAnswerValid()) {
            Snackbar.make(mBinding.rootLayout, error(), 3000).show();
            skip = true;
            return false;
        }

        return true;
    }

    @Override
    public String error() {
        // For choice questions the first broken rule wins: nothing selected, then below
        // minSelection, then above maxSelection. Example: min 2, max 3 and one selection gives the
        // minimum message. Text questions, and choice lists that break no rule, fall through to
        // the required message, filled with the ms_end or ms_next string depending on isLast.
        if (question.getQuestionType() == 1) {
            if (selectedChoiceIds.isEmpty()) return getString(R.string.error_required_question, isLast ? getString(R.string.ms_end) : getString(R.string.ms_next));
            else if (question.minSelection != null && selectedChoiceIds.size() < question.minSelection) return getString(R.string.error_min_selection, question.minSelection);
            else if (selectedChoiceIds.size() > question.maxSelection) return getString(R.string.error_max_selection, question.maxSelection);
        }

        return getString(R.string.error_required_question, isLast ? getString(R.string.ms_end) : getString(R.string.ms_next));
    }

    @Override
    public String optional() {
        return getString(R.string.optional);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the label and type setup below, since each writes to its
        // views; question must already be loaded by initView.
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.fragment_custom_question_step, container, false);

        mBinding.setQuestion(question);
        mBinding.setLastQuestion(isLast);
        setLabelQuestion();
        setLabelMinMax();
        setQuestionType();
        return mBinding.getRoot();
    }

    private void setQuestionType() {
        // Only types 1 and 2 get input wiring; any other type leaves both the list and the text
        // field unwired.
        if (question.getQuestionType() == 1) {
            setLstChoices();
        }
        else if (question.getQuestionType() == 2 ) {
            setTextField();
        }
    }

    private void setTextField() {
        mBinding.etAnswer.setMaxLines(3);
        // A stored answer is put back into the field and the counter, so returning to this page
        // shows what was saved.
        if(!TextUtils.isEmpty(answer.answer)) {
            mBinding.etAnswer.setText(answer.answer);
            setCharacterCounter(answer.answer);
        }
        mBinding.etAnswer.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mBinding.etAnswer.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The shortcut button fieldNext is shown only while the field has text; each listener
        // below adjusts it, and all return false so the default key, touch and editor handling
        // still runs.
        mBinding.etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editableText) {
                setCharacterCounter(editableText.toString());
                mBinding.fieldNext.setVisibility(editableText.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        mBinding.etAnswer.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the keyevent is a key-down event on the "back" button hide the next button.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK )) {
                    mBinding.fieldNext.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mBinding.etAnswer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field shows the shortcut again if text is already present.
                if (mBinding.etAnswer.getText().length() > 0){
                    mBinding.fieldNext.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        mBinding.etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //If the "done" action is pressed on the keyboard, hide the next button
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mBinding.fieldNext.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mBinding.fieldNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The shortcut works only inside CustomQuestionStepper: the keyboard is closed
                // first, then clickNextButton presses whichever of the host's Next or End buttons
                // is visible.
                if (getActivity() instanceof CustomQuestionStepper) {
                    UiHelper.closeKeyboard(getActivity(), mBinding.etAnswer);
                    ((CustomQuestionStepper) getActivity()).clickNextButton();
                }
            }
        });
    }

    private void setCharacterCounter(String text){
        // Gray when empty and primary dark otherwise; the label is formatted with the length, e.g.
        // 12 for a 12-character text.
        mBinding.textNum.setTextColor(text.length() == 0 ? getResources().getColor(R.color.darker_gray) : getResources().getColor(R.color.colorPrimaryDark));
        mBinding.textNum.setText(getString(R.string.question_answer_text_counter, text.length()));
    }

    @AfterInject
    void initView() {
        fetchQuestionWithChoices();
        fetchAnswer();
    }

    void setLabelQuestion() {
        String s = question.question;
        // questionNo is -1 when only a single question is shown
        if (questionNo != -1) {
            // Wraps the text with a one-based index, so questionNo 0 shows as 1; the result goes
            // through Html.fromHtml, so markup in the question text is rendered.
            s = getString(R.string.question_index_question, getString(R.string.question_index_inside, questionNo + 1), s);
        }

        mBinding.labelQuestion.setText(Html.fromHtml(s));
    }

    void setLabelMinMax() {
        // Filled from minSelection and maxSelection for every question type, text ones included.
        mBinding.setChoiceDesc(getString(R.string.min_max_choices, question.minSelection, question.maxSelection));
    }

    void setLstChoices() {
        resource = question.isMultiple() ? R.layout.item_multiple_choice : R.layout.item_single_choice;
        // The adapter gets a copy of choices, while the selectedChoiceIds list and the question
        // are passed by reference; taps reach onChoiceClick by list position.
        adapter = new ChoiceAdapter(getContext(), resource, new ArrayList<>(choices), selectedChoiceIds, question);
        mBinding.lstChoices.setAdapter(adapter);
        mBinding.lstChoices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onChoiceClick(i);
            }
        });
    }

    void onChoiceClick(int choiceIndex) {
        // The list position maps to an id through choices, which has the same order as the
        // adapter's copy.
        Integer choiceId = choices.get(choiceIndex).id;
        boolean selected = this.selectedChoiceIds.contains(choiceId);
        // A single-choice question keeps at most one id: the list is emptied first, then the
        // tapped id is added unless it was already chosen. Example: with [3], tapping 5 gives [5]
        // and tapping 5 again gives []. A multiple-choice question just toggles the tapped id.
        if (!question.isMultiple()) {
            this.selectedChoiceIds.clear();
        }

        if (selected) {
            // choiceId is an Integer, so this removes by value, not by index.
            this.selectedChoiceIds.remove(choiceId);
        }
        else {
            this.selectedChoiceIds.add(choiceId);
        }

        // The adapter is handed the list and redraws so the checked rows follow selectedChoiceIds.
        adapter.setSelectedChoiceIds(this.selectedChoiceIds);
        adapter.notifyDataSetChanged();
    }

    void fetchQuestionWithChoices() {
        try {
            // On an SQLException the trace is printed and question or choices stay null.
            question = db.questions.queryForId(questionId);
            choices = db.choices.queryBuilder().where().eq("question_id", questionId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void fetchAnswer() {
        try {
            // Takes the first stored answer matching both this question and this contact.
            answer = (Answer)db.answers.queryBuilder().where().eq("question_id", questionId).and().eq("contact_uuid", contactUuid).queryForFirst();
            // With no stored answer a new one is built for this question and contact; it is
            // written only when saveAnswer runs.
            if (answer == null) {
                answer = new Answer();
                answer.question = question;
                answer.contact = db.contacts.queryForId(contactUuid);
            }

            // Stored choices seed selectedChoiceIds, so the list opens with them checked.
            if (answer.answerChoices != null) {
                for (AnswerChoice ac : answer.answerChoices) {
                    selectedChoiceIds.add(ac.choice.id);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrevious() {
        // Both directions save, so the answer is stored whichever way the page is left.
        saveAnswer();
    }

    @Override
    public void onNext() {
        saveAnswer();
    }

    boolean isAnswerValid() {
        // Optional questions always pass. Required ones pass when type 1 meets isChoicesValid or
        // type 2 has non-blank text; a required question of any other type passes only once skip
        // is set.
        return !question.required || (question.required && question.getQuestionType() == 1 && isChoicesValid()) || (question.required && question.getQuestionType() == 2 && isTextAnswerValid()) || skip;
    }

    boolean isChoicesValid() {
        // A null bound is not checked. Example: min 1 and max 3 accept one to three selections,
        // and zero selections fail only when minSelection is at least 1.
        return (question.minSelection == null || selectedChoiceIds.size() >= question.minSelection) && (question.maxSelection == null || selectedChoiceIds.size() <= question.maxSelection);
    }

    boolean isTextAnswerValid() {
        // This checks the trimmed text, the same text that saveTextAnswer stores.
        return !TextUtils.isEmpty(mBinding.etAnswer.getEditableText().toString().trim());
    }

    void saveAnswer() {
        // Any type other than 1 is saved as text from etAnswer.
        if (question.getQuestionType() == 1 ){
            saveMcAnswer();
        } else {
            saveTextAnswer();
        }
    }

    private void saveTextAnswer() {
        // Leading and trailing spaces are removed before the text is stored and logged.
        answer.answer = mBinding.etAnswer.getEditableText().toString().trim();
        app.logger.logr("CustomQuestion saveTextAnswer begin", Logger.FileLogger.hash().put("contactUuid=", contactUuid).put("question_id = ", questionId).put("Answer = ", answer));
        try {
            db.helper.saveAnswerToDB(answer);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void saveMcAnswer() {
        // A new list, so later taps do not change the ids held by the answer.
        answer.choiceIds = new ArrayList<>(selectedChoiceIds);
        app.logger.logr("CustomQuestion saveMcAnswer begin", Logger.FileLogger.hash().put("contactUuid=", contactUuid).put("question_id = ", questionId).put("Answer = ", answer));
        try {
            // Old answer choices are deleted before the answer and the current choices are
            // written.
            db.helper.deleteOldAnswerChoicesFromDB(answer);
            db.helper.saveAnswerToDB(answer);
            db.helper.saveAnswerChoices(answer);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
