/*
 * Lists the attendees of one party. It shows cached rows from the local database first, then pages
 * through the server API 15 at a time: page 1 is written to the database and replaces the list,
 * and later pages are appended. Submitting a search starts a new instance with a query extra
 * instead of filtering in place. For parties with business matching, a web-view dialog returns
 * comma-separated filter tags, which are saved per party in preferences and sent with every
 * request. requestAttendeeList runs in the background and hands results to UI-thread methods, and
 * both sides share current_page, the last page loaded. Failures open a retry dialog.
 */
package com.telritia.eventx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.telritia.eventx.adapter.AttendeeListAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionLinearLayoutManager;
import com.telritia.eventx.adapter.lib.OnLoadMoreListener;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.PartyAttendeeResponse;
import com.telritia.eventx.databinding.ActivityAttendeeListBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.fragment.FragmentWebViewDialog;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.BusinessMatchingHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.GsonHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.listener.onConnectionChangedListener;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.PartyAttendee;
import com.telritia.eventx.model.api.User;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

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
public class AttendeeListActivity extends SABindingActivity<ActivityAttendeeListBinding>
        implements onConnectionChangedListener,
        FragmentWebViewDialog.FragmentWebViewDialogCloseListener {

    /**
     * Scopes everything here: the party lookup, the local query, the API calls, the saved filter
     * tags and the links built for each attendee.
     */
    @Extra("partyId")
    int mPartyId;

    //Dependency
    @Bean AppDB db;
    @Bean AppHelper helper;
    @Bean ApiClient api;

    /**
     * Filled lazily by getCurrentParty. It stays null when the user check fails or the read
     * throws, so later calls try again.
     */
    Party mParty;

    @Extra("independentLaunch")
    boolean isFromShortcuts;

    @Extra("event_name")
    String eventName;

    /**
     * Set only when this instance was started by a search submission. It becomes the search
     * keyword and suppresses the local-cache load, because the cache query does not filter by
     * keyword.
     */
    @Extra("query")
    String queryString;

    AttendeeListAdapter adapter;
    /**
     * Mutated in place by replaceAttendees and loadMoreAttendees before the adapter is notified,
     * so those methods must run on the UI thread.
     */
    ArrayList<Object> attendees = new ArrayList<>();

    /**
     * Page size used for the cache offsets and the all-loaded test. The API call passes a literal
     * 15, which has to agree with this value.
     */
    final int items_per_page = 15;
    /**
     * Page number (starting at 1) of the last server page taken into the list. Retries and
     * loadmore derive the next page from it.
     */
    int current_page = 1;
    String searchKeyWord ="";
    /**
     * Comma-separated filter tags, or null or empty when there are none. The badge shows the
     * number of entries, so "3,7,9" gives 3.
     */
    public String filterItems;
    /**
     * Stops hideActionBar from starting another hide animation while one is still running. It is
     * cleared only by the animation's end action.
     */
    boolean animating = false;

    @AfterInject
    protected void init() {
        // mContext must be set before initView, because getCurrentParty and the listeners use it.
        mContext = this;
        initView();
    }

    public void initView(){

        // setLayout has to come first, since every mBinding access below depends on it.
        setLayout(R.layout.activity_attendee_list);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendees");
        mBinding.refreshLayout.setColorSchemeResources(R.color.xtra_blue,R.color.xtra_blue_light);


        mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.nestedscrollview.smoothScrollTo(0,0);
            }
        });

        if(queryString != null)
        {
            searchKeyWord = queryString;
        }

        initListAttendees();
        if(queryString == null) {
            // Reset mode loads from the first cached row up to the adapter's page, giving an
            // immediate list before the server answers.
            fetchLocal(true, true, adapter.getPage());
        }

        // Always followed by a server fetch of page 1 with the spinner shown, whether or not the
        // cache had rows.
        initRefersh();
    }

    public Party getCurrentParty() {
        if (mParty == null) {
            // When the user check fails, null is returned without caching, so the next call checks
            // again.
            if (AppHelper.checkUserStatus(mContext)) {
                try {
                    mParty = NativeDBHelper.getPartyById(mContext, mPartyId);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return mParty;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mBinding != null) {
            // Puts the launching query back into the search box without submitting it, so the
            // listener does not start another instance.
            mBinding.search.setQuery(queryString, false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void initListAttendees(){
        HashMap<Integer,Integer> viewtypes = new HashMap<Integer,Integer>();
        viewtypes.put(1,R.layout.item_attendee);

        CatchExceptionLinearLayoutManager mLayoutManager= new CatchExceptionLinearLayoutManager(this);
        User user = GsonHelper.getInstance().fromJson(PreferenceManager.getUser(this), User.class);
        int user_id=0;
        // With no stored user JSON the id stays 0 and is still handed to the adapter.
        if(user!=null){user_id=user.id;}
        mBinding.lstAttendees.setLayoutManager(mLayoutManager);
        adapter = new AttendeeListAdapter(this,mBinding.lstAttendees,attendees,viewtypes,user_id , false);
        adapter.setNestedScrollView(mBinding.nestedscrollview);
        adapter.setOnAttendeeOperationListener(new AttendeeListAdapter.OnAttendeeOperationListener() {
            @Override
            public void onNormalAttendeeClick(final PartyAttendee attendee) {
                String url = ApiClient.serverUrl("https://app.example/") + "/eventx/parties/"+mPartyId+"/attendees/"+attendee.id;
                AppHelper.openWebView(AttendeeListActivity.this,"Attendee profile",url,null);
            }

            @Override
            public void onAttendeeChatClick(final PartyAttendee attendee) {
                // Chat opens only for attendees linked to a user with a positive id; that id, as a
                // string, is the private conversation target.
                if(attendee.expoUser!=null&&attendee.expoUser.id>0){
                    RongIM.getInstance().startConversation(AttendeeListActivity.this.mContext, Conversation.ConversationType.PRIVATE, String.valueOf(attendee.expoUser.id), attendee.expoUser.name);
                }
            }

            @Override
            public void onAttendeeLongClick(final PartyAttendee attendee) {

            }
        });
        adapter.bindSwipeRefreshLayout(mBinding.refreshLayout,false);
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
        if(searchKeyWord != null  && !searchKeyWord.isEmpty()) {
            mBinding.search.setQuery(searchKeyWord, false);
        }
        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting the query that is already shown only clears focus. A new query opens
                // a fresh AttendeeListActivity_ with just partyId and query, and this instance
                // stays on the back stack. Filter tags still apply there because they come from
                // preferences.
                if(!query.equals(queryString)) {
                    Intent i = new Intent(AttendeeListActivity.this,AttendeeListActivity_.class);
                    i.putExtra("partyId", mPartyId);

                    i.putExtra("query", query);
                    AttendeeListActivity.this.startActivity(i);
                }
                mBinding.search.clearFocus();
                return true;

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling, so no
                // request is made until the query is submitted.
                return false;
            }
        });

        // The second getCurrentParty call returns the cached party. The filter button and its
        // badge appear only for business-matching parties.
        if(getCurrentParty()!=null&&getCurrentParty().hasBusinessMatching) {
            mBinding.filterButton.setVisibility(View.VISIBLE);
            filterItems = PreferenceManager.getPartyAttendeeFilterItems(mContext,mPartyId);
            if(filterItems!=null&&!filterItems.isEmpty()){
                updateFilterBadge(filterItems.split(",").length);
            }else{
                updateFilterBadge(0);
            }

            mBinding.filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();

                }
            });
        }

        mBinding.lstAttendees.setItemAnimator(new DefaultItemAnimator());
        // A false flag means a range change rather than a full refresh, and the empty view is left
        // alone.
        updateView(false);

    }
    void showDialog() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Reached only from the filter button, which is visible only when getCurrentParty returned
        // a non-null party, so .id is read from a loaded party.
        DialogFragment dialog = FragmentWebViewDialog.newInstance(BusinessMatchingHelper.getBusinessMatchingFilterTagUrl(getCurrentParty().id,filterItems), "Filter set");
        dialog.show(ft, "dialog");
    }

    protected void hideActionBar() {
        if (mBinding.searchToolbar != null && mBinding.searchToolbar.getVisibility() == View.VISIBLE &&  !animating) {
            animating = true;

            // Slides the search bar 112 pixels up over 500 ms, then hides it and clears the
            // animating flag in the end action.
            mBinding.searchToolbar.animate().translationY(-112).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mBinding.searchToolbar.setVisibility(View.GONE);
                    animating = false;
                }
            }).start();
        }
    }

    protected void showActionBar() {
        if (mBinding.searchToolbar != null && mBinding.searchToolbar.getVisibility() == View.GONE) {
            mBinding.searchToolbar.setVisibility(View.VISIBLE);
            mBinding.searchToolbar.animate().translationY(0).setDuration(500).start();
        }
    }

    public void updateFilterBadge(int count){
        if(mBinding!=null&&mBinding.buttonBadge!=null) {
            // A count of 0 hides the badge rather than showing "0".
            if (count == 0) {
                mBinding.buttonBadge.setVisibility(View.GONE);
            } else {
                mBinding.buttonBadge.setVisibility(View.VISIBLE);
                mBinding.buttonBadge.setText(String.valueOf(count));
            }
        }
    }

    public void updateRefreshingStatus(boolean refreshingStatus){
        mBinding.refreshLayout.setRefreshing(refreshingStatus);
    }

    /**
     * Rows are newest id first and limited to this party. With reset true it reads from row 0
     * through the end of the given page; with reset false it reads only that page. For example,
     * page 2 gives 45 rows from offset 0 when reset, or rows 30 to 44 when not.
     */
    public synchronized void fetchLocal(boolean first_time, boolean reset, int page) {

        List<PartyAttendee> data;
        try {
            QueryBuilder<PartyAttendee, String> queryBuilder = db.attendees.queryBuilder();
            queryBuilder.orderBy("id", false);
            int limit = reset ? (page + 1) * items_per_page : items_per_page;
            int offset = !reset ? page * items_per_page : 0;
            queryBuilder.limit((long) limit);
            queryBuilder.offset((long) offset);
            queryBuilder.where().eq("partyId", mPartyId);

            PreparedQuery<PartyAttendee> preparedQuery = queryBuilder.prepare();
            data = db.attendees.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // An empty cache leaves the current list untouched, so the empty view is not shown before
        // the server answers.
        if (data.size() > 0) {
            replaceAttendees(data);
            updateView(true);
        }
    }

    public void initRefersh() {
        updateRefreshingStatus(true);
        // current_page goes back to 1 so that a retry after a failure asks for page 1 again.
        current_page = 1;
        requestAttendeeList(current_page);
    }

    public void refresh() {
        Log.d("loadmore", "refresh");
        current_page = 1;
        requestAttendeeList(current_page);
    }

    public void loadmore(){
        Log.d("loadmore", "refresh");
        // current_page is not advanced here; only loadMoreAttendees advances it, so after a
        // failure the same next page is requested again.
        requestAttendeeList(current_page+1);
    }

    @Background
    public void requestAttendeeList(int page){
        try {
            PartyAttendeeResponse response = api.party.getPartyAttendees(mPartyId,page,15,searchKeyWord,filterItems);
            if (response != null) {
                if (page == 1) {
                    // The database is written from this background thread before the list is
                    // replaced, so the cache holds page 1 even if the UI update comes later.
                    syncAttendeeListToDB(response.attendees);
                    replaceAttendees(response.attendees);
                } else {
                    loadMoreAttendees(response.attendees);
                }
            } else{
                showBadNetworkErrorDialog();
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            showUnexpectedErrorDialog();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // HTTP 404 and 422 show the unexpected-error message, 500 offers a server-error retry,
            // and any other runtime failure is treated as a network problem.
            if (helper.isHttp404Error(e))
                showUnexpectedErrorDialog();
            else if (helper.isHttp422Error(e))
                showUnexpectedErrorDialog();
            else if (helper.isHttp500Error(e))
                showServerErrorRetryDialog();
            else {
                showBadNetworkErrorDialog();
                System.out.println(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUnexpectedErrorDialog();
        } finally {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateRefreshingStatus(false);
                }
            });
        }
    }

    public void showBadNetworkErrorDialog() {
        showRetryDialog(R.string.no_network_msg);
    }

    public void showUnexpectedErrorDialog(){
        showRetryDialog(R.string.unexpected_error);
    }

    public void showServerErrorRetryDialog(){
        showRetryDialog(R.string.server_error);
    }


    @UiThread
    public void showRetryDialog(int message){
        // Retry re-requests page 1 while current_page is 1, otherwise the next page, and shows the
        // spinner only for page 1. Cancel clears the
        // adapter's loading state. The dialog is not shown once the activity is finishing.
        final AlertDialog dialog = DialogHelper.getDialog(this, R.string.error, message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(current_page==1)
                    updateRefreshingStatus(true);
                // After pages 1 and 2 are loaded, current_page is 2, so a failed load of page 3
                // retries page 3. A failed refresh has already reset current_page to 1, so it
                // retries page 1.
                requestAttendeeList(current_page==1 ? current_page : current_page+1);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel ends the pending load in the adapter the same way a successful append
                // does, without changing the list.
                adapter.notifyDataSetChanged();
                adapter.loaded(false);
            }
        });

        if(AttendeeListActivity.this.isFinishing())
        {
            //Activity is not running anymore
        }else{
            dialog.show();
        }

    }

    public void syncAttendeeListToDB(List<PartyAttendee> attendees){

        for(PartyAttendee m : attendees)
        {
            // Called from the background thread. A failure on one attendee is logged inside
            // syncAttendeeToLocale and the loop goes on with the next.
            syncAttendeeToLocale(m);
        }
    }

    public void syncAttendeeToLocale(final PartyAttendee attendee){

        try {
            // partyId is stamped before saving because fetchLocal selects rows by this column.
            attendee.partyId = mPartyId;
            db.attendees.createOrUpdate(attendee);
            if (attendee.expoUser != null) {
                // The linked user is saved to its own table alongside the attendee.
                db.users.createOrUpdate(attendee.expoUser);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @UiThread
    public void loadMoreAttendees(List<PartyAttendee> attendees){

        updateRefreshingStatus(false);

        // A short page marks the list fully loaded. With 30 shown and 7 arriving,
        // setAllLoaded(true) is called. When the list is empty and the page is empty, it is not
        // marked.
        if(this.attendees.size()>0){ //Load more
            if(attendees.size()<items_per_page)
            {
                adapter.setAllLoaded(true);
            }
        }else{ //first time

            if(attendees.size()>0&&attendees.size()<items_per_page){
                adapter.setAllLoaded(true);
            }
        }

        // Advances by one instead of taking the requested page number, which assumes pages arrive
        // in order.
        current_page += 1;
        this.attendees.addAll(attendees);
        adapter.notifyDataSetChanged();
        adapter.loaded(false);

    }

    @UiThread
    public void replaceAttendees(List<PartyAttendee> attendees){
        // Page 1 replaces the whole list, so the page counter starts again from 1.
        current_page = 1;
        updateRefreshingStatus(false);

        if(attendees.size()>0&&attendees.size()<items_per_page){
            adapter.setAllLoaded(true);
        }
        boolean filterce=false;
        // A full refresh is used when the size changes or the old list was empty; 15 old and 15
        // new rows only trigger a range change. Empty old and new lists also take the full path,
        // which shows the empty view.
        if(attendees.size()!=this.attendees.size()||this.attendees.size()==0){
            filterce=true;
        }else{
            filterce=false;
        }

        this.attendees.clear();
        this.attendees.addAll(attendees);

        updateView(filterce);
        adapter.loaded(true);
    }

    @UiThread
    public void updateView(boolean filterce) {

        if(filterce) {
            adapter.notifyDataSetChanged();
        }else{
            // When the size is unchanged, the rows are redrawn in place without a full data-set
            // change.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }

        if(filterce) {
            // The empty view is re-evaluated only on a full refresh, so a range change never shows
            // or hides it.
            mBinding.emptyLayout.empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }


    }
    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void handleDialogClose(DialogFragment dialog, String filterItems) {

        this.filterItems = filterItems;
        // Saved per party, so the tags come back for the same party in later launches and in
        // instances opened by search.
        PreferenceManager.setPartyAttendeeFilterItems(mContext,mPartyId,this.filterItems);
        updateViewForFilterSelected();
        // Filtering restarts paging: page 1 replaces the list, and the spinner shown by
        // updateViewForFilterSelected is hidden in the request's finally block.
        current_page = 1;
        requestAttendeeList(1);
    }
    @UiThread
    void updateViewForFilterSelected(){
        updateRefreshingStatus(true);
        if(this.filterItems!=null&&!this.filterItems.isEmpty()){
            updateFilterBadge(this.filterItems.split(",").length);
        }else{
            updateFilterBadge(0);
        }
    }
}
