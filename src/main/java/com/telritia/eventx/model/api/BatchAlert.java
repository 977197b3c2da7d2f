/*
 * Serializable JSON payload that bundles several Alert objects under alerts_attributes, together
 * with a send_now flag that starts false and a uuid generated at construction.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BatchAlert implements Serializable {
    @JsonProperty("uuid")
    public String uuid = UUID.randomUUID().toString();
    @JsonProperty("send_now")
    public Boolean sendNow = false;
    @JsonProperty("alerts_attributes")
    public List<Alert> alertsAttributes;

    public String getUuid() {
        return uuid;
    }

    public Boolean getSendNow() {
        return sendNow;
    }

    /**
     * sendNow is a boxed Boolean, but this setter takes a primitive, so it can never store null.
     */
    public void setSendNow(boolean sendNow) {
        this.sendNow = sendNow;
    }

    public void setAlertsAttributes(ArrayList<Alert> alertsAttributes) {
        this.alertsAttributes = alertsAttributes;
    }
}
