/*
 * OTP resend reply: a boolean result and an error string.
 */
package com.telritia.eventx.api.response;

public class ResendOTPResponse {

    public boolean result;

    public String error;
}
