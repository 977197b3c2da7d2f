package com.telritia.eventx.contacts;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.eventx.worker.PartyListSyncWorker;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The exhibitor of booth 201 (event 101, activation code B12X) of the organiser data, signed in
 * on this device with the event synced, as the party tab leaves it; and the database openers, which
 * are static, fresh for each test's Application.
 */
final class Exhibitor {

    static final int PARTY = 101;
    static final int BOOTH = 201;

    private Exhibitor() {
    }

    static void signIn(final ContactApp app, final String userEmail) throws Exception {
        ApiClient api = new ApiClient(app);
        api.user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = userEmail;
                password = "secret-1";
            }};
        }});
        TokenResponse token = api.oauth.createToken(new CreateTokenRequest() {{
            username = userEmail;
            password = "secret-1";
        }});
        PreferenceManager.setAccess(app, token.access_token, token.token_type);
        AppUserStoreHelper.save(api.user.getUser().user, app);
        api.activation.activateUserParty(new ActivatePartyRequest() {{
            activation_code = "B12X";
        }});
        PartyListSyncWorker parties = new PartyListSyncWorker();
        parties.prepare();
        parties.fetchPartyListFromRemote();
        parties.syncPartyListToDB();
    }

    /** Runs the main looper until done says so, or fails after the timeout. */
    static void await(String what, long timeoutMillis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        AppTestSupport.settle(500);
    }

    static void reset() throws Exception {
        AppTestSupport.resetSingletons();
        for (Class<?> owner : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = owner.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
    }
}
