/*
 * Access token reply: the token, its type and scope, and expires_in and created_at as ints.
 */
package com.telritia.eventx.api.response;

public class TokenResponse {
    public String token_type;
    public String scope;
    public int expires_in;
    public int created_at;
    public String access_token;

}
