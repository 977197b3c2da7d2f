/*
 * Reply to a user contact exchange, holding only a boolean result.
 */
package com.telritia.eventx.api.response;

public class UserExchangeContactResponse {
    public boolean result;
}
