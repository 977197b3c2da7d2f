/*
 * Bridges the ORMLite open helper to the migration classes: Android's onCreate, onUpgrade and
 * onDowngrade forward either to the subclass's createDatabase or to the MigrationHelper it
 * supplies. The constructor fetches that helper and gives it this opener, so migrations can call
 * recreateDatabase, which drops the schema and then rebuilds it through the two abstract hooks.
 */
package com.telritia.eventx.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telritia.eventx.lib.db.migrate.MigrationHelper;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public abstract class DatabaseOpener extends OrmLiteSqliteOpenHelper {
	private MigrationHelper migrationHelper;

	public DatabaseOpener(Context context, String databaseName, int version) {
		super(context, databaseName, null, version);

		// getMigrationHelper runs inside this constructor, before subclass field initializers, so
		// it must not rely on subclass fields; a null return fails on the next line.
		migrationHelper = getMigrationHelper();
		migrationHelper.setDatabaseOpener(this);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try {
			createDatabase();
		} catch (SQLException e) {
			throw new RuntimeException("Cannot create tables");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		migrationHelper.upgrade(sqLiteDatabase, oldVersion, newVersion);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		migrationHelper.downgrade(db, newVersion, oldVersion);
	}

	/**
	 * Recreate database
	 */
	public void recreateDatabase() throws SQLException {
		removeDatabase();
		createDatabase();
	}

	/**
	 * Create all necessary tables, schema, and index
	 * 
	 * @throws SQLException
	 */
	public abstract void createDatabase() throws SQLException;

	/**
	 * Remove all previously created tables, schema, and index
	 * 
	 * @throws SQLException
	 */
	public abstract void removeDatabase() throws SQLException;
	
	public abstract MigrationHelper getMigrationHelper();
}
