/*
 * Shows one party's notifications in a paged list backed by the notifications field, filling it
 * first from rows saved in the local notifications table and then from pages the server returns.
 * Server page 1 is saved locally for mPartyId and replaces the list, while later pages are
 * appended and advance current_page. Server calls run on a background thread; list updates, view
 * refreshes and error dialogs run on the UI thread. last_requested_page lets the retry dialog
 * repeat whichever page failed. When the independentLaunch extra is true, leaving the screen opens
 * the main activity for the same party.
 */
package com.telritia.eventx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.telritia.eventx.adapter.NotificationListAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionLinearLayoutManager;
import com.telritia.eventx.adapter.lib.OnLoadMoreListener;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.PartyNotificationResponse;
import com.telritia.eventx.databinding.ActivityNotificationListBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.listener.onConnectionChangedListener;
import com.telritia.eventx.model.api.Notification;
import com.telritia.eventx.model.api.Party;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity
public class NotificationListActivity extends SABindingActivity<ActivityNotificationListBinding> implements onConnectionChangedListener {
    /**
     * Passed to the adapter when it is built; later updates clear or append to this same list
     * object and then notify the adapter.
     */
    ArrayList<Object> notifications = new ArrayList<>();
    NotificationListAdapter adapter;
    /**
     * Page size for both the local query and the server request; a non-empty page shorter than
     * this marks the list as fully loaded.
     */
    final int items_per_page = 15;

    @Extra("partyId")
    int mPartyId;
    Party mParty;
    @Extra("independentLaunch")
    boolean isFromPush;
    @Bean
    ApiClient api;
    @Bean
    AppHelper helper;
    @Bean
    AppDB db;

    @Extra("query")
    String queryString;

    @Extra("event_name")
    String eventName;
    public String filterItems;

    /**
     * Highest page merged into the list; reset to 1 on refresh or replace and raised only after a
     * later page is appended, so load-more asks for current_page + 1.
     */
    int current_page = 1;
    /**
     * Page of the latest server request, set before the call so a retry can ask for it again.
     */
    int last_requested_page = 1;

