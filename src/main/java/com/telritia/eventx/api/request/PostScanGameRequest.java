/*
 * Request body for a scan game post, holding an email, a code and a party value.
 */
package com.telritia.eventx.api.request;

public class PostScanGameRequest {
    public String email;
    public String code;
    public String party;
}
