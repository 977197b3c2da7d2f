/*
 * Runs a questionnaire as a text stepper with one CustomQuestionStep_ page per question. onCreate
 * reads the party, contact and question ids from the intent and adds either a single step
 * (questionId above 0) or one step for every question of the party, then lets the base class build
 * the screen. Leaving is checked against stored answers in the database: back and up are blocked
 * only when some answer exists but a required question is unanswered, and completion needs every
 * required question answered.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Question;
import com.github.fcannizzaro.materialstepper.AbstractStep;
import com.github.fcannizzaro.materialstepper.style.TextStepper;

import java.sql.SQLException;
import java.util.List;

public class CustomQuestionStepper extends TextStepper {

    String contactUuid;

    Integer partyId;

    Integer questionId;

    Integer questionIndex;

    AppDB db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        db = ContactApp.get().db;
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 for a missing key, so questionId and questionIndex are never null
        // here, and questionId 0 selects the whole party.
        partyId = extras.getInt("partyId");
        contactUuid = extras.getString("contactUuid");
        questionId = extras.getInt("questionId");
        questionIndex = extras.getInt("questionIndex");

        setQuesitonSteps();
        setTitle(getString(R.string.questionnaire));
        setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        super.onCreate(savedInstanceState);

        setToolbar();
    }

    private void setToolbar(){
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(8f);

        // mSwitch comes from the stepper base class and is hidden on this screen.
        mSwitch.setVisibility(View.GONE);

        // Window.setStatusBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // The title is rewritten only when questionIndex is 0 or missing. Example with 5 steps:
        // current 0 shows 1 of 5, and current 5 stays 5 of 5.
        if (questionIndex == null || questionIndex == 0) {
            int index = mSteps.current() < mSteps.total() ? mSteps.current() + 1 : mSteps.current();
            getToolbar().setTitle(Html.fromHtml(getString(R.string.question_index_total, index, mSteps.total())));
            Log.d("customQ", "update " + getString(R.string.question_index_total, index, mSteps.total()));
        }

    }

    @Override
    public void onComplete() {
        super.onComplete();

        // If a required answer is missing, a toast is shown and the activity stays open.
        if (!allRequiredQuestionsAnswered()) {
            Toast.makeText(this, R.string.answer_all_required_questions, Toast.LENGTH_LONG).show();
        }
        else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first; the result is set and the activity closed only when
        // backAction allows it.
        super.onBackPressed();
        if (this.backAction()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public void clickNextButton() {
        // Next is preferred; End is pressed only while Next is hidden.
        if (mNext.getVisibility() == View.VISIBLE) {
            onClick(mNext);
        } else if (mEnd.getVisibility() == View.VISIBLE) {
            onClick(mEnd);
        }
    }

    void setQuesitonSteps() {
        try {
            // A given questionId shows only that question, with questionNo -1 so no index is added
            // to its label.
            if (questionId != null && questionId > 0) {
                Question q = db.questions.queryForId(questionId);
                addStep(createFragment(new CustomQuestionStep_(), q.id, true));
            }
            else {
                List<Question> customQuestions = db.questions.queryBuilder().where().eq("party_id", partyId).query();
                for (Question q : customQuestions) {
                    int index = customQuestions.indexOf(q);
                    // Example with 3 questions: indices 0, 1 and 2, and only index 2 is marked
                    // last.
                    boolean last = index + 1 >= customQuestions.size();
                    addStep(createFragment(new CustomQuestionStep_(), q.id, index, last));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    AbstractStep createFragment(AbstractStep fragment, int questionId, boolean isLast) {
        return createFragment(fragment, questionId, -1, isLast);
    }

    /**
     * The keys match those CustomQuestionStep_ reads in injectFragmentArguments_.
     */
    AbstractStep createFragment(AbstractStep fragment, int questionId, int questionNo, boolean isLast) {
        Bundle args = new Bundle();
        args.putString("contactUuid", contactUuid);
        args.putInt("questionId", questionId);
        args.putInt("questionNo", questionNo);
        args.putBoolean("isLast", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            if (backAction()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean backAction() {
        // Leaving is blocked only for a partly filled form; with nothing answered, or every
        // required question answered, the user may go.
        if (anyOneQuestionAnswered() && !allRequiredQuestionsAnswered()) {
            Toast.makeText(this, R.string.answer_all_required_questions, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private boolean anyOneQuestionAnswered() {
        try {
            List<Question> questionList = db.questions.queryBuilder().where().eq("party_id", partyId).query();
            for (Question question : questionList) {
                Answer answer = NativeDBHelper.getAnswer(this, contactUuid, question.id);
                if (answer != null && question.isAnswered(answer)) {
                    return true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean allRequiredQuestionsAnswered() {
        // If the question query fails, both counts stay 0 and the method returns true; a failure
        // on one answer counts that question as unanswered. Example: 3 required and 2 answered
        // gives false.
        Integer totalRequired = 0;
        Integer totalAnswered = 0;
        try {
            List<Question> questionList = db.questions.queryBuilder().where().eq("party_id", partyId).and().eq("required", true).query();
            totalRequired = questionList.size();

            for (Question question : questionList) {
                try {
                    Answer answer = NativeDBHelper.getAnswer(this, contactUuid, question.id);
                    if (answer != null && question.isAnswered(answer)) {
                        totalAnswered += 1;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return totalAnswered >= totalRequired;
    }
}
