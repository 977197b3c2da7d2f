/*
 * Request body for a contact sync. It sends a cutoff string, two flags and a list of contacts.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.Contact;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactSyncRequest {
    /**
     * The string is sent exactly as set; it is not formatted here.
     */
    @JsonProperty("updated_since")
    public String updatedSince;
    @JsonProperty("include_contacts")
    public boolean includeContacts;
    @JsonProperty("include_contact_ids")
    public boolean includeContactIds;
    @JsonProperty
    public List<Contact> contacts;
}
