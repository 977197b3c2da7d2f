package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.BatchAlertSendRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.BatchAlertResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * Batch email follow-up: the attachments are uploaded first (one multipart request each, under
 * the batch uuid), then the alerts are sent in one JSON request with the same uuid.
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
public interface BatchAlertClient {

    @Post("/api/expo/batch_alerts")
    BatchAlertResponse createBatchAlert(@Body MultiValueMap<String, Object> content);

    @Post("/api/expo/batch_alerts/send")
    BatchAlertResponse batchAlertSend(@Body BatchAlertSendRequest body);
}
