/*
 * Request body carrying one Party under the JSON key party.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.Party;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CreatePartyRequest {

    @JsonProperty
    public Party party;

}
