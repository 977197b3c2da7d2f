/*
 * Pulls the party list for the device language from the remote API, mirrors it into the local
 * database, then fetches missing logo images into local files. execute calls prepare first, so the
 * old logo fingerprints are captured before any row is overwritten. The per-party writes, and the
 * removal of parties, booths and questions the server no longer returns, all run inside one batch
 * call on the parties table. Only after that is the status set and the logos downloaded. The
 * parties field and logoFingerprintByIdMap are shared state: earlier steps fill them and later
 * steps read them, so the public methods rely on this call order.
 */
package com.telritia.eventx.worker;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.StringHelper;
import com.telritia.eventx.lib.worker.WorkerStatus;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.Question;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class PartyListSyncWorker extends AppWorker {

    /**
     * When true, the public-party endpoint is used and booth lists are neither saved nor pruned.
     */
    public boolean isPublicParty = false;

    /**
     * Holds the server response from fetchPartyListFromRemote and stays null until that runs;
     * syncPartyListToDB iterates it.
     */
    List<Party> parties;

    /**
     * Maps party id to the logo fingerprint stored before this sync. A party that is new locally
     * maps to null.
     */
    SparseArray<String> logoFingerprintByIdMap;

    @Override
    protected void execute() throws Throwable {
        // Must run before syncPartyListToDB, because createOrUpdate replaces the stored
        // fingerprints that this snapshot preserves.
        prepare();  // set up data container
        fetchPartyListFromRemote();
        // Groups the many create, update and delete statements of the sync into one batch on the
        // parties table.
        db.parties.callBatchTasks(new Callable<Void>() {
            public Void call() throws Exception {
                syncPartyListToDB();
                return null;
            }
        });
        // The status changes before logo downloads, which run outside the batch and swallow their
        // own errors.
        setStatus(WorkerStatus.RELAY);
        syncLogoImagesToLocal();
    }

    public static class ItemsSyncDoneEvent {

    }

    public void prepare() throws Exception {
        this.logoFingerprintByIdMap = getLogoFingerprintMapping();
    }

    public SparseArray<String> getLogoFingerprintMapping() throws SQLException {
        SparseArray<String> map = new SparseArray<String>();
        for (Party p : db.parties.queryForAll()) {
            map.put(p.id, p.logoFingerprint);
        }
        return map;
    }

    public void fetchPartyListFromRemote() {
        String locale;
        // Language "zh" with a country containing "CN" gives "zh-CN", and any other Chinese locale
        // falls to "zh-HK". For example, zh_TW gives "zh-HK", while fr_FR or any other language
        // gives "en".
        if (Locale.getDefault().getLanguage().contains("zh")) {
            if (Locale.getDefault().getCountry().contains("CN")) {
                locale = "zh-CN";
            } else {
                locale = "zh-HK";
            }
        } else {
            locale = "en";
        }
        if(isPublicParty){
            parties = api.party.getPublicParties(locale).parties;
        } else {
            parties = api.party.getParties(locale).parties;
        }
    }

    public void syncPartyListToDB() throws SQLException {
        for (Party party : parties) {
            syncPartyToDB(party);
        }

        // These are the ids the server returned; any stored party whose id is not in the list is
        // treated as removed.
        List<Integer> partyIds = new LinkedList<Integer>();
        for (Party party : parties) {
            partyIds.add(party.id);
        }
        deleteOldPartiesFromDB(partyIds);
    }

    public void syncPartyToDB(Party party) throws SQLException {
        // createOrUpdate inserts or replaces by id, so the stored fingerprint changes here; the
        // old value survives only in logoFingerprintByIdMap.
        db.parties.createOrUpdate(party);
        db.helper.saveEnabledTags(party);
        // Booth list is synced only for non-public parties.
        if(!isPublicParty)
            syncBoothListToDB(party, party.boothsList);
        syncQuestionListToDB(party, party.questionsList);
        // Runs after the row is written, but compares against the snapshot from prepare. For
        // example, stored "a1" and incoming "b2" delete the cached file, and syncLogoImagesToLocal
        // later downloads the new image.
        deletePartyLogoIfChanged(party);
    }

    public void deletePartyLogoIfChanged(Party party) {
        if (isLogoChanged(party)) {
            FileManager.deletePartyLogo(app, party);
        }
    }

    public boolean isLogoChanged(Party party) {
        // A party missing from the snapshot gives null from the map, which is compared against the
        // incoming fingerprint.
        return !StringHelper.stringsEqual(logoFingerprintByIdMap.get(party.id), party.logoFingerprint);
    }

    public void deleteOldPartiesFromDB(Iterable<Integer> partyIds) throws SQLException {
        // Only the id column is selected; these partial objects feed both the id list and the logo
        // file removal below.
        List<Party> obsoleteParties = db.parties.queryBuilder()
                .selectColumns("id")
                .where().notIn("id", partyIds)
                .query();

        List<Integer> deletedPartyIds = new LinkedList<Integer>();
        for (Party party : obsoleteParties) {
            deletedPartyIds.add(party.id);
            FileManager.deletePartyLogo(app, party);
        }

        int count = db.parties.deleteIds(deletedPartyIds);
        // Dependent data is cleaned up only when at least one party row was actually deleted.
        if (count > 0) {
            db.helper.clearUpParties();
        }
    }

    public void syncLogoImagesToLocal() {
        try {
            // Reads only id and logo from the stored rows; parties without a logo URL are skipped
            // below.
            List<Party> parties = db.parties.queryBuilder()
                    .selectColumns("id", "logo")
                    .query();
            for (Party party : parties) {
                if (party.logo == null) {
                    continue;
                }
                downloadAndSaveLogo(party);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void downloadAndSaveLogo(Party party) {
        File partyLogoFile = FileManager.getPartyLogoFile(app, party);
        // An existing file counts as cached. deletePartyLogoIfChanged removes the file when the
        // fingerprint changes, so the new image is fetched here.
        if (partyLogoFile.exists()) {
            return;
        }
        try {
            // loadImageSync blocks the worker thread until the image arrives; a null bitmap means
            // loading failed, and nothing is written.
            final Bitmap bmp = ImageLoader.getInstance().loadImageSync(party.logo);
            if (bmp == null) {
                return;
            }
            FileOutputStream out = new FileOutputStream(partyLogoFile);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void syncBoothListToDB(Party party, List<Booth> booths) throws SQLException {
        for (Booth booth : booths) {
            // Setting the back reference before saving ties each booth row to this party, which
            // deleteOldBoothsFromDB filters on by party_id.
            booth.party = party;
            saveBoothToDB(booth);
        }
        // Runs after all the saves, so only this party's booths that are absent from the incoming
        // list are removed.
        deleteOldBoothsFromDB(party);
    }

    public void saveBoothToDB(Booth booth) throws SQLException {
        db.booths.createOrUpdate(booth);
        // Creates a meta row only when none exists, so existing per-booth metadata survives
        // repeated syncs.
        initBoothMeta(booth);
        syncTagPrefixes(booth);
    }

    public void syncTagPrefixes(Booth booth) throws SQLException {
        // Every prefix of the booth is deleted first, and the incoming set is then re-added
        // through the booth reloaded from the database. The stored set thus mirrors the server
        // list exactly.
        DeleteBuilder<BoothTagPrefix, Integer> deleteBuilder = db.boothTagPrefixes.deleteBuilder();
        deleteBuilder.where().eq("booth_id", booth.id);
        deleteBuilder.delete();

        Booth boothFromDb = db.booths.queryForId(booth.id);

        for (BoothTagPrefix tagPrefix : booth.saveTagPrefixes) {
            boothFromDb.tagPrefixes.add(tagPrefix);
            db.helper.saveTagPrefixItems(tagPrefix);
        }
    }

    public void initBoothMeta(Booth booth) {
        try {
            BoothMeta meta = db.boothMetas.queryForId(booth.id);
            // An existing meta row is left untouched; SQL errors are printed and swallowed, so a
            // meta failure does not abort the sync.
            if (meta == null) {
                meta = new BoothMeta();
                meta.boothId = booth.id;
                db.boothMetas.createOrUpdate(meta);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteOldBoothsFromDB(Party party) throws SQLException {
        // A null booth list leaves the stored booths untouched.
        if (party == null || party.boothsList == null) {
            return;
        }

        List<Integer> boothIds = new LinkedList<Integer>();
        for (Booth booth : party.boothsList) {
            boothIds.add(booth.id);
        }

        DeleteBuilder<Booth, Integer> deleteBuilder = db.booths.deleteBuilder();
        // Stored booths 1, 2 and 3 with incoming 1 and 3 delete booth 2 only, and only within this
        // party.
        deleteBuilder.where().eq("party_id", party.id).and().notIn("id", boothIds);
        int count = deleteBuilder.delete();

        if (count > 0) { // if previous delete succeed, collect garbage
            db.helper.clearUpBoothMetas();
            db.helper.clearUpContacts();
        }
    }

    public void syncQuestionListToDB(Party party, List<Question> questions) throws SQLException {
        for (Question question : questions) {
            // Setting the back reference lets deleteOldQuestionsFromDB scope its delete by
            // party_id.
            question.party = party;
            saveQuestionToDB(question);
        }
        deleteOldQuestionsFromDB(party);
    }

    public void saveQuestionToDB(Question question) throws SQLException {
        db.questions.createOrUpdate(question);
        syncChoices(question);
    }

    public void syncChoices(Question question) throws SQLException {
        // The same replace-all approach as tag prefixes: all of the question's choices are
        // deleted, then the incoming ones are added to the reloaded question.
        DeleteBuilder<Choice, Integer> deleteBuilder = db.choices.deleteBuilder();
        deleteBuilder.where().eq("question_id", question.id);
        deleteBuilder.delete();

        Question questionFromDb = db.questions.queryForId(question.id);

        // A null choicesList leaves the question with no choices, because the delete above has
        // already run.
        if (question.choicesList != null) {
            for (Choice choice : question.choicesList) {
                questionFromDb.choices.add(choice);
            }
        }
    }

    public void deleteOldQuestionsFromDB(Party party) throws SQLException {
        if (party == null || party.questionsList == null) {
            return;
        }

        List<Integer> questionIds = new LinkedList<Integer>();
        for (Question question : party.questionsList) {
            questionIds.add(question.id);
        }

        DeleteBuilder<Question, Integer> deleteBuilder = db.questions.deleteBuilder();
        // Removes only this party's questions whose ids are missing from the incoming list;
        // matching choices are cleared afterwards.
        deleteBuilder.where().eq("party_id", party.id).and().notIn("id", questionIds);
        int count = deleteBuilder.delete();

        if (count > 0) { // if previous delete succeed, collect garbage
            db.helper.clearUpChoices();
        }
    }

    public String getWorkerName() {
        return "PartyListSyncWorker()";
    }
}
