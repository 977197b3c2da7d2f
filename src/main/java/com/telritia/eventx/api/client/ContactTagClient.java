/*
 * Declares the REST contract for reading the user's contact tags. The @Rest annotation fixes the
 * default root URL, the single response converter, the request factory, the authentication and
 * logging interceptors and the error handler, and ContactTagClient_ builds its RestTemplate with
 * those same settings.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.ContactTagListResponse;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Rest;

@Rest(
        rootUrl = "https://api.example/",
        converters = {
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class},
        responseErrorHandler = ApiResponseErrorHandler.class
)
public interface ContactTagClient {

    @Get("/api/expo/user/contact_tags")
    ContactTagListResponse getContactTags();
}
