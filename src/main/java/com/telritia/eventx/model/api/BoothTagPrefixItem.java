/*
 * One tag option inside a BoothTagPrefix. Its key is built by getId as prefixId_name; for example
 * prefix 7 and name "VIP" give "7_VIP". tagPrefix must therefore be set before saving, and a
 * repeated name under one prefix maps to the same key.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class BoothTagPrefixItem {
    @DatabaseField(id = true, useGetSet = true)
    public String id;

    @DatabaseField
    @JsonProperty("name")
    public String name;

    @DatabaseField(foreign = true)
    @JsonIgnore
    public BoothTagPrefix tagPrefix;

    public BoothTagPrefixItem() {}

    public BoothTagPrefixItem(String name, BoothTagPrefix tagPrefix) {
        this.tagPrefix = tagPrefix;
        this.name = name;
    }

    public String getId() {
        return tagPrefix.id + "_" + name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
