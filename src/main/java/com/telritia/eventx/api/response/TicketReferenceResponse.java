/*
 * Ticket reference result: email, event name, whether an account exists, plus an error.
 */
package com.telritia.eventx.api.response;

public class TicketReferenceResponse {

    public boolean result;

    public String email;

    public String event_name;

    public boolean has_account;

    public String error;
}
