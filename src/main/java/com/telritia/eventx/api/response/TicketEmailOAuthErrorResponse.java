/*
 * OAuth error reply: error, error_description and a boolean binding_result.
 */
package com.telritia.eventx.api.response;

public class TicketEmailOAuthErrorResponse {

    public String error, error_description;

    public boolean binding_result;
}
