/*
 * Reply holding the list of parties bound from the parties field.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Party;

import java.util.List;

public class PartyListResponse {

    public List<Party> parties;
}
