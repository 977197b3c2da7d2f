/*
 * Payload of a contact sync: contact ids, contacts the server updated, per-contact update results
 * and the QR code scan quota, each bound from its snake_case JSON key.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Contact;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ContactSyncResults {
    @JsonProperty("contact_ids")
    public List<Integer> contactIds;

    @JsonProperty("updated_contacts")
    public List<Contact> updatedContacts;

    @JsonProperty("update_result")
    public List<ContactSyncUpdateResultItem> updateResults;

    @JsonProperty("qr_code_scan")
    public QRCodeScanQuotaResult qrcodeScan;
}
