/*
 * Request body carrying one Alert under the JSON key alert.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.Alert;

public class ContactFollowUpRequest {

    public Alert alert;

}
