/*
 * Follows an event shortcut from start to end: the test server gets a logo for party 101, a long
 * press on that party's card installs a launcher shortcut, the shortcut's intent reopens party
 * 101, and logging out removes it. Installing and removing are checked through the launcher
 * broadcasts the app sends, which lastBroadcast picks out of the application's sent broadcasts.
 */
package com.telritia.eventx.me;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen shortcut of an event. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest extends MeTestBase {

    private static Intent lastBroadcast(String action) {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walks the list from the end so the newest broadcast with the action wins; returns null
        // when none matches.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void longPressInstallsAShortcutThatOpensTheEvent() throws Exception {
        signIn(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 by 64 PNG serves as the logo and is served from the test server's url.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        server.backend().setPartyLogo(101, server.url(), png.toByteArray());

        ActivityController<EventXMainActivity> controller = Robolectric.buildActivity(EventXMainActivity.class).setup();
        // the logo is downloaded after the list shows; when the user comes back to the list, the cards
        // show it (Picasso loads it in the background, so it may take another return)
        View card = null;
        // The loop stops early once the matching card accepts long clicks. After three rounds the
        // card may still be null or not long-clickable, and the assertions below then fail.
        for (int attempt = 0; attempt < 3 && (card == null || !card.isLongClickable()); attempt++) {
            AppTestSupport.settle(5000);
            controller.pause().resume();
            AppTestSupport.settle(5000);
            RecyclerView cards = controller.get().findViewById(R.id.gdParties);
            for (int i = 0; i < cards.getChildCount(); i++) {
                // If several children show the title, the last one is kept.
                if (AppTestSupport.visibleTexts(cards.getChildAt(i)).contains("Asia Food & Beverage Expo 2025")) {
                    card = cards.getChildAt(i);
                }
            }
        }
        assertNotNull(card);
        assertTrue(card.performLongClick());
        // The long press asks for confirmation; the positive button installs the shortcut.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(500);

        Intent install = lastBroadcast("com.android.launcher.action.INSTALL_SHORTCUT");
        assertEquals("Asia Food & Beverage Expo 2025", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(EventXMainActivity.class.getName(), shortcut.getComponent().getClassName());

        // mParty is static, so it is cleared first; otherwise the check below could pass on a
        // party left over from earlier.
        EventXMainActivity.mParty = null;
        Robolectric.buildActivity(EventXMainActivity.class, shortcut).setup();
        AppTestSupport.settle(3000);
        assertEquals(101, EventXMainActivity.mParty.id);

        // logging out takes the shortcut off the home screen
        FragmentSettings settings = openSettings();
        settings.findPreference(settings.getString(R.string.log_out)).performClick();
        AppTestSupport.settle(500);
        // The logout click opens a confirmation dialog, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(3000);
        Intent uninstall = lastBroadcast("com.android.launcher.action.UNINSTALL_SHORTCUT");
        assertEquals("Asia Food & Beverage Expo 2025", uninstall.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the removed shortcut must point at the same screen as the installed one.
        assertTrue(shortcut.filterEquals(uninstall.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)));
    }
}
