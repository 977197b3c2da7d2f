/*
 * Request body sending a list of contacts under the JSON key contacts.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.Contact;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactUpdateBatchRequest {

    @JsonProperty
    public List<Contact> contacts;

}
