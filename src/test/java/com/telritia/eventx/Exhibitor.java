package com.telritia.eventx;

import android.content.Context;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.eventx.worker.PartyListSyncWorker;

/**
 * The exhibitor of booth 201 (event 101, activation code B12X) of the organiser data, signed in on
 * this device with the event synced, as the party tab leaves it; and the steps on the way there.
 */
public final class Exhibitor {

    public static final int PARTY = 101;
    public static final int BOOTH = 201;
    public static final String EVENT = "Asia Food & Beverage Expo 2025";

    private Exhibitor() {
    }

    /** Signs up, stores the user, activates booth 201 and syncs the events. */
    public static void signIn(Context app, String userEmail) throws Exception {
        ApiClient api = signUp(app, userEmail);
        storeUser(app, api);
        activate(api);
        syncParties();
    }

    /** Signed in, with booth 201's event chosen, as the events tab leaves it. */
    public static void signInAndPickEvent(ContactApp app, String userEmail) throws Exception {
        signIn(app, userEmail);
        EventXMainActivity.isUncategorizedContacts = false;
        EventXMainActivity.mParty = NativeDBHelper.getPartyById(app, PARTY);
        EventXMainActivity.mBooth = NativeDBHelper.getBoothById(app, BOOTH);
    }

    /** Signs a new user up and in, as the sign-in screens leave the prefs; returns the user's client. */
    public static ApiClient signUp(Context app, final String userEmail) {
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
        return api;
    }

    /** Stores the server's user, as sign-in does. */
    public static void storeUser(Context app, ApiClient api) {
        AppUserStoreHelper.save(api.user.getUser().user, app);
    }

    /** Activates booth 201 on the signed-in account with its code. */
    public static void activate(ApiClient api) {
        api.activation.activateUserParty(new ActivatePartyRequest() {{
            activation_code = "B12X";
        }});
    }

    /** Runs the party-list sync the party tab starts, so the signed-in user's events are on the device. */
    public static void syncParties() throws Exception {
        PartyListSyncWorker parties = new PartyListSyncWorker();
        parties.prepare();
        parties.fetchPartyListFromRemote();
        parties.syncPartyListToDB();
    }
}
