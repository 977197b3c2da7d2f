/*
 * Declares the contact calls as an AndroidAnnotations REST interface. Each method is one request
 * addressed by booth id, or under the user's own contacts, with placeholders filled from its @Path
 * arguments by name. A contact can be listed, read, created, updated as JSON or multipart, updated
 * in a batch, synced, exported, sent a follow-up or deleted. Requests pass the auth interceptor
 * and then the logging one, go out through ApiRequestFactory, and report failing statuses to
 * ApiResponseErrorHandler.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.ApiDate;
import com.telritia.eventx.api.request.AuthedApiInterceptor;
import com.telritia.eventx.api.request.ContactFollowUpRequest;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.api.request.ContactUpdateBatchRequest;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.request.SaveContactRequest;
import com.telritia.eventx.api.response.ApiResponseErrorHandler;
import com.telritia.eventx.api.response.ContactFollowUpResponse;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.api.response.ContactIdListResponse;
import com.telritia.eventx.api.response.ContactListResponse;
import com.telritia.eventx.api.response.ContactSyncResponse;
import com.telritia.eventx.api.response.ContactUpdateBatchResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Delete;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Patch;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Put;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * Contacts of a booth, and of the user's own (uncategorized) list. The form converter comes first
 * so the multipart card uploads and the empty export form can be written.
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
public interface ContactClient {

    // GET of a booth's contacts narrowed by the updated_since query value. Both placeholders are
    // filled from the arguments by name.
    @Get("/api/expo/booths/{booth_id}/contacts?updated_since={updated_since}")
    ContactListResponse getContacts(@Path("booth_id") int boothId, @Path("updated_since") ApiDate updatedSince);

    // Returns only the ids of the booth's contacts.
    @Get("/api/expo/booths/{booth_id}/contacts/ids")
    ContactIdListResponse getContactIds(@Path("booth_id") int boothId);

    @Get("/api/expo/booths/{booth_id}/contacts/{contact_id}")
    ContactGetResponse getContact(@Path("booth_id") int boothId, @Path("contact_id") int contactId);

    // GET of a contact's follow-up. It pairs with sendFollowUp, which posts a
    // ContactFollowUpRequest for the same contact.
    @Get("/api/expo/booths/{booth_id}/contacts/{contact_id}/edit_follow_up")
    ContactFollowUpResponse editFollowUp(@Path("booth_id") int boothId, @Path("contact_id") int contactId);

    @Post("/api/expo/booths/{booth_id}/contacts")
    ContactGetResponse createContact(@Path("booth_id") int boothId, @Body SaveContactRequest body);

    // Only the booth id goes into the URL, and the method takes no body argument.
    @Post("/api/expo/booths/{booth_id}/contacts/export")
    ContactGetResponse exportContacts(@Path("booth_id") int boothId);

    @Post("/api/expo/booths/{booth_id}/contacts/{contact_id}/send_follow_up")
    ContactFollowUpResponse sendFollowUp(@Path("booth_id") int boothId, @Path("contact_id") int contactId, @Body ContactFollowUpRequest body);

    // Same URL as updateContactMultipart. This one sends the request object through
    // ApiResponseMessageConverter, while the other sends a MultiValueMap through the form
    // converter.
    @Put("/api/expo/booths/{booth_id}/contacts/{contact_id}")
    ContactGetResponse updateContact(@Path("booth_id") int boothId, @Path("contact_id") int contactId, @Body SaveContactRequest body);

    // Multipart: "namecard" and, when there is one, "back_namecard".
    @Put("/api/expo/booths/{booth_id}/contacts/{contact_id}")
    ContactGetResponse updateContactMultipart(@Path("booth_id") int boothId, @Path("contact_id") int contactId, @Body MultiValueMap<String, Object> content);

    // The user's own contacts are addressed by contact id alone, with no booth.
    @Put("/api/expo/user/contacts/{contact_id}")
    ContactGetResponse updateUserContactMultipart(@Path("contact_id") int contactId, @Body MultiValueMap<String, Object> content);

    // One PUT for several contacts of a booth.
    @Put("/api/expo/booths/{booth_id}/contacts/batch")
    ContactUpdateBatchResponse updateBatch(@Path("booth_id") int boothId, @Body ContactUpdateBatchRequest body);

    @Put("/api/expo/booths/{booth_id}/contacts/sync")
    ContactSyncResponse syncContacts(@Path("booth_id") int boothId, @Body ContactSyncRequest body);

    // PATCH, which HttpURLConnection on the JVM refuses; ApiRequestFactory deals with that.
    @Patch("/api/expo/user/contacts/sync")
    ContactSyncResponse syncUserContacts(@Body ContactSyncRequest body);

    // DELETE whose reply is read as a ContactGetResponse.
    @Delete("/api/expo/booths/{booth_id}/contacts/{contact_id}")
    ContactGetResponse deleteContact(@Path("booth_id") int boothId, @Path("contact_id") int contactId);
}
