/*
 * Loads the stored contacts whose uuid is in the input list, and turns SQL errors into an
 * unchecked exception.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;

import java.sql.SQLException;
import java.util.List;

// find all contacts by uuids
public class FetchContactsOperation extends Operation<FetchContactsOperation, ContactSyncDependencyProvider, List<String>, List<Contact>, Void> {
    @Override
    protected List<Contact> executeInternal() {
        // Null input, as in the empty batch, gives a null list instead of a query.
        if (inputData == null) {
            return null;
        }

        try {
            return dependencyProvider.db.contacts.queryBuilder().where()
                    .in("uuid", inputData).query();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
