// Stand-in for Spring Android 2.x's org.springframework.http.HttpMethod (spring-android-rest-template 2.0 is not served
// here). It shadows 1.0.1's enum: the same constants in the same order, plus PATCH.
package org.springframework.http;

/**
 * The HTTP request methods.
 */
public enum HttpMethod {

    GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE, PATCH
}
