/*
 * Token reply whose access_token is read through getToken; expires_in has no getter.
 */
package com.telritia.eventx.api.response;

public class LinkedInTokenResponse {
    String access_token;
    int expires_in;

    public String getToken() {
        return access_token;
    }
}
