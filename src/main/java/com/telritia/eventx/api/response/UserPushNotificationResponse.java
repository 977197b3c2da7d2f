/*
 * Push notification reply that binds the JSON expo_user object to a User.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.User;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserPushNotificationResponse {
    @JsonProperty("expo_user")
    public User user;
}
