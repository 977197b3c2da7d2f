/*
 * Sets up the Salesforce connect screen before its base class logic runs. onCreate swaps in this
 * instance's notifier so that init_ registers the activity as its own view listener, and fills in
 * the app and helper fields. It then restores the previous notifier and sets the layout. Every
 * setContentView overload fires notifyViewChanged, which calls onViewChanged to bind webView and
 * the back button and then hand off to init(). The static intent overloads return an
 * IntentBuilder_ that can launch this screen from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectSalesforceActivity_
    extends ConnectSalesforceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; each setContentView overload notifies it, so view fields are bound
     * again whenever the layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; while this one is current,
        // the registration done in init_ lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier after super.onCreate limits the swap to this setup step.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so onViewChanged, and with it init(), runs
        // after the base onCreate has finished.
        setContentView(R.layout.activity_connect_salesforce);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; T comes from the caller's assignment, so a view of another type
        // fails with ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app comes from ContactApp_'s static instance, which ContactApp_.onCreate sets before any
        // activity starts.
        app = ContactApp_.getInstance();
        helper = AppHelper_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static ConnectSalesforceActivity_.IntentBuilder_ intent(Context context) {
        return new ConnectSalesforceActivity_.IntentBuilder_(context);
    }

    public static ConnectSalesforceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ConnectSalesforceActivity_.IntentBuilder_(fragment);
    }

    public static ConnectSalesforceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConnectSalesforceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without R.id.webView leaves webView null, since casting null succeeds.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        // If the layout has no btnBack, no cancel listener is attached.
        if (view_btnBack!= null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        // init() runs last, so it sees webView and the back-button listener already in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConnectSalesforceActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConnectSalesforceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConnectSalesforceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConnectSalesforceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch source priority is the support fragment, then the platform fragment, then an
            // Activity context, then any other Context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is dropped here
                        // and the screen is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
