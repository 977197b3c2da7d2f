/*
 * A plain holder that passes the API client, database, context and logger to the contact sync
 * operations.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import android.content.Context;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.Logger;

public class ContactSyncDependencyProvider {
    public ApiClient api;
    public AppDB db;
    public Context app;
    public Logger logger;
}
