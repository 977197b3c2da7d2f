/*
 * Declares three sign-in calls against the API server: requesting an OAuth token, revoking one on
 * logout, and authenticating with a one-time password. Each POSTs its request object as the body
 * and returns a typed response. The annotation attaches the authentication and logging
 * interceptors but, unlike ContactTagClient, no response error handler.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.CreateOTPTokenRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.request.LogoutRequest;
import com.telritia.eventx.api.response.CreateOTPTokenResponse;
import com.telritia.eventx.api.response.SignOutResponse;
import com.telritia.eventx.api.response.TokenResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;

@Rest(
        rootUrl = "https://api.example/",
        converters = {
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class}
)
public interface OAuthClient {
    @Post("/oauth/token")
    TokenResponse createToken(@Body CreateTokenRequest body);

    @Post("/oauth/revoke")
    SignOutResponse revoke(@Body LogoutRequest body);

    @Post("/api/expo/users/authenticate_with_otp")
    CreateOTPTokenResponse authOTPToken(@Body CreateOTPTokenRequest body);
}
