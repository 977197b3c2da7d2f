/*
 * A subclass of the code-activation screen that does the screen's wiring. In onCreate it installs
 * its own view-change notifier, fills in the helper and API fields, runs init() before the
 * parent's onCreate, and then restores the previous notifier. Every setContentView variant
 * notifies that notifier, whose callback binds the four code boxes and the activate button to the
 * parent's click handlers. The result-display methods are overridden to post the parent's version
 * to the main thread, and the lookup and activation methods to run the parent's version on a
 * background executor. IntentBuilder_ starts the screen from a Context, a platform Fragment or a
 * support Fragment, and returns results to the fragment that asked.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.GetPartyByCodeResponse;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeActivatePartyActivity_
    extends CodeActivatePartyActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that the registration made in init_ lands on this instance's
        // notifier. Restoring the previous notifier afterwards leaves other components' notifiers
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so the fields are injected and init() has run by the
        // time the parent's setup happens.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets the view-change callback look up views through Activity.findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registered before init() runs, so a setContentView call made during init() already
        // reaches this listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mHelper = AppHelper_.getInstance_(this);
        // Set before init(), because initActiveCode can fill in four characters and start a lookup
        // that uses api. Both helper and mHelper receive the same getInstance_ call.
        api = ApiClient_.getInstance_(this);
        helper = AppHelper_.getInstance_(this);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view variant notifies after the views exist, which triggers onViewChanged
        // below.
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
     * Each intent overload wraps the caller in a builder; the fragment overloads keep the fragment
     * so that startForResult can route the result to it.
     */
    public static CodeActivatePartyActivity_.IntentBuilder_ intent(Context context) {
        return new CodeActivatePartyActivity_.IntentBuilder_(context);
    }

    public static CodeActivatePartyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CodeActivatePartyActivity_.IntentBuilder_(fragment);
    }

    public static CodeActivatePartyActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CodeActivatePartyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by ID on every notification; any ID missing from the layout yields
        // null and is skipped below.
        View view_activate_code_0 = hasViews.internalFindViewById(R.id.activate_code_0);
        View view_activate_code_1 = hasViews.internalFindViewById(R.id.activate_code_1);
        View view_activate_code_2 = hasViews.internalFindViewById(R.id.activate_code_2);
        View view_activate_code_3 = hasViews.internalFindViewById(R.id.activate_code_3);
        View view_activate_party_button = hasViews.internalFindViewById(R.id.activate_party_button);
        // Each of the four code boxes gets the same handler, which refocuses the hidden field and
        // opens the keyboard.
        if (view_activate_code_0!= null) {
            view_activate_code_0 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeActivatePartyActivity_.this.onInputClick();
                }
            });
        }
        if (view_activate_code_1!= null) {
            view_activate_code_1 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeActivatePartyActivity_.this.onInputClick();
                }
            });
        }
        if (view_activate_code_2!= null) {
            view_activate_code_2 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeActivatePartyActivity_.this.onInputClick();
                }
            });
        }
        if (view_activate_code_3!= null) {
            view_activate_code_3 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeActivatePartyActivity_.this.onInputClick();
                }
            });
        }
        // The activate button is wired to activatePartyClick, which disables it and sends the code
        // in the background.
        if (view_activate_party_button!= null) {
            view_activate_party_button .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CodeActivatePartyActivity_.this.activatePartyClick();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button calls back() and returns true to mark the item as handled; other
        // items go to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.back();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNetWorkErrorGetParty() {
        // Posts the parent's implementation to the main thread with a zero delay, so background
        // callers can update views safely. The four overrides below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CodeActivatePartyActivity_.super.showNetWorkErrorGetParty();
            }
        }, 0);
    }

    @Override
    public void afterGetEvent(final GetPartyByCodeResponse response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The response is captured in a final parameter so the posted task can pass it on
                // after this method returns.
                CodeActivatePartyActivity_.super.afterGetEvent(response);
            }
        }, 0);
    }

    @Override
    public void showActivateInternetError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CodeActivatePartyActivity_.super.showActivateInternetError();
            }
        }, 0);
    }

    @Override
    public void afterActivateEventErrorFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CodeActivatePartyActivity_.super.afterActivateEventErrorFailed();
            }
        }, 0);
    }

    @Override
    public void afterActivateEventSuccessful() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CodeActivatePartyActivity_.super.afterActivateEventSuccessful();
            }
        }, 0);
    }

    @Override
    public void getEventByCode(final String code) {
        // Runs the parent's lookup on the background executor. Anything the parent does not catch
        // itself is passed to the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CodeActivatePartyActivity_.super.getEventByCode(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void activateParty(final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same pattern as the lookup: the network activation call runs off the main
                    // thread, and uncaught throwables go to the default handler.
                    CodeActivatePartyActivity_.super.activateParty(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch Intent for this screen and remembers which fragment, if any, requested it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CodeActivatePartyActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CodeActivatePartyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context for the Intent.
            super(fragment.getActivity(), CodeActivatePartyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CodeActivatePartyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
