/*
 * Implements PartyClient with one RestTemplate set up in the constructor. Every method fills a
 * urlVariables map when its URL has placeholders, picks the HTTP method, calls exchange with
 * rootUrl plus the path and query template, and returns only the body. The GET calls and joinEvent
 * pass a null entity, so only createParty sends a body.
 */
package com.telritia.eventx.api.client;

import android.content.Context;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor_;
import com.telritia.eventx.api.request.CreatePartyRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor_;
import com.telritia.eventx.api.response.ApiResponseErrorHandler_;
import com.telritia.eventx.api.response.LastNotifyByPartyResponse;
import com.telritia.eventx.api.response.PartyAttendeeResponse;
import com.telritia.eventx.api.response.PartyListResponse;
import com.telritia.eventx.api.response.PartyNotificationResponse;
import com.telritia.eventx.api.response.PartyResponse;
import com.telritia.eventx.model.api.Party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of PartyClient. Path and query placeholders are filled by name from
 * urlVariables; a null search or filter is expanded as an empty string.
 */
public final class PartyClient_ implements PartyClient {

    private RestTemplate restTemplate;
    /**
     * Taken from ApiClient.serverUrl once, so the server property is read only when the client is
     * built.
     */
    private String rootUrl;

    public PartyClient_(final Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ApiClient.serverUrl("https://api.example/");
        // The defaults are cleared, leaving ApiResponseMessageConverter to read every reply and to
        // write createParty's body.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ApiResponseMessageConverter());
        // Interceptors run in the order added: auth, then logging.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(AuthedApiInterceptor_.getInstance_(context));
        restTemplate.getInterceptors().add(LoggableApiInterceptor_.getInstance_(context));
        // Each client gets its own ApiRequestFactory, which keeps no state between requests.
        restTemplate.setRequestFactory(new ApiRequestFactory());
        restTemplate.setErrorHandler(ApiResponseErrorHandler_.getInstance_(context));
    }

    @Override
    public PartyListResponse getPublicParties(String locale) {
        HttpMethod httpMethod;
        ResponseEntity<PartyListResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("locale", locale);
        httpMethod = HttpMethod.GET;
        // The query template is appended to the path, so a locale of en turns ?locale={locale}
        // into ?locale=en.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/public_parties" + "?locale={locale}", httpMethod, null, PartyListResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public PartyListResponse getParties(String locale) {
        HttpMethod httpMethod;
        ResponseEntity<PartyListResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("locale", locale);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties" + "?locale={locale}", httpMethod, null, PartyListResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public PartyResponse getParty(Integer partyId) {
        HttpMethod httpMethod;
        ResponseEntity<PartyResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // partyId is a boxed Integer here, unlike the int ids of the other methods.
        urlVariables.put("party_id", partyId);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties/{party_id}", httpMethod, null, PartyResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public PartyResponse createParty(CreatePartyRequest body) {
        HttpEntity<CreatePartyRequest> httpEntity;
        HttpMethod httpMethod;
        ResponseEntity<PartyResponse> responseEntity;
        // The only call with a body; the request object is written by the single converter.
        httpEntity = new HttpEntity<CreatePartyRequest>(body);
        httpMethod = HttpMethod.POST;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties", httpMethod, httpEntity, PartyResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public Party getEvent(String code, String locale) {
        HttpMethod httpMethod;
        ResponseEntity<Party> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("code", code);
        urlVariables.put("locale", locale);
        httpMethod = HttpMethod.GET;
        // Two variables, code in the path and locale in the query, matched by name rather than by
        // order.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/event_codes/{code}" + "?locale={locale}", httpMethod, null, Party.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public Party joinEvent(String code, String locale) {
        HttpMethod httpMethod;
        ResponseEntity<Party> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("code", code);
        urlVariables.put("locale", locale);
        httpMethod = HttpMethod.POST;
        // POST with a null entity. ApiRequestFactory still enables output for POST and writes the
        // empty buffer, so the join goes out with a zero-length body.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/event_codes/{code}/join" + "?locale={locale}", httpMethod, null, Party.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public String getPartyLastMeetingTime(int partyId) {
        HttpMethod httpMethod;
        ResponseEntity<String> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("party_id", partyId);
        httpMethod = HttpMethod.GET;
        // With String.class, exchange returns the body as the String that
        // ApiResponseMessageConverter gives; no number is parsed here.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties/{party_id}/last_meeting_time", httpMethod, null, String.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public LastNotifyByPartyResponse getPartyLastNotifyTime(int partyId) {
        HttpMethod httpMethod;
        ResponseEntity<LastNotifyByPartyResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("party_id", partyId);
        httpMethod = HttpMethod.GET;
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties/{party_id}/last_notify_time", httpMethod, null, LastNotifyByPartyResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public PartyAttendeeResponse getPartyAttendees(int partyId, int page, int perPage, String search, String filterItems) {
        HttpMethod httpMethod;
        ResponseEntity<PartyAttendeeResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("party_id", partyId);
        urlVariables.put("page", page);
        urlVariables.put("per_page", perPage);
        urlVariables.put("search", search);
        urlVariables.put("selected_ids", filterItems);
        httpMethod = HttpMethod.GET;
        // Five variables fill the path and query. For example, party 7, page 2, perPage 20, search
        // ann and a null filter give
        // /parties/7/attendees?page=2&per_page=20&search=ann&selected_ids= with an empty last
        // value.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties/{party_id}/attendees" + "?page={page}&per_page={per_page}&search={search}&selected_ids={selected_ids}", httpMethod, null, PartyAttendeeResponse.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public PartyNotificationResponse getPartyNotifications(int partyId, int page, int perPage) {
        HttpMethod httpMethod;
        ResponseEntity<PartyNotificationResponse> responseEntity;
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("party_id", partyId);
        urlVariables.put("page", page);
        urlVariables.put("per_page", perPage);
        httpMethod = HttpMethod.GET;
        // Same paging as the attendees call, without search or filter.
        responseEntity = restTemplate.exchange(rootUrl + "/api/expo/parties/{party_id}/notifications" + "?page={page}&per_page={per_page}", httpMethod, null, PartyNotificationResponse.class, urlVariables);
        return responseEntity.getBody();
    }

}
