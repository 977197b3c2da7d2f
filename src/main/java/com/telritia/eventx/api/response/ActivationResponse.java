/*
 * Activation reply holding either the activating attendee or an error string.
 */
package com.telritia.eventx.api.response;

public class ActivationResponse {
    public ActivationAttendee activating_attendee;
    public String error;
}
