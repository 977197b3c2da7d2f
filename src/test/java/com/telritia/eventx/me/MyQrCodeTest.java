/*
 * Checks the QR codes that two screens draw: the My QR code dialog in settings and an event's
 * badge screen. Each test signs in, builds the screen, takes the bitmap out of the ImageView's
 * BitmapDrawable, decodes it with decodeQr and compares the text.
 */
package com.telritia.eventx.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ExpoUserInfoRequest;
import com.telritia.eventx.api.request.UpdateExpoUserInfoRequest;
import com.telritia.eventx.model.MenuBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QR code in settings and the event badge. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest extends MeTestBase {

    @Test
    public void myQrCodeIsTheVCardOfTheUser() throws Exception {
        String email = signIn(false);
        // the profile as the profile screen saved it on the server; the party tab fetches it
        final ExpoUserInfoRequest profile = new ExpoUserInfoRequest();
        profile.firstName = "Ada";
        profile.lastName = "Lovelace";
        profile.company = "Analytical Engines";
        profile.phone = "+44 20 7946 0000";
        // Saved before openSettings builds the main screen, so the profile is already on the
        // server when the party tab fetches it.
        new ApiClient(RuntimeEnvironment.getApplication()).user.updateUserInfo(new UpdateExpoUserInfoRequest() {{
            expoUser = profile;
        }});

        FragmentSettings settings = openSettings();
        // getLatestAlertDialog takes the newest dialog, so this click must be the last thing that
        // opened one.
        settings.findPreference(settings.getString(R.string.Pref_My_Qrcode)).performClick();
        ImageView code = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_imageview);

        String vCard = decodeQr(((BitmapDrawable) code.getDrawable()).getBitmap());
        // Only the header is checked in place. The other fields use contains, so their order and
        // any extra lines don't matter. FN is "first last" while N is "last;first".
        assertTrue(vCard, vCard.startsWith("BEGIN:VCARD\r\nVERSION:3.0"));
        assertTrue(vCard, vCard.contains("EMAIL:" + email));
        assertTrue(vCard, vCard.contains("FN:Ada Lovelace"));
        assertTrue(vCard, vCard.contains("N:Lovelace;Ada"));
        assertTrue(vCard, vCard.contains("ORG:Analytical Engines"));
        assertTrue(vCard, vCard.contains("+44 20 7946 0000"));
    }

    @Test
    public void eventBadgeShowsTheBoothQrCode() throws Exception {
        signIn(true);
        Exhibitor.syncParties();
        // The extras point at booth 201 of party 101, which signIn(true) and syncParties set up,
        // and they select the Badge module.
        Intent module = new Intent(RuntimeEnvironment.getApplication(), ActivityEventMore.class)
                .putExtra("boothId", 201).putExtra("partyId", 101)
                .putExtra("moreItemType", MenuBar.Badge).putExtra("moreItemObj", "{\"title\":\"Badge\"}");
        Activity badge = Robolectric.buildActivity(ActivityEventMore.class, module).setup().get();

        ImageView code = badge.findViewById(R.id.qrcode);
        assertEquals("AFBE25-B12", decodeQr(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }
}
