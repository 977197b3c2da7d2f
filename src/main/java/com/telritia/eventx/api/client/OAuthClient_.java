/*
 * Implements OAuthClient with a RestTemplate rooted at the URL from ApiClient.serverUrl, using
 * ApiResponseMessageConverter, the authentication and then the logging interceptor, and
 * ApiRequestFactory. All three methods follow one pattern: wrap the request object in an
 * HttpEntity, POST it to a fixed path with no URL variables and return the decoded body, which is
 * null if the reply has none.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.CreateOTPTokenRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.request.LogoutRequest;
import com.telritia.eventx.api.response.CreateOTPTokenResponse;
import com.telritia.eventx.api.response.SignOutResponse;
import com.telritia.eventx.api.response.TokenResponse;

import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public final class OAuthClient_ implements OAuthClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public OAuthClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        // No error handler is set, so RestTemplate's default applies and a 4xx or 5xx reply throws
        // a RestClientException subclass out of these methods instead of returning a body.
        restTemplate.setRequestFactory(new ApiRequestFactory());
    }

    @Override
    public TokenResponse createToken(CreateTokenRequest body) {
        HttpEntity<CreateTokenRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<TokenResponse> responseEntity;
        httpEntity = new HttpEntity<CreateTokenRequest>(body);
        httpMethod = HttpMethod.POST;
        // createToken passes through the same authentication interceptor as every other call; how
        // that interceptor behaves before any token exists is decided inside it.
        responseEntity = restTemplate.exchange(rootUrl + "/oauth/token", httpMethod, httpEntity, TokenResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public SignOutResponse revoke(LogoutRequest body) {
        HttpEntity<LogoutRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<SignOutResponse> responseEntity;
        httpEntity = new HttpEntity<LogoutRequest>(body);
        httpMethod = HttpMethod.POST;
        // The logout request object is the whole body; the decoded SignOutResponse is returned as
        // is.
        responseEntity = restTemplate.exchange(rootUrl + "/oauth/revoke", httpMethod, httpEntity, SignOutResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public CreateOTPTokenResponse authOTPToken(CreateOTPTokenRequest body) {
        HttpEntity<CreateOTPTokenRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<CreateOTPTokenResponse> responseEntity;
        httpEntity = new HttpEntity<CreateOTPTokenRequest>(body);
        httpMethod = HttpMethod.POST;
        // The OTP path sits under /api/expo rather than /oauth but shares the same root and
        // template configuration.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/users/authenticate_with_otp", httpMethod, httpEntity, CreateOTPTokenResponse.class);
        return responseEntity.getBody();
    }

}
