/*
 * Drives the create-party screen through its text fields and the paired date and time dialogs,
 * then checks what the server stored and what the screen shows. fill builds the screen, types a
 * name and the venue, and uses pick for a start of 10 March 2026 at 9:00 and an end of 11 March at
 * 18:00. One test expects a good create to finish the screen, toast the name and store the party.
 * The other sends a name longer than 255 characters, expects the server's field error in a dialog
 * with no party stored, then moves the end before the start.
 */
package com.telritia.eventx.events;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CreatePartyActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.model.api.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create an event with name, venue, start and end. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest extends EventsTestBase {

    /** Taps a date field and picks the day, then the time dialog that follows. */
    private static void pick(CreatePartyActivity_ screen, int field, int year, int month, int day, int hour) {
        screen.findViewById(field).performClick();
        // The date dialog is taken as the latest dialog shown. Idling the main looper after its OK
        // lets the screen open the time dialog, which is then read the same way.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so pick sets whole hours only.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static CreatePartyActivity_ fill(String name) {
        CreatePartyActivity_ screen = Robolectric.buildActivity(CreatePartyActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.editPartyName)).setText(name);
        ((EditText) screen.findViewById(R.id.editVenue)).setText("Pier 4 Hall");
        // Calendar months start at 0, so Calendar.MARCH is 2.
        pick(screen, R.id.editStartDate, 2026, Calendar.MARCH, 10, 9);
        pick(screen, R.id.editEndDate, 2026, Calendar.MARCH, 11, 18);
        return screen;
    }

    @Test
    public void createsTheEventOnTheServer() {
        signIn(false);
        CreatePartyActivity_ screen = fill("Harbour Tea Tasting");
        screen.findViewById(R.id.btnCreateEvent).performClick();
        AppTestSupport.settle(5000);

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.event_created_successfully, "Harbour Tea Tasting"), ShadowToast.getTextOfLatestToast());
        Party created = new ApiClient(screen).party.getParties("en").parties.get(0);
        assertEquals("Harbour Tea Tasting", created.name);
        assertEquals("Pier 4 Hall", created.place);
        Calendar start = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so day 10 and hour 9 are read back in
        // the same zone the dialogs used.
        start.setTime(created.startAt);
        assertEquals(10, start.get(Calendar.DATE));
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertTrue(created.endAt.after(created.startAt));
    }

    @Test
    public void serverFieldErrorShowsAndStartNeverPassesEnd() {
        signIn(false);
        StringBuilder longName = new StringBuilder();
        // Each append adds 4 characters, so the loop ends at exactly 260, over the server's 255
        // limit.
        while (longName.length() < 260) {
            longName.append("Tea ");
        }
        CreatePartyActivity_ screen = fill(longName.toString());
        screen.findViewById(R.id.btnCreateEvent).performClick();
        AppTestSupport.settle(5000);

        assertTrue(latestDialogTexts().toString(), latestDialogTexts().contains("name is too long (maximum is 255 characters)"));
        // An empty list shows that the rejected create stored no party.
        assertEquals(new ArrayList<Party>(), new ApiClient(screen).party.getParties("en").parties);

        // an end before the start pulls the start back with it
        pick(screen, R.id.editEndDate, 2026, Calendar.MARCH, 1, 8);
        List<String> texts = AppTestSupport.visibleTexts(screen.getWindow().getDecorView());
        // The new end of 1 March at 8:00 is before the 10 March start, so both date fields are
        // expected to show 3/01/2026, hence the count of 2.
        assertEquals(2, count(texts, "3/01/2026"));
        screen.findViewById(R.id.btnCreateEvent).performClick();
        assertTrue(texts.toString(), !AppTestSupport.visibleTexts(screen.getWindow().getDecorView())
                .contains(screen.getString(R.string.error_start_date)));
    }

    /**
     * Counts whole-string matches only; a text that merely contains the value does not count.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
