package com.telritia.eventx.events;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.AppTestCase;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.Exhibitor;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The event tests' screens, and a signed-in user on the backend stand-in. */
public abstract class EventsTestBase extends AppTestCase {

    private static int users;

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
    protected static String signIn(boolean exhibitor) {
        String address = "user" + (++users) + "@events.example";
        ApiClient api = Exhibitor.signUp(RuntimeEnvironment.getApplication(), address);
        if (exhibitor) {
            Exhibitor.activate(api);
        }
        return address;
    }
}
