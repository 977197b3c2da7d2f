/*
 * Implements ContactClient as blocking HTTP calls to the contact endpoints of the API server,
 * using one RestTemplate per instance. The constructor sets the template's converters,
 * interceptors, request factory and error handler once. Each method then puts its path variables
 * into a map, wraps any body in an HttpEntity, calls exchange with a URL template under rootUrl
 * and returns the decoded body. Booth-scoped paths take booth_id, and contact_id where one contact
 * is addressed; the user-scoped paths take only contact_id or nothing. Error statuses go to
 * ApiResponseErrorHandler_, so the methods contain no error handling of their own.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.ApiDate;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.ContactFollowUpRequest;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.api.request.ContactUpdateBatchRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.request.SaveContactRequest;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.ContactFollowUpResponse;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.api.response.ContactIdListResponse;
import com.telritia.eventx.api.response.ContactListResponse;
import com.telritia.eventx.api.response.ContactSyncResponse;
import com.telritia.eventx.api.response.ContactUpdateBatchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class ContactClient_ implements ContactClient {

    /**
     * Configured template shared by every call on this instance, so changing its converters or
     * interceptors later affects all methods.
     */
    private RestTemplate restTemplate;
    /**
     * Server base that each endpoint path below is appended to.
     */
    private String rootUrl;

    public ContactClient_(final Context context) {
        restTemplate = new RestTemplate();
        // The fallback URL is handed to ApiClient.serverUrl, and whatever that returns becomes the
        // root for all requests.
        rootUrl = ApiClient.serverUrl("https://api.example/");
        // Removing RestTemplate's default converters means only the two added here can write
        // request bodies or read responses; a body or return type neither accepts fails at call
        // time.
        restTemplate.getMessageConverters().clear();
        // Writes the MultiValueMap bodies used by exportContacts and the two multipart update
        // methods.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        // A fresh list makes the two interceptors below the only ones. They run in list order, so
        // anything the authentication interceptor sets on the request is already in place when the
        // logging interceptor runs.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        // RestTemplate wraps this factory with the interceptors above whenever the interceptor
        // list is non-empty.
        restTemplate.setRequestFactory(new ApiRequestFactory());
        // This handler inspects each response before its body is decoded, so what an error status
        // does is decided there; the methods below only see what exchange returns or throws.
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public ContactListResponse getContacts(int boothId, ApiDate updatedSince) {
        HttpMethod httpMethod;
        ResponseEntity<ContactListResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("updated_since", updatedSince);
        httpMethod = HttpMethod.GET;
        // A null request entity means the GET goes out with no body and no extra headers.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts" + "?updated_since={updated_since}", httpMethod, null, ContactListResponse.class, urlVariables);
        // getBody is null when the response has no body, so callers of this and the other methods
        // must allow for a null result.
        return responseEntity.getBody();
    }

    @Override
    public ContactIdListResponse getContactIds(int boothId) {
        HttpMethod httpMethod;
        ResponseEntity<ContactIdListResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/ids", httpMethod, null, ContactIdListResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse getContact(int boothId, int contactId) {
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}", httpMethod, null, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactFollowUpResponse editFollowUp(int boothId, int contactId) {
        HttpMethod httpMethod;
        ResponseEntity<ContactFollowUpResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}/edit_follow_up", httpMethod, null, ContactFollowUpResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse createContact(int boothId, SaveContactRequest body) {
        HttpEntity<SaveContactRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        // No content type is set here, so the configured converter that accepts SaveContactRequest
        // chooses it.
        httpEntity = new HttpEntity<SaveContactRequest>(body);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts", httpMethod, httpEntity, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse exportContacts(int boothId) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        // The empty map is written by FormHttpMessageConverter as an empty url-encoded form body
        // rather than as no body at all.
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(multiValueMap);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/export", httpMethod, httpEntity, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactFollowUpResponse sendFollowUp(int boothId, int contactId, ContactFollowUpRequest body) {
        HttpEntity<ContactFollowUpRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactFollowUpResponse> responseEntity;
        httpEntity = new HttpEntity<ContactFollowUpRequest>(body);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}/send_follow_up", httpMethod, httpEntity, ContactFollowUpResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse updateContact(int boothId, int contactId, SaveContactRequest body) {
        HttpEntity<SaveContactRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        httpEntity = new HttpEntity<SaveContactRequest>(body);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}", httpMethod, httpEntity, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse updateContactMultipart(int boothId, int contactId, MultiValueMap<String, Object> content) {
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(content);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}", httpMethod, httpEntity, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse updateUserContactMultipart(int contactId, MultiValueMap<String, Object> content) {
        HttpEntity<MultiValueMap<String, Object>> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        httpEntity = new HttpEntity<MultiValueMap<String, Object>>(content);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/contacts/{contact_id}", httpMethod, httpEntity, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactUpdateBatchResponse updateBatch(int boothId, ContactUpdateBatchRequest body) {
        HttpEntity<ContactUpdateBatchRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactUpdateBatchResponse> responseEntity;
        httpEntity = new HttpEntity<ContactUpdateBatchRequest>(body);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/batch", httpMethod, httpEntity, ContactUpdateBatchResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactSyncResponse syncContacts(int boothId, ContactSyncRequest body) {
        HttpEntity<ContactSyncRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactSyncResponse> responseEntity;
        httpEntity = new HttpEntity<ContactSyncRequest>(body);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        httpMethod = HttpMethod.PUT;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/sync", httpMethod, httpEntity, ContactSyncResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public ContactSyncResponse syncUserContacts(ContactSyncRequest body) {
        HttpEntity<ContactSyncRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<ContactSyncResponse> responseEntity;
        httpEntity = new HttpEntity<ContactSyncRequest>(body);
        httpMethod = HttpMethod.PATCH;
        // The overload without a variables map is used because this path has no placeholders.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/user/contacts/sync", httpMethod, httpEntity, ContactSyncResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public ContactGetResponse deleteContact(int boothId, int contactId) {
        HttpMethod httpMethod;
        ResponseEntity<ContactGetResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("booth_id", boothId);
        urlVariables.put("contact_id", contactId);
        httpMethod = HttpMethod.DELETE;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/booths/{booth_id}/contacts/{contact_id}", httpMethod, null, ContactGetResponse.class, urlVariables);
        return responseEntity.getBody();
    }

}
