/*
 * Binds the JSON contact_tags array of a tag list reply to ContactTag objects.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.ContactTag;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactTagListResponse {
    @JsonProperty("contact_tags")
    public List<ContactTag> contactTags;
}
