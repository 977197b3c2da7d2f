// Stand-in for Spring Android 2.x's org.springframework.web.client.UnknownHttpStatusCodeException
// (spring-android-rest-template 2.0 is not served here; 1.0.1 lacks it).
package org.springframework.web.client;

/**
 * Thrown when the server answers with a status code that HttpStatus does not know. It keeps the
 * response body.
 */
public class UnknownHttpStatusCodeException extends RestClientException {

    private final byte[] responseBody;

    public UnknownHttpStatusCodeException(int rawStatusCode, String statusText, byte[] responseBody) {
        super("Unknown status code [" + rawStatusCode + "] " + statusText);
        this.responseBody = responseBody != null ? responseBody : new byte[0];
    }

    /** The response body, or an empty array when there was none. */
    public byte[] getResponseBodyAsByteArray() {
        return responseBody;
    }
}
