/*
 * Supplies the single LoggableApiInterceptor instance, creating it lazily on first use. It injects
 * the ApiLogger singleton built from the application context.
 */
package com.telritia.eventx.api.request;

import android.content.Context;

import com.telritia.eventx.helper.ApiLogger_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoggableApiInterceptor_ extends LoggableApiInterceptor {
    private Context context_;
    private static LoggableApiInterceptor_ instance_;

    private LoggableApiInterceptor_(Context context) {
        context_ = context;
    }

    /**
     * The application context is kept for the interceptor's lifetime, so the caller's context is
     * not held.
     */
    public static LoggableApiInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LoggableApiInterceptor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * Resolves ApiLogger through its own singleton accessor, so every user shares the same logger.
     */
    private void init_() {
        apiLogger = ApiLogger_.getInstance_(context_);
    }

}
