/*
 * Declares accessors for one contact, a booth id and a list of selected contact ids.
 */
package com.telritia.eventx.controller;

import com.telritia.eventx.model.api.Contact;

import java.util.ArrayList;

public interface EmailFollowUpControllerHelper {
    Contact getContact();

    Integer getBoothId();

    ArrayList<Integer> getSelectedContactIds();
}
