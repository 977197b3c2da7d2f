/*
 * Worker that replaces the stored booth list of one party with the list the server returns.
 * execute stops early when offline, then fetches the party's booths through the API and writes
 * them inside one ORMLite batch task. In that task, each booth is saved with its party link, gets
 * an empty meta row if none exists, and has its tag prefixes replaced; afterwards, booths of the
 * party missing from the fetched list are deleted. fetchBoothListFromRemote must run before
 * syncBoothListToDB, which reads the boothsList it sets.
 */
package com.telritia.eventx.worker;

import android.content.Context;

import com.birbit.android.jobqueue.network.NetworkUtil;
import com.birbit.android.jobqueue.network.NetworkUtilImpl;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.Party;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class BoothListSyncWorker extends AppWorker {

    private Integer partyId;

    private Context context = ContactApp.get();

    private NetworkUtil networkUtil = new NetworkUtilImpl(context);

    private List<Booth> boothsList;

    public BoothListSyncWorker(Integer partyId) {
        this.partyId = partyId;
    }

    @Override
    public String getWorkerName() {
        return String.format("BoothListSyncWorker(partyId:%s)", String.valueOf(this.partyId));
    }

    @Override
    protected void execute() throws Throwable {
        // When the device reports no connection, a RuntimeException with no message ends the run
        // before any request is made.
        if (networkUtil.getNetworkStatus(context) == NetworkUtil.DISCONNECTED) {
            throw new RuntimeException();
        }

        this.fetchBoothListFromRemote();
        // All writes run as one batch on the parties DAO, so the per-booth saves and the final
        // deletion are grouped together.
        db.parties.callBatchTasks(new Callable<Void>() {
            public Void call() throws Exception {
                syncBoothListToDB();
                return null;
            }
        });
    }

    public void fetchBoothListFromRemote() {
        this.boothsList = api.party.getParty(partyId).party.boothsList;
    }

    public void syncBoothListToDB() throws SQLException {
        // The party is null if it is not stored locally. In that case booths are saved with a null
        // party and no old booths are deleted.
        Party party = db.parties.queryForId(partyId);
        for (Booth booth : this.boothsList) {
            booth.party = party;
            db.booths.createOrUpdate(booth);
            this.initBoothMeta(booth);
            this.syncTagPrefixes(booth);
        }
        this.deleteOldBoothsFromDB(party);
    }

    public void syncTagPrefixes(Booth booth) throws SQLException {
        // Every stored prefix for this booth is deleted first, so prefixes dropped on the server
        // disappear. The replacements come from booth.saveTagPrefixes.
        DeleteBuilder<BoothTagPrefix, Integer> tagBuilder = db.boothTagPrefixes.deleteBuilder();
        tagBuilder.where().eq("booth_id", booth.id);
        tagBuilder.delete();
        Booth b = db.booths.queryForId(booth.id);
        for(BoothTagPrefix t: booth.saveTagPrefixes){
            b.tagPrefixes.add(t);
            db.helper.saveTagPrefixItems(t);
        }
    }

    public void initBoothMeta(Booth booth) {
        try {
            BoothMeta meta = db.boothMetas.queryForId(booth.id);
            // A meta row is created only when none exists, so an existing meta survives re-syncs.
            // SQL errors here are printed and do not stop the sync.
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
        // Deletion is skipped when the party is not stored or when nothing was fetched.
        if(party == null || this.boothsList == null) {
            return;
        }
        // Delete booths of this party that are no longer listed, then clean up their metas and contacts
        List<Integer> boothIds = new LinkedList<>();
        // Only booths of this party whose ids are absent from the fetched list are removed. For
        // example, with stored booths 1, 2 and 3 and fetched booths 1 and 3, only booth 2 is
        // deleted.
        for (Booth booth : this.boothsList) {
            boothIds.add(booth.id);
        }
        DeleteBuilder<Booth, Integer> db2 = db.booths.deleteBuilder();
        db2.where().eq("party_id", party.id)
                .and().notIn("id", boothIds);
        int numRemoved = db2.delete();
        // The meta and contact cleanup runs only when at least one booth was actually removed.
        if (numRemoved > 0) {
            db.helper.clearUpBoothMetas();
            db.helper.clearUpContacts();
        }
    }
}
