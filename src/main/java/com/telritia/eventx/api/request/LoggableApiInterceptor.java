/*
 * Numbers each REST call and passes the request together with its response or exception, to
 * ApiLogger under that number.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.api.response.BufferingClientHttpResponseWrapper;
import com.telritia.eventx.helper.ApiLogger;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Intercepts requests and responses and hands them to the ApiLogger.
 */
@EBean(scope = EBean.Scope.Singleton)
public class LoggableApiInterceptor implements ClientHttpRequestInterceptor {

    @Bean
    ApiLogger apiLogger;

    /**
     * Counter shared by all calls to this singleton; it starts at 0, so the first request gets 1.
     */
    private int requestNum = 0;

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // The local copy keeps one number for this call's request, response and exception logs
        // while other threads advance the counter.
        int requestNum = getRequestNum();
        apiLogger.logRequest(requestNum, request, body);
        try {
            ClientHttpResponse response = execution.execute(request, body);
            // The response is buffered so the logger can read the body and the caller can still
            // read it afterwards.
            BufferingClientHttpResponseWrapper buffered = new BufferingClientHttpResponseWrapper(response);
            apiLogger.logResponse(requestNum, request, body, buffered);
            return buffered;
        } catch (Exception ex) {
            apiLogger.logException(requestNum, request, body, ex);
            throw ex;
        }
    }

    /**
     * The method is synchronized so concurrent calls never receive the same number.
     */
    synchronized private int getRequestNum() {
        return ++requestNum;
    }

}
