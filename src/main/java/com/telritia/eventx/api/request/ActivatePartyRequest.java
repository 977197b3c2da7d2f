/*
 * Request body carrying one activation code, sent under the field name activation_code.
 */
package com.telritia.eventx.api.request;

public class ActivatePartyRequest {

    public String activation_code;

}
