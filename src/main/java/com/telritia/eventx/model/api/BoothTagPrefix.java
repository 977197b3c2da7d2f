/*
 * A named group of tags offered by a booth, with selection limits and a display order. Item names
 * arrive from JSON in saveItems, while stored items live in the items foreign collection, which
 * getItems flattens back to names. An empty name marks plain tagging rather than a prefixed group,
 * and instances sort by rowOrder.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoothTagPrefix implements Comparable<BoothTagPrefix>, Serializable {
    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("name")
    @DatabaseField
    public String name = "";

    @DatabaseField(foreign = true)
    @JsonIgnore
    public Booth booth;

    @JsonProperty("items")
    public List<String> saveItems;

    @JsonProperty("min_selection")
    @DatabaseField
    public Integer minSelection;

    @JsonProperty("max_selection")
    @DatabaseField
    public Integer maxSelection;

    @JsonProperty("allow_add")
    @DatabaseField
    public boolean allowAdd;

    @DatabaseField
    @JsonProperty("row_order")
    public Integer rowOrder;

    @JsonIgnore
    @ForeignCollectionField(eager = false)
    public ForeignCollection<BoothTagPrefixItem> items;

    public List<String> getItems() {
        // items must be non-null here. Because the collection is not eager, ORMLite reads it from
        // the database while it is iterated.
        List<String> itemList = new ArrayList<>(items.size());
        for (BoothTagPrefixItem item : items) {
            itemList.add(item.name);
        }
        return Collections.unmodifiableList(itemList);
    }

    public boolean isNormalTagging() {
        return name.isEmpty();
    }

    @Override
    public int compareTo(BoothTagPrefix prefix) {
        // Both rowOrder values must be non-null, because they are unboxed. For example, 2 compared
        // with 5 gives -3, so the prefix with 2 sorts first.
        return rowOrder - prefix.rowOrder;
    }

    public static List<String> listToPrefixNameStringList(List<BoothTagPrefix> list) {
        // Keeps the input order and any duplicate names, and returns a read-only list.
        List<String> nameList = new ArrayList<>();
        for (BoothTagPrefix boothTagPrefix : list) {
            nameList.add(boothTagPrefix.name);
        }
        return Collections.unmodifiableList(nameList);
    }
}
