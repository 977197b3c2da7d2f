/*
 * Sends scan-game results to a fixed scan server and lets callers decide how failed requests are
 * handled. The constructor gives one RestTemplate the response converter, the authentication and
 * logging interceptors and ApiRequestFactory, but keeps RestTemplate's default error handler.
 * postScanResult catches Spring's request exceptions and either rethrows them or passes them to
 * the handler stored by setRestErrorHandler.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.request.PostScanGameRequest;
import com.telritia.eventx.api.response.PostScanResponse;

import java.util.ArrayList;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public final class EventAppClient_ implements EventAppClient {

    private RestTemplate restTemplate;
    private String rootUrl;
    /**
     * Optional callback that stays null until setRestErrorHandler is called; while it is null,
     * failures propagate to the caller.
     */
    private RestErrorHandler restErrorHandler;

    public EventAppClient_(final Context context) {
        restTemplate = new RestTemplate();
        // The root is a fixed string here and is not passed through ApiClient.serverUrl as in the
        // other clients.
        rootUrl = "https://scan.example";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        restTemplate.setRequestFactory(new ApiRequestFactory());
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        // Takes effect for every later call, and passing null restores rethrowing.
        this.restErrorHandler = restErrorHandler;
    }

    @Override
    public PostScanResponse postScanResult(PostScanGameRequest body) {
        try {
            HttpEntity<PostScanGameRequest> httpEntity;
            HttpMethod httpMethod;
            ResponseEntity<PostScanResponse> responseEntity;
            httpEntity = new HttpEntity<PostScanGameRequest>(body);
            httpMethod = HttpMethod.POST;
            responseEntity = restTemplate.exchange(rootUrl + "/gaming_scan", httpMethod, httpEntity, PostScanResponse.class);
            return responseEntity.getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler == null) {
                throw e;
            }
            // With a handler set, the exception is passed to it and then swallowed, and the method
            // returns null, so callers that install a handler must check for null.
            restErrorHandler.onRestClientExceptionThrown(e);
            return null;
        }
    }

}
