/*
 * Builds the follow-up helper around a Context and fills its activity field when that Context is
 * an Activity, otherwise only logging a warning. getInstance_ creates a new object on each call,
 * and rebind replaces the Context and fills the field again.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class FollowUpHelper_
    extends FollowUpHelper
{

    private Context context_;

    private FollowUpHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static FollowUpHelper_ getInstance_(Context context) {
        return new FollowUpHelper_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            // The activity field is not cleared here, so an earlier Activity survives a rebind to
            // another kind of Context.
            Log.w("FollowUpHelper_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
