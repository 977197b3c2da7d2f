package com.telritia.eventx.legacy;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.eventx.worker.PartyListSyncWorker;

import java.lang.reflect.Field;

/**
 * The exhibitor of booth 201 (event 101, activation code B12X) of the organiser data, signed in on
 * this device with the event synced, as the party tab leaves it.
 */
final class Exhibitor {

    static final int PARTY = 101;
    static final int BOOTH = 201;
    static final String EVENT = "Asia Food & Beverage Expo 2025";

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
        api.activation.activateUserParty(new ActivatePartyRequest() {{
            activation_code = "B12X";
        }});
        PartyListSyncWorker parties = new PartyListSyncWorker();
        parties.prepare();
        parties.fetchPartyListFromRemote();
        parties.syncPartyListToDB();
    }

    /** The app's singletons and the static database openers, fresh for the next test's Application. */
    static void reset() throws Exception {
        AppTestSupport.resetSingletons();
        for (Class<?> owner : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = owner.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
    }
}
