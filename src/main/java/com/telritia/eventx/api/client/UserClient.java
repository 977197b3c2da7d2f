/*
 * Declares the user account endpoints as a REST interface whose @Rest settings fix the root,
 * converters, request factory, interceptors and error handler for every call. Each method pairs
 * one HTTP verb and fixed path with a typed request body, or no body, and a typed response, with
 * no URL variables. UserClient_ implements it by building one RestTemplate with the same settings.
 * Converter order matters: the form converter comes first, so a MultiValueMap body is written as a
 * form, and every other body type falls through to the JSON converter.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.CheckEmailPresenceRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.request.ResendOTPRequest;
import com.telritia.eventx.api.request.ResetPasswordRequest;
import com.telritia.eventx.api.request.TicketReferenceRequest;
import com.telritia.eventx.api.request.UpdateExpoUserInfoRequest;
import com.telritia.eventx.api.request.UserExchangeContactRequest;
import com.telritia.eventx.api.request.UserPushNotificationRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.CheckEmailPresenceResponse;
import com.telritia.eventx.api.response.DisconnectSalesforceResponse;
import com.telritia.eventx.api.response.ResendOTPResponse;
import com.telritia.eventx.api.response.TicketEmailSignUpResponse;
import com.telritia.eventx.api.response.TicketReferenceResponse;
import com.telritia.eventx.api.response.UserExchangeContactResponse;
import com.telritia.eventx.api.response.UserPushNotificationResponse;
import com.telritia.eventx.api.response.UserRegistrationResponse;
import com.telritia.eventx.api.response.UserResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Delete;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Put;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * The signed-in user (profile, push token, exchange, Salesforce) and the signed-out account steps
 * (sign-up, email check, ticket codes, OTP, password reset). The form converter writes the
 * multipart profile picture. Errors go through
 * ApiResponseErrorHandler, so callers see HttpClientErrorException or the custom exceptions.
 */
@Rest(
        rootUrl = "https://api.example/",
        converters = {
                FormHttpMessageConverter.class,
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class},
        responseErrorHandler = ApiResponseErrorHandler.class
)
public interface UserClient {

    // GET with no body; the JSON is mapped into UserResponse by ApiResponseMessageConverter.
    @Get("/api/expo/user")
    UserResponse getUser();

    // PUT to the same path as getUser, with a JSON body.
    @Put("/api/expo/user")
    UserResponse updateUserInfo(@Body UpdateExpoUserInfoRequest body);

    // Multipart "expo_user[picture]" (UpdateUserRequest).
    @Put("/api/expo/user/picture")
    UserResponse updateUserPicture(@Body MultiValueMap<String, Object> body);

    // DELETE with no body, yet a UserResponse is read back, so the call needs the response body.
    @Delete("/api/expo/user/linkedin")
    UserResponse disconnectLinkedIn();

    // PUT of the push token, written as JSON.
    @Put("/api/expo/user/push_token")
    UserPushNotificationResponse setPush(@Body UserPushNotificationRequest body);

    // POST to the plural "users" collection path, unlike the singular "user" paths above.
    @Post("/api/expo/users")
    UserRegistrationResponse signUp(@Body UserRegistrationRequest body);

    // Takes the same request type as signUp but posts to its own path and expects
    // TicketEmailSignUpResponse.
    @Post("/api/expo/users/sign_up_with_ticket_code")
    TicketEmailSignUpResponse signUpWithTicketCode(@Body UserRegistrationRequest body);

    // A POST even though it sits under the singular user path; the result is read as UserResponse.
    @Post("/api/expo/user/passwords/reset_password")
    UserResponse resetPassword(@Body ResetPasswordRequest body);

    @Post("/api/expo/users/email_presence")
    CheckEmailPresenceResponse checkEmailPresence(@Body CheckEmailPresenceRequest body);

    // The three ticket_reference calls share request and response types. Only their paths differ:
    // this one uses "users", bindingTicketReference uses "user", and the third adds "_with_email".
    @Post("/api/expo/users/ticket_reference")
    TicketReferenceResponse checkTicketReference(@Body TicketReferenceRequest body);

    // Singular "user" path; changing it to "users" would hit checkTicketReference's endpoint
    // instead.
    @Post("/api/expo/user/ticket_reference")
    TicketReferenceResponse bindingTicketReference(@Body TicketReferenceRequest body);

    @Post("/api/expo/users/ticket_reference_with_email")
    TicketReferenceResponse checkTicketReferenceWithEmail(@Body TicketReferenceRequest body);

    // POST with a ResendOTPRequest body; the reply is a ResendOTPResponse.
    @Post("/api/expo/users/resend_otp")
    ResendOTPResponse resendOTP(@Body ResendOTPRequest body);

    // Posts the contact exchange under the singular user path.
    @Post("/api/expo/user/exchange_contact")
    UserExchangeContactResponse sendExchangeContact(@Body UserExchangeContactRequest body);

    // Body-less DELETE answered by its own response type.
    @Delete("/api/expo/user/salesforce")
    DisconnectSalesforceResponse disconnectSalesforce();
}
