/*
 * Reply to a batch alert call, carrying only an error string.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatchAlertResponse {
    @JsonProperty("error")
    public String error;
}
