/*
 * Creates and hands out the single ApiAuthStore instance, built lazily on the first getInstance_
 * call. That first call wires the application object and then runs init, so the preferences are
 * read only once per process.
 */
package com.telritia.eventx.api.request;

import android.content.Context;

import com.telritia.eventx.ContactApp_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiAuthStore_ extends ApiAuthStore {
    private Context context_;
    private static ApiAuthStore_ instance_;

    private ApiAuthStore_(Context context) {
        context_ = context;
    }

    public static ApiAuthStore_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set to null while the bean is built and then
            // restored, so building it touches no view wiring in progress.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ApiAuthStore_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * app must be set before init runs, because init reads preferences through it.
     */
    private void init_() {
        app = ContactApp_.getInstance();
        init();
    }

}
