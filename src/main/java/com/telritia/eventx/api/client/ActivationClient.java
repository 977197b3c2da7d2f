/*
 * Declares the two calls of code activation as an AndroidAnnotations REST interface. Requests pass
 * the auth interceptor and then the logging one, go out through ApiRequestFactory, and report
 * failing statuses to ApiResponseErrorHandler.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.response.ActivateUserPartyResponse;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.GetPartyByCodeResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;

/**
 * Event activation by a 4-character code: look the code up, then activate it for the user.
 */
@Rest(
        rootUrl = "https://api.example/",
        converters = {
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class},
        responseErrorHandler = ApiResponseErrorHandler.class
)
public interface ActivationClient {

    // GET with no body. The code fills the {code} path segment, and the reply is read by
    // ApiResponseMessageConverter, the only converter.
    @Get("/api/expo/activation_codes/{code}")
    GetPartyByCodeResponse getParty(@Path("code") String code);

    // POST whose body is the request object, written by that same single converter.
    @Post("/api/expo/activation_codes/activate")
    ActivateUserPartyResponse activateUserParty(@Body ActivatePartyRequest body);
}
