/*
 * Adds dependency injection and thread switching to FragmentSignInTicketPassword through
 * AndroidAnnotations, with instances made through builder(). onCreate injects apiClient and helper
 * before the parent's onCreate runs, with this fragment's OnViewChangedNotifier installed
 * meanwhile. onCreateView keeps the root view so internalFindViewById can resolve views, and
 * onViewCreated then notifies view listeners. Result and error callbacks are posted to the UI
 * thread, while resetPassword, signup and login run on BackgroundExecutor, with any throwable
 * passed to the default uncaught handler.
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

public final class FragmentSignInTicketPassword_ extends FragmentSignInTicketPassword implements HasViews {

    private View contentView_;
    /**
     * Holds the view-change listeners registered while onCreate runs; onViewCreated fires them
     * once the root view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the one it replaced,
        // which is put back afterwards so later registrations do not land on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so apiClient and helper are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups outside
        // that window return null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Unchecked cast: if the found view is not the caller's T, the ClassCastException surfaces
        // where the caller assigns the result.
        return (T) view.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent tears down so internalFindViewById cannot hand out views of a
        // destroyed hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        apiClient = ApiClient_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this as HasViews, so listeners look views up through internalFindViewById, which
        // works now that contentView_ was set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call starts a fresh builder with its own argument Bundle.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override()
    public void afterResetPassword(final UserResponse response) {
        // Zero delay and empty id: the parent's handler is queued to the main thread, and the
        // caller goes on without waiting for it to run.
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.afterResetPassword(response);
                    }
                }, 0);
    }

    @Override()
    public void showSignInError() {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.showSignInError();
                    }
                }, 0);
    }

    @Override()
    public void multipleSessionError() {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.multipleSessionError();
                    }
                }, 0);
    }

    @Override()
    public void signInError(final Object object) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.signInError(object);
                    }
                }, 0);
    }

    @Override()
    public void expectedError(final Object object) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.expectedError(object);
                    }
                }, 0);
    }

    @Override()
    public void networkError() {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.networkError();
                    }
                }, 0);
    }

    @Override()
    public void unexpectedError() {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override()
                    public void run() {
                        FragmentSignInTicketPassword_.super.unexpectedError();
                    }
                }, 0);
    }

    @Override()
    public void resetPassword(final String resetEmail) {
        // The parent's resetPassword runs on a background thread with zero delay and no id or
        // serial, so this call returns before the request finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                    @Override()
                    public void execute() {
                        try {
                            FragmentSignInTicketPassword_.super.resetPassword(resetEmail);
                        } catch (Throwable e) {
                            // Throwables are passed to the default uncaught handler so a failure
                            // is reported as a crash and not lost inside the executor.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    @Override()
    public void signup() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                    @Override()
                    public void execute() {
                        try {
                            FragmentSignInTicketPassword_.super.signup();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    @Override()
    public void login() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                    @Override()
                    public void execute() {
                        try {
                            FragmentSignInTicketPassword_.super.login();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragmentSignInTicketPassword> {


        @Override
        public FragmentSignInTicketPassword build() {
            FragmentSignInTicketPassword_ fragment_ = new FragmentSignInTicketPassword_();
            // args is the Bundle filled through the builder. build always returns this subclass,
            // so the injected fields and thread overrides apply.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
