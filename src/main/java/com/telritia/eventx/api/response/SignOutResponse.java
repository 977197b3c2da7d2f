/*
 * Empty sign-out reply type that binds no fields.
 */
package com.telritia.eventx.api.response;

public class SignOutResponse {
}
