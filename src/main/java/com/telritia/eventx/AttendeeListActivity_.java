/*
 * Extends AttendeeListActivity and routes each overridden call to the base version through
 * AttendeeListActivity_.super. Callers of the base methods therefore get the thread switch without
 * changing their code. The static intent methods return an IntentBuilder_ that writes the same
 * extra keys that injectExtras_ reads back on creation and on setIntent.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.model.api.PartyAttendee;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects beans and extras, then runs init(), and moves the annotated methods onto the main or a
 * background thread. Intents must target this class.
 */
public final class AttendeeListActivity_
    extends AttendeeListActivity
    implements HasViews
{

    /**
     * The builder methods below use these same literal strings, so changing a key here means
     * changing it there too.
     */
    public final static String EVENT_NAME_EXTRA = "event_name";
    public final static String IS_FROM_SHORTCUTS_EXTRA = "independentLaunch";
    public final static String M_PARTY_ID_EXTRA = "partyId";
    public final static String QUERY_STRING_EXTRA = "query";
    /**
     * Made the current notifier only while onCreate runs, and notified after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in for injection and the base onCreate, then the
        // previous one is restored, so whatever was current before is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so beans, extras and init() are all in place when the
        // base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatched view type shows up as a
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    /**
     * Beans first, then extras, then init(), which builds the view and reads mPartyId.
     */
    private void init_(Bundle savedInstanceState) {
        mHelper = AppHelper_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        helper = AppHelper_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        injectExtras_();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the base call has installed the layout, so lookups by id
        // find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras keep field defaults: mPartyId 0, isFromShortcuts false, strings null.
        if (extras_!= null) {
            // Each key is checked on its own, so an absent extra keeps the field's current value;
            // this matters when setIntent injects again.
            if (extras_.containsKey(EVENT_NAME_EXTRA)) {
                eventName = extras_.getString(EVENT_NAME_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_SHORTCUTS_EXTRA)) {
                isFromShortcuts = extras_.getBoolean(IS_FROM_SHORTCUTS_EXTRA);
            }
            if (extras_.containsKey(M_PARTY_ID_EXTRA)) {
                mPartyId = extras_.getInt(M_PARTY_ID_EXTRA);
            }
            if (extras_.containsKey(QUERY_STRING_EXTRA)) {
                queryString = extras_.getString(QUERY_STRING_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After the intent is replaced the extras are read again, and keys missing from the new
        // intent keep the values from the previous one rather than resetting.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showRetryDialog(final int message) {
        // Posts the base call to the main thread with an empty id and no delay; the final
        // parameter is captured by the runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendeeListActivity_.super.showRetryDialog(message);
            }
        }, 0L);
    }

    @Override
    public void loadMoreAttendees(final List<PartyAttendee> attendees) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendeeListActivity_.super.loadMoreAttendees(attendees);
            }
        }, 0L);
    }

    @Override
    public void replaceAttendees(final List<PartyAttendee> attendees) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendeeListActivity_.super.replaceAttendees(attendees);
            }
        }, 0L);
    }

    @Override
    public void updateView(final boolean filterce) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendeeListActivity_.super.updateView(filterce);
            }
        }, 0L);
    }

    @Override
    void updateViewForFilterSelected() {
        // Package-private like the base method it overrides, so only callers in this package go
        // through this main-thread hand-off.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendeeListActivity_.super.updateViewForFilterSelected();
            }
        }, 0L);
    }

    /**
     * Returns at once and the base request runs later on a worker thread, so anything it changes
     * on screen has to reach the main thread separately.
     */
    @Override
    public void requestAttendeeList(final int page) {
        // Any throwable goes to the default uncaught handler rather than being lost on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AttendeeListActivity_.super.requestAttendeeList(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returned by the static intent methods; it remembers which kind of fragment, if any, built
     * it, so a result can go back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AttendeeListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The platform fragment gives its activity as the context and is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), AttendeeListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AttendeeListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context.
            // Example: built with a non-activity context, it calls startActivity and the request
            // code is dropped, since only an activity can receive a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ eventName(String eventName) {
            // Writes under "event_name", the key injectExtras_ reads as EVENT_NAME_EXTRA.
            return super.extra("event_name", eventName);
        }

        public IntentBuilder_ isFromShortcuts(boolean isFromShortcuts) {
            // "independentLaunch" is the key injectExtras_ reads into isFromShortcuts.
            return super.extra("independentLaunch", isFromShortcuts);
        }

        public IntentBuilder_ mPartyId(int mPartyId) {
            return super.extra("partyId", mPartyId);
        }

        public IntentBuilder_ queryString(String queryString) {
            return super.extra("query", queryString);
        }

    }

}