    @AfterInject
    protected void init() {
        // Runs once beans and extras are injected, so mPartyId is already set for the local query
        // and the server request started below.
        mContext = this;
        initView();
    }
    public void initView(){
        setLayout(R.layout.activity_notification_list);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");

        mBinding.refreshLayout.setColorSchemeResources(R.color.xtra_blue, R.color.xtra_blue_light);
        mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.nestedscrollview.smoothScrollTo(0,0);
            }
        });
        // The adapter must exist before the local fetch and the refresh, since both notify it.
        initListData();
        // Shows cached rows at once; initRefersh then asks the server for page 1 in the
        // background.
        fetchLocal(true,true, 1);
        initRefersh();
    }
    /**
     * Reads this party's rows from the local table, newest sentDate first, under a lock on the
     * activity.
     */
    public synchronized void fetchLocal(boolean hightlight, boolean first, int page){
        List<Notification> notificationsList;
        try {
            QueryBuilder<Notification, String> qb = db.notifications.queryBuilder();
            qb.orderBy("sentDate",false);
            // Example: first with page 1 gives limit 15, offset 0. Not first with page 2 gives
            // limit 15, offset 15.
            qb.limit((long) (first? page*items_per_page:items_per_page)).offset((long) (first? 0:(page-1) * items_per_page));//Query all, unless loading more, which needs a DB OFFSET based on the page
            Where<Notification, String> where = qb.where();
            where.eq("partyId", mPartyId);

            notificationsList = db.notifications.query(qb.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        // An empty result keeps what is already shown, but the view is still refreshed so the
        // empty layout matches the item count.
        if (notificationsList.size() > 0) {
            replaceNotifications(notificationsList);
        }
        updateView(true);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // For an independent launch, restart the main screen for this party and clear the
                // activities above it before finishing.
                if(isFromPush){
                    Intent intent = new Intent(this, EventXMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("independentLaunch", true);
                    intent.putExtra("partyId", mPartyId);
                    startActivity(intent);
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Same hand-off as the Up button, so Back also returns to the main screen for this party.
        if(isFromPush){
            Intent intent = new Intent(this, EventXMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("independentLaunch", true);
            intent.putExtra("partyId", mPartyId);
            startActivity(intent);
        }
        super.onBackPressed();
    }



    public Party getCurrentParty(){
        // Loads the party once and caches it; a failed lookup leaves mParty null, so the next call
        // tries again.
        if(mParty == null && AppHelper.checkUserStatus(mContext)){
            try {
                mParty = NativeDBHelper.getPartyById(mContext, mPartyId);
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }
        return mParty;
    }





    public void initListData(){


        HashMap<Integer, Integer> notificationTypes = new HashMap<>();
        Integer type_item = 1;
        // View type 1 maps to the notification row layout.
        notificationTypes.put(type_item, R.layout.item_notification);
        final CatchExceptionLinearLayoutManager layoutManager = new CatchExceptionLinearLayoutManager(this);
        mBinding.listNotifications.setLayoutManager(layoutManager);
        // When getCurrentParty() returns no party, the event name extra is used instead.
        Party party = getCurrentParty();
        // When getCurrentParty() returns null, the event name extra is shown instead.
        adapter = new NotificationListAdapter(this, mBinding.listNotifications, notifications, notificationTypes, party != null ? party.name : eventName, false);
        adapter.setNestedScrollView(mBinding.nestedscrollview);
        adapter.bindSwipeRefreshLayout(mBinding.refreshLayout, false);
        // The adapter calls these for more items and for a refresh; both end in
        // requestNotificationList.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadmore();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mBinding.listNotifications.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no items, so this mainly sets the empty layout.
        updateView(false);
    }
    public void updateRefreshingStatus(final boolean status){
        mBinding.refreshLayout.setRefreshing(status);
    }
    public void initRefersh(){
        // Unlike refresh, turns the spinner on before asking for page 1.
        updateRefreshingStatus(true);
        current_page = 1;
        requestNotificationList(current_page);
    }
    public void refresh(){
        Log.d("loadmore","refresh");
        current_page = 1;
        requestNotificationList(current_page);
    }
    public void loadmore() {
        Log.d("loadmore","refresh");
        // current_page advances only when loadMoreNotifications appends the result, so calls made
        // before that ask for the same page again.
        requestNotificationList(current_page+1);
    }


    @Background
    public void requestNotificationList(int page) {
        // Recorded before the call, so a retry repeats this page even when the request throws.
        last_requested_page = page;
        try {
            PartyNotificationResponse response = api.party.getPartyNotifications(mPartyId, page, items_per_page);
            if (response != null) {
                if (page == 1) {
                    // Saved before display so the next fetchLocal shows the same first page.
                    syncNotificationListToDB(response.notifications);
                    replaceNotifications(response.notifications);
                } else {
                    loadMoreNotifications(response.notifications);
                }
            } else {
                showBadNetworkErrorDialog();
            }
        } catch ( ServerCustomErrorException e){
            e.printStackTrace();
            showUnexpectedErrorDialog();
        }catch (RuntimeException e) {
            e.printStackTrace();

            if (helper.isHttp404Error(e)) {
                showUnexpectedErrorDialog();
            } else if (helper.isHttp422Error(e)) {
                showUnexpectedErrorDialog();
            } else if (helper.isHttp500Error(e)) {
                showServerErrorRetryDialog();
            } else {
                showBadNetworkErrorDialog();
                System.out.println(e);
            }
        } catch ( Exception e){
            e.printStackTrace();
            showUnexpectedErrorDialog();
        }finally {
            // The spinner is cleared on the UI thread whatever the outcome, including after an
            // error dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateRefreshingStatus(false);
                }
            });
        }
    }
    public void syncNotificationListToDB(List<Notification> notifications) {
        for (Notification notifitem : notifications) {
            // A row that fails to save is logged and skipped; the remaining rows are still
            // written.
            syncNotificationItemToLocale(notifitem);
        }
    }
    public void syncNotificationItemToLocale(Notification notifyItem){
        try {
            // Tags the row with this screen's party so the partyId filter in fetchLocal finds it;
            // createOrUpdate updates a row with the same id instead of adding a second one.
            notifyItem.partyId = mPartyId;
            db.notifications.createOrUpdate(notifyItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void showBadNetworkErrorDialog(){
        showRetryDialog(R.string.no_network_msg);
    }
    public void showUnexpectedErrorDialog(){
        showRetryDialog(R.string.unexpected_error);
    }
    public void showServerErrorRetryDialog(){
        showRetryDialog(R.string.server_error);
    }
    @UiThread
    public void showRetryDialog(int message_id){
        AlertDialog dialog = DialogHelper.getDialog(NotificationListActivity.this, R.string.error, message_id);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only a page-1 retry turns the spinner on again.
                if(last_requested_page == 1){
                    updateRefreshingStatus(true);
                }
                requestNotificationList(last_requested_page);
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel redraws the list and clears the adapter's loading state without
                // requesting anything.
                adapter.notifyDataSetChanged();
                adapter.loaded(false);
            }
        });
        // No dialog is shown once the activity is finishing.
        if(!isFinishing())dialog.show();
    }
    @UiThread
    public void loadMoreNotifications(List<Notification> notificationsList){
        current_page++;
        updateRefreshingStatus(false);
        if(notifications.size()>0){
            if(notificationsList.size()<items_per_page){
                adapter.setAllLoaded(true);
            }
        }else{
            if (notificationsList.size() > 0 && notificationsList.size() < items_per_page) {
                adapter.setAllLoaded(true);
            }
        }
        notifications.addAll(notificationsList);
        adapter.notifyDataSetChanged();
        adapter.loaded(false);
    }
    @UiThread
    public void replaceNotifications(List<Notification> notificationsList){
        current_page = 1;
        updateRefreshingStatus(false);
        if (notificationsList.size() > 0 && notificationsList.size() < items_per_page) {
            adapter.setAllLoaded(true);
        }
        boolean highlight =false;
        if(notificationsList.size() != notifications.size()||notifications.size() ==0){
            highlight = true;
        }
        notifications.clear();
        notifications.addAll(notificationsList);
        updateView(highlight);
        adapter.loaded(true);
    }

    @UiThread
    public void updateView(boolean rebind){
        if(rebind == true){
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        mBinding.emptyLayout.empty.setVisibility(adapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Connection changes trigger no action here.
     */
    @Override
    public void onConnect() {
    }

    @Override
    public void onDisconnect() {

    }
}
