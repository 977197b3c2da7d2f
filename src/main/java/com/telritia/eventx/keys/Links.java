package com.telritia.eventx.keys;

import android.net.Uri;

/**
 * Links the app opens in its in-app browser.
 */
public class Links {

    private static final String TELRITIA_SITE = "https://vendor.example/sign_up_for_demo";

    /**
     * The "powered by" page, tagged with where it was opened from and the user's company, e.g.
     * ("Acme", "learn_more_button") gives
     * https://vendor.example/sign_up_for_demo?utm_source=eventx&utm_medium=powered_by&utm_campaign=learn_more_button&company=Acme.
     * A null company or source is sent as an empty value.
     */
    public static String getTelriTia_LOGO_Open(String company, String source) {
        return Uri.parse(TELRITIA_SITE).buildUpon()
                .appendQueryParameter("utm_source", "eventx")
                .appendQueryParameter("utm_medium", "powered_by")
                .appendQueryParameter("utm_campaign", source == null ? "" : source)
                .appendQueryParameter("company", company == null ? "" : company)
                .build().toString();
    }
}
