/*
 * Binds the JSON notifications array of a party notification reply to Notification objects.
 */
package com.telritia.eventx.api.response;

import com.telritia.eventx.model.api.Notification;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PartyNotificationResponse {
    @JsonProperty("notifications")
    public List<Notification> notifications;
}
