/*
 * Extends FragmentSignInEmailPassword to carry out what its AndroidAnnotations annotations ask
 * for. It injects the ApiClient and AppHelper beans, tracks the content view, and reroutes each
 * @UiThread method to the main thread and each @Background method to BackgroundExecutor. Injection
 * happens in onCreate before super.onCreate, so the beans exist before any view is built.
 * FragmentBuilder_ offers a second way to create the fragment, through an argument bundle.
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

public final class FragmentSignInEmailPassword_
        extends FragmentSignInEmailPassword
        implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while init_ and super.onCreate run, then the
        // previous one is put back, so registrations made during creation land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of searching a missing
        // view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so lookups return null while no view exists.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        apiClient = ApiClient_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass body so listeners see the finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void afterResetPassword(final UserResponse userResponse) {
        // Posts the superclass body to the main thread with an empty id and no delay; each
        // UI-thread callback below follows the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.afterResetPassword(userResponse);
            }
        }, 0);
    }

    @Override
    public void showSignInError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.showSignInError();
            }
        }, 0);
    }

    @Override
    public void multipleSessionError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.multipleSessionError();
            }
        }, 0);
    }

    @Override
    public void signInError(final Object result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.signInError(result);
            }
        }, 0);
    }

    @Override
    public void expectedError(final Object result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.expectedError(result);
            }
        }, 0);
    }

    @Override
    public void networkError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.networkError();
            }
        }, 0);
    }

    @Override
    public void unexpectedError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInEmailPassword_.super.unexpectedError();
            }
        }, 0);
    }

    @Override
    public void resetPassword(final String email) {
        // Runs the superclass body on BackgroundExecutor with an empty id, no delay and an empty
        // serial; any Throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInEmailPassword_.super.resetPassword(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * signup and login follow the same pattern, while succeed and private methods such as
     * onNextButtonClicked have no wrapper and run on the caller's thread.
     */
    @Override
    public void signup() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInEmailPassword_.super.signup();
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
                    FragmentSignInEmailPassword_.super.login();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragmentSignInEmailPassword> {
        @Override
        public FragmentSignInEmailPassword build() {
            // Attaches only the builder's argument bundle; it sets neither isEmailExist nor email,
            // so a built fragment starts in sign-up mode with no stored email.
            FragmentSignInEmailPassword_ fragment_ = new FragmentSignInEmailPassword_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
