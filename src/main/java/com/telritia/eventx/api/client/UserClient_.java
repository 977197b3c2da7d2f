/*
 * Implements UserClient over a single Spring RestTemplate configured in the constructor to match
 * the interface's @Rest settings. Each method wraps its argument in an HttpEntity, or passes null
 * for the body-less GET and DELETE calls. It then calls exchange with rootUrl plus a fixed path
 * and the expected response class, and returns the deserialized body. Any exception thrown by the
 * error handler or the interceptors comes out of exchange unchanged, so callers must catch it
 * around each call. The only shared state is the two fields set once at construction.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.CheckEmailPresenceRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.request.ResendOTPRequest;
import com.telritia.eventx.api.request.ResetPasswordRequest;
import com.telritia.eventx.api.request.TicketReferenceRequest;
import com.telritia.eventx.api.request.UpdateExpoUserInfoRequest;
import com.telritia.eventx.api.request.UserExchangeContactRequest;
import com.telritia.eventx.api.request.UserPushNotificationRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.CheckEmailPresenceResponse;
import com.telritia.eventx.api.response.DisconnectSalesforceResponse;
import com.telritia.eventx.api.response.ResendOTPResponse;
import com.telritia.eventx.api.response.TicketEmailSignUpResponse;
import com.telritia.eventx.api.response.TicketReferenceResponse;
import com.telritia.eventx.api.response.UserExchangeContactResponse;
import com.telritia.eventx.api.response.UserPushNotificationResponse;
import com.telritia.eventx.api.response.UserRegistrationResponse;
import com.telritia.eventx.api.response.UserResponse;

import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of UserClient. Every call has a fixed path, so the exchange overload without URL
 * variables is used throughout.
 */
public final class UserClient_ implements UserClient {

    /**
     * Shared by every method; its converters, interceptors, factory and error handler are all set
     * in the constructor and never changed afterwards.
     */
    private RestTemplate restTemplate;
    /**
     * Resolved once here; a later change in what ApiClient.serverUrl returns does not reach an
     * existing instance. Every path is appended to it by plain string concatenation.
     */
    private String rootUrl;

    /**
     * The context is used only to obtain the interceptors and the error handler.
     */
    public UserClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        // Clearing removes RestTemplate's default converters so that only the two added below are
        // consulted, in this order. With the form converter first, a MultiValueMap body is written
        // as form data before the JSON converter can claim it.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        // A fresh list replaces any defaults. Interceptors run in list order, so the logging
        // interceptor sees the request after the auth interceptor has handled it.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        // Requests are opened by ApiRequestFactory rather than RestTemplate's default factory.
        restTemplate.setRequestFactory(new ApiRequestFactory());
        // RestTemplate asks this handler about every response, and anything its handleError throws
        // propagates out of the exchange call in each method below.
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public UserResponse getUser() {
        HttpMethod httpMethod;
        ResponseEntity<UserResponse> responseEntity;
        httpMethod = HttpMethod.GET;
        // A null entity sends no body and no extra headers. getBody() returns null when the
        // response has no content.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user", httpMethod, null, UserResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserResponse updateUserInfo(UpdateExpoUserInfoRequest body) {
        HttpEntity<UpdateExpoUserInfoRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserResponse> responseEntity;
        // The entity carries only the body. Since the form converter cannot write this class, the
        // JSON converter writes it and sets the content type.
        httpEntity = new HttpEntity<UpdateExpoUserInfoRequest>(body);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user", httpMethod, httpEntity, UserResponse.class);
        return responseEntity.getBody();
    }

