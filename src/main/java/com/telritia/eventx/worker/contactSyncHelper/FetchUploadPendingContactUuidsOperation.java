/*
 * Returns the uuids of contacts awaiting upload: rows marked dirty and not draft, either for the
 * given booth or, when the booth id is 0, with no booth. The helper's queryColumn receives a
 * callback that fills in the where clause. SQL errors are printed and rethrown unchecked, which
 * stops the sync.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.db.AppDBHelper;
import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class FetchUploadPendingContactUuidsOperation extends Operation<FetchUploadPendingContactUuidsOperation, ContactSyncDependencyProvider, Integer, List<String>, Void> {
    @Override
    protected List<String> executeInternal() {
        final Integer boothId = inputData;
        AppDB db = dependencyProvider.db;
        dependencyProvider.logger.log("fetch upload pending contacts");

        try {
            // Booth id 0 selects rows whose booth_id is null, not rows equal to 0.
            return (boothId != 0) ?
                    db.helper.queryColumn(db.contacts, "uuid", new AppDBHelper.QueryStatement<Contact, String>() {
                        @Override
                        public void setStatement(QueryBuilder<Contact, String> builder) throws SQLException {
                            builder.selectColumns("uuid").where()
                                    .eq("booth_id", boothId).and()
                                    .eq("draft", false).and()
                                    .eq("dirty", true);
                        }
                    }) :
                    db.helper.queryColumn(db.contacts, "uuid", new AppDBHelper.QueryStatement<Contact, String>() {
                        @Override
                        public void setStatement(QueryBuilder<Contact, String> builder) throws SQLException {
                            builder.selectColumns("uuid").where()
                                    .isNull("booth_id").and()
                                    .eq("draft", false).and()
                                    .eq("dirty", true);
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
