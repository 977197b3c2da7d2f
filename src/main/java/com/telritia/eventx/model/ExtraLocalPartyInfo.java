/*
 * Holds one boolean, isShortcutAdded, stored as an OrmLite database column.
 */
package com.telritia.eventx.model;

import com.j256.ormlite.field.DatabaseField;

public class ExtraLocalPartyInfo {
	
	@DatabaseField
	public boolean isShortcutAdded;

}
