/*
 * Walks the questionnaire reached from the Note tab of ContactDetailsActivity, using the
 * organiser's questions 11, 12 and 13. syncedContact must come first: it signs in and stores a
 * contact marked not dirty, so a dirty flag seen later can only come from answering.
 * openQuestionnaire taps the link, and each started activity is followed by hand: straight to
 * CustomQuestionStepper when nothing is answered, or through CustomQuestionListActivity_ when an
 * answer is already stored. Answers are checked in the database through NativeDBHelper and the
 * answer_uuid rows of answerChoices.
 */
package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestCase;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.CustomQuestionListActivity_;
import com.telritia.eventx.CustomQuestionStepper;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.AnswerChoice;
import com.telritia.eventx.model.api.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event's questionnaire (organiser data: 11 products, required, 1 to 2 choices; 12 volume,
 * one choice; 13 notes, required text) answered for a contact from its Note tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest extends AppTestCase {

    /** A contact met at booth 201, already synced (not dirty). */
    private Contact syncedContact(String email) throws Exception {
        Exhibitor.signIn(app, email);
        Contact met = new Contact();
        met.name = "Mei Chan";
        NativeDBHelper.saveNewContact(app, met, Exhibitor.BOOTH);
        // The dirty flag is cleared and written back, so the contact starts out as synced.
        met.dirty = false;
        app.db.contacts.update(met);
        return met;
    }

    /** The contact's details screen, with the questionnaire link of its Note tab tapped. */
    private ContactDetailsActivity openQuestionnaire(Contact contact) {
        Intent intent = new Intent(app, ContactDetailsActivity.class)
                .putExtra("boothId", Exhibitor.BOOTH).putExtra("contactUuid", contact.uuid);
        // setup() takes the activity through resume and a layout pass, and the wait lets its tabs
        // create their views.
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup().get();
        AppTestSupport.settle(1000);
        // Tabs with no view yet are skipped; the first tab holding the start_question view is
        // clicked and the search stops, and finding none fails the test.
        for (Fragment tab : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            View link = tab.getView() == null ? null : tab.getView().findViewById(R.id.start_question);
            if (link != null) {
                link.performClick();
                return details;
            }
        }
        throw new AssertionError("no questionnaire link");
    }

    /**
     * Robolectric does not send a result back by itself: this passes the stepper's result code and
     * intent to the details screen as the answer to its last activity started for result.
     */
    private static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void tapChoice(Activity stepper, int position) {
        ListView choices = stepper.findViewById(R.id.lstChoices);
        // The row view comes from the adapter, so the click carries a real child view; the
        // position also serves as the row id.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }

    private static void next(CustomQuestionStepper stepper) {
        stepper.clickNextButton();
        // clickNextButton either checks the answer and moves on or finishes on the last question;
        // the wait lets the screen redraw before its texts are read.
        AppTestSupport.settle(300);
    }

    private static void assertShows(Activity activity, String text) {
        // The failure message lists every visible text, showing what the stepper displayed
        // instead.
        List<String> texts = AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(text + " not in " + texts, texts.contains(text));
    }

    /**
     * Collects the ids of the choices stored for the contact's answer to a question; the answer
     * must exist, since its uuid is read without a check.
     */
    private Set<Integer> choiceIds(Contact contact, int questionId) throws Exception {
        Set<Integer> ids = new HashSet<>();
        Answer answer = NativeDBHelper.getAnswer(app, contact.uuid, questionId);
        for (AnswerChoice choice : app.db.answerChoices.queryForEq("answer_uuid", answer.uuid)) {
            ids.add(choice.choice.id);
        }
        return ids;
    }

    @Test
    public void requiredQuestionsBlockUntilAnsweredThenAnswersAreSavedAndContactDirty() throws Exception {
        Contact met = syncedContact("questions@exhibitor.example");
        ContactDetailsActivity details = openQuestionnaire(met);
        CustomQuestionStepper stepper = (CustomQuestionStepper) AppTestSupport.followStartedActivity(details);
        AppTestSupport.settle(300);

        // Next with nothing chosen on the required Q1 shows the prompt and stays on Q1.
        next(stepper);
        assertShows(stepper, "Please answer this question before tapping Next.");
        assertShows(stepper, "Q1. Which products are you interested in?");
        // Position 0 of Q1 is choice 111, as the final assertion shows.
        tapChoice(stepper, 0);
        next(stepper);
        assertShows(stepper, "Q2. Order volume per month");
        // Q2 is not required, so Next passes it unanswered.
        next(stepper);
        assertShows(stepper, "Q3. Notes for the sales team");

        // On the last question the button reads Done, and an empty required text answer keeps the
        // stepper open.
        next(stepper);
        assertShows(stepper, "Please answer this question before tapping Done.");
        assertFalse(stepper.isFinishing());
        ((EditText) stepper.findViewById(R.id.etAnswer)).setText("  Send the price list ");
        // The text is saved trimmed, so the leading and trailing spaces are dropped.
        next(stepper);
        assertTrue(stepper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stepper).getResultCode());

        // The result is handed back before the details screen is left, and after that the contact
        // is dirty.
        returnResult(details, stepper);
        details.onBackPressed();
        assertTrue(NativeDBHelper.queryContactByUUID(app, met.uuid).dirty);
        assertEquals("Send the price list", NativeDBHelper.getAnswer(app, met.uuid, 13).answer);
        assertEquals(new HashSet<>(Collections.singletonList(111)), choiceIds(met, 11));
    }

    @Test
    public void answeredContactOpensTheListAndAQuestionTakesAtMostItsMaxChoices() throws Exception {
        Contact met = syncedContact("answered@exhibitor.example");
        // Stores an answer to Q11 with choice 111 beforehand, so the questionnaire opens the
        // question list instead of the stepper.
        Answer products = new Answer();
        products.question = app.db.questions.queryForId(11);
        products.contact = met;
        products.choiceIds = Collections.singletonList(111);
        app.db.helper.saveAnswerToDB(products);
        app.db.helper.saveAnswerChoices(products);

        ContactDetailsActivity details = openQuestionnaire(met);
        Activity list = AppTestSupport.followStartedActivity(details);
        assertEquals(CustomQuestionListActivity_.class, list.getClass());
        ListView questions = list.findViewById(R.id.lstQuestions);
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        CustomQuestionStepper stepper = (CustomQuestionStepper) AppTestSupport.followStartedActivity(list);
        AppTestSupport.settle(300);

        // With 111 already chosen, positions 1 and 2 make three choices, one over the limit of 2,
        // so Next refuses and the stored set stays {111}.
        tapChoice(stepper, 1);
        tapChoice(stepper, 2);
        next(stepper);
        assertShows(stepper, "Choose at most 2 options.");
        assertFalse(stepper.isFinishing());
        assertEquals(new HashSet<>(Collections.singletonList(111)), choiceIds(met, 11));
        // Tapping position 0 again removes 111, leaving 112 and 113, which Next saves.
        tapChoice(stepper, 0);
        next(stepper);
        assertTrue(stepper.isFinishing());
        assertEquals(new HashSet<>(Arrays.asList(112, 113)), choiceIds(met, 11));
    }
}
