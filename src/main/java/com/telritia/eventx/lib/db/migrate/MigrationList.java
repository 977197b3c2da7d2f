package com.telritia.eventx.lib.db.migrate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * the migration history of a project, provide methods to get a list of migrations for an upgrade or downgrade between versions
 */
public class MigrationList {
	/**
	 * The list index equals the version number. Index 0 holds a null placeholder so that version 1
	 * sits at index 1.
	 */
	protected ArrayList<Migration> list = new ArrayList<Migration>();

	public MigrationList() {
		list.add(null);
	}

	/**
	 * add a migration to the list
	 * @param version. should be order starting from 1. any order disruption will make this function throw an exception.
	 * @param migration
	 */
	public void add(int version, Migration migration) {
		// The next version must equal the current size. After versions 1 and 2, only 3 is
		// accepted, and duplicates or gaps throw.
		if (version != list.size()) {
			throw new RuntimeException("migration should start from 1 and be added in order of version number");
		}

		list.add(migration);
	}

	/**
	 * gives the migrations between any two version number.
	 * @param start. starting version(inclusive)
	 * @param end. ending version(inclusive)
	 * @return. portion of the list that is between the start and end version(inclusive end points)
	 */
	protected List<Migration> migrationsBetweenVersions(int start, int end) {
		// subList's end is exclusive, hence the +1: (2, 4) yields versions 2, 3 and 4. An end
		// above the last added version throws IndexOutOfBoundsException, and start == end + 1
		// gives an empty list.
		return list.subList(start, end + 1);
	}

	/**
	 * list of migrations for upgrade, should be called during upgrade from one version to another
	 * @param oldVersion
	 * @param newVersion
	 * @return a slice of the list
	 */
	public List<Migration> migrationsForUpgrade(int oldVersion, int newVersion) {
		// Returns a read-only view backed by the list, not a copy.
		return Collections.unmodifiableList(migrationsBetweenVersions(oldVersion, newVersion));
	}

	/**
	 * list of migrations for downgrade, should be called during downgrade from one version to another
	 * @param oldVersion
	 * @param newVersion
	 * @return a slice of the list in reverse order
	 */
	public List<Migration> migrationsForDowngrade(int oldVersion, int newVersion) {
		// The slice is copied before reversing so the backing list keeps its version order; (2, 4)
		// gives 4, 3, 2.
		ArrayList<Migration> rollbackMigrations = new ArrayList<Migration>(migrationsBetweenVersions(oldVersion, newVersion));
		Collections.reverse(rollbackMigrations);
		return Collections.unmodifiableList(rollbackMigrations);
	}
}
