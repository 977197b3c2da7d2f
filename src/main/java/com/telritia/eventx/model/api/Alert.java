package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A follow-up email to one contact. Stored locally while it is being edited and sent to the
 * server on its own or inside a BatchAlert. A server id is kept; an alert made on the device gets
 * a local one when first stored.
 */
public class Alert implements Serializable {

    @JsonProperty("id")
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public Integer id;

    @JsonProperty("expo_contact_id")
    @DatabaseField
    public Integer expoContactId;

    @JsonProperty("sender_name")
    @DatabaseField
    public String senderName;

    @JsonProperty("reply_to")
    @DatabaseField
    public String replyTo;

    @JsonProperty("recipient_name")
    @DatabaseField
    public String recipientName;

    @JsonProperty("recipient_email")
    @DatabaseField
    public String recipientEmail;

    @JsonProperty("subject")
    @DatabaseField
    public String subject;

    @JsonProperty("message")
    @DatabaseField
    public String message;

    @JsonProperty("cc")
    @DatabaseField
    public boolean cc;

    // Sent with the alert only; the attachments themselves are uploaded separately.
    @JsonProperty("email_attachments_attributes")
    public ArrayList<EmailAttachment> emailAttachmentList;

    public Alert() {
    }

    public void setExpoContactId(Integer expoContactId) {
        this.expoContactId = expoContactId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCc(boolean cc) {
        this.cc = cc;
    }

    public void setEmailAttachmentList(ArrayList<EmailAttachment> emailAttachmentList) {
        this.emailAttachmentList = emailAttachmentList;
    }
}
