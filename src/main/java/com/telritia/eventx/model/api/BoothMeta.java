/*
 * Per-booth local state kept only in the database, keyed by booth id: the last sync time and a
 * manual recognition switch, which defaults to enabled.
 */
package com.telritia.eventx.model.api;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class BoothMeta {
    @DatabaseField(id = true)
    public int boothId;

    @DatabaseField
    public Date lastSynced;

    @DatabaseField
    public boolean manualRecognitionEnabled = true;
}
