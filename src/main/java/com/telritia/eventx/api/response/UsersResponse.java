/*
 * Binds the JSON users array to a list of User objects.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.User;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UsersResponse {
    @JsonProperty
    public List<User> users;
}
