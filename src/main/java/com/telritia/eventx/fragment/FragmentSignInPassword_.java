/*
 * Extends FragmentSignInPassword: apiClient and helper are supplied before the base onCreate runs,
 * the root view is kept for lookups, and annotated methods are rerouted. Result and error
 * callbacks are queued to the main thread, so AppHelper can report from a pool thread.
 * resetPassword, signup and login run their base bodies on BackgroundExecutor.
 * FragmentSignInPassword.newInstance and the nested builder both create this type, so the
 * rerouting is always in effect.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSignInPassword_
  extends FragmentSignInPassword
  implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ and the base onCreate run, then puts
        // the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no root view is held, which is before onCreateView and after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Fills the @Bean fields before super.onCreate; getActivity() must be non-null here.
        apiClient = ApiClient_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies listeners only after the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentSignInPassword_ .FragmentBuilder_ builder() {
        return new FragmentSignInPassword_ .FragmentBuilder_();
    }

    @Override
    public void afterResetPassword(final UserResponse response) {
        // Each queued override returns at once to its caller, and the base body later runs on the
        // main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.afterResetPassword(response);
            }
        }, 0);
    }

    @Override
    public void showSignInError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.showSignInError();
            }
        }, 0);
    }

    @Override
    public void multipleSessionError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.multipleSessionError();
            }
        }, 0);
    }

    @Override
    public void signInError(final Object obj) {
        // obj is captured as final so the queued task passes the same value to the base
        // signInError.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.signInError(obj);
            }
        }, 0);
    }

    @Override
    public void expectedError(final Object obj) {
        // Queued like the others even though the base body does nothing.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.expectedError(obj);
            }
        }, 0);
    }

    @Override
    public void networkError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.networkError();
            }
        }, 0);
    }

    @Override
    public void unexpectedError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInPassword_.super.unexpectedError();
            }
        }, 0);
    }

    @Override
    public void resetPassword(final String email) {
        // Runs the base request on a pool thread, and any Throwable is forwarded to the default
        // uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FragmentSignInPassword_.super.resetPassword(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signup() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Same pattern as resetPassword; the base signup then blocks only the pool
                    // thread while AppHelper works.
                    FragmentSignInPassword_.super.signup();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void login() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The base login runs off the main thread; its results return through the
                    // queued callbacks above.
                    FragmentSignInPassword_.super.login();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentSignInPassword_ .FragmentBuilder_, FragmentSignInPassword>
    {


        @Override
        public FragmentSignInPassword build() {
            // Creates the subclass so the rerouting applies, then attaches the builder's argument
            // bundle.
            FragmentSignInPassword_ fragment_ = new FragmentSignInPassword_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
