/*
 * Robolectric tests of the camera screen's settings popup, which is opened by clicking the
 * settings button and read through the activity's private settingPopup field. Each flash click
 * moves to the next of three modes, and the last mode chosen is stored and shown again by a newly
 * opened camera screen. The language button starts ActivityScannerLanguageSetting, and the test
 * builds that activity from the captured intent and flips its Japanese switch. The choice is
 * checked in three places: the stored label, the OCR value returned by AppUserStoreHelper, and the
 * switches of a reopened settings screen. Opening and leaving that screen without touching a
 * switch keeps the choice.
 */
package com.telritia.eventx.scanning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.telritia.eventx.ActivityScannerLanguageSetting;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen's settings popup: flash mode and the scanner (OCR) language. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerSettingsTest extends ScanningTestBase {

    /**
     * The click comes first so the popup is showing when its content view is read through the
     * private field; a renamed field makes getDeclaredField throw.
     */
    private static View settingsPopup(CamerasActivity camera) throws Exception {
        camera.findViewById(R.id.settings).performClick();
        Field popup = CamerasActivity.class.getDeclaredField("settingPopup");
        popup.setAccessible(true);
        return ((PopupWindow) popup.get(camera)).getContentView();
    }

    @Test
    public void flashCyclesOffAutoOnAndIsKept() throws Exception {
        Exhibitor.signInAndPickEvent(app, "flash@exhibitor.example");
        CamerasActivity camera = openCamera(app, "");
        View popup = settingsPopup(camera);
        TextView status = popup.findViewById(R.id.flashStatus);
        assertEquals(app.getString(R.string.camera_light_status_auto), status.getText().toString()); // default

        // From the default auto, clicks go on, off, then auto again: a cycle of three.
        popup.findViewById(R.id.btnFlash).performClick();
        assertEquals(app.getString(R.string.camera_light_status_on), status.getText().toString());
        popup.findViewById(R.id.btnFlash).performClick();
        assertEquals(app.getString(R.string.camera_light_status_off), status.getText().toString());
        popup.findViewById(R.id.btnFlash).performClick();
        assertEquals(app.getString(R.string.camera_light_status_auto), status.getText().toString());
        popup.findViewById(R.id.btnFlash).performClick();
        // The fourth click returns to on, and the stored setting is the string resource id, not
        // its text.
        assertEquals(R.string.camera_light_status_on, PreferenceManager.getFlashSetting(app));

        // A fresh screen shows on, so the popup reads the stored setting rather than a default.
        CamerasActivity reopened = openCamera(app, "");
        assertEquals(app.getString(R.string.camera_light_status_on),
                ((TextView) settingsPopup(reopened).findViewById(R.id.flashStatus)).getText().toString());
    }

    @Test
    public void languageChosenInSettingsIsWhatRecognitionUses() throws Exception {
        Exhibitor.signInAndPickEvent(app, "language@exhibitor.example");
        CamerasActivity camera = openCamera(app, "");
        settingsPopup(camera).findViewById(R.id.btnLanguage).performClick();
        // The started intent is kept and reused below to build the language screen each time.
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ActivityScannerLanguageSetting.class.getName(), next.getComponent().getClassName());

        ActivityController<ActivityScannerLanguageSetting> controller =
                Robolectric.buildActivity(ActivityScannerLanguageSetting.class, next).setup();
        AppTestSupport.settle(300);
        SwitchPreference japanese = preferences(controller.get()).findPreference("Pref_Scanner_Language_Japanese");
        japanese.performClick();
        // Runs the screen through to destroy before reading the stored values, so they are checked
        // as they stand after the screen is left.
        controller.pause().stop().destroy();

        // The stored language is the Japanese label string itself.
        assertEquals(app.getString(R.string.scanner_lang_japanese), PreferenceManager.getScannerLanguage(app));
        assertEquals(6, AppUserStoreHelper.getFenvatiaLanguageFromSetting(app)); // the OCR engine's Japanese

        // A new instance built from the same intent shows Japanese on and English off.
        ActivityScannerLanguageSetting again = Robolectric.buildActivity(ActivityScannerLanguageSetting.class, next).setup().get();
        AppTestSupport.settle(300);
        PreferenceFragmentCompat shown = preferences(again);
        assertTrue(((SwitchPreference) shown.findPreference("Pref_Scanner_Language_Japanese")).isChecked());
        assertFalse(((SwitchPreference) shown.findPreference("Pref_Scanner_Language_English")).isChecked());

        // Opened and left without touching a switch, the screen keeps the choice.
        Robolectric.buildActivity(ActivityScannerLanguageSetting.class, next).setup().pause().stop().destroy();
        assertEquals(6, AppUserStoreHelper.getFenvatiaLanguageFromSetting(app));
    }

    /**
     * Takes the first fragment of the activity's support fragment manager as the settings
     * fragment; the casts throw if the activity is not a FragmentActivity or that fragment is of
     * another type.
     */
    private static PreferenceFragmentCompat preferences(Activity activity) {
        return (PreferenceFragmentCompat) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }
}
