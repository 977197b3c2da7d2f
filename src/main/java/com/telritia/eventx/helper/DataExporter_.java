/*
 * Concrete DataExporter used at runtime: each getInstance_ call makes a new object whose app field
 * is set to the ContactApp_ instance.
 */
package com.telritia.eventx.helper;

import android.content.Context;

import com.telritia.eventx.ContactApp_;

public final class DataExporter_ extends DataExporter {
    private Context context_;

    private DataExporter_(Context context) {
        context_ = context;
        init_();
    }

    public static DataExporter_ getInstance_(Context context) {
        return new DataExporter_(context);
    }

    private void init_() {
        app = ContactApp_.getInstance();
    }

    /**
     * Swaps in a new context and sets app again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
