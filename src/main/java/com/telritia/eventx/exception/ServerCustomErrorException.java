/*
 * HttpClientErrorException subtype built from a status code alone, so catch blocks can single out
 * this case by its type.
 */
package com.telritia.eventx.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class ServerCustomErrorException extends HttpClientErrorException {

    public ServerCustomErrorException(HttpStatus statusCode) {
        super(statusCode);
    }
}
