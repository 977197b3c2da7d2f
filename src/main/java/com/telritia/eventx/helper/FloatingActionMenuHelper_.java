/*
 * Builds the menu helper around a Context and copies that Context into the activity field when it
 * is an Activity, otherwise only logging a warning. getInstance_ returns a new object on each
 * call, and rebind swaps the Context and repeats the same step.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

@Deprecated
public final class FloatingActionMenuHelper_
    extends FloatingActionMenuHelper
{

    private Context context_;

    private FloatingActionMenuHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static FloatingActionMenuHelper_ getInstance_(Context context) {
        return new FloatingActionMenuHelper_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            // The activity field is left as it was here, so rebinding to a non-Activity context
            // keeps any Activity set earlier.
            Log.w("FloatingActionMenuHelpe", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
