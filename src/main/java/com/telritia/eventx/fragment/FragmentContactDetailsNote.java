/*
 * Note tab of the contact details screen. It shows the contact's note, its tags in a hashtag view
 * and a questionnaire progress line, and opens a separate activity to edit each. Every edit
 * launches an activity for result. onActivityResult writes a returned note or tag list back into
 * the view and contact, and a completed questionnaire marks the contact dirty. onResume recounts
 * answered questions from the local database each time the tab returns to the foreground. Any
 * result delivered to this fragment sets isEdited.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.ActivityContactTag;
import com.telritia.eventx.ActivityNote;
import com.telritia.eventx.CustomQuestionListActivity_;
import com.telritia.eventx.CustomQuestionStepper;
import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentContactDetailsNoteBinding;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Question;
import com.google.common.collect.Lists;
import com.greenfrvr.hashtagview.HashtagView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FragmentContactDetailsNote extends FragmentContactDetails {
    FragmentContactDetailsNoteBinding mBinding;

    /**
     * Request codes that tell the three child activities apart in onActivityResult.
     */
    public static final int REQUEST_CONTACT_TAG = 1;
    public static final int REQUEST_CONTACT_NOTE = 2;
    public static final int REQUEST_CUSTOM_QUESTION = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_details_note, container, false);
        mBinding.setContact(mContact);
        // click listener for note
        mBinding.etNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteEdit();
            }
        });

        // add tags click listener
        List<String> tags = mContact != null ? mContact.getTags() : null;
        setContactTags(tags);
        mBinding.htvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagsEdit();
            }
        });
        // A click on a single tag opens the same tag editor as a click on the view itself.
        mBinding.htvTags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                tagsEdit();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The questionnaire is built, from the party's question list, only when a booth exists.
        // Otherwise the section is hidden.
        if (mBooth != null) {
            initQuestions(Lists.newArrayList(mParty.questions));
        } else {
            mBinding.layoutQuestionnaire.setVisibility(View.GONE);
        }

    }

    /**
     * An empty list hides the questionnaire section instead of showing zero of zero.
     */
    public void initQuestions(List<Question> questions) {
        if (questions.isEmpty()) {
            mBinding.layoutQuestionnaire.setVisibility(View.GONE);
        } else {
            setQuestionnaireTitle(questions);
        }
    }

    /**
     * Counts the questions whose stored answer for this contact exists and passes
     * question.isAnswered. A lookup that throws SQLException is logged and counted as unanswered.
     * For example, with 5 questions and 3 answered, the string resource receives 3 and 5.
     */
    private void setQuestionnaireTitle(List<Question> questions) {
        int done = 0;
        for (Question question : questions) {
            try {
                Answer answer = NativeDBHelper.getAnswer(getContext(), mContact.uuid, question.id);
                if (answer != null && question.isAnswered(answer)) {
                    done++;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        mBinding.startQuestion.setText(getString(R.string.question_completed, done, questions.size()));
        mBinding.startQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomQuestion();
            }
        });
    }

    /**
     * Opens the answer list screen when the contact has at least one non-empty answer, and the
     * stepper otherwise. Both screens get the party id and the contact uuid.
     */
    public void openCustomQuestion() {
        Intent intent = new Intent();
        intent.putExtra("partyId", mParty.id);
        intent.putExtra("contactUuid", mContact.uuid);

        // A contact with no answers list, or with only empty answers, leaves this false.
        Boolean hasAnswer = false;
        if (mContact != null && mContact.answers != null) {
            for (Answer answer : mContact.answers) {
                if (!answer.isEmpty()) {
                    hasAnswer = true;
                    break;
                }
            }
        }
        if (hasAnswer) {
            intent.setClass(getActivity(), CustomQuestionListActivity_.class);

        } else {
            intent.setClass(getActivity(), CustomQuestionStepper.class);
        }

        startActivityForResult(intent, REQUEST_CUSTOM_QUESTION);
    }

    /**
     * start Activity note and waiting for result
     */
    private void noteEdit() {
        // Passes the current note text so the editor starts from it. onActivityResult reads the
        // edited text back under the same notes key.
        Intent noteIntent = new Intent(getActivity(), ActivityNote.class);
        noteIntent.putExtra("notes", mBinding.etNote.getText().toString());
        startActivityForResult(noteIntent, REQUEST_CONTACT_NOTE);
    }

    /**
     * fill in HashTag and waiting for returning
     *
     * @param tags
     */
    public void setContactTags(List<String> tags) {
        fillTagsView(tags);
    }

    /**
     * Stores the list in saveTags exactly as given, null included, while the view gets a separate
     * list. A null or empty list shows one placeholder tag, which exists only in the view.
     */
    public void fillTagsView(final List<String> tags) {
        mContact.saveTags = tags;
        mBinding.htvTags.setData(new ArrayList<String>() {{
            if (tags != null && tags.size() > 0) {
                addAll(tags);
            } else {
                add(getString(R.string.add_tag_default_tag));
            }
        }});
    }

    public void tagsEdit() {
        Intent intent = new Intent(getActivity(), ActivityContactTag.class);
        if (mBooth != null) {
            // The party id is sent only when a booth exists. The contact uuid is always sent.
            intent.putExtra("partyId", mBooth.party.id);
        }
        intent.putExtra("contactUuid", mContact.uuid);
        startActivityForResult(intent, REQUEST_CONTACT_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled activity changes no data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CONTACT_TAG) {
            ArrayList<String> tags = data.getStringArrayListExtra("tags");
            fillTagsView(tags);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CONTACT_NOTE) {
            String note = data.getStringExtra("notes");
            mBinding.etNote.setText(note);
        }
        // The questionnaire returns no data. The contact is only flagged dirty, and the progress
        // line is refreshed by onResume.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CUSTOM_QUESTION) {
            mContact.dirty = true;
        }
        // Set for every result, including cancelled ones and request codes not handled above.
        isEdited = true;
    }

    @Override
    public void acquireContactData() {
        ContactHelper.getContactValueFromEditText(mBinding,mContact);
    }
}
