/*
 * Defines the app's ORMLite schema on top of DatabaseOpener. It passes the database file name and
 * schema version 8 to the base constructor, supplies AppDBMigrationHelper for migrations, and
 * lists the entity tables to create or drop. createDatabase and removeDatabase cover the same 17
 * entity classes, so a drop followed by a create yields an empty copy of the full schema. The
 * WithoutContact pair covers 11 of them, leaving out contacts, contact tags, questions, choices,
 * answers and answer choices, so a drop and create through that pair keeps those six tables and
 * their rows.
 */
package com.telritia.eventx.db;

import android.content.Context;

import com.telritia.eventx.db.migrate.AppDBMigrationHelper;
import com.telritia.eventx.lib.db.DatabaseOpener;
import com.telritia.eventx.lib.db.migrate.MigrationHelper;
import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.AnswerChoice;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.BoothTagPrefixItem;
import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.ContactTag;
import com.telritia.eventx.model.api.Notification;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.PartyAttendee;
import com.telritia.eventx.model.api.PartyTag;
import com.telritia.eventx.model.api.Question;
import com.telritia.eventx.model.api.SocialProfile;
import com.telritia.eventx.model.api.User;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class AppDBOpener extends DatabaseOpener {

    private static final int DATABASE_VERSION = 8;
    /**
     * Public and not final, so other code can read or reassign the file name; an opener uses
     * whatever value is set when it is constructed.
     */
    public static String DATABASE_NAME = "telritia_expo.db";

    public AppDBOpener(final Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Returns a new AppDBMigrationHelper on each call, so the opener keeps no migration state
     * between calls.
     */
    @Override
    public MigrationHelper getMigrationHelper() {
        return new AppDBMigrationHelper();
    }

    /**
     * Creates one table per entity class on the inherited connectionSource. ORMLite's createTable
     * throws if a table already exists, and that exception stops the remaining creates.
     */
    @Override
    public void createDatabase() throws SQLException {
        TableUtils.createTable(connectionSource, Party.class);
        TableUtils.createTable(connectionSource, PartyTag.class);
        TableUtils.createTable(connectionSource, Booth.class);
        TableUtils.createTable(connectionSource, BoothMeta.class);
        TableUtils.createTable(connectionSource, Contact.class);
        TableUtils.createTable(connectionSource, ContactTag.class);
        TableUtils.createTable(connectionSource, Alert.class);
        TableUtils.createTable(connectionSource, BoothTagPrefix.class);
        TableUtils.createTable(connectionSource, BoothTagPrefixItem.class);
        TableUtils.createTable(connectionSource, SocialProfile.class);
        TableUtils.createTable(connectionSource, Question.class);
        TableUtils.createTable(connectionSource, Choice.class);
        TableUtils.createTable(connectionSource, Answer.class);
        TableUtils.createTable(connectionSource, AnswerChoice.class);
        TableUtils.createTable(connectionSource, PartyAttendee.class);
        TableUtils.createTable(connectionSource, User.class);
        TableUtils.createTable(connectionSource, Notification.class);
    }

    /**
     * Passing true as ignoreErrors makes each drop tolerate a missing table, so this can run on a
     * partly created database.
     */
    @Override
    public void removeDatabase() throws SQLException {
        TableUtils.dropTable(connectionSource, ContactTag.class, true);
        TableUtils.dropTable(connectionSource, Contact.class, true);
        TableUtils.dropTable(connectionSource, BoothMeta.class, true);
        TableUtils.dropTable(connectionSource, Booth.class, true);
        TableUtils.dropTable(connectionSource, PartyTag.class, true);
        TableUtils.dropTable(connectionSource, Party.class, true);
        TableUtils.dropTable(connectionSource, Alert.class, true);
        TableUtils.dropTable(connectionSource, BoothTagPrefix.class, true);
        TableUtils.dropTable(connectionSource, BoothTagPrefixItem.class, true);
        TableUtils.dropTable(connectionSource, SocialProfile.class, true);
        TableUtils.dropTable(connectionSource, Question.class, true);
        TableUtils.dropTable(connectionSource, Choice.class, true);
        TableUtils.dropTable(connectionSource, Answer.class, true);
        TableUtils.dropTable(connectionSource, AnswerChoice.class, true);
        TableUtils.dropTable(connectionSource, PartyAttendee.class, true);
        TableUtils.dropTable(connectionSource, User.class, true);
        TableUtils.dropTable(connectionSource, Notification.class, true);
    }

    // CREATE / REMOVE OMITTING TABLES RELATED TO CONTACT

    public void createDatabaseWithoutContact() throws SQLException {
        // Creates the same tables as createDatabase minus the six contact and survey tables. Like
        // createDatabase it throws on a table that already exists, so it pairs with
        // removeDatabaseWithoutContact.
        TableUtils.createTable(connectionSource, Party.class);
        TableUtils.createTable(connectionSource, PartyTag.class);
        TableUtils.createTable(connectionSource, Booth.class);
        TableUtils.createTable(connectionSource, BoothMeta.class);
        TableUtils.createTable(connectionSource, Alert.class);
        TableUtils.createTable(connectionSource, BoothTagPrefix.class);
        TableUtils.createTable(connectionSource, BoothTagPrefixItem.class);
        TableUtils.createTable(connectionSource, SocialProfile.class);
        TableUtils.createTable(connectionSource, PartyAttendee.class);
        TableUtils.createTable(connectionSource, User.class);
        TableUtils.createTable(connectionSource, Notification.class);

    }

    /**
     * Drops the same 11 tables, ignoring any that are absent; the contact, contact tag, question,
     * choice, answer and answer choice tables and their rows are untouched.
     */
    public void removeDatabaseWithoutContact() throws SQLException {
        TableUtils.dropTable(connectionSource, BoothMeta.class, true);
        TableUtils.dropTable(connectionSource, Booth.class, true);
        TableUtils.dropTable(connectionSource, PartyTag.class, true);
        TableUtils.dropTable(connectionSource, Party.class, true);
        TableUtils.dropTable(connectionSource, Alert.class, true);
        TableUtils.dropTable(connectionSource, BoothTagPrefix.class, true);
        TableUtils.dropTable(connectionSource, BoothTagPrefixItem.class, true);
        TableUtils.dropTable(connectionSource, SocialProfile.class, true);
        TableUtils.dropTable(connectionSource, PartyAttendee.class, true);
        TableUtils.dropTable(connectionSource, User.class, true);
        TableUtils.dropTable(connectionSource, Notification.class, true);
    }
}
