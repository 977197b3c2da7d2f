/*
 * Reply to a party lookup by code, with the details held in a nested result. isEventNotFound is
 * true when result is null, so check it before getPartyName or isActivated, which read result
 * directly.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetPartyByCodeResponse {
    @JsonProperty("result")
    Result result;

    public String getPartyName() {
        return result.party_name;
    }

    public boolean isActivated() {
        return result.activated;
    }

    public boolean isEventNotFound(){
        return result==null;
    }

    public class Result {
        @JsonProperty("activated")
        boolean activated;

        @JsonProperty("party_name")
        String party_name;
    }
}
