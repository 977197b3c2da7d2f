/*
 * OTP token creation reply: a token result, a ticket binding result and an error.
 */
package com.telritia.eventx.api.response;

public class CreateOTPTokenResponse {

    public TokenResponse result;

    public TicketReferenceResponse binding_result;

    public String error;
}
