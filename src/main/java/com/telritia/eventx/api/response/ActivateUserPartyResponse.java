/*
 * Maps a party-activation reply; a non-null errors object, holding an activation_code message,
 * marks failure.
 */
package com.telritia.eventx.api.response;

public class ActivateUserPartyResponse {
    public Errors errors;

    public boolean hasError() {
        return errors != null;
    }

    class Errors {
        public String activation_code;
    }
}
