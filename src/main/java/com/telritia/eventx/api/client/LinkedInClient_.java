/*
 * Implements LinkedInClient by sending requests straight to absolute LinkedIn URLs. It uses a
 * RestTemplate with only ApiResponseMessageConverter, the logging interceptor and
 * ApiRequestFactory. Each method puts its single argument into a variables map under the name
 * accessToken, and RestTemplate expands that into the URL template before sending.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.response.LinkedInTokenResponse;
import com.telritia.eventx.model.api.LinkedInUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class LinkedInClient_ implements LinkedInClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public LinkedInClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        // This is the only interceptor; the authentication interceptor added by the other clients
        // is left out here.
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        restTemplate.setRequestFactory(new ApiRequestFactory());
    }

    @Override
    public LinkedInUser getProfile(String accessToken) {
        HttpMethod httpMethod;
        ResponseEntity<LinkedInUser> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // The parentheses and colons in the field selector are literal text; only {accessToken} is
        // a placeholder, and it fills the oauth2_access_token query parameter.
        urlVariables.put("accessToken", accessToken);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange("https://api.linkedin.com/v1/people/~:(id,first-name,last-name,maiden-name,formatted-name,industry,phonetic-first-name,phonetic-last-name,formatted-phonetic-name,headline,location,current-share,num-connections,num-connections-capped,summary,skills,positions,picture-url,picture-urls::(original),site-standard-profile-request,api-standard-profile-request,public-profile-url,email-address)?oauth2_access_token={accessToken}&format=json", httpMethod, null, LinkedInUser.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public LinkedInTokenResponse getAccessToken(String accessToken) {
        // The POST carries an empty form map as its body, and every parameter travels in the query
        // string.
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<LinkedInTokenResponse> responseEntity;
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(multiValueMap);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // {accessToken} is the only placeholder in this URL, so the argument ends up as the code
        // query parameter.
        urlVariables.put("accessToken", accessToken);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange("https://www.linkedin.com/uas/oauth2/accessToken?grant_type=authorization_code&code={accessToken}&redirect_uri=https://www.linkedin.com&client_id=YOUR_LINKEDIN_CLIENT_ID&client_secret=YOUR_LINKEDIN_CLIENT_SECRET", httpMethod, httpEntity, LinkedInTokenResponse.class, urlVariables);
        return responseEntity.getBody();
    }

}
