/*
 * Produces the contact sync requests for one booth, or for the user's own contacts when boothId is
 * 0. Each iterator call reads the last sync date and the dirty contact uuids, then batches them
 * through ContactSyncApiRequestsIterator. Each request is built lazily in next, which loads that
 * batch's contacts from the database. Only the final request asks the server for contacts changed
 * since the last sync and for the full id list, so uploads are sent before the download.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.api.request.ApiDate;
import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.model.api.Contact;

import java.util.Iterator;
import java.util.List;

// will generate one and only one request for download-only sync
// will generate at least 1 request if entries untracked exist in local db
public class ContactSyncRequestsGenerator implements Iterable<ContactSyncRequest> {
    private ContactSyncDependencyProvider dependencyProvider;
    private Integer boothId;

    /**
     * Set on each iterator call and read only when the final request is built.
     */
    private ApiDate lastSyncedDate;

    public ContactSyncRequestsGenerator(ContactSyncDependencyProvider dependencyProvider, Integer boothId) {
        this.dependencyProvider = dependencyProvider;
        this.boothId = boothId;

    }

    public Iterator<ContactSyncRequest> iterator() {
        // Read once per iteration, before any request, so every batch in a run uses the same date.
        lastSyncedDate = getLastSyncedDate();
        List<String> allContactUuids = fetchUploadPendingContactUuids();
        final ContactSyncApiRequestsIterator requestsIterator = new ContactSyncApiRequestsIterator(allContactUuids);

        return new Iterator<ContactSyncRequest>() {
            @Override
            public boolean hasNext() {
                return requestsIterator.hasNext();
            }

            @Override
            public ContactSyncRequest next() {
                return generateRequest(requestsIterator);
            }
        };
    }

    private ContactSyncRequest generateRequest(ContactSyncApiRequestsIterator requestsIterator) {
        final List<String> contactUuids = requestsIterator.next();
        // isLast is true right after the final batch is taken. For example, 120 uuids give three
        // requests, and only the third includes contacts and ids. With no uuids, the single
        // request carries null contacts, because FetchContactsOperation returns null for null
        // input.
        final boolean shouldDownloadContacts = requestsIterator.isLast();
        final List<Contact> contactsToUpload = fetchContactsByUuids(contactUuids);
        dependencyProvider.logger.logr("generateRequest", Logger.hash().put("contactUuids", contactUuids));
        dependencyProvider.logger.logr("generateRequest", Logger.hash().put("dirtyContacts", contactsToUpload));

        return new ContactSyncRequest() {
            {
                if (shouldDownloadContacts) {
                    // Earlier requests leave updatedSince at its default and only upload.
                    updatedSince = ContactSyncRequestsGenerator.this.lastSyncedDate.toString();
                }
                includeContacts = shouldDownloadContacts;
                includeContactIds = shouldDownloadContacts;
                this.contacts = contactsToUpload;
            }
        };
    }

    private ApiDate getLastSyncedDate() {
        // A nonzero boothId uses that booth's stored sync date; 0 uses the user contact sync time
        // kept in preferences.
        if (boothId != 0)
            // for exhibitor contacts
            return new ApiDate(dependencyProvider.db.helper.lastSyncedDateForBooth(boothId));
        else
            // for user contacts
            return new ApiDate(
                    PreferenceManager.getUserContactsLastSyncTime(dependencyProvider.app));
    }

    // get all upload-pending contact uuids
    private List<String> fetchUploadPendingContactUuids() {
        return new FetchUploadPendingContactUuidsOperation()
          .setDependencyProvider(dependencyProvider)
          .setInput(boothId)
          .execute();
    }

    private List<Contact> fetchContactsByUuids(List<String> uuids) {
        return new FetchContactsOperation()
                .setDependencyProvider(dependencyProvider)
                .setInput(uuids)
                .execute();
    }
}
