/*
 * Request body sending one BatchAlert under the JSON key batch_alert.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.BatchAlert;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BatchAlertSendRequest {

    @JsonProperty("batch_alert")
    public BatchAlert batchAlert;

}
