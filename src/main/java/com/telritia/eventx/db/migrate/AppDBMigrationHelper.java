/*
 * Supplies the MigrationList that the MigrationHelper base class consumes, mapping each schema
 * version from 1 to 8 to the migration that reaches it.
 */
package com.telritia.eventx.db.migrate;

import com.telritia.eventx.lib.db.migrate.MigrationHelper;
import com.telritia.eventx.lib.db.migrate.MigrationList;

public class AppDBMigrationHelper extends MigrationHelper {
    @Override
    public MigrationList getMigrationList() {
        // Double-brace initialisation: an anonymous MigrationList subclass whose instance
        // initialiser registers each version in ascending order.
        return new MigrationList() {{
            // version 1 is the initial schema; every later version recreates the database
            add(1, null);
            add(2, new RecreateDatabaseMigration());
            add(3, new RecreateDatabaseMigration());
            add(4, new RecreateDatabaseMigration());
            add(5, new RecreateDatabaseMigration());
            add(6, new RecreateDatabaseMigration());
            add(7, new RecreateDatabaseMigration());
            add(8, new RecreateDatabaseMigration());
        }};
    }
}
