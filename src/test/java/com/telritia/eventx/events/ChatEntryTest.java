/*
 * Checks that the chat button on one attendee row starts exactly one new private IM conversation
 * aimed at that attendee's user. The test registers a second account through the API client, signs
 * in an exhibitor and syncs the main screen. It then opens the attendee list of party 101 and
 * finds the row by a company text the row shows. The expected target id is read from the server's
 * attendee search for the same party, so both sides of the last assert come from the server.
 */
package com.telritia.eventx.events;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.AttendeeListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.model.api.UserRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;

/** The chat button of an attendee row opens a private conversation with that user. */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryTest extends EventsTestBase {

    @Test
    public void attendeeRowChatOpensAConversation() {
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        // The double-brace initialisers are anonymous subclasses that set the request's public
        // fields; this account is the attendee the search below finds.
        api.user.signUp(new UserRegistrationRequest() {{   // the attendee Kenji Sato has an account
            fields = new UserRegistration() {{
                email = "kenji.sato@pack-works.example";
                password = "secret-1";
            }};
        }});
        signIn(true);
        syncedMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeListActivity_.class).putExtra("partyId", 101);
        Activity list = Robolectric.buildActivity(AttendeeListActivity_.class, intent).setup().get();
        AppTestSupport.settle(5000);

        ViewGroup rows = list.findViewById(R.id.lstAttendees);
        View kenji = null;
        // The loop has no break, so if several rows show the text the last one wins. If no row
        // shows it, kenji stays null and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(rows.getChildAt(i)).contains("Pack Works")) {
                kenji = rows.getChildAt(i);
            }
        }
        // Counting the conversations before the click keeps the assert right even when others were
        // started earlier in the same run.
        int before = RongIM.getInstance().getStartedConversations().size();
        kenji.findViewById(R.id.btnChat).performClick();

        List<Conversation> started = RongIM.getInstance().getStartedConversations();
        assertEquals(before + 1, started.size());
        Conversation chat = started.get(started.size() - 1);
        assertEquals(Conversation.ConversationType.PRIVATE, chat.getConversationType());
        // The attendee query for party 101 with the term "kenji" is expected to return this
        // attendee first, and that user's id, as a string, must be the conversation's target id.
        assertEquals(String.valueOf(api.party.getPartyAttendees(101, 1, 15, "kenji", "").attendees.get(0).expoUser.id),
                chat.getTargetId());
    }
}
