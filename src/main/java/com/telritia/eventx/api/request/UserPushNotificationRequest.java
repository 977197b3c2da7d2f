/*
 * Request body holding one push token under the JSON key push_token.
 */
package com.telritia.eventx.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserPushNotificationRequest {
    @JsonProperty("push_token")
    public String pushToken;
}
