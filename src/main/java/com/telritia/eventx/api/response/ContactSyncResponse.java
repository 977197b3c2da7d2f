/*
 * Wraps the sync_results object of a contact sync reply.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactSyncResponse {
    @JsonProperty("sync_results")
    public ContactSyncResults syncResults;
}
