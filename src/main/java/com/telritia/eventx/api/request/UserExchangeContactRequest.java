/*
 * Request body sending a recipient email, a recipient name and a message.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserExchangeContactRequest {

    @JsonProperty("recipient_email")
    public String recipientEmail;

    @JsonProperty("recipient_name")
    public String recipientName;

    @JsonProperty("message")
    public String message;
}
