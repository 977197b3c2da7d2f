/*
 * Request body carrying one activation token, sent under the field name activation_token.
 */
package com.telritia.eventx.api.request;

public class ActivationRequest {

    public String activation_token;

}
