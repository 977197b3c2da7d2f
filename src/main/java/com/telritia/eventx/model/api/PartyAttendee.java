/*
 * Records one attendee of a party, keyed by the server id, with a partyId column. The linked expo
 * user is a foreign key that ORMLite reloads in full, through foreignAutoRefresh, whenever an
 * attendee is read.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class PartyAttendee {
    public PartyAttendee() {
    }

    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public int partyId;

    @JsonProperty("name")
    @DatabaseField
    public String name;

    @JsonProperty("email")
    @DatabaseField
    public String email;

    @JsonProperty("job_position")
    @DatabaseField
    public String jobPosition;

    @JsonProperty
    @DatabaseField
    public String company;

    @JsonProperty("expo_user")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User expoUser;
}
