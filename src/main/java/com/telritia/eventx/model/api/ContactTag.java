/*
 * Maps a tag attached to a contact, read from JSON by Jackson and stored by ORMLite. Because the
 * id column uses its getter and setter, ORMLite keys each row by what getId builds from the
 * contact's uuid and the tag name, so one tag name under two contacts gives two rows.
 */
package com.telritia.eventx.model.api;

import com.telritia.eventx.helper.Logger;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactTag {
// -------------------------- STATIC METHODS --------------------------

    public static List<String> listToStringList(Iterable<ContactTag> iterable) {
        // Keeps iteration order, duplicates and null names; callers cannot modify the returned
        // list.
        List<String> out = new ArrayList<>();
        for (ContactTag t : iterable) {
            out.add(t.name);
        }
        return Collections.unmodifiableList(out);
    }

// --------------------------- CONSTRUCTORS ---------------------------
    public ContactTag() {};

    public ContactTag(String name, Contact contact, Booth booth) {
        this.name = name;
        this.contact = contact;
        this.booth = booth;
    }

// -------------------------- OTHER METHODS --------------------------
    public String getId() {
        // contact must be set; uuid "abc" with tag "VIP" gives "abc_VIP".
        return contact.uuid + "_" + name;
    }
    public void setId(String id) {
        this.id = id;
    }

// -------------------------- ATTRIBUTES --------------------------
    /**
     * The id returned by the API is not used as the key.
     * The ID is built from the contact uuid and the tag name instead.
     */
    @JsonProperty("id")
    @DatabaseField(id = true, useGetSet = true)
    private String id;

    @JsonProperty("taggings_count")
    public int taggingsCount;

    @JsonProperty("name")
    @DatabaseField(index = true)
    public String name;

    /**
     * Foreign key stored in the contact_uuid column, the same uuid that getId joins into the key.
     */
    @Logger.LogIgnore @DatabaseField(foreign = true, columnName = "contact_uuid")
    public Contact contact;

    @DatabaseField(foreign = true)
    public Booth booth;
}
