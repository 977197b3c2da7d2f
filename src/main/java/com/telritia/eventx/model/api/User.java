/*
 * Represents a user account as mapped from JSON and cached with ORMLite. Profile fields can be
 * overwritten from a LinkedIn profile, where only non-empty LinkedIn values replace the stored
 * ones. The profile picture resolves first to a local file, then to a thumbnail variant of the
 * remote URL.
 */
package com.telritia.eventx.model.api;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;

public class User {
    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("email")
    @DatabaseField
    public String email;

    @JsonProperty("first_name")
    @DatabaseField
    public String firstName;

    @JsonProperty("last_name")
    @DatabaseField
    public String lastName;

    @JsonProperty("name")
    @DatabaseField
    public String name;

    @JsonProperty
    @DatabaseField
    public String phone;

    @JsonProperty("working_phone")
    @DatabaseField
    public String workingPhone;

    /**
     * Not a database column, so only JSON carries this value.
     */
    @JsonProperty("confirmed")
    public boolean confirmed;

    @JsonProperty("picture_url")
    @DatabaseField
    public String pictureUrl;

    @JsonProperty
    @DatabaseField
    public String headline;

    @JsonProperty
    @DatabaseField
    public String industry;

    @JsonProperty
    @DatabaseField
    public String location;

    @JsonProperty
    @DatabaseField
    public String company;

    @JsonProperty
    @DatabaseField
    public String position;

    @Deprecated
    @JsonProperty("salesforce_connected")
    public boolean salesforceConnected;

    @JsonProperty("services_connected")
    public Services servicesConnected;

    public class Services {
        public Services() {}
        public boolean salesforce;
        public boolean linkedin;
    }

    // local file of the user picture
    public File picture;

    // get data from linked in info
    public void getDataFromLinkedIn(LinkedInUser liUser) {
        // Null or empty LinkedIn values leave the current field untouched, so a partial profile
        // does not blank stored data.
        if (!TextUtils.isEmpty(liUser.headline))
            this.headline = liUser.headline;
        if (!TextUtils.isEmpty(liUser.industry))
            this.industry = liUser.industry;
        if (!TextUtils.isEmpty(liUser.formattedName))
            this.name = liUser.formattedName;
        if (!TextUtils.isEmpty(liUser.firstName))
            this.firstName = liUser.firstName;
        if (!TextUtils.isEmpty(liUser.lastName))
            this.lastName = liUser.lastName;
        // liUser.location must be set, since its name is read before the emptiness check.
        if (!TextUtils.isEmpty(liUser.location.name))
            this.location = liUser.location.name;
        if (!TextUtils.isEmpty(liUser.pictureUrl))
            this.pictureUrl = liUser.pictureUrl;
        // Only the first entry of values is used. positions must be non-null, and when _total is
        // above zero, values must hold at least one entry.
        if (liUser.positions._total >0) {
            this.position = liUser.positions.values[0].getTitle();
            this.company = liUser.positions.values[0].getCompany().getName();
        }
    }

    // Return a Uri object of profile thumb picture.
    @JsonIgnore
    public Uri getProfileThumbUri() {
        // A local file wins over the remote URL; with neither, the result is null.
        if (picture != null)
            return Uri.fromFile(picture);
        else if (pictureUrl != null)
            return Uri.parse(getProfileThumbUrl());
        else
            return null;
    }

    @JsonIgnore
    public String getProfileThumbUrl() {
        if (pictureUrl != null) {
            // Every occurrence of "default" is replaced, so images/default.png becomes
            // images/thumb.png.
            return pictureUrl.replace("default", "thumb");
        }
        return null;
    }
}
