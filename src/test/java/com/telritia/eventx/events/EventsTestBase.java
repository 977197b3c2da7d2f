package com.telritia.eventx.events;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.fragment.FragmentPartyList;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.UserRegistration;
import com.telritia.stub.backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The backend stand-in for the event tests, and a signed-in user on it. */
public abstract class EventsTestBase {

    protected static BackendServer server;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend(server);
    }

    @After
    public void resetApp() throws Exception {
        // the app keeps the current event and the shown list in statics
        EventXMainActivity.mParty = null;
        EventXMainActivity.mBooth = null;
        FragmentPartyList.parties.clear();
        // and database openers per process: the next test's Application gets its own
        for (Class<?> holder : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = holder.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
        AppTestSupport.resetSingletons();
    }

    /**
     * Builds the screen while its background requests wait, as on a device where the network is
     * slower than the screen, then lets them run.
     */
    protected static <T extends Activity> T buildBeforeNetwork(Class<T> type, Intent intent) {
        final List<Runnable> held = new ArrayList<>();
        BackgroundExecutor.setExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                held.add(command);
            }
        });
        T activity;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        }
        for (Runnable command : held) {
            BackgroundExecutor.DEFAULT_EXECUTOR.execute(command);
        }
        AppTestSupport.settle(5000);
        return activity;
    }

    /** Opens the main screen and waits until its party list sync is over. */
    protected static EventXMainActivity syncedMain() {
        EventXMainActivity main = Robolectric.buildActivity(EventXMainActivity.class).setup().get();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        long end = System.currentTimeMillis() + 10000;
        do {
            AppTestSupport.settle(300);
        } while (refresh.isRefreshing() && System.currentTimeMillis() < end);
        return main;
    }

    /** Clicks the nearest clickable view holding the shown text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + AppTestSupport.visibleTexts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    protected static List<String> latestDialogTexts() {
        return AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Signs a new user up and in, as the sign-in screens would leave the prefs; returns the email. */
    protected static String signIn(final boolean exhibitor) {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient api = new ApiClient(app);
        final String address = "user" + (++users) + "@events.example";
        api.user.signUp(new UserRegistrationRequest() {{
            fields = new UserRegistration() {{
                email = address;
                password = "secret-1";
            }};
        }});
        TokenResponse token = api.oauth.createToken(new CreateTokenRequest() {{
            username = address;
            password = "secret-1";
        }});
        PreferenceManager.setAccess(app, token.access_token, token.token_type);
        if (exhibitor) {
            api.activation.activateUserParty(new ActivatePartyRequest() {{
                activation_code = "B12X";
            }});
        }
        return address;
    }
}
