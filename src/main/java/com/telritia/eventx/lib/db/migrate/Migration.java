package com.telritia.eventx.lib.db.migrate;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Migration instance is a unit of database structure change
 */
public abstract class Migration {
	/**
	 * Set by MigrationHelper right before up() or down() is called, and null until then. up() and
	 * down() throw the unchecked android SQLException, so a failure leaves the helper's loop.
	 */
	protected SQLiteDatabase db;
	protected MigrationHelper migrationHelper;
	
	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

	public MigrationHelper getMigrationHelper() {
		return migrationHelper;
	}

	public void setMigrationHelper(MigrationHelper migrationHelper) {
		this.migrationHelper = migrationHelper;
	}

	/**
	 * apply database structure change
	 */
	public abstract void up() throws SQLException;
	
	/**
	 * remove database structure change, should be able to completely reverse the effect of up()
	 */
	public abstract void down() throws SQLException;
}
