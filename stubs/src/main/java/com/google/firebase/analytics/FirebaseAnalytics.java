// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served here.
// Nothing is sent anywhere: events, the user id and user properties are kept in memory, and tests read
// them through the static accessors.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters (null when logged without any). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** A null value removes the property, as in the real API. */
    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    /** The events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        FirebaseAnalytics a = getInstance(null);
        synchronized (a.events) {
            return Collections.unmodifiableList(new ArrayList<>(a.events));
        }
    }

    public static String getLoggedUserId() {
        return getInstance(null).userId;
    }

    public static Map<String, String> getLoggedUserProperties() {
        FirebaseAnalytics a = getInstance(null);
        synchronized (a.userProperties) {
            return Collections.unmodifiableMap(new HashMap<>(a.userProperties));
        }
    }

    /** Forgets everything recorded (between tests). */
    public static synchronized void reset() {
        instance = null;
    }
}
