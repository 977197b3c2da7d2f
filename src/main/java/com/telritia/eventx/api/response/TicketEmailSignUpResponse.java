/*
 * Email sign-up reply: a boolean result, an error string and the ticket binding result object.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TicketEmailSignUpResponse {

    public boolean result;

    @JsonProperty("error")
    public String error;

    public TicketReferenceResponse binding_result;
}
