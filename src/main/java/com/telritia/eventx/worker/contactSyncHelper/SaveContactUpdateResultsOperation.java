/*
 * Takes each per-contact result from a sync response and writes the server id and error presence
 * into the contact row matched by uuid. A failure on one row is logged and the loop moves on to
 * the next, so one bad result does not block the rest.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.api.response.ContactSyncUpdateResultItem;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

// stores server-assigned ids and error flags on the synced contacts
public class SaveContactUpdateResultsOperation extends Operation<SaveContactUpdateResultsOperation, ContactSyncDependencyProvider, List<ContactSyncUpdateResultItem>, Void, Void> {
    @Override
    protected Void executeInternal() {
        final Logger logger = dependencyProvider.logger;
        AppDB db = dependencyProvider.db;

        for(final ContactSyncUpdateResultItem result : inputData) {
            try {
                logger.logr("processSyncResults result", Logger.hash()
                                .put("uuid", result.contactUuid)
                                .put("recordErrorsHash", result.getErrorsPresence())
                );

                UpdateBuilder<Contact, String> updater = db.contacts.updateBuilder();
                // Matching by uuid lets the id column itself be overwritten with the server value.
                updater.where().eq("uuid", result.contactUuid);
                updater.updateColumnValue("id", result.contactId);
                // Stores whatever getErrorsPresence reports, which is the same value logged above.
                updater.updateColumnValue("errors", result.getErrorsPresence());
                updater.update();
            } catch (SQLException e) {
                e.printStackTrace();
                logger.loge("processSyncResults exception", e);
            }
        }
        return null;
    }
}
