/*
 * Supplies the single AuthedApiInterceptor instance, creating it lazily on first use. It injects
 * the application context as the context used to read preferences.
 */
package com.telritia.eventx.api.request;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthedApiInterceptor_ extends AuthedApiInterceptor {
    private Context context_;
    private static AuthedApiInterceptor_ instance_;

    private AuthedApiInterceptor_(Context context) {
        context_ = context;
    }

    /**
     * The application context is stored rather than the caller's context, so the singleton holds
     * no reference to the caller's context.
     */
    public static AuthedApiInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AuthedApiInterceptor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * This is the only wiring step; intercept reads preferences through this context field.
     */
    private void init_() {
        context = context_;
    }

}
