/*
 * Pulls contacts from the server into the local ORMLite database and then pushes pending namecards
 * back. A booth id of 0 syncs the user's own contacts, which have a null booth_id; any other id
 * syncs that booth's contacts. Each run follows a fixed order. First it flags namecards for manual
 * recognition, and init snapshots the current namecard fingerprints. The download fills the shared
 * fields contacts, contactIds and scanQuota. Next it finds the newest updatedAt, saves every
 * contact in one batch, deletes local rows the server no longer lists, and records quota and sync
 * time. The steps depend on this order because later ones read fields that earlier ones set or
 * clear.
 */
package com.telritia.eventx.worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.QRCodeScanQuotaResult;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.DebugOptionsHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.StringHelper;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.worker.contactSyncHelper.ContactSyncDependencyProvider;
import com.telritia.eventx.worker.contactSyncHelper.SyncBoothContactDataOperation;
import com.telritia.eventx.worker.contactSyncHelper.UploadBoothPendingNamecardsOperation;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactListSyncWorker extends AppWorker {
    public static class ItemsSyncDoneEvent {
        public int boothId;
        public ItemsSyncDoneEvent(int theBoothId) { boothId = theBoothId; }
    }

    /**
     * Booth id this worker syncs; 0 selects the user-contacts path instead of a booth.
     */
    private Integer boothId;
    /**
     * Every contact id the server currently holds for this scope, used to find local rows to
     * delete.
     */
    private List<Integer> contactIds;
    /**
     * Contacts downloaded in this run; cleared after saving, then replaced by the upload
     * operation's result.
     */
    private List<Contact> contacts;
    private Date remoteLastSyncedTime;
    private Date userContactsRemoteLastSyncedTime;
    private Context context;
    private Party mParty;
    private final Logger.PrefixedLogger logger;
    private QRCodeScanQuotaResult scanQuota;

    /**
     * Namecard fingerprints by server contact id, taken before any downloaded contact is saved.
     */
    private SparseArray<String> namecardFingerprintByIdMap;

    private Booth booth;

    private ContactSyncDependencyProvider dependencyProvider;

    /**
     * boothId is assigned before the logger is built because getWorkerName reads it for the log
     * prefix.
     */
    public ContactListSyncWorker(Integer theBoothId) {
        super();
        boothId = theBoothId;
        this.logger = new Logger.PrefixedLogger(this.app.logger, this.getWorkerName() + ": ");
    }

    public ContactListSyncWorker setParty(Party mCurrentParty) {
        mParty = mCurrentParty;
        return this;
    }

    /**
     * The anonymous subclass fills the provider's fields in an instance initializer; the qualified
     * this is needed because a bare logger there names the provider's own field. Once set, init
     * keeps this provider instead of building one from the worker's app, db and api.
     */
    public ContactListSyncWorker setDependencyProvider(Context context, ApiClient apiClient, AppDB appDb) {
        dependencyProvider = new ContactSyncDependencyProvider() {
            {
                this.app = context;
                this.db = appDb;
                this.api = apiClient;
                this.logger = ContactListSyncWorker.this.logger;
            }
        };
        return this;
    }

    @Override
    public String getWorkerName() {
        return String.format("ContactListSyncWorker(boothId:%s)", boothId);
    }

    @Override
    protected void execute() throws Throwable {
        this.logger.log("execute begin");

        // Integer compared with 0 is unboxed, so a boothId of 0 picks the user-contacts path.
        if (boothId == 0){
            executeUserContacts();
        } else {
            executeBoothContacts();
        }
    }

    public void executeUserContacts() throws Throwable {
        // Runs before download, so contacts it marks dirty are already flagged when the later
        // upload step runs.
        updateExpoUserContactsManualRecognitionStatus();

        init();

        syncContactsWithRemote();

        // Must run before syncContactListToDB, which sets contacts to null when it finishes.
        extractExpoUserLastSyncedTimeFromResponse();

        // callBatchTasks lets ORMLite run all the per-contact writes as a single batch rather than
        // one commit per row.
        db.contacts.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                syncContactListToDB();
                return null;
            }
        });

        // Deletion uses contactIds from the download, so rows saved a moment ago survive only if
        // the server listed them.
        deleteExpoUserOldContactsFromDB();

        updateUserContactsLastSyncDateInDB();

        // In debug mode pending namecards stay local and are not uploaded.
        if (!DebugOptionsHelper.isDebugMode()) {
            uploadPendingNamecardToRemote();
        }
        this.logger.log("executeUserContacts done");
        Log.d("CLW", "done");
    }

    public void executeBoothContacts() throws Throwable {
        // Bulk-marks this booth's namecards as pending recognition, but only when the booth meta
        // enables it.
        updateContactsManualRecognitionStatus();

        init();

        syncContactsWithRemote();

        extractLastSyncedTimeFromResponse();

        db.parties.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                syncContactListToDB();
                return null;
            }
        });

        deleteOldContactsFromDB();

        // Stores the scan quota returned with the download onto the booth row.
        updateQRCodeScanDataToBD();

        updateLastSyncDateInDB();

        if (!DebugOptionsHelper.isDebugMode()) {
            uploadPendingNamecardToRemote();
        }

        this.logger.log("execute done");
        Log.d("CLW", "done");
    }

    /**
     * Resets per-run state so a reused worker does not carry contacts or sync times from an
     * earlier run.
     */
    public void init() throws SQLException {
        if (dependencyProvider == null) {
            dependencyProvider = new ContactSyncDependencyProvider() {
                {
                    this.app = ContactListSyncWorker.this.app;
                    this.db = ContactListSyncWorker.this.db;
                    this.api = ContactListSyncWorker.this.api;
                    this.logger = ContactListSyncWorker.this.logger;
                }
            };
        }

        this.logger.log("init begin");

        this.contacts = null;

        // May be null when the booth is not stored locally; saveContactToDB then leaves each
        // contact's booth as downloaded.
        this.booth = this.db.booths.queryForId(this.boothId);

        this.remoteLastSyncedTime = null;

        this.userContactsRemoteLastSyncedTime = null;

        // Must be read before any contact is saved, otherwise isNamecardChanged would compare each
        // new fingerprint with itself.
        this.namecardFingerprintByIdMap = getNamecardFingerprintMapping();
        this.logger.logr("init namecardFingerprintMap", this.namecardFingerprintByIdMap);

        this.logger.log("init done");
    }

    /**
     * Rows without a server id, such as contacts never uploaded, are skipped because the map is
     * keyed by that id.
     */
    public SparseArray<String> getNamecardFingerprintMapping() throws SQLException {
        SparseArray<String> rv = new SparseArray<>();
        for (Contact contact : db.contacts.queryForAll()) {
            if (contact.id == null) {
                continue;
            }
            rv.put(contact.id, contact.namecardFingerprint);
        }
        return rv;
    }

    /**
     * The operation returns three results: changed contacts, the full remote id list and the QR
     * scan quota, stored for the later steps.
     */
    public void syncContactsWithRemote() {
        this.logger.log("syncContactsWithRemote");
        SyncBoothContactDataOperation op = (SyncBoothContactDataOperation) new SyncBoothContactDataOperation().setDependencyProvider(this.dependencyProvider);
        SyncBoothContactDataOperation.DownloadedContactData rv = op.setInput(this.boothId).execute();
        this.contacts = rv.updatedContacts;
        this.contactIds = rv.contactIds;
        this.scanQuota = rv.qrcodeScanQuotaData;
    }

    public void uploadPendingNamecardToRemote() {
        Log.d("CLW", "uploadPendingNamecardToRemote");
        UploadBoothPendingNamecardsOperation op = (UploadBoothPendingNamecardsOperation) new UploadBoothPendingNamecardsOperation().setDependencyProvider(this.dependencyProvider);
        // The raw List cast hands the operation's result to contacts; it runs last, after every
        // step that reads the downloaded list.
        this.contacts = (List) op.setInput(this.boothId).setExtra(mParty).execute();
    }

    /**
     * Keeps the latest non-null updatedAt. For example, dates from three contacts of 10:00, null
     * and 12:00 give 12:00; all null or an empty list gives null, which later cancels the
     * sync-date write.
     */
    public void extractLastSyncedTimeFromResponse() {
        this.logger.log("extractLastSyncedTimeFromResponse begin");
        Date maxDate = null;
        for (Contact contact : this.contacts) {
            Date theDate = contact.updatedAt;
            if (theDate == null) {
                continue;
            }

            if (maxDate == null || theDate.compareTo(maxDate) > 0) {
                maxDate = theDate;
            }
        }

        this.remoteLastSyncedTime = maxDate;
        this.logger.logr("extractLastSyncedTimeFromResponse done", Logger.PrefixedLogger.hash().put("remoteLastSyncedTime", this.remoteLastSyncedTime));
    }

    public void syncContactListToDB() throws SQLException {
        this.logger.logr("syncContactListToDB begin", Logger.PrefixedLogger.hash().put("contacts.size", this.contacts.size()));
        for (Contact contact : this.contacts) {
            saveContactToDB(contact);
        }
        this.logger.log("syncContactListToDB done");
        // Cleared so the list is not reused; the upload step later refills it.
        this.contacts = null;
    }


    public void saveContactToDB(Contact contact) throws SQLException {
        this.logger.logr("syncContactToDB begin", Logger.PrefixedLogger.hash().put("contactUuid", contact.uuid).put("contact", contact));

        // Attaches the locally stored booth entity so the foreign key points at the existing row.
        if (this.booth != null) {
            contact.booth = this.booth;
        }

        // Must come before createOrUpdate, which would otherwise overwrite local-only values with
        // the server's.
        keepFieldsIfNotUploaded(contact);
        db.contacts.createOrUpdate(contact);

        db.helper.saveContactTags(contact);
        db.helper.saveSocialProfiles(contact);
        syncAnswerListToDB(contact);

        // Runs after the row is saved; it compares against the fingerprint snapshot taken in init,
        // not the row just written.
        deleteNamecardIfChanged(contact);

        this.logger.logr("syncContactToDB done", Logger.PrefixedLogger.hash().put("contactUuid", contact.uuid));
    }

    /**
     * Keeps local values over the server's for upload paths, createdAt, followedUpAt, an
     * upload_pending status and the destroyed flag, so a contact deleted or edited offline is not
     * undone by the download. Lookup is by uuid, the DAO key.
     */
    public void keepFieldsIfNotUploaded(Contact remoteContact) throws SQLException {
        if (db.contacts.idExists(remoteContact.uuid)) {
            Contact localContact = db.contacts.queryForId(remoteContact.uuid);
            if (!TextUtils.isEmpty(localContact.namecardUploadPath)) {
                remoteContact.namecardUploadPath = localContact.namecardUploadPath;
            }
            if (!TextUtils.isEmpty(localContact.backNamecardUploadPath)) {
                remoteContact.backNamecardUploadPath = localContact.backNamecardUploadPath;
            }
            if (localContact.createdAt != null) {
                remoteContact.createdAt = localContact.createdAt;
            }
            if (localContact.followedUpAt != null) {
                remoteContact.followedUpAt = localContact.followedUpAt;
            }
            if (localContact.namecardStatus != null && localContact.namecardStatus.equals("upload_pending")) {
                remoteContact.namecardStatus = "upload_pending";
            }
            if(localContact.destroyed) {
                Log.d("backup", "backup destroyed");
                remoteContact.destroyed = true;
            }
        } else {
            // A contact new to this device gets the current time when the server sent no
            // createdAt.
            if (remoteContact.createdAt == null) {
                remoteContact.createdAt = new Date();
            }
        }
    }

    /**
     * Saves only answers that have text or choices. For each one, other local answers to the same
     * question with a different uuid are queued and deleted after the loop. It then counts filled
     * answers stored for the contact. Example: the server sends 2 filled answers but 3 filled
     * remain locally, so 3 > 2 marks the contact dirty for upload.
     */
    public void syncAnswerListToDB(Contact contact) throws SQLException {
        if (contact == null || contact.answersList == null || contact.answersList.size() == 0) {
            return;
        }
        List<String> deleteAnswerUuids = new LinkedList<>();
        int localFilledNum = 0, remoteFilledNum = 0;

        for (Answer answer : contact.answersList) {
            answer.contact = contact;
            // Assumes the question is already stored locally; answer.question.id below reads this
            // lookup.
            answer.question = db.questions.queryForId(answer.questionId);

            // only sync answer with real value
            if ((answer.answer != null && answer.answer.length() > 0) ||
                    (answer.choiceIds != null && answer.choiceIds.size() > 0)) {
                remoteFilledNum++;

                // if this contact has answer not the same as server's then mark to be deleted
                List<Answer> old = db.answers.queryBuilder().where().eq("contact_uuid", contact.uuid).and().eq("question_id", answer.question.id).and().isNotNull("uuid").query();
                if (old != null && old.size() > 0) {
                    for (Answer oldAnswer : old) {
                        if (!oldAnswer.uuid.equals(answer.uuid)) {
                            deleteAnswerUuids.add(oldAnswer.uuid);
                        }
                    }
                }
                db.helper.saveAnswerToDB(answer);

                // Old choice rows are removed before the new ones are written so a changed
                // selection does not keep stale choices.
                db.helper.deleteOldAnswerChoicesFromDB(answer);
                db.helper.saveAnswerChoices(answer);
            }
        }

        // Deleting after the loop keeps the queries inside the loop seeing every answer until all
        // have been compared.
        db.answers.deleteIds(deleteAnswerUuids);
        db.helper.clearUpAnswerChoices();

        // get Answer with real value
        List<Answer> currentAnswers = db.answers.queryBuilder().where().eq("contact_uuid", contact.uuid).and().isNotNull("uuid").query();
        if (currentAnswers != null && currentAnswers.size() > 0) {
            for (Answer answer : currentAnswers) {
                // Local answers are checked through answerChoices, while downloaded ones above
                // were checked through choiceIds.
                if ((answer.answer != null && answer.answer.length() > 0) || (answer.answerChoices != null && answer.answerChoices.size() > 0)) {
                    localFilledNum++;
                }
            }
        }

        // more filled answers locally than remotely: mark the contact dirty
        if (localFilledNum > remoteFilledNum) {
            needUpdateContact(contact);
        }
    }


    /**
     * Writes only when the flag is not already set, avoiding a second update of a row that is
     * already dirty.
     */
    public void needUpdateContact(Contact contact) throws SQLException {
        if (!contact.dirty) {
            contact.dirty = true;
            db.contacts.createOrUpdate(contact);
        }
    }

    /**
     * Deletes stored answers for the contact whose uuid is not in its downloaded list; a null or
     * empty list deletes nothing.
     */
    public void deleteOldAnswersFromDB(Contact contact) throws SQLException {
        if (contact == null || contact.answersList == null || contact.answersList.size() == 0) {
            return;
        }

        List<String> answerUuidList = new LinkedList<>();
        for (Answer answer : contact.answersList) {
            answerUuidList.add(answer.uuid);
        }

        List<Answer> answerList = db.answers.queryBuilder().selectColumns("uuid").where().eq("contact_uuid", contact.uuid).and().isNotNull("uuid").and().notIn("uuid", answerUuidList).query();

        List<String> deleteAnswerUuids = new LinkedList<>();
        for (Answer answer : answerList) {
            deleteAnswerUuids.add(answer.uuid);
        }

        db.answers.deleteIds(deleteAnswerUuids);
        db.helper.clearUpAnswerChoices();
    }

    public void deleteNamecardIfChanged(Contact contact) {
        if (isNamecardChanged(contact)) {
            this.logger.logf("deleteNamecardIfChanged will delete namecard for contact %s", contact.uuid);
            contact.deleteNamecardCachedFile();
        } else {
            this.logger.logf("deleteNamecardIfChanged will not delete namecard for contact %s", contact.uuid);
        }
    }

    public boolean isNamecardChanged(Contact contact) {
        // A contact absent from the snapshot, such as one new to the device, has a null old
        // fingerprint.
        String oldNamecardFingerprint = this.namecardFingerprintByIdMap.get(contact.id);
        String newNamecardFingerprint = contact.namecardFingerprint;
        boolean result = !StringHelper.stringsEqual(oldNamecardFingerprint, newNamecardFingerprint);
        this.logger.logr("isNamecardChanged result", Logger.PrefixedLogger.hash()
            .put("oldNamecardFingerprint", oldNamecardFingerprint)
            .put("newNamecardFingerprint", newNamecardFingerprint)
            .put("isNamecardChanged", result)
        );
        return result;
    }

    /**
     * Returns quietly if the namecard directory cannot be created; a query failure is logged and
     * ends the loop.
     */
    public void syncNamecardImagesToLocal() {
        this.logger.log("syncNamecardImagesToLocal begin");
        File namecardDir;
        namecardDir = FileManager.getInternalNamecaryBaseDir(this.app);

        if (!namecardDir.exists()) {
            if (!namecardDir.mkdirs()) {
                return;
            }
        }

        try {
            // Only id and namecardUrl are loaded, so other fields of these contacts stay unset.
            List<Contact> contacts = db.contacts.queryBuilder().selectColumns("id", "namecardUrl").where().eq("booth_id", this.boothId).query();
            for (Contact contact : contacts) {
                if (contact.namecardUrl == null) { continue; }
                downloadAndSaveNamecardThumb(contact);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            this.logger.loge("syncNamecardImagesToLocal exception", e);
        }
        this.logger.log("syncNamecardImagesToLocal done");
    }

    /**
     * An existing file is never re-downloaded, so a changed namecard is refreshed only after
     * deleteNamecardCachedFile removes the old file.
     */
    public void downloadAndSaveNamecardThumb(Contact contact) {
        Logger.PrefixedLogger logger = new Logger.PrefixedLogger(this.logger, String.format("downloadAndSaveNamecardThumb (id = %s): ", contact.id));
        File namecardImageFile = FileManager.getContactNamecardFile(this.app, contact);

        if (namecardImageFile.exists()) {
            // no need to download
            logger.log("namecardImageFile exists, skipping");
            return;
        }

        try {
            logger.logr("download begin", Logger.PrefixedLogger.hash().put("orig", contact.getNamecardThumbUrl()).put("dest", namecardImageFile));
            // loadImageSync blocks the worker thread until the image loads or fails; a null result
            // ends the method without creating a file.
            Bitmap image = ImageLoader.getInstance().loadImageSync(contact.getNamecardThumbUrl());
            if (image == null) {
                logger.log("download failure: no image");
                return;
            }
            logger.logr("download done, save file begin",
                Logger.PrefixedLogger.hash().put("imageWidth", image.getWidth()).put("imageHeight", image.getHeight())
            );
            FileOutputStream out = new FileOutputStream(namecardImageFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            logger.logr("save file done", Logger.PrefixedLogger.hash().put("fileSize", namecardImageFile.length()));
        } catch (IOException e) {
            e.printStackTrace();
            logger.loge("download failure", e);
        }
    }

    public void deleteOldContactsFromDB() throws SQLException {
        this.logger.log("deleteOldContactsFromDB begin");
        // Deletes this booth's rows whose id is missing from the downloaded id list.
        deleteContactsNotInRemoteFromDB(this.contactIds);

        this.logger.log("deleteOldContactsFromDB done");
    }

    public List<Integer> fetchIdListFromRemote() {
        // Asks the server directly for this booth's contact id list.
        return this.api.contact.getContactIds(this.boothId).contactsIds;
    }

    /**
     * Deletes this booth's rows whose id is not in the given list, plus destroyed rows that never
     * got a server id. Example: local ids 1, 2 and 3 with remote ids 1 and 3 delete the row with
     * id 2. Cached namecard files are removed before their rows.
     */
    public void deleteContactsNotInRemoteFromDB(Iterable<Integer> idsNotInRemote) throws SQLException {
        // selection = (booth_id == this.boothId AND id NOT IN remote ids) OR (destroyed AND id IS NULL)
        this.logger.log("deleteContactsNotInRemoteFromDB begin");

        Where<Contact, String> missingInSecondContacts =  db.contacts.queryBuilder().where();

        // ORMLite's or(a, b) combines the two clauses already built on this same Where object.
        missingInSecondContacts.or(
                missingInSecondContacts
                        .eq("booth_id", boothId)
                        .and()
                        .notIn("id", idsNotInRemote),
                missingInSecondContacts
                        .eq("destroyed", true)
                        .and()
                        .isNull("id")
        );

        List<Contact> deleteResult = missingInSecondContacts.query();
        List<String> deleteConditionList = new LinkedList<>();
        for (Contact deletedContact : deleteResult) {
            deleteConditionList.add(deletedContact.uuid);
            deletedContact.deleteNamecardCachedFile();
        }

        // Tags and answers are cleaned up only when at least one contact row was removed.
        int deleteCount = db.contacts.deleteIds(deleteConditionList);
        if (deleteCount > 0) {
            db.helper.clearUpContactTags();
            db.helper.clearUpAnswers();
        }

        this.logger.logr("deleteContactsNotInRemoteFromDB done", Logger.PrefixedLogger.hash().put("deleteCount", deleteCount).put("deletedUuids", deleteConditionList));
    }

    /**
     * Quota fields are written to the booth row read here, and only when a quota with a plan was
     * downloaded and that row exists.
     */
    public void updateQRCodeScanDataToBD() throws SQLException {
        this.logger.logr("updateLastSyncDateInDB begin", Logger.PrefixedLogger.hash().put("remoteLastSyncedTime", this.remoteLastSyncedTime));

        // Re-read rather than using the booth field, so the write starts from the row's current
        // values.
        Booth theBooth = db.booths.queryForId(this.boothId);

        if(theBooth != null && this.scanQuota != null && this.scanQuota.qrcodeScanPlan != null)
        {
            theBooth.qrcodeScanPlan = this.scanQuota.qrcodeScanPlan;
            theBooth.qrcodeScanUsage = this.scanQuota.qrcodeScanUsage;
            theBooth.qrcodeScanQuota = this.scanQuota.qrcodeScanQuota;
            db.booths.createOrUpdate(theBooth);
        }
    }

    /**
     * Records the newest downloaded updatedAt in the booth's meta row, creating that row if
     * absent. The write is skipped when no contact had a date or the booth is not stored, so the
     * previous sync time stays.
     */
    public void updateLastSyncDateInDB() throws SQLException {
        this.logger.logr("updateLastSyncDateInDB begin", Logger.PrefixedLogger.hash().put("remoteLastSyncedTime", this.remoteLastSyncedTime));

        Booth theBooth = db.booths.queryForId(this.boothId);

        if (this.remoteLastSyncedTime == null || theBooth == null) {
            this.logger.logr("updateLastSyncDateInDB cancelled",
                Logger.PrefixedLogger.hash()
                    .put("remoteLastSyncedTime == null", remoteLastSyncedTime == null)
                    .put("theBooth == null", theBooth == null)
            );
            return;
        }
        BoothMeta boothMeta = db.boothMetas.queryForId(boothId);
        if (boothMeta == null) {
            boothMeta = new BoothMeta();
        }
        boothMeta.boothId = boothId;
        boothMeta.lastSynced = remoteLastSyncedTime;
        db.boothMetas.createOrUpdate(boothMeta);
        this.logger.log("updateLastSyncDateInDB done");
    }

    /**
     * Returns false when no meta row exists. A query failure keeps the default-constructed
     * BoothMeta, so its field default is returned.
     */
    public boolean manualRecognitionEnabled () {
        BoothMeta boothMeta = new BoothMeta();
        try {
            boothMeta = db.boothMetas.queryForId(boothId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (boothMeta == null) {
            return false;
        } else {
            return boothMeta.manualRecognitionEnabled;
        }
    }

    public void updateContactsManualRecognitionStatus() {
        boolean manualRecognitionEnabled = manualRecognitionEnabled();
        this.logger.logf("updateContactsManualRecognitionStatus: enabled = %s", manualRecognitionEnabled ? "true" : "false");
        if (!manualRecognitionEnabled) {
            return;
        }
        try {
            UpdateBuilder<Contact, String> updateContactsBuilder = db.contacts.updateBuilder();
            // Matches non-destroyed contacts of this booth that have a namecard status but no
            // recognition status yet, so rows already marked are not updated again.
            updateContactsBuilder.where().not().eq("destroyed", true).and().eq("booth_id", this.boothId).and().isNotNull("namecardStatus").and().isNull("manualRecognitionStatus");
            updateContactsBuilder.updateColumnValue("manualRecognitionStatus", "pending");
            // Marking them dirty queues them for upload along with the new status.
            updateContactsBuilder.updateColumnValue("dirty", true);
            int updateCount = updateContactsBuilder.update();
            this.logger.logr("updateContactsManualRecognitionStatus", Logger.PrefixedLogger.hash().put("updatedCount", updateCount));

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.logger.logf("started: boothId = %d", this.boothId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // lastError holds the failure from the run, if any, and decides which stop message is
        // logged.
        if (this.lastError != null) {
            this.logger.loge("stopped with error", this.lastError);
        } else {
            this.logger.log("stopped without error");
        }
    }

    /**
     * Same bulk update as the booth version, but for rows with a null booth_id, and it runs
     * without checking the manual recognition setting.
     */
    public void updateExpoUserContactsManualRecognitionStatus() {
        try {
            UpdateBuilder<Contact, String> updateContactsBuilder = db.contacts.updateBuilder();
            updateContactsBuilder.where().not().eq("destroyed", true).and().isNull("booth_id").and().isNotNull("namecardStatus").and().isNull("manualRecognitionStatus");
            updateContactsBuilder.updateColumnValue("manualRecognitionStatus", "pending");
            updateContactsBuilder.updateColumnValue("dirty", true);
            int updateCount = updateContactsBuilder.update();
            this.logger.logr("updateExpoUserContactsManualRecognitionStatus", Logger.PrefixedLogger.hash().put("updatedCount", updateCount));

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void extractExpoUserLastSyncedTimeFromResponse() {
        this.logger.log("extractLastSyncedTimeFromResponse begin");
        Date maxDate = null;
        for (Contact contact : this.contacts) {
            Date theDate = contact.updatedAt;
            if (theDate == null) {
                continue;
            }

            if (maxDate == null || theDate.compareTo(maxDate) > 0) {
                maxDate = theDate;
            }
        }

        // Stored in its own field so the booth path's remoteLastSyncedTime is not used for user
        // contacts.
        this.userContactsRemoteLastSyncedTime = maxDate;

        this.logger.logr("extractLastSyncedTimeFromResponse done", Logger.PrefixedLogger.hash().put("remoteLastSyncedTime", this.remoteLastSyncedTime));
    }

    public void deleteExpoUserOldContactsFromDB() throws SQLException {
        this.logger.log("deleteExpoUserOldContactsFromDB begin");
        deleteExpoUserContactsNotInRemoteFromDB(this.contactIds);

        this.logger.log("deleteExpoUserOldContactsFromDB done");
    }

    /**
     * Deletes user contacts (null booth_id) whose id is not in the given list, plus destroyed rows
     * that never got a server id.
     */
    public void deleteExpoUserContactsNotInRemoteFromDB(Iterable<Integer> idsNotInRemote) throws SQLException {
        // selection = (booth_id IS NULL AND id NOT IN remote ids) OR (destroyed AND id IS NULL)
        this.logger.log("deleteExpoUserContactsNotInRemoteFromDB begin");

        Where<Contact, String> missingInSecondContacts =  db.contacts.queryBuilder().where();

        missingInSecondContacts.or(
                missingInSecondContacts
                        .isNull("booth_id")
                        .and()
                        .notIn("id", idsNotInRemote),
                missingInSecondContacts
                        .eq("destroyed", true)
                        .and()
                        .isNull("id")
        );

        List<Contact> deleteResult = missingInSecondContacts.query();
        List<String> deleteConditionList = new LinkedList<>();
        for (Contact deletedContact : deleteResult) {
            deleteConditionList.add(deletedContact.uuid);
            deletedContact.deleteNamecardCachedFile();
        }

        int deleteCount = db.contacts.deleteIds(deleteConditionList);
        if (deleteCount > 0) {
            db.helper.clearUpContactTags();
            db.helper.clearUpAnswers();
        }

        this.logger.logr("deleteExpoUserContactsNotInRemoteFromDB done", Logger.PrefixedLogger.hash().put("deleteCount", deleteCount).put("deletedUuids", deleteConditionList));
    }

    public void updateUserContactsLastSyncDateInDB() throws SQLException {
        this.logger.logr("updateUserContactsLastSyncDateInDB begin", Logger.PrefixedLogger.hash().put("remoteLastSyncedTime", this.userContactsRemoteLastSyncedTime));

        if (this.userContactsRemoteLastSyncedTime == null) {
            this.logger.logr("userContactsRemoteLastSyncedTime cancelled",
                    Logger.PrefixedLogger.hash()
                            .put("remoteLastSyncedTime == null", remoteLastSyncedTime == null)
            );
            return;
        }

        // User contacts have no booth row, so their sync time goes to preferences;
        // dependencyProvider is set by init, which must have run first.
        PreferenceManager.setUserContactsLastSyncTime(dependencyProvider.app, userContactsRemoteLastSyncedTime);

        this.logger.log("updateUserContactsLastSyncDateInDB done");
    }
}
