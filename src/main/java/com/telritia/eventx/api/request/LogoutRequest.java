/*
 * Request body carrying one token under the field name token.
 */
package com.telritia.eventx.api.request;

public class LogoutRequest {

    public String token;

}
