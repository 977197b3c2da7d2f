/*
 * Holds a sign-in error body and classifies it: the error multi_sessions_detected gives a
 * multiple-session error, and any other value gives an authentication error.
 */
package com.telritia.eventx.model.api;

import androidx.annotation.IntDef;

public class SigninErrorModel {
    String error;
    String error_description;
    int errorType;
    public static final int AUTH_ERROR = 1;
    public static final int MUTIPLE_SESSION_ERROR = 2;

    @ErrorType
    public int getErrorType() {
        // error must be non-null; errorType is recomputed on every call.
        if (error.equals("multi_sessions_detected")) {
            errorType = MUTIPLE_SESSION_ERROR;
        } else {
            errorType = AUTH_ERROR;
        }
        return errorType;
    }
    @IntDef({AUTH_ERROR, MUTIPLE_SESSION_ERROR})
    public @interface ErrorType{}
}
