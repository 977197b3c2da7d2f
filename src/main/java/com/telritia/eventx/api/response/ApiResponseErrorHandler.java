/*
 * Turns HTTP error responses from REST template calls into app actions. hasError defers to the
 * default check, and handleError reacts by status before the default handling runs: a 400 starts
 * the application updater, a 401 sends a logout broadcast through the helper, and a 500 or 404
 * throws the app's own server exceptions.
 */
package com.telritia.eventx.api.response;

import android.content.Context;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.exception.ServerCustomNotFoundException;
import com.telritia.eventx.helper.AppHelper;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

@EBean
public class ApiResponseErrorHandler extends DefaultResponseErrorHandler {

    /**
     * Set by the subclass from the context passed to getInstance_ or rebind.
     */
    @RootContext
    Context context;

    @Bean
    AppHelper helper;

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        return super.hasError(response);
    }

    /**
     * After the 400 and 401 side effects, control still reaches super.handleError, which throws
     * the default client error exception; other unmatched statuses go straight there.
     */
    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        if (response.getStatusCode() == HttpStatus.BAD_REQUEST) {
            ContactApp.get().launchApplicationUpdater();
        } else if (response.getStatusCode() == HttpStatus.UNAUTHORIZED) {
            helper.sendOutLogoutBroadcast();
        } else if (response.getStatusCode() == HttpStatus.INTERNAL_SERVER_ERROR) {
            throw new ServerCustomErrorException(response.getStatusCode());
        } else if (response.getStatusCode() == HttpStatus.NOT_FOUND) {
            throw new ServerCustomNotFoundException(response.getStatusCode());
        }
       super.handleError(response);
    }
}
