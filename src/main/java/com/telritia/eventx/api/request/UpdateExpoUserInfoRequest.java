/*
 * Wraps the profile fields under the JSON key expo_user.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateExpoUserInfoRequest {
    @JsonProperty("expo_user")
    public ExpoUserInfoRequest expoUser;
}
