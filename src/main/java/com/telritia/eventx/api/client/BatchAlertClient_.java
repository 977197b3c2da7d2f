/*
 * Builds one RestTemplate in the constructor and sends both batch-alert calls through it as POSTs,
 * returning only the response body. The same converters, interceptors, request factory and error
 * handler therefore apply to the attachment uploads and to the send request.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.BatchAlertSendRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.BatchAlertResponse;

import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of BatchAlertClient. createBatchAlert's map is written by
 * FormHttpMessageConverter: multipart when a value is not a String (the attachment), URL-encoded
 * otherwise.
 */
public final class BatchAlertClient_ implements BatchAlertClient {

    private RestTemplate restTemplate;
    /**
     * Read from the server system property once, at construction.
     */
    private String rootUrl;

    public BatchAlertClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        restTemplate.getMessageConverters().clear();
        // The order matters. RestTemplate writes a body with the first converter that accepts its
        // type, so the MultiValueMap goes to the form converter. The BatchAlertSendRequest, which
        // that converter does not take, falls through to ApiResponseMessageConverter.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        // Auth runs before logging, in the order added.
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        restTemplate.setRequestFactory(new ApiRequestFactory());
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public BatchAlertResponse createBatchAlert(MultiValueMap<String, Object> content) {
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<BatchAlertResponse> responseEntity;
        // No headers are set, so the converter decides the content type and any multipart
        // boundary.
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(content);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/batch_alerts", httpMethod, httpEntity, BatchAlertResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public BatchAlertResponse batchAlertSend(BatchAlertSendRequest body) {
        HttpEntity<BatchAlertSendRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<BatchAlertResponse> responseEntity;
        httpEntity = new HttpEntity<BatchAlertSendRequest>(body);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/batch_alerts/send", httpMethod, httpEntity, BatchAlertResponse.class);
        return responseEntity.getBody();
    }

}
