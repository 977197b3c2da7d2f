package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartyTag {
// -------------------------- STATIC METHODS --------------------------

    public static List<String> listToStringList(Iterable<PartyTag> iterable) {
        List<String> out = new ArrayList<>();
        for (PartyTag t : iterable) {
            out.add(t.name);
        }
        return Collections.unmodifiableList(out);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    public PartyTag() {};

    public PartyTag(String name, Party party) {
        this.name = name;
        this.party = party;
    }

// -------------------------- OTHER METHODS --------------------------
    public String getId() {
        return party.id + "_" + name;
    }

    /**
     * Keeps the value, but getId never reads it.
     */
    public void setId(String id) {
        this.id = id;
    }

// -------------------------- ATTRIBUTES --------------------------
    /**
     * The id returned by the API is not used as the key.
     * The ID is built from the party id and the tag name instead.
     */
    @JsonProperty("id")
    @DatabaseField(id = true, useGetSet = true)
    private String id;

    @JsonProperty("taggings_count")
    public int taggingsCount;

    @JsonProperty("name")
    @DatabaseField(index = true)
    public String name;

    @DatabaseField(foreign = true)
    public Party party;
}
