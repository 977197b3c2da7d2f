/*
 * Request body pairing an email with a ticket code, sent under email and ticket_code.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TicketReferenceRequest {

    @JsonProperty("email")
    public String email;

    @JsonProperty("ticket_code")
    public String ticket_code;

}
