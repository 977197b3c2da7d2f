/*
 * Request body pairing registration fields with a ticket code.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.UserRegistration;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserRegistrationRequest {

    /**
     * The nested object is sent under the key expo_user_registration, not under the field's own
     * name.
     */
    @JsonProperty("expo_user_registration")
    public UserRegistration fields;

    @JsonProperty("ticket_code")
    public String ticketCode;

}
