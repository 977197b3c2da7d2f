/*
 * A started service that syncs a booth's contact list for one party. Each start intent carries
 * partyId and boothId, and the service loads that party from the local database. It then builds a
 * ContactListSyncWorker with the API client and database made in onCreate and starts it through a
 * SyncWorkerHelper. onCreate registered that helper with this service as handler, so worker status
 * changes arrive in onWorkerStatusEvent. That method turns each one into a success or error
 * broadcast carrying the new status code.
 */
package com.telritia.eventx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.SyncWorkerHelper;
import com.telritia.eventx.helper.WorkerStatusEventHandler;
import com.telritia.eventx.lib.worker.WorkerStatusEvent;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.worker.ContactListSyncWorker;

import java.sql.SQLException;

public class ContactListService extends Service implements WorkerStatusEventHandler {

    private static final String TAG = "ContactListService";

    public final static String ACTION_UPLOAD_NAMECARD = "ContactListService.namecard_upload";
    public final static String ACTION_SYNC_SUCCESS_WITHOUT_ERROR = "ContactListService.sync_success_without_error";
    public final static String ACTION_SYNC_SUCCESS_WITH_ERROR = "ContactListService.sync_success_with_error";


    /**
     * Ids from the most recent start intent, overwritten on every start.
     */
    private int mPartyId;
    private int boothId;

    SyncWorkerHelper syncWorkerHelper;

    public ApiClient api;
    public AppDB db;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registering before any start command arrives means status events from the very first
        // worker already reach onWorkerStatusEvent.
        syncWorkerHelper = new SyncWorkerHelper(this).setHandler(this);
        syncWorkerHelper.registerListener();

        api = new ApiClient(this);
        db = new AppDB(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("service", "service onStartCommand");

        onHandleIntent(intent);
        // With START_REDELIVER_INTENT, if the process is killed the system restarts the service
        // and redelivers the last intent, so the sync for that party is started again.
        return START_REDELIVER_INTENT;
    }

    protected void onHandleIntent(@Nullable Intent intent) {
        // A missing extra yields 0 for either id.
        mPartyId = intent.getIntExtra("partyId", 0);
        boothId = intent.getIntExtra("boothId", 0);

        try {
            // If the party lookup throws, no worker is started and a failure broadcast is sent.
            Party party = NativeDBHelper.getPartyById(ContactListService.this, mPartyId);

            ContactListSyncWorker cl = new ContactListSyncWorker(boothId)
                    .setParty(party)
                    .setDependencyProvider(this, api, db);
            syncWorkerHelper.setWorker(cl);
            syncWorkerHelper.startWorker();

        } catch (SQLException e) {
            e.printStackTrace();
            sendBroadcast(new Intent(ACTION_SYNC_SUCCESS_WITH_ERROR));
        }

    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported: a null binder means clients can only start this service, not
        // bind to it.
        return null;
    }

    @Override
    public void onWorkerStatusEvent(WorkerStatusEvent event) {


        // Only a successful completion sends ACTION_SYNC_SUCCESS_WITHOUT_ERROR. Receivers tell the
        // two outcomes apart by action and can read the status code from "contactsSyncStatus".
        if(event.isWorkerCompletionEventWithSuccess()) {
            Intent intent = new Intent(ACTION_SYNC_SUCCESS_WITHOUT_ERROR);
            intent.putExtra("contactsSyncStatus", event.getNewStatus().getCode());
            sendBroadcast(intent);
        }else{
            if (event.getWorkerError() != null) {
                Log.d(TAG, event.getWorkerError().toString());
            }

            // Every other status event, not only failed completions, sends this broadcast with the
            // new status under "contactsSyncStatus".
            Intent intent = new Intent(ACTION_SYNC_SUCCESS_WITH_ERROR);
            intent.putExtra("contactsSyncStatus", event.getNewStatus().getCode());
            sendBroadcast(intent);
        }
    }
}
