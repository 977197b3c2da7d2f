/*
 * Single-party reply: the party, or a map of error message lists by key.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Party;

import java.util.List;
import java.util.Map;

public class PartyResponse {
    public Party party;

    public Map<String, List<String>> errors;
}
