/*
 * Subclass of PartyListActivity that fills its helper and client fields, reads the autoOpenPartyId
 * extra, attaches click handlers once a layout is set, builds the options menu, and moves three
 * parent methods onto the main thread and two onto a background executor. onCreate fills the
 * fields and extras, then runs the parent's init(), before the parent's onCreate, so parent code
 * already sees them. Setting a layout fires the notifier, which calls onViewChanged to attach the
 * handlers. IntentBuilder_ builds launch intents whose extra injectExtras_ reads back.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.ChatHelper_;
import com.telritia.eventx.helper.DebugOptionsHelper_;
import com.telritia.eventx.helper.FloatingActionMenuHelper_;
import com.telritia.eventx.helper.SyncWorkerHelper_;
import com.telritia.eventx.model.api.Party;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PartyListActivity_ extends PartyListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by IntentBuilder_.autoOpenPartyId, which writes it, and injectExtras_,
     * which reads it back as an Integer.
     */
    public final static String AUTO_OPEN_PARTY_ID_EXTRA = "autoOpenPartyId";
    /**
     * Per-instance notifier: init_ registers this activity on it, and each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so the static registration in init_ lands here. The old notifier is restored only after
        // the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields and extras are set before super.onCreate. init_ ends by calling the parent's
        // init(), which therefore also runs before the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type shows up as a ClassCastException at
        // the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mHelper = AppHelper_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        helper = AppHelper_.getInstance_(this);
        famHelper = FloatingActionMenuHelper_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        syncWorkerHelper = SyncWorkerHelper_.getInstance_(this);
        chatHelper = ChatHelper_.getInstance_(this);
        debugOptions = DebugOptionsHelper_.getInstance_(this);
        // Extras are read before init() so that init sees autoOpenPartyId from the launching
        // intent.
        injectExtras_();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the layout, so lookups in onViewChanged can
        // find the buttons. All three overloads do the same.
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

    /**
     * Starts a launch chain. For example, intent(ctx).autoOpenPartyId(5).startForResult(1) puts 5
     * under AUTO_OPEN_PARTY_ID_EXTRA.
     */
    public static PartyListActivity_.IntentBuilder_ intent(Context context) {
        return new PartyListActivity_.IntentBuilder_(context);
    }

    public static PartyListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PartyListActivity_.IntentBuilder_(fragment);
    }

    public static PartyListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PartyListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups returns null when the current layout lacks that id. Only views that
        // are found get a listener, so a layout without the debug button has no long-press
        // handler.
        View actionActivateEvent = hasViews.internalFindViewById(R.id.actionActivateEvent);
        View actionCreateEvent = hasViews.internalFindViewById(R.id.actionCreateEvent);
        View btnDebugOptions = hasViews.internalFindViewById(R.id.btnDebugOptions);
        if (actionActivateEvent!= null) {
            actionActivateEvent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PartyListActivity_.this.activateEventByQrCode();
                }

            }
            );
        }
        if (actionCreateEvent!= null) {
            actionCreateEvent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PartyListActivity_.this.createEvent();
                }

            }
            );
        }
        if (btnDebugOptions!= null) {
            btnDebugOptions.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for the same touch.
                    PartyListActivity_.this.showDebugOptions();
                    return true;
                }

            }
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated first, and the parent's return value then decides whether it is
        // shown.
        getMenuInflater().inflate(R.menu.menu_party_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Two separate switches test settings and then chats. Each returns true to mark the item
        // handled, and any other id falls through to the parent.
        switch (item.getItemId()) {
            case R.id.settings:
                goSettings();
                return true;

        }
        switch (item.getItemId()) {
            case R.id.chats:
                goChats();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // getExtras returns null for an intent with no extras, which leaves autoOpenPartyId
        // unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The field is assigned only when the key is present, so an intent without it keeps
            // the previous value rather than clearing it. A value stored as anything but an
            // Integer fails the cast with a ClassCastException.
            if (extras_.containsKey(AUTO_OPEN_PARTY_ID_EXTRA)) {
                autoOpenPartyId = ((Integer) extras_.getSerializable(AUTO_OPEN_PARTY_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read whenever the activity's intent is replaced, so autoOpenPartyId
        // follows the new intent when that intent carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void afterSyncUserInfo() {
        // runTask posts the parent's body to the main-thread handler with no delay. The caller
        // returns at once, and the body runs later even when the call came from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PartyListActivity_.super.afterSyncUserInfo();
            }

        }
        , 0);
    }

    @Override
    public void replaceParties(final boolean fromLocal, final List<Party> parties) {
        // Same main-thread hand-off. fromLocal and the list reference are captured as finals and
        // forwarded unchanged when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PartyListActivity_.super.replaceParties(fromLocal, parties);
            }

        }
        , 0);
    }

    @Override
    public void updateView(final boolean skipForeground) {
        // Main-thread hand-off for updateView. skipForeground is captured and forwarded as given.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PartyListActivity_.super.updateView(skipForeground);
            }

        }
        , 0);
    }

    /**
     * Builds an intent for PartyListActivity_ and remembers which fragment, if any, started the
     * chain, so a result can be routed back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PartyListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PartyListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and that is null for a fragment not
            // attached to an activity. fragment_ is kept so that startForResult can start from the
            // fragment.
            super(fragment.getActivity(), PartyListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PartyListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in this order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat. A context that is not an Activity gets a
            // plain startActivity, and requestCode goes unused because no result can come back.
            androidx.fragment.app.Fragment fragmentSupport_ = this.fragmentSupport_;
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                Fragment fragment_ = this.fragment_;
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
            // The returned PostActivityStarter wraps the same context, for calls made after the
            // launch.
            return new PostActivityStarter(context);
        }

        public PartyListActivity_.IntentBuilder_ autoOpenPartyId(Integer autoOpenPartyId) {
            // Stores the Integer under the shared key, which injectExtras_ reads back in the new
            // activity.
            return super.extra(AUTO_OPEN_PARTY_ID_EXTRA, autoOpenPartyId);
        }

    }

    @Override
    public void setPushNotification() {
        // Runs the parent's setPushNotification off the main thread and returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Any Throwable from the parent body goes to the default uncaught-exception
                // handler, together with the worker thread, instead of being lost inside the
                // executor.
                try {
                    PartyListActivity_.super.setPushNotification();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void syncUserInfoBackground() {
        // Same background hand-off and error routing as setPushNotification.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PartyListActivity_.super.syncUserInfoBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
