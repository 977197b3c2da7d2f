/*
 * Request body for creating a token from a one-time code, with the scope fixed to expo_user by
 * default.
 */
package com.telritia.eventx.api.request;

public class CreateOTPTokenRequest {
    public String scope = "expo_user";
    public String client_id;
    public String client_secret;
    public String code;
    public String ticket_code;
    public String email;
    public boolean kickout;

    /**
     * Each new instance fills client_id and client_secret with fixed values.
     */
    public CreateOTPTokenRequest() {
        this.client_id = "YOUR_CLIENT_ID";
        this.client_secret = "YOUR_CLIENT_SECRET";
    }
}
