/*
 * Static data-access helper that runs ORMLite queries and writes for parties, booths, answers,
 * contacts and contact tags through one shared AppDBOpener. Many contact methods are scoped to a
 * booth: a nonzero booth id matches booth_id, while 0 selects contacts whose booth is null.
 * updateContact and saveNewContact mark a contact dirty so getDirtyContacts can find it later, and
 * both sync its tags first through saveContactTags when saveTags is set. The error and wait-update
 * methods filter rows in memory by a 6-hour window on creation and update times. Some methods
 * print and swallow SQLException and return null or an empty list, while others pass it to the
 * caller.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.telritia.eventx.db.AppDBOpener;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.ContactTag;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.PartyTag;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class NativeDBHelper {
    /**
     * Shared opener, assigned only inside getOpenerInstance; the Context given on the first call
     * is the one handed to the opener, and later contexts are ignored.
     */
    static AppDBOpener dbOpener;
    /**
     * Lazily creates the opener on first use, so every method below reaches the same database
     * through this call.
     */
    public static AppDBOpener getOpenerInstance(Context context){
        if (dbOpener == null){
            dbOpener = new AppDBOpener(context);
        }
        return dbOpener;
    }

    /**
     * queryForFirst yields null when no party has this name; if several match, only the first row
     * returned is used.
     */
    public static Party getPartyByName(Context context,String partyName) throws SQLException{
        return getOpenerInstance(context).getDao(Party.class).queryBuilder().where().eq("name",partyName).queryForFirst();
    }
    public static Party getPartyById(Context context, int id) throws SQLException {
        return getOpenerInstance(context).getDao(Party.class).queryBuilder().where().eq("id",id).queryForFirst();
    }
    public static Booth getBoothById(Context context, int id) throws SQLException {
        return getOpenerInstance(context).getDao(Booth.class).queryBuilder().where().eq("id",id).queryForFirst();
    }


    /**
     * Both the question id and the contact uuid must match; null means the contact has no stored
     * answer for that question.
     */
    public static Answer getAnswer(Context context,String contactUuid,int questionId) throws SQLException{
        return getOpenerInstance(context).getDao(Answer.class).queryBuilder().where().eq("question_id",questionId).and().eq("contact_uuid",contactUuid).queryForFirst();
    }
    /**
     * Returns null both when no contact matches and when the query throws, so callers cannot tell
     * the two apart.
     */
    public static Contact queryCotactByAttendeeToken(Context context,String attendeeToken,int boothId){
        Contact contact = null;
        try {
            // Booth id 0 stands for "no booth", so the null booth_id column is queried instead of
            // booth_id = 0.
            if (boothId != 0){
                contact = getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().eq("attendeeToken",attendeeToken).and().eq("booth_id",boothId).queryForFirst();
            }else {
                contact = getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().eq("attendeeToken",attendeeToken).and().isNull("booth_id").queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contact;
    }
    /**
     * Null here means the query failed; an empty table gives an empty list instead.
     */
    public static List<Party> queryParties(Context context){
        List<Party> result = null;
        try {
            result = getOpenerInstance(context).getDao(Party.class).queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes each contact's local namecard image, then drops and recreates the database and
     * empties the image loader's memory and disk caches. Any exception inside the sequence is
     * caught, so the remaining steps are skipped for that call and nothing reaches the caller.
     */
    public static void clearAllData(Context context) throws SQLException {
        try {
            // The contacts must be read before removeDatabase, because once the database is
            // recreated the upload paths are no longer available.
            List<Contact> list = getOpenerInstance(context).getDao(Contact.class).queryForAll();
            for (Contact contact : list) {
                // contacts without a namecard image have no upload path
                if (!TextUtils.isEmpty(contact.namecardUploadPath)) {
                    File file = new File(contact.namecardUploadPath);
                    // The boolean result of delete is ignored, so a file that is already missing
                    // does not stop the loop.
                    file.delete();
                }
            }
            getOpenerInstance(context).removeDatabase();
            getOpenerInstance(context).createDatabase();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }catch (Exception e){

        }


    }
    /**
     * Delegates to the opener's WithoutContact pair, removing first and then creating, in the same
     * order as clearAllData.
     */
    public static void clearAllDataWithoutContact(Context context) throws SQLException {
        getOpenerInstance(context).removeDatabaseWithoutContact();
        getOpenerInstance(context).createDatabaseWithoutContact();
    }
    public static Contact queryContactByUUID(Context context,String uuid){
        Contact result = null;
        try {
            result = getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().eq("uuid",uuid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Sets followedUpAt to the current time on the row with this id without loading it; the dirty
     * flag is left unchanged, and an unknown id updates zero rows.
     */
    public static void setContactFollowedUp(Context context,int contactId) throws SQLException{
        UpdateBuilder<Contact, ?> builder = getOpenerInstance(context).getDao(Contact.class).updateBuilder();
        builder.where().eq("id", contactId);
        builder.updateColumnValue("followedUpAt", new Date());
        builder.update();
    }
    /**
     * createOrUpdate inserts the booth when its id is not stored yet and updates the row
     * otherwise.
     */
    public static void updateBooth(Context context,Booth booth) throws SQLException{
        getOpenerInstance(context).getDao(Booth.class).createOrUpdate(booth);
    }

    /**
     * A null id marks a contact that was never saved, so only then is createdAt stamped; existing
     * contacts keep their creation time, which getContacts sorts on.
     */
    public static void updateContact(Context context,Contact contact) throws SQLException{
        contact.dirty = true;
        Date now = new Date();
        if (contact.id == null){
            contact.createdAt = now;
        }
        // Tags are written before the contact row, and only when the caller supplied a tag list; a
        // null saveTags leaves the stored tags untouched.
        if (contact.saveTags != null){
            saveContactTags(context, contact);
        }
        getOpenerInstance(context).getDao(Contact.class).createOrUpdate(contact);
    }

    /**
     * The booth is attached only when currentBoothId resolves to a stored booth; otherwise any
     * booth already set on the contact is kept.
     */
    public static void saveNewContact(Context context,Contact contact,int currentBoothId) throws SQLException{
        // set booth
        Booth booth = getBoothById(context, currentBoothId);
        if (booth != null) {
            contact.booth = booth;
        }
        // create new
        contact.dirty = true;
        contact.createdAt = new Date();
        // A contact with a local image starts as upload_pending, which is the status that
        // getContactsWithUploadPendingNamecards and queryForNamecardProcessingContacts select on.
        if (!TextUtils.isEmpty(contact.namecardUploadPath)) {
            contact.namecardStatus = "upload_pending";
        }
        if (contact.saveTags != null){
            saveContactTags(context, contact);
        }
        // create always inserts, unlike the createOrUpdate in updateContact.
        getOpenerInstance(context).getDao(Contact.class).create(contact);
    }

    /**
     * Selects submitted contacts waiting for namecard upload: in the given booth (or no booth for
     * 0), not draft, not destroyed, with an id set. Returns null if the query fails.
     */
    public static List<Contact> getContactsWithUploadPendingNamecards(Context context,int currentBoothId)
    {
        try {
            if (currentBoothId != 0){
                return getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().eq("booth_id",currentBoothId).and().eq("draft",false).and().eq("destroyed", false).and().isNotNull("id").and().eq("namecardStatus", "upload_pending").query();
            }else {
                return getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().isNull("booth_id").and().eq("draft",false).and().eq("destroyed", false).and().isNotNull("id").and().eq("namecardStatus","upload_pending").query();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches on uri.getPath(), so the stored namecardUploadPath must be in the same plain path
     * form for the draft to be found.
     */
    public static Contact getDraftContactByImageUri(Context context, Uri uri)
    {
        try {
            Contact draftContact = getOpenerInstance(context).getDao(Contact.class).queryBuilder().where().eq("namecardUploadPath", uri.getPath()).and().eq("draft", true).queryForFirst();
            return draftContact;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the contact rows whose uuid matches; errors are only printed.
     */
    public static void removeDraftContacts(Context context,String uuid){
        try {
            DeleteBuilder<Contact, ?> deleteBuilder = getOpenerInstance(context).getDao(Contact.class).deleteBuilder();
            deleteBuilder.where().eq("uuid", uuid);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the name column is selected, with DISTINCT, so a party whose tags are named VIP, VIP
     * and Lead gives two entries; the PartyTag objects carry just the name.
     */
    public static List<String> queryForPartyEnabledTags(Context context,int partyId) throws SQLException {
        Dao<PartyTag, Integer> dao = getOpenerInstance(context).getDao(PartyTag.class);
        QueryBuilder<PartyTag, Integer> qb = dao.queryBuilder().selectColumns("name").distinct();
        qb.where().eq("party_id",partyId);
        List<PartyTag> partyTagList = qb.query();
        List<String> nameList = PartyTag.listToStringList(partyTagList);
        return nameList;
    }
    /**
     * Discards every draft contact, whichever booth it belongs to; saveDraftContacts is the
     * counterpart that keeps them.
     */
    public static void clearDraftContacts(Context context) throws SQLException {
        DeleteBuilder<Contact, ?> deleteBuilder = getOpenerInstance(context).getDao(Contact.class).deleteBuilder();
        deleteBuilder.where().eq("draft", true);
        deleteBuilder.delete();
    }
    /**
     * Pages contacts newest first, with id descending to break ties on equal createdAt; for
     * example limit 20 with startItem 40 returns the third page.
     */
    public static List<Contact> getContacts(Context context, int currentBoothId, long limit, long startItem) throws SQLException {
        QueryBuilder<Contact, ?> qb = getOpenerInstance(context).getDao(Contact.class).queryBuilder().orderBy("createdAt", false).orderBy("id", false).limit(limit).offset(startItem);
        if (currentBoothId != 0)
        {
            qb.where().eq("destroyed", false).and().eq("draft", false).and().eq("booth_id", currentBoothId);
        }else
        {
            qb.where().eq("destroyed", false).and().eq("draft", false).and().isNull("booth_id");
        }
        return qb.query();
    }

    /**
     * Turns every draft into a regular contact in one update, across all booths.
     */
    public static void saveDraftContacts(Context context) throws SQLException {

        UpdateBuilder<Contact, ?> builder = getOpenerInstance(context).getDao(Contact.class).updateBuilder();
        builder.where().eq("draft", true);
        builder.updateColumnValue("draft", false);
        builder.update();
    }


    /**
     * Collects the uuids of contacts whose namecard is still uploading or being recognised; draft
     * and destroyed contacts are not excluded here. A failed query gives an empty list rather than
     * null.
     */
    public static List<String> queryForNamecardProcessingContacts(Context context,int currentBoothId) {
        try {
            QueryBuilder qb = getOpenerInstance(context).getDao(Contact.class).queryBuilder();
            if (currentBoothId != 0){
                qb.selectColumns("uuid").where().eq("booth_id", currentBoothId).and().in("namecardStatus", "upload_pending", "recognition_pending", "recognition_started");
            }else {
                qb.selectColumns("uuid").where().isNull("booth_id").and().in("namecardStatus", "upload_pending", "recognition_pending", "recognition_started");
            }

            GenericRawResults results = qb.queryRaw();
            List<String> resultList = new LinkedList<>();
            // queryRaw returns each row as a String array, and because only uuid is selected,
            // index 0 is the uuid.
            for (String[] result : (Iterable<String[]>)results) {
                resultList.add(result[0]);
            }
            return resultList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    /**
     * Syncs stored tags to contact.saveTags in two passes: first delete this contact's tags whose
     * names are not in the list, then createOrUpdate one ContactTag per listed name. For example,
     * stored tags A and B with saveTags [B, C] delete A and write B and C. Callers check that
     * saveTags is not null before calling.
     */
    public static void saveContactTags(Context context,Contact contact){

        List<String> updatedTags = contact.saveTags;
        Dao<ContactTag, Integer> tagDao = null;

        try {
            tagDao = getOpenerInstance(context).getDao(ContactTag.class);

            DeleteBuilder<ContactTag, Integer> deleteBuilder = tagDao.deleteBuilder();
            deleteBuilder.where().eq("contact_uuid", contact.uuid).and().notIn("name", updatedTags);
            deleteBuilder.delete();


        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Each tag is written in its own try, so one failing tag is printed and the rest are still
        // saved.
        for (String tag : updatedTags) {
            try {
                tagDao.createOrUpdate(new ContactTag(tag, contact, contact.booth));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Soft delete: the stored row is reloaded by id and only its destroyed flag is changed, so
     * unsaved edits on the caller's object are not written. Other queries hide the row by
     * filtering on destroyed = false.
     */
    public static void markContactDeleted(Context context, Contact contact) throws SQLException {
        Dao<Contact, Integer> contactDao = getOpenerInstance(context).getDao(Contact.class);
        contact = contactDao.queryForSameId(contact);
        // Nothing is stored for this id, so there is nothing to mark.
        if (contact == null) return;
        contact.setDestroyed(true);
        contactDao.update(contact);
    }
    /**
     * Selects contacts with a manual recognition status other than pending or completed, or with
     * an invalid attendee token, within the booth scope. Invalid-token contacts still inside the
     * 6-hour window are then dropped; getWaitUpdateContacts lists exactly those, so the two lists
     * split invalid-token contacts by that window.
     */
    public static List<Contact> getErrorContacts(Context context,int currentBoothId) throws SQLException {
        QueryBuilder qb = getOpenerInstance(context).getDao(Contact.class).queryBuilder();
        Where qbWhere = qb.where().isNotNull("manualRecognitionStatus").and().notIn("manualRecognitionStatus", "pending", "completed").or().eq("attendeeTokenInvalid",true);
        if (currentBoothId != 0){
            qbWhere.and().and(qbWhere.eq("destroyed",false),qbWhere.eq("draft", false),qbWhere.eq("booth_id", currentBoothId));
        }else {
            qbWhere.and().and(qbWhere.eq("destroyed",false),qbWhere.eq("draft", false),qbWhere.isNull("booth_id"));
        }
        List<Contact> list = qb.query();
        // Removals go to a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException.
        List<Contact> result = new ArrayList<>(list);
        for (Contact c : list){
            if (c.attendeeTokenInvalid){
                Date today = new Date();
                Date createDate = c.getCreatedTime();
                int hoursSinceCreated = DateTimeHelper.countTimeDifferenceInHours(today,createDate);
                // A contact is dropped only when DateTimeHelper reports under 6 hours both since
                // creation and since the last update; for example 2 and 1 drop it, while 8 for
                // creation keeps it.
                if (hoursSinceCreated < 6){
                    Date updateDate = c.updatedAt;
                    int hoursSinceUpdated = DateTimeHelper.countTimeDifferenceInHours(today,updateDate);
                    if (hoursSinceUpdated < 6){
                        result.remove(c);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Applies the same query and 6-hour filter as getErrorContacts and returns only the count, so
     * any change to one must be repeated in the other for the badge to match the list. The built
     * statement is logged under the tag "stat".
     */
    public static int getCountErrorContacts(Context context,int currentBoothId) throws SQLException {
        QueryBuilder qb = getOpenerInstance(context).getDao(Contact.class).queryBuilder();
        Where qbWhere = qb.where().isNotNull("manualRecognitionStatus").and().notIn("manualRecognitionStatus","pending", "completed").or().eq("attendeeTokenInvalid",true);
        if (currentBoothId != 0){
            qbWhere.and().and(qbWhere.eq("destroyed",false),qbWhere.eq("draft", false),qbWhere.eq("booth_id", currentBoothId));
        }else {
            qbWhere.and().and(qbWhere.eq("destroyed",false),qbWhere.eq("draft", false),qbWhere.isNull("booth_id"));
        }
        Log.d("stat",qbWhere.getStatement());
        List<Contact> list = qb.query();
        List<Contact> result = new ArrayList<>(list);
        for (Contact c : list){
            if (c.attendeeTokenInvalid){
                Date today = new Date();
                Date createDate = c.getCreatedTime();
                int hoursSinceCreated = DateTimeHelper.countTimeDifferenceInHours(today,createDate);
                if (hoursSinceCreated < 6){
                    Date updateDate = c.updatedAt;
                    int hoursSinceUpdated = DateTimeHelper.countTimeDifferenceInHours(today,updateDate);
                    if (hoursSinceUpdated < 6){
                        result.remove(c);
                    }
                }
            }
        }
        return result.size();
    }
    /**
     * Counts contacts waiting on an attendee token: those whose token was marked invalid, plus
     * those with a valid token but no id yet, counted only inside the 6-hour window. Unlike the
     * methods that branch on booth 0, booth 0 is matched here as booth_id = 0.
     */
    public static int getCountQrCodeWaitUpdateContact(Context context,int currentBoothId) throws SQLException {
        int result = 0;
        Dao<Contact, Integer> contactDao = getOpenerInstance(context).getDao(Contact.class);
        QueryBuilder<Contact, Integer> qb = contactDao.queryBuilder();

        qb.setWhere(qb.where().eq("destroyed",false).and().eq("draft", false).and().eq("booth_id", currentBoothId).and().isNotNull("attendeeToken").and().eq("attendeeTokenInvalid",true));

        QueryBuilder<Contact, Integer> qb2 = contactDao.queryBuilder();
        qb2.setWhere(contactDao.queryBuilder().where().eq("destroyed",false).and().eq("draft", false).and().eq("booth_id", currentBoothId).and().isNotNull("attendeeToken").and().isNull("id").and().eq("attendeeTokenInvalid",false));
        List<Contact> list = qb2.query();
        List<Contact> list2 = qb.query();
        // The two queries differ on attendeeTokenInvalid (true versus false), so no contact can be
        // in both lists and none is counted twice.
        list.addAll(list2);
        for (Contact c : list){
            Date today = new Date();
            Date createDate = c.getCreatedTime();
            int hoursSinceCreated = DateTimeHelper.countTimeDifferenceInHours(today,createDate);
            if (hoursSinceCreated < 6){
                Date updateDate = c.updatedAt;
                int hoursSinceUpdated = DateTimeHelper.countTimeDifferenceInHours(today,updateDate);
                if (hoursSinceUpdated < 6){
                    result++;
                }
            }

        }
        return result;
    }
    /**
     * Returns the same contacts that getCountQrCodeWaitUpdateContact counts, using the same
     * queries and window, so the two must change together.
     */
    public static List<Contact> getWaitUpdateContacts(Context context,int currentBoothId) throws SQLException {
        List<Contact> result = new ArrayList<>();
        Dao<Contact, Integer> contactDao = getOpenerInstance(context).getDao(Contact.class);
        QueryBuilder<Contact, Integer> qb = contactDao.queryBuilder();

        qb.setWhere(qb.where().eq("destroyed",false).and().eq("draft", false).and().eq("booth_id", currentBoothId).and().isNotNull("attendeeToken").and().eq("attendeeTokenInvalid",true));

        QueryBuilder<Contact, Integer> qb2 = contactDao.queryBuilder();
        qb2.setWhere(contactDao.queryBuilder().where().eq("destroyed",false).and().eq("draft", false).and().eq("booth_id", currentBoothId).and().isNotNull("attendeeToken").and().isNull("id").and().eq("attendeeTokenInvalid",false));
        List<Contact> list = qb.query();
        List<Contact> list2 = qb2.query();
        list.addAll(list2);
        for (Contact c : list){
            Date today = new Date();
            Date createDate = c.getCreatedTime();
            int hoursSinceCreated = DateTimeHelper.countTimeDifferenceInHours(today,createDate);
            if (hoursSinceCreated < 6){
                Date updateDate = c.updatedAt;
                int hoursSinceUpdated = DateTimeHelper.countTimeDifferenceInHours(today,updateDate);
                if (hoursSinceUpdated < 6){
                    result.add(c);
                }
            }

        }
        return result;
    }
    /**
     * Returns every dirty contact that is not destroyed, across all booths and including drafts.
     */
    public static List<Contact> getDirtyContacts(Context context) throws SQLException {
        Dao<Contact, Integer> contactDao = getOpenerInstance(context).getDao(Contact.class);
        return contactDao.queryBuilder().where().eq("dirty",true).and().eq("destroyed",false).query();
    }
}
