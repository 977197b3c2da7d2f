/*
 * Holds the last meeting time and last notification time for a party as raw strings.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LastNotifyByPartyResponse {
    @JsonProperty("last_meeting_time")
    public String lastMeetingTime;

    @JsonProperty("last_notification_time")
    public String lastNotificationTime;
}
