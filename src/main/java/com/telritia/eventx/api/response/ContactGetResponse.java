/*
 * Reply for fetching one contact, with the contact plus error, email, title and phone strings. Its
 * helpers test these strings with TextUtils.isEmpty, so null and empty count alike.
 */
package com.telritia.eventx.api.response;

import android.text.TextUtils;

import com.telritia.eventx.model.api.Contact;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactGetResponse {
    @JsonProperty("contact")
    public Contact contact;

    public String error, email, title, phone;

    public boolean isFailed() { return !TextUtils.isEmpty(this.error); }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * True only when both email and phone are non-empty.
     */
    public boolean hasBothErrorAttribute() {
        return hasEmail() && hasPhone();
    }
}
