/*
 * Runs the ordered migrations between two schema versions, giving each one this helper and the
 * open database before calling up() or down(). The list is fetched once at construction.
 * DatabaseOpener sets the opener reference afterwards, and recreateDatabase needs it.
 */
package com.telritia.eventx.lib.db.migrate;

import android.database.sqlite.SQLiteDatabase;

import com.telritia.eventx.lib.db.DatabaseOpener;

import java.sql.SQLException;

/**
 * define migrationList of the database, and provide method for upgrade or downgrade between versions.
 */
public abstract class MigrationHelper {
	private DatabaseOpener databaseOpener;
	private MigrationList migrationList;

	public MigrationHelper() {
		init();
	}

	public void init() {
		migrationList = getMigrationList();
	}

	public DatabaseOpener getDatabaseOpener() {
		return databaseOpener;
	}

	public void setDatabaseOpener(DatabaseOpener databaseOpener) {
		this.databaseOpener = databaseOpener;
	}

	public void recreateDatabase() {
		try {
			databaseOpener.recreateDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void upgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Version v's migration sits at list index v, so upgrading from 2 to 4 asks for 3..4 and
		// runs migrations 3 then 4; the null slot at index 0 is skipped below.
		for (Migration migration : migrationList.migrationsForUpgrade(oldVersion + 1, newVersion)) {
			if (migration == null) {
				continue;
			}

			migration.setMigrationHelper(this);
			migration.setDb(sqLiteDatabase);
			migration.up();
		}
	}

	public void downgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Migration migration : migrationList.migrationsForDowngrade(oldVersion, newVersion)) {
			if (migration == null) {
				continue;
			}

			migration.setMigrationHelper(this);
			migration.setDb(db);
			migration.down();
		}
	}

	/**
	 * implement your migrationList
	 */
	public abstract MigrationList getMigrationList();
}
