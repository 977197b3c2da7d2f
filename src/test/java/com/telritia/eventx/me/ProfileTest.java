/*
 * Drives the profile screen against the test server: editing fields and picking an avatar, leaving
 * without changes, and connecting and disconnecting LinkedIn in the in-app browser. Each test
 * signs in, builds ProfileActivity_ and reaches its view binding by reflection. Results are read
 * from the server's stored user, from AppUserStoreHelper's local user and from the activity's
 * finishing state. The LinkedIn tests use followPage to fetch the page, then hand the returned
 * callback URL to the WebView's client.
 */
package com.telritia.eventx.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ProfileActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ActivityProfileBinding;
import com.telritia.eventx.fragment.FragmentLinkedIn;
import com.telritia.eventx.helper.AppUserStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeTestBase {

    /**
     * The binding sits in a field named mBinding on the superclass of the activity's runtime
     * class. If that field is renamed or moved, getDeclaredField throws NoSuchFieldException.
     */
    private static ActivityProfileBinding binding(Activity profile) throws Exception {
        Field field = profile.getClass().getSuperclass().getDeclaredField("mBinding");
        field.setAccessible(true);
        return (ActivityProfileBinding) field.get(profile);
    }

    @Test
    public void editedFieldsAndAvatarReachTheServer() throws Exception {
        String email = signIn(false);
        Activity profile = Robolectric.buildActivity(ProfileActivity_.class).setup().get();
        ActivityProfileBinding b = binding(profile);
        assertEquals(email, b.etEmail.getText().toString());

        b.etFirstname.setText("Ada");
        b.etLastname.setText("Lovelace");
        b.etCompany.setText("Analytical Engines");
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        b.avatarController.performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult finds the pending request by this intent, so it must be the one the avatar
        // click started.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Pressing back is what sends the edits here. The settle comes before the server and the
        // stored user are read.
        profile.onBackPressed();
        AppTestSupport.settle(5000);

        ObjectNode saved = server.backend().userNamed(email);
        assertEquals("Ada", saved.get("first_name").asText());
        assertEquals("Analytical Engines", saved.get("company").asText());
        assertTrue(saved.get("picture_url").asText().endsWith("/picture.jpg"));
        assertEquals("Analytical Engines", AppUserStoreHelper.get(profile).company);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void unchangedProfileLeavesWithoutUploading() throws Exception {
        String email = signIn(false);
        Activity profile = Robolectric.buildActivity(ProfileActivity_.class).setup().get();
        profile.onBackPressed();
        AppTestSupport.settle(2000);
        assertTrue(profile.isFinishing());
        // path gives a missing node rather than null when the field is absent, so this shows no
        // company was sent for this user.
        assertTrue(server.backend().userNamed(email).path("company").isMissingNode());
    }

    @Test
    public void linkedInConnectsWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        signIn(false);
        ActivityController<ProfileActivity_> controller = Robolectric.buildActivity(ProfileActivity_.class).setup();
        binding(controller.get()).autofillLinkedin.performClick();
        AppTestSupport.settle(1000);
        // The screen is recreated after the LinkedIn page opened, and the page is then looked up
        // in the new activity. So the page has to survive recreation for the connect to finish.
        Activity profile = controller.recreate().get();
        AppTestSupport.settle(1000);

        FragmentLinkedIn page = (FragmentLinkedIn) ((androidx.fragment.app.FragmentActivity) profile)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView web = page.getView().findViewById(R.id.inAppBrowser);
        // Hands the server's redirect target to the WebView client as a navigation, as a browser
        // following the redirect would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, followPage(web));
        AppTestSupport.settle(5000);
        assertTrue(AppUserStoreHelper.get(profile).servicesConnected.linkedin);
    }

    @Test
    public void linkedInConnectThenDisconnect() throws Exception {
        String email = signIn(false);
        Activity profile = Robolectric.buildActivity(ProfileActivity_.class).setup().get();
        ActivityProfileBinding b = binding(profile);
        assertFalse(AppUserStoreHelper.get(profile).servicesConnected.linkedin);

        b.autofillLinkedin.performClick();
        AppTestSupport.settle(1000);
        FragmentLinkedIn page = (FragmentLinkedIn) ((androidx.fragment.app.FragmentActivity) profile)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView web = page.getView().findViewById(R.id.inAppBrowser);
        String callback = followPage(web);
        assertEquals("eventx://auth_callback?success=true", callback);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
        AppTestSupport.settle(5000);

        assertTrue(AppUserStoreHelper.get(profile).servicesConnected.linkedin);
        // After the callback, the LinkedIn page is gone from android.R.id.content.
        assertNull(((androidx.fragment.app.FragmentActivity) profile)
                .getSupportFragmentManager().findFragmentById(android.R.id.content));

        b.linkedinConnect.performClick();
        // Disconnect asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(5000);
        assertFalse(server.backend().userNamed(email).get("linkedin_connected").asBoolean());
        assertFalse(AppUserStoreHelper.get(profile).servicesConnected.linkedin);
    }
}
