/*
 * User reply binding expo_user to a User; error is an untyped Object, so Jackson accepts any JSON
 * shape there.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.User;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserResponse {
    @JsonProperty("expo_user")
    public User user;

    @JsonProperty
    public Object error;
}
