/*
 * Reply to an email presence check: a boolean result plus an error string.
 */
package com.telritia.eventx.api.response;

public class CheckEmailPresenceResponse {
    public boolean result;
    public String error;
}
