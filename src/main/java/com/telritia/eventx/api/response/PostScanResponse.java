/*
 * Reply to a scan post, giving a title and message text.
 */
package com.telritia.eventx.api.response;

public class PostScanResponse {
    public String title;
    public String message;
}
