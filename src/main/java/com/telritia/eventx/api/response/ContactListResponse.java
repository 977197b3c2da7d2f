/*
 * Reply holding a plain list of contacts bound from the contacts field.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Contact;

import java.util.List;

public class ContactListResponse {
    public List<Contact> contacts;
}
