/*
 * Stores a server notification (title, content, logo URL, send date) as one database row keyed by
 * the server id, plus a partyId column that has no explicit JSON name.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class Notification {
    @JsonProperty("content")
    @DatabaseField
    public String content;

    @JsonProperty("title")
    @DatabaseField
    public String title;

    @JsonProperty("logo")
    @DatabaseField
    public String logoUrl;

    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("sent_date")
    @DatabaseField
    public Date sentDate;

    @DatabaseField
    public int partyId;
}
