/*
 * Drives CodeActivatePartyActivity_ by typing an activation code into its hidden input and reading
 * the visible texts. signIn from EventsTestBase sets the account state. Without activation, the
 * code B12X shows the event, and its activate button finishes the screen and adds the party to the
 * account. With booth 201 already active, or with an unknown code, a message appears instead of
 * the activate button.
 */
package com.telritia.eventx.events;

import android.widget.EditText;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CodeActivatePartyActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.model.api.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A 4-character activation code looks the event up, then activates it on the account. */
@RunWith(RobolectricTestRunner.class)
public class ActivateEventTest extends EventsTestBase {

    private static CodeActivatePartyActivity_ typeCode(String code) {
        CodeActivatePartyActivity_ screen = Robolectric.buildActivity(CodeActivatePartyActivity_.class).setup().get();
        EditText input = screen.findViewById(R.id.invisibleInputField);
        // Characters are appended one at a time, so each one reaches the input as a separate edit,
        // as typing would.
        for (char c : code.toCharArray()) {
            input.append(String.valueOf(c));
        }
        // The wait lets the code lookup answer before the screen is returned.
        AppTestSupport.settle(5000);
        return screen;
    }

    private static List<String> texts(CodeActivatePartyActivity_ screen) {
        return AppTestSupport.visibleTexts(screen.getWindow().getDecorView());
    }

    @Test
    public void codeShowsTheEventAndActivatesIt() {
        signIn(false);
        CodeActivatePartyActivity_ screen = typeCode("B12X");
        assertTrue(texts(screen).toString(), texts(screen).contains("Asia Food & Beverage Expo 2025"));

        screen.findViewById(R.id.activate_party_button).performClick();
        AppTestSupport.settle(5000);

        assertTrue(screen.isFinishing());
        // The account's parties are read back from the server: exactly one, whose first booth is
        // 201.
        List<Party> mine = new ApiClient(screen).party.getParties("en").parties;
        assertEquals(1, mine.size());
        assertEquals(201, mine.get(0).boothsList.get(0).id);
    }

    @Test
    public void unknownOrUsedCodeShowsItsMessage() {
        signIn(true);   // booth 201 is already activated
        CodeActivatePartyActivity_ used = typeCode("B12X");
        // An already activated code shows the activated message and no activate button.
        assertTrue(texts(used).toString(), texts(used).contains(used.getString(R.string.activate_message_activated)));
        assertFalse(texts(used).contains(used.getString(R.string.btn_activate)));

        // A new screen is built for the second code.
        CodeActivatePartyActivity_ unknown = typeCode("ZZ99");
        assertTrue(texts(unknown).toString(), texts(unknown).contains(unknown.getString(R.string.activate_not_found)));
        assertFalse(texts(unknown).contains("Asia Food & Beverage Expo 2025"));
    }
}
