/*
 * Launches single screens directly, each with the flags and extras of the caller named above its
 * test, and checks the fragment or views it ends up showing. start binds the intent to the class
 * and takes the activity through setup, so creation and resume have run before any assertion;
 * shown then fetches the fragment in a container and requires that its view is on screen. Unlike
 * the app tests this class extends no base class, so it starts no backend of its own. The profile
 * test stores a user before starting its screen, so that order must be kept.
 */
package com.telritia.eventx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.fragment.FragmentEventBadge;
import com.telritia.eventx.fragment.FragmentEventChatList;
import com.telritia.eventx.fragment.FragmentFreemiumSignin;
import com.telritia.eventx.fragment.FragmentScannerLanguageSettings;
import com.telritia.eventx.fragment.FragmentSignInEmail;
import com.telritia.eventx.fragment.FragmentSignInEmailPassword;
import com.telritia.eventx.fragment.FragmentSignInTicketCode;
import com.telritia.eventx.fragment.FragmentSignInTicketCodeEmail;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts screens in the app (ContactApp_) with the extras their callers pass and checks what
 * each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenStartTest {

    /**
     * setClass fills in the component, so a test's intent carries only flags and extras; setup
     * takes the activity through create, start, post-create, resume and visible.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Three checks in order: the container holds a fragment, that fragment created its view, and
     * isShown, which needs the view and every ancestor visible and attached to a window.
     */
    private static Fragment shown(AppCompatActivity activity, int containerId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        assertNotNull(fragment);
        assertNotNull(fragment.getView());
        assertTrue(fragment.getView().isShown());
        return fragment;
    }

    @Test
    public void launchShowsTheEmailStepWithTheNextButton() {
        // AppHelper.promptLogin: CLEAR_TASK | NEW_TASK, no extras
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLaunch activity = start(ActivityLaunch.class, intent);
        assertTrue(shown(activity, R.id.container) instanceof FragmentSignInEmail);
        assertTrue(activity.getNextButton().isShown());
    }

    @Test
    public void emailPasswordSignInShowsTheForm() {
        // AppHelper.startOnBoardingFlow: NEW_TASK | CLEAR_TOP, no extras
        ActivityEmailPasswordSignIn activity = start(ActivityEmailPasswordSignIn.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTrue(shown(activity, R.id.container) instanceof FragmentSignInEmailPassword);
    }

    @Test
    public void ticketSignInShowsTheCodeStepWithTheDeepLinkCode() {
        // EventXMainActivity.checkDeeplinkTicketCode
        Intent intent = new Intent()
                .putExtra("ACCOUNT", "ann@example.com")
                .putExtra("ACCOUNT_TYPE", "email")
                .putExtra("ACTION_TYPE", "ticket_binding")
                .putExtra("TICKET_CODE", "AB12");
        ActivityTicketReferenceSignIn activity = start(ActivityTicketReferenceSignIn.class, intent);
        FragmentSignInTicketCode step = (FragmentSignInTicketCode) shown(activity, R.id.container);
        // The deep-link code is expected already in the step's code field, taken from the
        // TICKET_CODE extra.
        assertEquals("AB12", step.mBinding.etCode.getText().toString());
        assertEquals("ticket_binding", step.actionType);
        // nextButton is a static field of the fragment; assertSame checks it holds this activity's
        // button rather than one from an earlier launch.
        assertSame(activity.getNextButton(), FragmentSignInTicketCode.nextButton);
        assertTrue(activity.getNextButton().isShown());
    }

    @Test
    public void ticketEmailSignInShowsTheCodeAndEmailStep() {
        // AppHelper.startNewTicketEmailOnBoardingFlow: NEW_TASK | CLEAR_TOP, no extras
        ActivityTicketReferenceEmailSignIn activity = start(ActivityTicketReferenceEmailSignIn.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTrue(shown(activity, R.id.container) instanceof FragmentSignInTicketCodeEmail);
        assertTrue(activity.getNextButton().isShown());
    }

    @Test
    public void freemiumSignInShowsThePrompt() {
        // AppHelper.signinRequiredFlow
        ActivityFreemiumSignin activity = start(ActivityFreemiumSignin.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTrue(shown(activity, R.id.container) instanceof FragmentFreemiumSignin);
    }

    @Test
    public void eventMoreShowsTheModuleOfItsType() {
        // FragmentEventDetail / FragmentEventMore: boothId, partyId, moreItemType, moreItemObj
        Intent badge = new Intent()
                .putExtra("boothId", 7)
                .putExtra("partyId", 3)
                .putExtra("moreItemType", MenuBar.Badge)
                .putExtra("moreItemObj", "{\"title\":\"My badge\",\"icon\":\"e693\"}");
        // MenuBar.Badge selects the badge module, while the action bar title is expected to come
        // from the title in the moreItemObj JSON.
        ActivityEventMore activity = start(ActivityEventMore.class, badge);
        assertTrue(shown(activity, R.id.container) instanceof FragmentEventBadge);
        assertEquals("My badge", activity.getSupportActionBar().getTitle().toString());

        Intent chats = new Intent()
                .putExtra("boothId", 7)
                .putExtra("partyId", 3)
                .putExtra("moreItemType", MenuBar.Chats)
                .putExtra("moreItemObj", "{\"title\":\"Chats\"}");
        // Same boothId and partyId as before; only the type and JSON differ, so the fragment
        // chosen follows moreItemType.
        activity = start(ActivityEventMore.class, chats);
        assertTrue(shown(activity, R.id.container) instanceof FragmentEventChatList);
    }

    @Test
    public void noteShowsTheNotesAndReturnsTheEditedText() {
        // FragmentContactDetailsNote.noteEdit
        ActivityNote activity = start(ActivityNote.class, new Intent().putExtra("notes", "Met at booth"));
        // et_note is looked up on the activity itself, not through a fragment.
        TextView note = activity.findViewById(R.id.et_note);
        assertTrue(note.isShown());
        assertEquals("Met at booth", note.getText().toString());

        note.setText("Met at booth 12");
        // Back is what returns the note: afterwards the result is RESULT_OK with the edited text
        // under notes, the same key the screen was opened with.
        activity.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Met at booth 12", shadow.getResultIntent().getStringExtra("notes"));
    }

    @Test
    public void scannerLanguageSettingShowsTheChoices() {
        // CamerasActivity, FragmentEventMore, FragmentSettings: no extras
        ActivityScannerLanguageSetting activity = start(ActivityScannerLanguageSetting.class, new Intent());
        // This screen puts its fragment straight into android.R.id.content rather than into a
        // container of its own layout.
        assertTrue(shown(activity, android.R.id.content) instanceof FragmentScannerLanguageSettings);
    }

    @Test
    public void namecardImageShowsTheCardWithRetakeAndFlip() {
        // ContactDetailsActivity: fileUri, backNamecardUri (optional), isBackNamecard
        Intent intent = new Intent()
                .putExtra("fileUri", "file:///data/front.jpg")
                .putExtra("backNamecardUri", "file:///data/back.jpg")
                .putExtra("isBackNamecard", false);
        NamecardImageActivity activity = start(NamecardImageActivity.class, intent);
        // With a back image given, the flip button is expected next to the card and retake.
        assertTrue(activity.findViewById(R.id.namecard_image).isShown());
        assertTrue(activity.findViewById(R.id.btn_retake_namecard).isShown());
        assertTrue(activity.findViewById(R.id.btn_flip_namecard).isShown());

        // Without backNamecardUri, flip must be GONE, not merely invisible, so it takes no room.
        activity = start(NamecardImageActivity.class, new Intent().putExtra("fileUri", "file:///data/front.jpg"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_flip_namecard).getVisibility());
    }

    @Test
    public void namecardPreviewShowsTheCardTurned() {
        // ContactEntryActivity.enlargePictureClick: fileUri (may be null), rotation
        Intent intent = new Intent().putExtra("fileUri", (String) null).putExtra("rotation", 90);
        NamecardPreviewActivity_ activity = start(NamecardPreviewActivity_.class, intent);
        View image = activity.findViewById(R.id.namecard_img);
        assertTrue(image.isShown());
        // The rotation extra is applied to the view itself; delta 0 works since 90 is set exactly,
        // not computed.
        assertEquals(90f, image.getRotation(), 0f);
    }

    @Test
    public void profileShowsTheStoredUserAndCompleteness() {
        // EventXMainActivity, FragmentEventMore, FragmentSettings, FragmentPartyList: no extras
        Application app = RuntimeEnvironment.getApplication();
        // Services is an inner class of User, so it is built through the user instance.
        User user = new User();
        user.servicesConnected = user.new Services();
        user.email = "ann@example.com";
        user.name = "Ann Lee";
        user.firstName = "Ann";
        user.lastName = "Lee";
        user.company = "Acme";
        // Must come before start: the screen's fields are checked right after setup, so the user
        // has to be stored by then.
        AppUserStoreHelper.save(user, app);

        ProfileActivity_ activity = start(ProfileActivity_.class, new Intent());
        assertTrue(activity.mBinding.getRoot().isShown());
        assertEquals("Ann Lee", activity.mBinding.etFullname.getText().toString());
        assertEquals("ann@example.com", activity.mBinding.etEmail.getText().toString());
        // 5 of the 10 fields that count are filled
        assertEquals(activity.getString(R.string.profile_complete, 50),
                activity.mBinding.completeRate.getText().toString());
    }

    @Test
    public void attendeeListStartsForItsParty() {
        // AppHelper.gotoNewAttendeeList: partyId
        AttendeeListActivity_ activity = start(AttendeeListActivity_.class, new Intent().putExtra("partyId", 3));
        // Put as an int, so a screen reading the extra as an int gets 3 rather than its default.
        assertEquals(3, activity.mPartyId);
        assertTrue(activity.mBinding.getRoot().isShown());
    }
}
