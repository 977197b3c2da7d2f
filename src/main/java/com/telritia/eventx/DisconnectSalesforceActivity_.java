/*
 * Subclass of DisconnectSalesforceActivity that supplies its wiring. onCreate makes a view-change
 * notifier current, injects the api client and calls init before the parent's onCreate runs. Each
 * setContentView override then tells that notifier the views changed. The two task overrides move
 * the parent's work across threads: disconnectSalesforceBackground onto BackgroundExecutor and
 * afterDisconnectSalesforce onto the UI thread. IntentBuilder_ builds the launch intent and starts
 * the activity from a context, a platform fragment or a support fragment.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DisconnectSalesforceActivity_ extends DisconnectSalesforceActivity
    implements HasViews
{

    /**
     * Notifier owned by this instance; it is current only while onCreate runs, so view-change
     * listeners registered then attach here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this one around init_ and super.onCreate, then the
        // previous one is put back, so registrations made during creation land on this activity's
        // notifier and not on another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // api must be set before init runs, since init is called next and may use it.
        api = ApiClient_.getInstance_(this);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means listeners see the views of the layout just
        // set; the two overloads below do the same.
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
     * Returns a builder bound to the given context; the fragment overloads below let a result go
     * back to that fragment.
     */
    public static DisconnectSalesforceActivity_.IntentBuilder_ intent(Context context) {
        return new DisconnectSalesforceActivity_.IntentBuilder_(context);
    }

    public static DisconnectSalesforceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DisconnectSalesforceActivity_.IntentBuilder_(supportFragment);
    }

    public static DisconnectSalesforceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new DisconnectSalesforceActivity_.IntentBuilder_(fragment);
    }

    @Override
    void afterDisconnectSalesforce() {
        // The parent body runs through UiThreadExecutor with an empty id and zero delay, so a
        // caller on a background thread still has it run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DisconnectSalesforceActivity_.super.afterDisconnectSalesforce();
            }
        }, 0);
    }

    @Override
    void disconnectSalesforceBackground() {
        // The parent body runs as a BackgroundExecutor task with an empty id, zero delay and an
        // empty serial; any Throwable it throws is handed to the thread's default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DisconnectSalesforceActivity_.super.disconnectSalesforceBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                } 
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DisconnectSalesforceActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor, and they decide who
         * receives the result in startForResult.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DisconnectSalesforceActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's host activity as the context and remembers the fragment so the
            // result comes back to it.
            super(fragment.getActivity(), DisconnectSalesforceActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DisconnectSalesforceActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result target order is support fragment, then platform fragment, then an Activity
            // context; a plain non-Activity context cannot receive a result, so it only starts the
            // activity and the request code is dropped.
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

    }

}
