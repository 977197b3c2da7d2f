/*
 * Registration reply: a success flag and a map of error message lists.
 */
package com.telritia.eventx.api.response;

import java.util.List;
import java.util.Map;

public class UserRegistrationResponse {
    public boolean success;
    public Map<String, List<String>> errors;
}
