/*
 * Extends the notification list activity with the AndroidAnnotations wiring: bean singletons and
 * intent extras are injected before the parent's onCreate. The UI-thread methods are routed
 * through UiThreadExecutor and the page request through BackgroundExecutor. View listeners are
 * notified each time the content view is set. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads, so an activity started through it receives its party id, event name, query
 * and launch flag.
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
import com.telritia.eventx.model.api.Notification;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListActivity_
    extends NotificationListActivity
    implements HasViews
{

    public final static String EVENT_NAME_EXTRA = "event_name";
    public final static String IS_FROM_PUSH_EXTRA = "independentLaunch";
    public final static String M_PARTY_ID_EXTRA = "partyId";
    public final static String QUERY_STRING_EXTRA = "query";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is replaced only for the length of onCreate and then restored, so
        // views set during creation report to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection and init() run before super.onCreate, so the parent's initView runs inside
        // this call.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with a ClassCastException at
        // the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Beans come from each class's getInstance_ accessor; they and the extras must be set
        // before init(), which reads mPartyId and queries the database.
        mHelper = AppHelper_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        helper = AppHelper_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        injectExtras_();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies listeners after the layout is replaced.
        super.setContentView(layoutResID);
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
        // Only keys that are present are copied; a missing key keeps the field's current value,
        // for example 0 for mPartyId on a first launch.
        if (extras_!= null) {
            if (extras_.containsKey(EVENT_NAME_EXTRA)) {
                eventName = extras_.getString(EVENT_NAME_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_PUSH_EXTRA)) {
                isFromPush = extras_.getBoolean(IS_FROM_PUSH_EXTRA);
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
        // Extras are read again from the new intent, but mParty is not cleared, so getCurrentParty
        // keeps any party already cached.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showRetryDialog(final int message_id) {
        // Hands the parent's body to the UI-thread executor with no delay, so
        // requestNotificationList can call it from its background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationListActivity_.super.showRetryDialog(message_id);
            }
        }, 0L);
    }

    @Override
    public void loadMoreNotifications(final List<Notification> notificationsList) {
        // Same UI-thread hand-off; the page list is passed on as received.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationListActivity_.super.loadMoreNotifications(notificationsList);
            }
        }, 0L);
    }

    @Override
    public void replaceNotifications(final List<Notification> notificationsList) {
        // Same UI-thread hand-off, used both from fetchLocal and from the background request.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationListActivity_.super.replaceNotifications(notificationsList);
            }
        }, 0L);
    }

    @Override
    public void updateView(final boolean rebind) {
        // Same UI-thread hand-off for the adapter notification and empty layout.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationListActivity_.super.updateView(rebind);
            }
        }, 0L);
    }

    @Override
    public void requestNotificationList(final int page) {
        // Runs the parent's network request on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NotificationListActivity_.super.requestNotificationList(page);
                } catch (Throwable e) {
                    // Anything the parent does not catch, such as an Error, goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds an intent for this activity from a context, a platform fragment or a support
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NotificationListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result returns to
            // the fragment; a context that is not an Activity falls back to startActivity, and no
            // result is delivered.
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
            // Each setter writes the key that injectExtras_ reads and returns the builder for
            // chaining.
            return super.extra("event_name", eventName);
        }

        public IntentBuilder_ isFromPush(boolean isFromPush) {
            return super.extra("independentLaunch", isFromPush);
        }

        public IntentBuilder_ mPartyId(int mPartyId) {
            return super.extra("partyId", mPartyId);
        }

        public IntentBuilder_ queryString(String queryString) {
            return super.extra("query", queryString);
        }

    }

}
