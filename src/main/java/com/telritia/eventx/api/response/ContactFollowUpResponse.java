/*
 * Reply to a contact follow-up request, binding the JSON alert object and an error string.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Alert;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactFollowUpResponse {
    @JsonProperty("alert")
    public Alert alert;

    @JsonProperty("error")
    public String error;
}
