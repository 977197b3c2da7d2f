/*
 * Supplies the injected ApiLogger: getInstance_ builds a new one per call, and init_ sets app from
 * ContactApp_ before running init so the logger can forward. rebind repeats both steps.
 */
package com.telritia.eventx.helper;

import android.content.Context;

import com.telritia.eventx.ContactApp_;

public final class ApiLogger_
    extends ApiLogger
{

    private Context context_;

    private ApiLogger_(Context context) {
        context_ = context;
        init_();
    }

    public static ApiLogger_ getInstance_(Context context) {
        return new ApiLogger_(context);
    }

    private void init_() {
        app = ContactApp_.getInstance();
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
