/*
 * Checks the settings tab for signed-in and signed-out users: which entries show, where their
 * clicks lead, and that the auto follow-up switch keeps its state. Each test builds a fresh main
 * screen with openSettings.
 */
package com.telritia.eventx.me;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.telritia.eventx.ActivityEmailPasswordSignIn;
import com.telritia.eventx.ActivityScannerLanguageSetting;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.helper.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeTestBase {

    @Test
    public void autoFollowUpSwitchIsKept() {
        signIn(false);
        FragmentSettings settings = openSettings();
        Context context = settings.getContext();
        SwitchPreference autoFollowUp = settings.findPreference("autoFollowUp");
        // The switch starts on, and PreferenceManager reports the same state.
        assertTrue(autoFollowUp.isChecked());
        assertTrue(PreferenceManager.getAutoFollowUpSetting(context));

        autoFollowUp.performClick();
        // One click turns the switch off and writes the change straight through to the preference.
        assertFalse(PreferenceManager.getAutoFollowUpSetting(context));

        // A new main screen shows the saved value, so the state outlives the screen.
        FragmentSettings reopened = openSettings();
        assertFalse(((SwitchPreference) reopened.findPreference("autoFollowUp")).isChecked());
    }

    @Test
    public void signedInEntries() {
        signIn(false);
        FragmentSettings settings = openSettings();
        assertEquals("2.13.3", settings.findPreference(settings.getString(R.string.Pref_Version)).getSummary());
        // When signed in, the sign-in entry is hidden and the version summary must match the app's
        // version name.
        assertFalse(settings.findPreference(settings.getString(R.string.Pref_Freemium_SignIn)).isVisible());

        settings.findPreference(settings.getString(R.string.Pref_Scanner_Language)).performClick();
        Intent next = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(ActivityScannerLanguageSetting.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutShowsTheSignInEntry() {
        // Without signIn, settings shows the sign-in entry and hides My QR code and log out.
        FragmentSettings settings = openSettings();
        Preference signIn = settings.findPreference(settings.getString(R.string.Pref_Freemium_SignIn));
        assertTrue(signIn.isVisible());
        assertFalse(settings.findPreference(settings.getString(R.string.Pref_My_Qrcode)).isVisible());
        assertFalse(settings.findPreference(settings.getString(R.string.log_out)).isVisible());

        // The sign-in entry opens the email and password sign-in screen.
        signIn.performClick();
        Intent next = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(ActivityEmailPasswordSignIn.class.getName(), next.getComponent().getClassName());
    }
}
