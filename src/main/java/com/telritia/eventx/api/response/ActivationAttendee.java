/*
 * Plain public fields describing the attendee named in an activation reply.
 */
package com.telritia.eventx.api.response;

public class ActivationAttendee {
    public String company;
    public String email;
    public String job_position;
    public String name;
    public String party;
}
