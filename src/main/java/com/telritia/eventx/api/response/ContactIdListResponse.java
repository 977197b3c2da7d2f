/*
 * Binds the JSON contact_ids array to a list of integer contact ids.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactIdListResponse {
    @JsonProperty("contact_ids")
    public List<Integer> contactsIds;
}
