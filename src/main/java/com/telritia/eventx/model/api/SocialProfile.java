/*
 * Stores one social profile of a contact as a row keyed by the server id and linked to the contact
 * through the contact_uuid column. Jackson ignores that link, so JSON alone never sets the
 * contact. The nested Type enum turns a lowercase network key into a constant, and its toString
 * turns the constant back into the key.
 */
package com.telritia.eventx.model.api;

import android.text.TextUtils;

import com.telritia.eventx.helper.Logger;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

/**
 * Model representing social profiles of a contact
 */

public class SocialProfile {
    @JsonProperty("id")
    @DatabaseField(id = true)
    public Integer id;

    @Logger.LogIgnore
    @JsonIgnore
    @DatabaseField(foreign = true, columnName = "contact_uuid")
    public Contact contact;

    @JsonProperty("url")
    @DatabaseField
    public String url;

    @JsonProperty("username")
    @DatabaseField
    public String username;

    @JsonProperty("bio")
    @DatabaseField
    public String bio;

    @JsonProperty("typeId")
    @DatabaseField
    public String typeId;

    @JsonProperty("typeName")
    @DatabaseField
    public String typeName;

    public enum Type {
        Facebook("facebook"),
        Twitter("twitter"),
        LinkedIn("linkedin"),
        GoogleProfile("googleprofile"),
        GooglePlus("googleplus"),
        /**
         * Unknown holds null, so its toString returns null, and getEnum reaches it only as the
         * fallback.
         */
        Unknown(null);

        // Should initialize with string form of enum identical to key paths defined in model
        Type(String string) {
            mValue = string;
        }

        String mValue;
        public String toString() {
            return mValue;
        }

        public static Type getEnum(String string) {
            // Null, empty, unrecognised or differently cased keys all give Unknown: "linkedin"
            // gives LinkedIn, but "LinkedIn" gives Unknown.
            if (TextUtils.isEmpty(string))
                return Unknown;
            else if (string.equals(Facebook.toString()))
                return Facebook;
            else if (string.equals(Twitter.toString()))
                return Twitter;
            else if (string.equals(GoogleProfile.toString()))
                return GoogleProfile;
            else if (string.equals(LinkedIn.toString()))
                return LinkedIn;
            else if (string.equals(GooglePlus.toString()))
                return GooglePlus;
            else
                return Unknown;
        }
    }
}