    /**
     * The map holds a file resource, so FormHttpMessageConverter writes it as multipart.
     */
    @Override
    public UserResponse updateUserPicture(MultiValueMap<String, Object> body) {
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserResponse> responseEntity;
        // With no headers given, FormHttpMessageConverter chooses the content type itself, which
        // is multipart because the map holds a file resource.
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(body);
        httpMethod = HttpMethod.PUT;
        // Sent as PUT, not POST, to the picture path.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/picture", httpMethod, httpEntity, UserResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserResponse disconnectLinkedIn() {
        HttpMethod httpMethod;
        ResponseEntity<UserResponse> responseEntity;
        httpMethod = HttpMethod.DELETE;
        // exchange is used instead of RestTemplate.delete because delete returns nothing and this
        // call needs the UserResponse body.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/linkedin", httpMethod, null, UserResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserPushNotificationResponse setPush(UserPushNotificationRequest body) {
        HttpEntity<UserPushNotificationRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserPushNotificationResponse> responseEntity;
        httpEntity = new HttpEntity<UserPushNotificationRequest>(body);
        httpMethod = HttpMethod.PUT;
        // PUT of the push token; the answer is read as UserPushNotificationResponse.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/push_token", httpMethod, httpEntity, UserPushNotificationResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserRegistrationResponse signUp(UserRegistrationRequest body) {
        HttpEntity<UserRegistrationRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserRegistrationResponse> responseEntity;
        httpEntity = new HttpEntity<UserRegistrationRequest>(body);
        httpMethod = HttpMethod.POST;
        // These account calls still pass through the same two interceptors as the calls for the
        // signed-in user.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users", httpMethod, httpEntity, UserRegistrationResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public TicketEmailSignUpResponse signUpWithTicketCode(UserRegistrationRequest body) {
        HttpEntity<UserRegistrationRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<TicketEmailSignUpResponse> responseEntity;
        httpEntity = new HttpEntity<UserRegistrationRequest>(body);
        httpMethod = HttpMethod.POST;
        // Same request type as signUp but a different path and response class, so the two cannot
        // share a result type.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/sign_up_with_ticket_code", httpMethod, httpEntity, TicketEmailSignUpResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserResponse resetPassword(ResetPasswordRequest body) {
        HttpEntity<ResetPasswordRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserResponse> responseEntity;
        httpEntity = new HttpEntity<ResetPasswordRequest>(body);
        httpMethod = HttpMethod.POST;
        // The reply is mapped onto UserResponse, the same type getUser returns.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/passwords/reset_password", httpMethod, httpEntity, UserResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public CheckEmailPresenceResponse checkEmailPresence(CheckEmailPresenceRequest body) {
        HttpEntity<CheckEmailPresenceRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<CheckEmailPresenceResponse> responseEntity;
        httpEntity = new HttpEntity<CheckEmailPresenceRequest>(body);
        httpMethod = HttpMethod.POST;
        // JSON POST; the answer is read as CheckEmailPresenceResponse.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/email_presence", httpMethod, httpEntity, CheckEmailPresenceResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public TicketReferenceResponse checkTicketReference(TicketReferenceRequest body) {
        HttpEntity<TicketReferenceRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<TicketReferenceResponse> responseEntity;
        httpEntity = new HttpEntity<TicketReferenceRequest>(body);
        httpMethod = HttpMethod.POST;
        // Plural "users" path, so this is a different endpoint from bindingTicketReference despite
        // the identical types.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/ticket_reference", httpMethod, httpEntity, TicketReferenceResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public TicketReferenceResponse bindingTicketReference(TicketReferenceRequest body) {
        HttpEntity<TicketReferenceRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<TicketReferenceResponse> responseEntity;
        httpEntity = new HttpEntity<TicketReferenceRequest>(body);
        httpMethod = HttpMethod.POST;
        // Only the singular "user" segment separates this from checkTicketReference.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/ticket_reference", httpMethod, httpEntity, TicketReferenceResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public TicketReferenceResponse checkTicketReferenceWithEmail(TicketReferenceRequest body) {
        HttpEntity<TicketReferenceRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<TicketReferenceResponse> responseEntity;
        httpEntity = new HttpEntity<TicketReferenceRequest>(body);
        httpMethod = HttpMethod.POST;
        // Same types as the other ticket_reference calls; only the "_with_email" path differs.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/ticket_reference_with_email", httpMethod, httpEntity, TicketReferenceResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public ResendOTPResponse resendOTP(ResendOTPRequest body) {
        HttpEntity<ResendOTPRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ResendOTPResponse> responseEntity;
        httpEntity = new HttpEntity<ResendOTPRequest>(body);
        httpMethod = HttpMethod.POST;
        // The OTP resend posts JSON and reads ResendOTPResponse.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/resend_otp", httpMethod, httpEntity, ResendOTPResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public UserExchangeContactResponse sendExchangeContact(UserExchangeContactRequest body) {
        HttpEntity<UserExchangeContactRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<UserExchangeContactResponse> responseEntity;
        httpEntity = new HttpEntity<UserExchangeContactRequest>(body);
        httpMethod = HttpMethod.POST;
        // JSON POST under the singular user path.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/exchange_contact", httpMethod, httpEntity, UserExchangeContactResponse.class);
        return responseEntity.getBody();
    }

    /**
     * DELETE with no request body.
     */
    @Override
    public DisconnectSalesforceResponse disconnectSalesforce() {
        HttpMethod httpMethod;
        ResponseEntity<DisconnectSalesforceResponse> responseEntity;
        httpMethod = HttpMethod.DELETE;
        // The null entity sends no body, and the reply is still read, as
        // DisconnectSalesforceResponse.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/salesforce", httpMethod, null, DisconnectSalesforceResponse.class);
        return responseEntity.getBody();
    }

}
