/*
 * Subclass that fills the handler's injected fields: getInstance_ builds a new instance on every
 * call, and init_ sets helper and context from the held context.
 */
package com.telritia.eventx.api.response;

import android.content.Context;

import com.telritia.eventx.helper.AppHelper_;

public final class ApiResponseErrorHandler_
    extends ApiResponseErrorHandler
{

    private Context context_;

    private ApiResponseErrorHandler_(Context context) {
        context_ = context;
        init_();
    }

    public static ApiResponseErrorHandler_ getInstance_(Context context) {
        return new ApiResponseErrorHandler_(context);
    }

    private void init_() {
        helper = AppHelper_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the held context and reruns init_, so helper is fetched again for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
