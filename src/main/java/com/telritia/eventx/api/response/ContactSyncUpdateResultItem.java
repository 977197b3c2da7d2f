/*
 * One per-contact result of a sync, keyed by contact uuid and id, with a map from string keys to
 * lists of error messages.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactSyncUpdateResultItem {
    @JsonProperty("contact_uuid")
    public String contactUuid;

    @JsonProperty("contact_id")
    public Integer contactId;

    public Map<String, List<String>> errors;

    /**
     * Returns null rather than an empty map when errors is null or empty; otherwise returns a new
     * LinkedHashMap with the same entries, whose lists are shared with errors.
     */
    public LinkedHashMap<String, List<String>> getErrorsPresence() {
        if (!errorsPresent()) return null;

        return new LinkedHashMap<>(this.errors);
    }

    public boolean errorsPresent() {
        return this.errors != null && this.errors.size() > 0;
    }
}
