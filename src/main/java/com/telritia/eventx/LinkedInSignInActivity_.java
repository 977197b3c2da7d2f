package com.telritia.eventx;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that performs the injection and thread switching declared by annotations on the parent.
 */
public final class LinkedInSignInActivity_
    extends LinkedInSignInActivity
    implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        apiClient = ApiClient_.getInstance_(this);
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

    @Override
    public void signInError(final Object result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LinkedInSignInActivity_.super.signInError(result);
            }
        }, 0);
    }

    @Override
    public void expectedError(final Object errors) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LinkedInSignInActivity_.super.expectedError(errors);
            }
        }, 0);
    }

    @Override
    public void networkError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LinkedInSignInActivity_.super.networkError();
            }
        }, 0);
    }

    @Override
    public void unexpectedError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LinkedInSignInActivity_.super.unexpectedError();
            }
        }, 0);
    }

    @Override
    public void signIn(final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    LinkedInSignInActivity_.super.signIn(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
