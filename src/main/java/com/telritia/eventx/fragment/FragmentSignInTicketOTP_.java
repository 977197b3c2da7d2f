/*
 * Subclass of FragmentSignInTicketOTP that supplies the AndroidAnnotations behavior. It injects
 * the ApiClient and AppHelper beans in onCreate and keeps the root view for view lookups. Each
 * @Background method is overridden to run the parent's body on BackgroundExecutor, and each
 * @UiThread method to post it to the main thread. Instances must be of this class, as newInstance
 * and the builder produce, for the threading and injection to take place. The overrides return at
 * once, so code after a call such as resendOTP runs before that call's work.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.ResendOTPResponse;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSignInTicketOTP_
        extends FragmentSignInTicketOTP
        implements HasViews {

    /**
     * Collects view-change listeners registered during init_; it is notified once the view exists,
     * in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;

    public FragmentSignInTicketOTP_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ and the parent onCreate run so that
        // registrations go to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans are injected before super.onCreate, so they are ready by onCreateView and for any
        // click that follows.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists instead of failing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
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
        // Both beans are looked up with the hosting activity as context.
        apiClient = ApiClient_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void afterResendOTP(final ResendOTPResponse response) {
        // Posts the parent's body to the main thread with no delay. It runs in a later turn of the
        // main loop even when the call already comes from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.afterResendOTP(response);
            }
        }, 0L);
    }

    @Override
    public void showSignInError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.showSignInError();
            }
        }, 0L);
    }

    @Override
    public void multipleSessionError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.multipleSessionError();
            }
        }, 0L);
    }

    @Override
    public void signInError(final Object error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.signInError(error);
            }
        }, 0L);
    }

    @Override
    public void expectedError(final Object error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.expectedError(error);
            }
        }, 0L);
    }

    @Override
    public void networkError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.networkError();
            }
        }, 0L);
    }

    @Override
    public void unexpectedError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketOTP_.super.unexpectedError();
            }
        }, 0L);
    }

    @Override
    public void resendOTP(final String accountEmail) {
        // Runs the parent's body on a worker thread. The parent already catches RuntimeException,
        // so only other throwables reach this catch, which hands them to the default uncaught
        // exception handler together with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInTicketOTP_.super.resendOTP(accountEmail);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signup() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInTicketOTP_.super.signup();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void login() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInTicketOTP_.super.login();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loginWithOTP() {
        // Same wrapping as resendOTP, here around the OTP sign-in.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInTicketOTP_.super.loginWithOTP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder based on the library's FragmentBuilder; build() creates this subclass and attaches
     * the builder's args bundle as its arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FragmentSignInTicketOTP> {

        @Override
        public FragmentSignInTicketOTP build() {
            FragmentSignInTicketOTP_ fragment_ = new FragmentSignInTicketOTP_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
