/*
 * Migration step whose up and down both call the inherited migrationHelper's recreateDatabase, so
 * upgrade and downgrade act the same way.
 */
package com.telritia.eventx.db.migrate;

import android.database.SQLException;

import com.telritia.eventx.lib.db.migrate.Migration;

public class RecreateDatabaseMigration extends Migration {
    @Override
    public void up() throws SQLException {
        migrationHelper.recreateDatabase();
    }

    @Override
    public void down() throws SQLException {
        migrationHelper.recreateDatabase();
    }
}
