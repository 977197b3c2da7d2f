/*
 * Request body holding one email under the JSON key email.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ResetPasswordRequest {

    @JsonProperty
    public String email;

}
