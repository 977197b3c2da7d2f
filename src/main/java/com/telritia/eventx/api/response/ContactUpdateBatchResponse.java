/*
 * Batch contact update reply, holding one item for each entry in the JSON batch_actions array.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactUpdateBatchResponse {
    @JsonProperty("batch_actions")
    public List<ContactUpdateBatchResponseItem> batchActions;
}
