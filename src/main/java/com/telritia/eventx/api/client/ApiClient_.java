/*
 * Subclass that builds all clients through ApiClient's constructor and keeps the context. init_ is
 * empty, so rebind only replaces the stored context.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

public final class ApiClient_
    extends ApiClient
{

    private Context context_;

    private ApiClient_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ApiClient_ getInstance_(Context context) {
        return new ApiClient_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
