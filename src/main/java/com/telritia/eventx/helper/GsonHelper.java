package com.telritia.eventx.helper;

import com.google.gson.Gson;

/**
 * One shared Gson with default settings: JSON names are the Java field names.
 */
public class GsonHelper {

    private static Gson instance;

    public static synchronized Gson getInstance() {
        if (instance == null) {
            instance = new Gson();
        }
        return instance;
    }
}
