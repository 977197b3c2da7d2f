/*
 * Concrete DebugOptionsHelper built by getInstance_: it sets mApp from ContactApp_ and takes the
 * given context as the activity that the dialogs and toasts use.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telritia.eventx.ContactApp_;

public final class DebugOptionsHelper_ extends DebugOptionsHelper {
    private Context context_;

    private DebugOptionsHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DebugOptionsHelper_ getInstance_(Context context) {
        return new DebugOptionsHelper_(context);
    }

    private void init_() {
        mApp = ContactApp_.getInstance();
        // Only an Activity context fills activity. For any other context a warning is logged and
        // the field is left as it was, which is null on a new instance.
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("DebugOptionsHelper_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Points the helper at a new context and repeats the same field setup, so an Activity passed
     * here replaces the one used for dialogs.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
