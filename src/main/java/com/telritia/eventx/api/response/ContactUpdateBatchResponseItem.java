/*
 * One batch action result: the action string, its error map and the contact it concerns.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Contact;

import java.util.List;
import java.util.Map;

public class ContactUpdateBatchResponseItem {
    public String action;

    public Map<String, List<String>> errors;

    public Contact object;
}
