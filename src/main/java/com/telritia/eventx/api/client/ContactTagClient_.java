/*
 * Implements ContactTagClient with one RestTemplate. The constructor takes the root URL from
 * ApiClient.serverUrl, keeps only ApiResponseMessageConverter, adds the authentication interceptor
 * and then the logging interceptor, and installs ApiRequestFactory and ApiResponseErrorHandler_.
 * getContactTags then issues a single GET and returns the decoded body.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.ContactTagListResponse;

import java.util.ArrayList;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public final class ContactTagClient_ implements ContactTagClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public ContactTagClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        restTemplate.getMessageConverters().clear();
        // With the defaults cleared, this is the only converter left, so it alone must be able to
        // read ContactTagListResponse.
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        restTemplate.setRequestFactory(new ApiRequestFactory());
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public ContactTagListResponse getContactTags() {
        HttpMethod httpMethod;
        ResponseEntity<ContactTagListResponse> responseEntity;
        httpMethod = HttpMethod.GET;
        // The overload without variables is used since the path has no placeholders; the result is
        // null if the reply has no body.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/contact_tags", httpMethod, null, ContactTagListResponse.class);
        return responseEntity.getBody();
    }

}
