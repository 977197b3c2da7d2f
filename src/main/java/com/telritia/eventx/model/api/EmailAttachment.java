/*
 * Carries only an attachment uuid, written to JSON as email_attachment_uuid; it can be built
 * empty, from a raw uuid, or from a follow-up activity's attachment.
 */
package com.telritia.eventx.model.api;

import com.telritia.eventx.ContactBatchFollowUpActivity;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Only need to record uuid of the attachment
 */

public class EmailAttachment {
    @JsonProperty("email_attachment_uuid")
    private String uuid;

    public EmailAttachment() {}

    public EmailAttachment(String uuid) {
        this.uuid = uuid;
    }

    public EmailAttachment(ContactBatchFollowUpActivity.Attachment attachment) {
        uuid = attachment.getUuid();
    }
}
