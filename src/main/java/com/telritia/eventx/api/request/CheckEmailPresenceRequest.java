/*
 * Request body holding one email under the JSON key email.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckEmailPresenceRequest {
    @JsonProperty("email")
    public String email;
}
