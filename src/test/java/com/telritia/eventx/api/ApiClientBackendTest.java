/*
 * Drives the app's ApiClient over real HTTP against a BackendServer that each test starts on its
 * own port and stops afterwards. The setup points the client at the server through a system
 * property and clears the generated auth interceptor's static instance before building a fresh
 * client. The helpers sign up, take a token, store it in PreferenceManager so later calls run
 * signed in, and can also activate an exhibitor booth. The tests check token sessions, event
 * lists, booth contact sync (create, update, delete), user contact sync with a multipart card
 * upload, and how HTTP errors become exceptions and an auth broadcast.
 */
package com.telritia.eventx.api;

import android.app.Application;
import android.content.Intent;

import com.telritia.eventx.SAActivity;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.ApiDate;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.api.response.ContactSyncResults;
import com.telritia.eventx.api.response.ContactSyncUpdateResultItem;
import com.telritia.eventx.api.response.PartyListResponse;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.api.response.UserRegistrationResponse;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.exception.ServerCustomNotFoundException;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.stub.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.HttpClientErrorException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own REST clients against the backend stand-in, started on a free port of 127.0.0.1
 * and reached through the eventx.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {

    /**
     * Each test gets its own server, started in startServer and stopped in stopServer.
     */
    private BackendServer server;
    private Application app;
    private ApiClient api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so tests never depend on a fixed one.
        server = BackendServer.start(0, null);
        // The property is set before the ApiClient is built at the end of this method, so the
        // client's requests reach this test's server URL.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        // The singleton auth interceptor would keep the Application (and the sign-in) of an
        // earlier test; each test has its own.
        Field instance = AuthedApiInterceptor_.class.getDeclaredField("instance_");
        // The field is static, so it is set on a null target once private access is allowed.
        instance.setAccessible(true);
        instance.set(null, null);
        // Built only after the property and the interceptor reset, so it sees this test's server
        // and Application.
        api = new ApiClient(app);
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so nothing later resolves the URL of a server that is already
        // gone.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Registers the address with a fixed password, exchanges the same credentials for a token, and
     * stores the token and its type in the app's preferences, which the signed-in calls of every
     * test rely on.
     */
    private TokenResponse signUpAndSignIn(final String userEmail) {
        // Double-brace initialisation: an anonymous subclass whose instance initialiser fills the
        // fields, which is why userEmail must be final to be captured.
        UserRegistrationResponse registration = api.user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = userEmail;
                password = "secret-1";
            }};
        }});
        // A failed registration stops here rather than surfacing later as a confusing token error.
        assertTrue(registration.success);
        TokenResponse token = api.oauth.createToken(new CreateTokenRequest() {{
            username = userEmail;
            password = "secret-1";
        }});
        PreferenceManager.setAccess(app, token.access_token, token.token_type);
        return token;
    }

    /** Signs in and activates the exhibitor booth 201 of the organiser data (activation code B12X). */
    private void signInAsExhibitor(String email) {
        signUpAndSignIn(email);
        // Activation runs on the token just stored; hasError reports a failure in the response
        // body rather than as an exception.
        assertFalse(api.activation.activateUserParty(new ActivatePartyRequest() {{
            activation_code = "B12X";
        }}).hasError());
    }

    private static Contact contact(String uuid, String name, String email) {
        Contact c = new Contact();
        c.uuid = uuid;
        c.name = name;
        c.email = email;
        return c;
    }

    /**
     * Copies the varargs into an ArrayList because Arrays.asList alone returns a fixed-size list;
     * both include flags ask the server to send back the contacts and their ids.
     */
    private static ContactSyncRequest syncRequest(final String since, final Contact... upload) {
        return new ContactSyncRequest() {{
            updatedSince = since;
            includeContacts = true;
            includeContactIds = true;
            contacts = new ArrayList<>(Arrays.asList(upload));
        }};
    }

    @Test
    public void signUpThenToken() {
        TokenResponse token = signUpAndSignIn("ann@visitor.example");
        assertEquals("Bearer", token.token_type);
        assertTrue(token.access_token.length() >= 7);
        // getUser only answers with the stored token, so this also proves the sign-in was saved.
        assertEquals("ann@visitor.example", api.user.getUser().user.email);
        // a second session needs kickout
        try {
            // The first session is still live, so taking a second token with the same credentials
            // must fail with 401.
            api.oauth.createToken(new CreateTokenRequest() {{
                username = "ann@visitor.example";
                password = "secret-1";
            }});
            fail("second session accepted");
        } catch (HttpClientErrorException e) {
            assertEquals(HttpStatus.UNAUTHORIZED, e.getStatusCode());
            // The body text, not just the status, tells a second session apart from a wrong
            // password.
            assertTrue(e.getResponseBodyAsString().contains("multi_sessions_detected"));
        }
    }

    @Test
    public void partyLists() {
        List<String> publicNames = new ArrayList<>();
        // Called before any sign-in, so the public list needs no token; the expected names are
        // compared in server order.
        for (Party party : api.party.getPublicParties("en").parties) {
            publicNames.add(party.name);
        }
        assertEquals(Arrays.asList("Asia Food & Beverage Expo 2025", "Regional Logistics Forum"), publicNames);

        // After activation, getParties returns only the event the booth belongs to.
        signInAsExhibitor("bob@exhibitor.example");
        PartyListResponse mine = api.party.getParties("en");
        assertEquals(1, mine.parties.size());
        Party party = mine.parties.get(0);
        assertEquals(101, party.id);
        assertEquals(3, party.questionsList.size());
        Booth booth = party.boothsList.get(0);
        assertEquals(201, booth.id);
        assertTrue(booth.leadRetrievalFree());
        assertEquals("0/10", booth.showScanQuotaNumber());
    }

    @Test
    public void boothContactSyncCreatesUpdatesAndDeletes() {
        signInAsExhibitor("cat@exhibitor.example");
        Contact ann = contact("uuid-ann", "Ann Lee", "ann@buyer.example");
        Contact bad = contact("uuid-bad", "No Mail", "not-an-email");

        // Uploads one valid and one invalid contact; updateResults come back in upload order, so
        // index 0 is the valid one and index 1 the invalid one.
        ContactSyncResults created = api.contact.syncContacts(201, syncRequest("", ann, bad)).syncResults;
        ContactSyncUpdateResultItem annResult = created.updateResults.get(0);
        ContactSyncUpdateResultItem badResult = created.updateResults.get(1);
        assertEquals("uuid-ann", annResult.contactUuid);
        assertNotNull(annResult.contactId);
        assertFalse(annResult.errorsPresent());
        // The contact with a malformed email gets no id and an error keyed by the field name.
        assertNull(badResult.contactId);
        assertTrue(badResult.errors.containsKey("email"));
        // contactIds lists only contacts the server kept, so the rejected one is absent.
        assertEquals(Collections.singletonList(annResult.contactId), created.contactIds);
        // The server's updatedAt becomes the since value of the next sync.
        Date lastSync = created.updatedContacts.get(0).updatedAt;

        // Giving the contact its server id turns the next upload into an update of the same
        // record, which the id check below confirms.
        ann.id = annResult.contactId;
        ann.company = "Harbour Mart";
        // ApiDate renders lastSync in the form the server expects for updatedSince.
        ContactSyncResults updated = api.contact.syncContacts(201, syncRequest(new ApiDate(lastSync).toString(), ann)).syncResults;
        assertEquals(annResult.contactId, updated.updateResults.get(0).contactId);
        assertEquals(1, updated.updatedContacts.size());
        assertEquals("Harbour Mart", updated.updatedContacts.get(0).company);

        // A destroyed contact with its id is a delete: the result carries no id and no errors, and
        // the id list comes back empty.
        ann.setDestroyed(true);
        ContactSyncResults deleted = api.contact.syncContacts(201, syncRequest("", ann)).syncResults;
        assertNull(deleted.updateResults.get(0).contactId);
        assertFalse(deleted.updateResults.get(0).errorsPresent());
        assertTrue(deleted.contactIds.isEmpty());
    }

    @Test
    public void userSyncByPatchThenCardUpload() throws Exception {
        // Signed in as a visitor, so the user-level sync is used and no booth id is passed.
        signUpAndSignIn("dan@visitor.example");
        Contact card = contact("uuid-card", null, null);
        // A contact with no name or email but an upload_pending card is still accepted and gets an
        // id.
        card.namecardStatus = "upload_pending";
        ContactSyncUpdateResultItem result = api.contact.syncUserContacts(syncRequest("", card)).syncResults.updateResults.get(0);
        assertNotNull(result.contactId);

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // FileSystemResource streams from a file, so the bytes are written to a temporary one
        // first.
        File file = File.createTempFile("namecard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        final HttpHeaders imageHeaders = new HttpHeaders();
        imageHeaders.setContentType(MediaType.IMAGE_JPEG);
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // The part name and the image/jpeg content type are what the server reads the card from.
        parts.add("namecard", new HttpEntity<Object>(new FileSystemResource(file), imageHeaders));
        ContactGetResponse uploaded = api.contact.updateUserContactMultipart(result.contactId, parts);
        // Once the image has arrived, the server moves the card on to recognition_pending.
        assertEquals("recognition_pending", uploaded.contact.namecardStatus);
        // The URL the server returns must serve back exactly the uploaded bytes.
        try (InputStream in = new URL(uploaded.contact.namecardUrl).openStream()) {
            byte[] served = new byte[jpeg.length];
            assertEquals(jpeg.length, in.read(served));
            assertArrayEquals(jpeg, served);
        }
    }

    @Test
    public void errorHandlerMapsStatuses() {
        try {
            // No token has been stored yet, so the server answers 401.
            api.user.getUser();
            fail("signed-out user accepted");
        } catch (HttpClientErrorException e) {
            assertEquals(HttpStatus.UNAUTHORIZED, e.getStatusCode());
        }
        boolean broadcast = false;
        // Scans every intent the app has broadcast, since the error handler's broadcast is the
        // only trace of the expiry besides the exception.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= SAActivity.AUTH_TOKEN_EXPIRED.equals(intent.getAction());
        }
        assertTrue("no AUTH_EXPIRED broadcast", broadcast);

        signUpAndSignIn("eve@visitor.example");
        try {
            // The error handler maps an unknown event to ServerCustomNotFoundException; the catch
            // itself is the assertion.
            api.party.getParty(9999);
            fail("unknown event found");
        } catch (ServerCustomNotFoundException expected) {
        }
        try {
            // selected_ids that are not ids make the server fail
            api.party.getPartyAttendees(101, 1, 15, null, "not-ids");
            fail("server error not raised");
        } catch (ServerCustomErrorException expected) {
        }
    }
}
