/*
 * JSON fields for an expo user's profile; each camel-case field is sent under its snake_case key.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExpoUserInfoRequest {

    /**
     * A field left null is still serialized unless the mapper is set to skip nulls.
     */
    @JsonProperty
    public String name;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    @JsonProperty
    public String industry;

    @JsonProperty
    public String company;

    @JsonProperty
    public String position;

    @JsonProperty
    public String headline;

    @JsonProperty
    public String location;

    @JsonProperty
    public String phone;

    @JsonProperty("working_phone")
    public String workingPhone;

}
