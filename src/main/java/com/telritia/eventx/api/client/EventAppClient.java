/*
 * Declares the scan-game client: one POST that sends a PostScanGameRequest to the scan server's
 * /gaming_scan path. It names no response error handler and extends RestClientErrorHandling, so a
 * failed request surfaces as an exception that a caller-supplied RestErrorHandler can take over.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.request.PostScanGameRequest;
import com.telritia.eventx.api.response.PostScanResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;

@Rest(
        rootUrl = "https://scan.example",
        converters = {
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class}
)
public interface EventAppClient extends RestClientErrorHandling {

    @Post("/gaming_scan")
    PostScanResponse postScanResult(@Body PostScanGameRequest body);
}
