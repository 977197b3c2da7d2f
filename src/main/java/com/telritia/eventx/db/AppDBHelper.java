/*
 * Keeps the local ORMLite tables consistent: it prunes rows whose parent row is gone, wipes all
 * data, syncs child tag and choice rows to lists held on a parent object, and runs the app's
 * common lookups. It works only through the Dao fields of the AppDB passed in, so that AppDB must
 * have finished initDB first. The clearUp methods form a tree: each reads the surviving ids of a
 * parent table with queryColumn and deletes child rows not in that set with deleteNotInIdList. It
 * then calls the clean-up of the next level down, so one clearUpParties call reaches every
 * descendant table. The save methods delete stale rows before creating or updating current ones.
 */
package com.telritia.eventx.db;

import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.AnswerChoice;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.BoothTagPrefixItem;
import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.ContactTag;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.PartyTag;
import com.telritia.eventx.model.api.SocialProfile;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AppDBHelper {

    private AppDB db;

    public AppDBHelper(AppDB db) {
        this.db = db;
    }

    /**
     * Callback that lets a caller add where clauses or other settings to the builder queryColumn
     * prepares, before the query runs.
     */
    public interface QueryStatement<T, ID> {
        void setStatement(QueryBuilder<T, ID> queryBuilder) throws SQLException;
    }

    /**
     * Selects one column, lets the optional callback narrow the query, and returns the first cell
     * of each raw result row as a string, in result order. For parties holding ids 3 and 7 this
     * yields ["3", "7"]; a null callback means every row.
     */
    public <T, ID> List<String> queryColumn(Dao<T, ID> dao, String columnName, QueryStatement<T, ID> query) throws SQLException {
        QueryBuilder<T, ID> queryBuilder = dao.queryBuilder();
        queryBuilder.selectColumns(columnName);
        if (query != null) {
            query.setStatement(queryBuilder);
        }
        GenericRawResults<String[]> list = queryBuilder.queryRaw();
        List<String> result = new LinkedList<String>();
        for (String[] s: list) {
            result.add(s[0]);
        }
        return result;
    }

    public <T, ID> void deleteByIdList(Dao<T, ID> dao, String columnName, List<String> ids) throws SQLException {
        DeleteBuilder<T, ID> deleteBuilder = dao.deleteBuilder();
        // Deletes every row whose given column holds one of the listed values.
        Where<T, ID> where = deleteBuilder.where();
        where.in(columnName, ids);
        deleteBuilder.delete();
    }

    /**
     * Deletes every row whose given column holds none of the listed values; with the list of
     * surviving parent ids this removes orphans. For example, with party ids ["1", "2"], a party
     * tag whose party_id is 3 is deleted and the tags of parties 1 and 2 stay.
     */
    public <T, ID> void deleteNotInIdList(Dao<T, ID> dao, String columnName, List<String> ids) throws SQLException {
        DeleteBuilder<T, ID> deleteBuilder = dao.deleteBuilder();
        Where<T, ID> where = deleteBuilder.where();
        where.notIn(columnName, ids);
        deleteBuilder.delete();
    }

    /**
     * Namecard image files are deleted first, because their paths are read from contact rows that
     * the table wipe below removes. File errors are swallowed so a missing image never stops the
     * reset, while the cache and table steps still throw on failure.
     */
    public void clearAllData() throws SQLException {
        // Clean up namecard images
        try {
            List<Contact> allContacts = db.contacts.queryForAll();
            for (Contact contact : allContacts) {
                if (contact.namecardUploadPath == null) continue;
                new File(contact.namecardUploadPath).delete();
            }
        } catch (Exception ex) {}

        // Clean up cache
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        // Clean DB
        db.socialProfiles.deleteBuilder().delete();
        db.answers.deleteBuilder().delete();
        db.contactTags.deleteBuilder().delete();
        db.contacts.deleteBuilder().delete();
        db.boothTagPrefixItems.deleteBuilder().delete();
        db.boothTagPrefixes.deleteBuilder().delete();
        db.boothMetas.deleteBuilder().delete();
        db.booths.deleteBuilder().delete();
        db.choices.deleteBuilder().delete();
        db.answerChoices.deleteBuilder().delete();
        db.questions.deleteBuilder().delete();
        db.partyTags.deleteBuilder().delete();
        db.parties.deleteBuilder().delete();
        db.alerts.deleteBuilder().delete();
        db.attendees.deleteBuilder().delete();
        db.users.deleteBuilder().delete();
    }

    /**
     * Booths go first, so their contacts, contact tags, social profiles, answers and tag prefixes
     * are pruned against the current party set. Questions go last and re-prune answers once the
     * questions of removed parties are gone.
     */
    public void clearUpParties() throws SQLException {
        clearUpBooths();
        clearUpPartyTags();
        clearUpQuestions();
    }

    public void clearUpPartyTags() throws SQLException {
        List<String> partyIds = queryColumn(db.parties, "id", null);
        deleteNotInIdList(db.partyTags, "party_id", partyIds);
    }

    /**
     * Calls clearUpAnswers even though clearUpContacts already did, since in clearUpParties that
     * earlier pass ran before this method removed the questions of deleted parties. Choices are
     * pruned before answers so the answer-choice pass sees the final choice set.
     */
    public void clearUpQuestions() throws SQLException {
        List<String> partyIds = queryColumn(db.parties, "id", null);
        deleteNotInIdList(db.questions, "party_id", partyIds);
        clearUpChoices();
        clearUpAnswers();
    }

    public void clearUpChoices() throws SQLException {
        List<String> questionIds = queryColumn(db.questions, "id", null);
        deleteNotInIdList(db.choices, "question_id", questionIds);
    }

    public void clearUpBooths() throws SQLException {
        List<String> partyIds = queryColumn(db.parties, "id", null);
        deleteNotInIdList(db.booths, "party_id", partyIds);
        clearUpContacts();
        clearUpBoothTagPrefixes();
    }

    /**
     * Prefix items are pruned after prefixes so that items of prefixes just deleted are caught in
     * the same pass.
     */
    public void clearUpBoothTagPrefixes() throws SQLException {
        List<String> boothIds = queryColumn(db.booths, "id", null);
        deleteNotInIdList(db.boothTagPrefixes, "booth_id", boothIds);

        clearUpBoothTagPrefixItems();

    }

    public void clearUpBoothTagPrefixItems() throws SQLException {
        List<String> prefixIds = queryColumn(db.boothTagPrefixes, "id", null);
        deleteNotInIdList(db.boothTagPrefixItems, "tagPrefix_id", prefixIds);
    }

    /**
     * Prunes booth metas whose boothId column matches no stored booth id; unlike the other booth
     * children it is keyed by boothId rather than booth_id and runs only when called directly.
     */
    public void clearUpBoothMetas() throws SQLException {
        List<String> boothIds = queryColumn(db.booths, "id", null);
        deleteNotInIdList(db.boothMetas, "boothId", boothIds);
    }

    /**
     * Contacts are matched to booths by booth_id, and their children are matched by the contact's
     * uuid column rather than an integer id.
     */
    public void clearUpContacts() throws SQLException {
        List<String> boothIds = queryColumn(db.booths, "id", null);
        deleteNotInIdList(db.contacts, "booth_id", boothIds);
        clearUpContactTags();
        clearUpSocialProfile();
        clearUpAnswers();
    }

    public void clearUpContactTags() throws SQLException {
        List<String> uuids = queryColumn(db.contacts, "uuid", null);
        deleteNotInIdList(db.contactTags, "contact_uuid", uuids);
    }

    public void clearUpSocialProfile() throws SQLException {
        List<String> itemIds = queryColumn(db.contacts, "uuid", null);
        deleteNotInIdList(db.socialProfiles, "contact_uuid", itemIds);
    }

    /**
     * An answer is kept only if both its question and its contact still exist, so two passes run;
     * answer choices are then pruned against the answers that remain.
     */
    public void clearUpAnswers() throws SQLException {
        List<String> questionIds = queryColumn(db.questions, "id", null);
        deleteNotInIdList(db.answers, "question_id", questionIds);
        List<String> contactIds = queryColumn(db.contacts, "uuid", null);
        deleteNotInIdList(db.answers, "contact_uuid", contactIds);
        clearUpAnswerChoices();
    }

    /**
     * Keeps an answer choice only if both its answer uuid and its choice id still exist, checked
     * in two separate passes.
     */
    public void clearUpAnswerChoices() throws SQLException {
        List<String> answerUuids = queryColumn(db.answers, "uuid", null);
        deleteNotInIdList(db.answerChoices, "answer_uuid", answerUuids);
        List<String> choiceId = queryColumn(db.choices, "id", null);
        deleteNotInIdList(db.answerChoices, "choice_id", choiceId);
    }

    /**
     * Writes each profile listed on the contact, setting its contact back-reference first so the
     * stored row links to this contact. A null or empty list does nothing, profiles missing from
     * the list stay in the table, and a failure on one profile is printed while the rest are still
     * saved.
     */
    public void saveSocialProfiles(Contact contact) {
        List<SocialProfile> socialProfiles = contact.saveSocialProfiles;
        if (contact.saveSocialProfiles == null || contact.saveSocialProfiles.isEmpty()) return;
        for (SocialProfile profile : socialProfiles) {
            try {
                profile.contact = contact;
                db.socialProfiles.createOrUpdate(profile);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the party's stored tags match party.enabledTags: it deletes the party's rows whose
     * name is not in the list, then creates or updates a row per listed name. With stored tags a
     * and b and a list of b and c, a is deleted, b is rewritten and c is added. If the delete
     * fails, the trace is printed and the saves still run.
     */
    public void saveEnabledTags(Party party) {
        List<String> tags = party.enabledTags;
        try {
            DeleteBuilder<PartyTag, String> builder = db.partyTags.deleteBuilder();
            builder.where().eq("party_id", party.id).and().notIn("name", tags);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (String tag : tags) {
            try {
                db.partyTags.createOrUpdate(new PartyTag(tag, party));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same sync as saveEnabledTags, for a contact's tags keyed by contact_uuid; each tag row also
     * records the contact's booth.
     */
    public void saveContactTags(Contact contact) {
        List<String> tags = contact.saveTags;
        try {
            DeleteBuilder<ContactTag, String> builder = db.contactTags.deleteBuilder();
            builder.where().eq("contact_uuid", contact.uuid).and().notIn("name", tags);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (String tag : tags) {
            try {
                db.contactTags.createOrUpdate(new ContactTag(tag, contact, contact.booth));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same sync for a tag prefix's items, keyed by tagPrefix_id and driven by prefix.saveItems.
     */
    public void saveTagPrefixItems(BoothTagPrefix prefix) {
        List<String> tags = prefix.saveItems;
        try {
            DeleteBuilder<BoothTagPrefixItem, Integer> builder = db.boothTagPrefixItems.deleteBuilder();
            builder.where().eq("tagPrefix_id", prefix.id).and().notIn("name", tags);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for (String tag : tags) {
            try {
                db.boothTagPrefixItems.createOrUpdate(new BoothTagPrefixItem(tag, prefix));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Distinct tag names across every contact tag row, whatever the contact or booth.
     */
    public List<String> queryForPastTags() throws SQLException {
        return ContactTag.listToStringList(db.contactTags.queryBuilder().selectColumns("name").distinct().query());
    }

    public List<String> queryForPartyEnabledTags(int partyId) throws SQLException {
        QueryBuilder<PartyTag, String> qb = db.partyTags.queryBuilder();
        qb.selectColumns("name").distinct()
                .where().eq("party_id", partyId);
        return PartyTag.listToStringList(qb.query());
    }

    /**
     * Soft delete: reloads the stored row with the same id and sets its destroyed flag, so other
     * unsaved edits on the passed object are not written. Does nothing if the contact was never
     * stored.
     */
    public void markContactDeleted(Contact contact) throws SQLException {
        Contact contactInDB = db.contacts.queryForSameId(contact);
        if (contactInDB == null) return;
        contactInDB.setDestroyed(true);
        db.contacts.update(contactInDB);
    }

    /**
     * For each chosen id, the answer-choice key is the answer uuid and the choice id joined by an
     * underscore, for example "a1_5" for answer a1 and choice 5. An existing row under that key is
     * saved again. Otherwise a new AnswerChoice is built from the answer and the choice loaded by
     * id, which is null if no such choice is stored.
     */
    public void saveAnswerChoices(Answer answer) throws SQLException {
        for (Integer choiceId: answer.choiceIds) {
            String uuid = answer.uuid + "_" + choiceId;
            Choice choice = db.choices.queryForId(choiceId);
            AnswerChoice answerChoice = db.answerChoices.queryForId(uuid);
            if (answerChoice == null) {
                answerChoice = new AnswerChoice(answer, choice);
            }
            db.answerChoices.createOrUpdate(answerChoice);
        }
    }

    public void saveAnswerToDB(Answer answer) throws SQLException {
        db.answers.createOrUpdate(answer);
    }

    /**
     * Removes this answer's choice rows whose choice id is no longer in answer.choiceIds. With
     * stored choices 1, 2 and 3 and choiceIds [2, 4], the rows for 1 and 3 go, and the row for 4
     * is left for saveAnswerChoices to add.
     */
    public void deleteOldAnswerChoicesFromDB(Answer answer) throws SQLException {
        DeleteBuilder<AnswerChoice, String> builder = db.answerChoices.deleteBuilder();
        builder.where().eq("answer_uuid", answer.uuid).and().notIn("choice_id", answer.choiceIds);
        builder.delete();
    }

    /**
     * Booth metas use the booth id as their primary key. Returns null both when no meta is stored
     * and when the query fails.
     */
    public BoothMeta boothMetaForBooth(Integer boothId) {
        try {
            return db.boothMetas.queryForId(boothId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null means no meta row exists, no sync time is stored, or the lookup failed.
     */
    public Date lastSyncedDateForBooth(Integer boothId) {
        BoothMeta boothMeta = boothMetaForBooth(boothId);
        return boothMeta == null ? null : boothMeta.lastSynced;
    }

    /**
     * Uuids of the booth's contacts whose namecardStatus is one of the three listed pending or
     * started states; an empty list on a query failure.
     */
    public List<String> queryForNamecardProcessingContacts(final int boothId) {
        try {
            return queryColumn(db.contacts, "uuid", new QueryStatement<Contact, String>() {
                @Override
                public void setStatement(QueryBuilder<Contact, String> queryBuilder) throws SQLException {
                    queryBuilder.where().eq("booth_id", boothId).and().in("namecardStatus", "upload_pending", "recognition_pending", "recognition_started");

                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Dirty contacts of one booth, filtered on the destroyed flag: true yields those marked
     * deleted, false the others. Empty list on failure.
     */
    public List<Contact> queryForDirtyContacts(int boothId, boolean destroy) {
        try {
            return db.contacts.queryBuilder().where().eq("booth_id", boothId).and().eq("dirty", true).and().eq("destroyed", destroy).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * First contact with this uuid, or null when none matches or the query fails.
     */
    public Contact queryCotactByUUID(String uuid) {
        Contact contact = null;
        try {
            contact = db.contacts.queryBuilder().where().eq("uuid", uuid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * All parties; returns null rather than an empty list when the query fails, so callers must
     * check.
     */
    public List<Party> queryParties() {
        try {
            return db.parties.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The token is matched within one booth only, so the same token at another booth is not found;
     * null when there is no match or on failure.
     */
    public Contact queryCotactByAttendeeToken(String token, int boothId) {
        Contact contact = null;
        try {
            contact = db.contacts.queryBuilder().where().eq("attendeeToken", token).and().eq("booth_id", boothId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * First party with exactly this name, or null; query errors propagate to the caller.
     */
    public Party getPartyByName(String name) throws SQLException {
        return db.parties.queryBuilder().where().eq("name", name).queryForFirst();
    }
}
