/*
 * Reply to a disconnect call, holding only a success flag.
 */
package com.telritia.eventx.api.response;

public class DisconnectSalesforceResponse {
    public boolean success;
}
