/*
 * Plain Jackson bean holding the email and password a new account is registered with.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sign-up credentials, sent under "expo_user_registration".
 */
public class UserRegistration {
    @JsonProperty("email")
    public String email;

    @JsonProperty("password")
    public String password;
}
