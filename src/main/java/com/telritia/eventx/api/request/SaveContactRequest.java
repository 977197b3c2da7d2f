/*
 * Request body carrying one Contact under the JSON key contact.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.Contact;

public class SaveContactRequest {

    public Contact contact;

}
