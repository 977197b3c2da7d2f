/*
 * Declares the event calls as an AndroidAnnotations REST interface. Each method is one request
 * with placeholders filled from its @Path arguments by name, sent through the auth and then
 * logging interceptors and ApiRequestFactory. Failing statuses go to ApiResponseErrorHandler, and
 * bodies are read by ApiResponseMessageConverter alone.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.CreatePartyRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.LastNotifyByPartyResponse;
import com.telritia.eventx.api.response.PartyAttendeeResponse;
import com.telritia.eventx.api.response.PartyListResponse;
import com.telritia.eventx.api.response.PartyNotificationResponse;
import com.telritia.eventx.api.response.PartyResponse;
import com.telritia.eventx.model.api.Party;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;

/**
 * Events ("parties"): the public and the user's lists, one event, creating, previewing and joining
 * by event code, and an event's attendees, notifications and last-update times.
 */
@Rest(
        rootUrl = "https://api.example/",
        converters = {
                ApiResponseMessageConverter.class
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {AuthedApiInterceptor.class, LoggableApiInterceptor.class},
        responseErrorHandler = ApiResponseErrorHandler.class
)
public interface PartyClient {

    // The public list, as opposed to the caller's list below. Both take the locale as a query
    // value.
    @Get("/api/expo/public_parties?locale={locale}")
    PartyListResponse getPublicParties(@Path("locale") String locale);

    @Get("/api/expo/parties?locale={locale}")
    PartyListResponse getParties(@Path("locale") String locale);

    @Get("/api/expo/parties/{party_id}")
    PartyResponse getParty(@Path("party_id") Integer partyId);

    @Post("/api/expo/parties")
    PartyResponse createParty(@Body CreatePartyRequest body);

    // GET previews the event behind a code, and joinEvent POSTs to join it. Both return the Party
    // itself rather than a response wrapper, and the join sends no body.
    @Get("/api/expo/event_codes/{code}?locale={locale}")
    Party getEvent(@Path("code") String code, @Path("locale") String locale);

    @Post("/api/expo/event_codes/{code}/join?locale={locale}")
    Party joinEvent(@Path("code") String code, @Path("locale") String locale);

    // The body is a JSON string holding epoch milliseconds.
    @Get("/api/expo/parties/{party_id}/last_meeting_time")
    String getPartyLastMeetingTime(@Path("party_id") int partyId);

    @Get("/api/expo/parties/{party_id}/last_notify_time")
    LastNotifyByPartyResponse getPartyLastNotifyTime(@Path("party_id") int partyId);

    // Paged attendee list: page and per_page choose the slice, and search and selected_ids narrow
    // it.
    @Get("/api/expo/parties/{party_id}/attendees?page={page}&per_page={per_page}&search={search}&selected_ids={selected_ids}")
    PartyAttendeeResponse getPartyAttendees(@Path("party_id") int partyId, @Path("page") int page, @Path("per_page") int perPage, @Path("search") String search, @Path("selected_ids") String filterItems);

    // Notifications are paged the same way, with no search or filter.
    @Get("/api/expo/parties/{party_id}/notifications?page={page}&per_page={per_page}")
    PartyNotificationResponse getPartyNotifications(@Path("party_id") int partyId, @Path("page") int page, @Path("per_page") int perPage);
}
