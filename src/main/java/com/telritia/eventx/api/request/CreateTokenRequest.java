/*
 * Request body for a password-grant token request, with default scope, grant type and redirect
 * URI.
 */
package com.telritia.eventx.api.request;

public class CreateTokenRequest {

    public String scope = "expo_user";
    public String client_id;
    public String client_secret;
    /**
     * These defaults are sent unless the caller overwrites the fields.
     */
    public String grant_type = "password";
    public String redirect_uri = "eventx://auth_callback";
    public String username;
    public String password;
    public String ticket_code;
    public String code;
    public boolean kickout;

    public CreateTokenRequest() {
        this.client_id = "YOUR_CLIENT_ID";
        this.client_secret = "YOUR_CLIENT_SECRET";
    }

}
