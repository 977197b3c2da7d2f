/*
 * Binds the JSON party_attendees array of one reply to a list of PartyAttendee objects.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.PartyAttendee;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PartyAttendeeResponse {
    @JsonProperty("party_attendees")
    public List<PartyAttendee> attendees;
}
