/*
 * Implements ActivationClient by wiring one RestTemplate in the constructor and sending each call
 * through exchange with the matching method, URL and body, returning only the response body. Both
 * methods share that template, so its converter, interceptors, request factory and error handler
 * apply to every request.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.response.ActivateUserPartyResponse;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.GetPartyByCodeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of ActivationClient.
 */
public final class ActivationClient_ implements ActivationClient {

    private RestTemplate restTemplate;
    /**
     * Fixed when the client is built, so a later change of the server system property does not
     * reach an existing client.
     */
    private String rootUrl;

    public ActivationClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        // Clearing first drops RestTemplate's default converters, leaving
        // ApiResponseMessageConverter as the one reader and writer.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        // A fresh list, so the two interceptors run in the order added: auth first, then logging.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        restTemplate.setRequestFactory(new ApiRequestFactory());
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public GetPartyByCodeResponse getParty(String code) {
        HttpMethod httpMethod;
        ResponseEntity<GetPartyByCodeResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("code", code);
        httpMethod = HttpMethod.GET;
        // The null entity sends no body. {code} is filled from urlVariables by name.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/activation_codes/{code}", httpMethod, null, GetPartyByCodeResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ActivateUserPartyResponse activateUserParty(ActivatePartyRequest body) {
        HttpEntity<ActivatePartyRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ActivateUserPartyResponse> responseEntity;
        // The request object is wrapped without headers, so the converter picks the content type.
        httpEntity = new HttpEntity<ActivatePartyRequest>(body);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/activation_codes/activate", httpMethod, httpEntity, ActivateUserPartyResponse.class);
        return responseEntity.getBody();
    }

}
