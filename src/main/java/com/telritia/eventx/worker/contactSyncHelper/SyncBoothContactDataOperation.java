/*
 * Runs the whole contact exchange with the server for one booth, or for user contacts when the
 * input is 0. It walks the requests from ContactSyncRequestsGenerator and sends each to the booth
 * or user endpoint. Per-contact upload results are saved as soon as each response arrives.
 * Downloaded data collects in a single DownloadedContactData, which is returned at the end.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.api.request.ContactSyncRequest;
import com.telritia.eventx.api.response.ContactSyncResponse;
import com.telritia.eventx.api.response.ContactSyncResults;
import com.telritia.eventx.api.response.ContactSyncUpdateResultItem;
import com.telritia.eventx.api.response.QRCodeScanQuotaResult;
import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;

import java.util.List;

// this handles all things related to api request & response data
public class SyncBoothContactDataOperation extends Operation<SyncBoothContactDataOperation, ContactSyncDependencyProvider, Integer, SyncBoothContactDataOperation.DownloadedContactData, Void> {
    public static class DownloadedContactData {
        public List<Contact> updatedContacts;
        public List<Integer> contactIds;
        public QRCodeScanQuotaResult qrcodeScanQuotaData;
    }

    // internal state
    private DownloadedContactData downloadedContactData = new DownloadedContactData();

    @Override
    protected DownloadedContactData executeInternal() {
        Integer boothId = inputData;
        dependencyProvider.logger.log("syncContactsWithRemote");
        // Requests are built lazily, so each batch's contacts are read from the database just
        // before that batch is sent.
        for(ContactSyncRequest syncRequest : new ContactSyncRequestsGenerator(dependencyProvider, boothId)) {
            ContactSyncResponse response = invokeSyncApi(boothId, syncRequest);
            processSyncResult(response.syncResults);
        }
        return downloadedContactData;
    }

    private ContactSyncResponse invokeSyncApi(Integer boothId, ContactSyncRequest syncRequest) {
        // A nonzero booth id goes to the booth endpoint; 0 goes to the user contacts endpoint.
        ContactSyncResponse response = (boothId != 0) ?
                dependencyProvider.api.contact.syncContacts(boothId, syncRequest) :
                dependencyProvider.api.contact.syncUserContacts(syncRequest);

        return response;
    }

    private void processSyncResult(ContactSyncResults syncResults) {
        List<ContactSyncUpdateResultItem> updateResults = syncResults.updateResults;
        // Upload results are written right away; an empty list skips the database operation.
        if( updateResults.size() > 0) saveContactUpdateResults(updateResults);

        List<Contact> updatedContacts = syncResults.updatedContacts;
        List<Integer> contactIds = syncResults.contactIds;
        QRCodeScanQuotaResult qrcodeScan = syncResults.qrcodeScan;
        // Typically only the final, download-enabled response carries contacts and ids, so these
        // checks keep upload-only responses from clearing them.
        if (updatedContacts != null) {
            downloadedContactData.updatedContacts = updatedContacts;
        }
        if (contactIds != null) {
            downloadedContactData.contactIds = contactIds;
        }

        if (qrcodeScan != null) {
            downloadedContactData.qrcodeScanQuotaData = qrcodeScan;
        }
    }

    private void saveContactUpdateResults(final List<ContactSyncUpdateResultItem> updateResults) {
        (new SaveContactUpdateResultsOperation())
            .setDependencyProvider(dependencyProvider)
            .setInput(updateResults)
            .execute();
    }
}
