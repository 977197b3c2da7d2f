/*
 * Shows a booth's contacts from the local database as a paged list grouped under per-day headers,
 * and keeps that list in step with a background sync service. onCreateView and onActivityCreated
 * build the views and the adapter, which shares the contacts list owned here. onResume reloads
 * every loaded page with fetchLocal, starts a timer chain that re-syncs while namecards are
 * processing, and registers a receiver whose sync broadcasts trigger further reloads. onStop
 * cancels the timer and unregisters the receiver. The booth and party are resolved lazily, the
 * timer is swapped only under the fragment's lock, and export runs on a background thread before
 * reporting back on the UI thread.
 */
package com.telritia.eventx.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.telritia.eventx.ContactSubListActivity;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.ContactListAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionLinearLayoutManager;
import com.telritia.eventx.adapter.lib.OnLoadMoreListener;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.controller.EmailFollowUpController;
import com.telritia.eventx.databinding.FragmentContactListBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.ConnectionDetectHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.EmailHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.OnContactDeleteListener;
import com.telritia.eventx.helper.listener.onConnectionChangedListener;
import com.telritia.eventx.lib.worker.WorkerStatus;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.ContactListHeader;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.service.ContactListService;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentEventContacts extends Fragment implements onConnectionChangedListener {
    /**
     * The auto-refresh delay starts at 15 seconds, grows by 15 each time the processing set has
     * not lost an entry, and is capped at 120: 15, 30, 45 and so on up to 120.
     */
    static final int AUTO_REFRESH_INITIAL_TIME_SECONDS = 15;
    static final int AUTO_REFRESH_BACKOFF_TIME_SECONDS = 15;
    static final int AUTO_REFRESH_BACKOFF_MAX_SECONDS = 120;

    public Booth mBooth;
    public Party mParty;
    /**
     * Page size, used both for limit and offset in fetchLocal and to detect the last page, which
     * is any page with fewer than 36 rows.
     */
    final Long items_per_page = (long) 36;
    ConnectionDetectHelper conntectionDetector;
    private StatusChangeReceiver statusChangeReceiver;

    String TAG = getClass().getSimpleName();
    /**
     * Replaced rather than reused after every cancel, because a cancelled java.util.Timer rejects
     * new tasks. Every swap happens inside synchronized(this) blocks.
     */
    Timer timer = new Timer();
    int autoRefreshDelaySec = AUTO_REFRESH_INITIAL_TIME_SECONDS;
    /**
     * The processing namecard entries seen on the previous scheduleAutoRefresh, kept to decide
     * whether the delay backs off.
     */
    List<String> lastNamecardProcessingContacts = new ArrayList<>();
    FragmentContactListBinding mBinding;
    ViewDataBinding mParentBinding;
    ContactListAdapter adapter;
    Dialog preventDeleteDialog;
    /**
     * The same list instance is handed to the adapter, and it mixes Contact and ContactListHeader
     * items. Every change to it must be followed by an adapter notify call or a view update.
     */
    ArrayList<Object> contacts = new ArrayList<>();
    EmailFollowUpController emailFollowUpController;
    ProgressDialog progress;
    boolean export;
    boolean manualCreate;
    boolean tabsShow;

    /**
     * Header of the bottom-most day group currently loaded. A later page whose first day matches
     * the last loaded contact adds its count to this header instead of creating a new one.
     */
    ContactListHeader lastHeaderItem;

    private Menu mOptionsMenu;


    /**
     * Sets the fields directly on the generated subclass, so the booth, party and flags exist
     * before any lifecycle callback reads them.
     */
    public static FragmentEventContacts_ newInstance(ViewDataBinding mParentBinding, Booth mBooth, Party mParty, boolean export, boolean manualCreate, boolean TabShow) {
        FragmentEventContacts_ fragment = new FragmentEventContacts_();
        fragment.mBooth = mBooth;
        fragment.mParty = mParty;
        fragment.export = export;
        fragment.manualCreate = manualCreate;
        fragment.mParentBinding = mParentBinding;
        fragment.tabsShow = TabShow;
        return fragment;
    }

    /**
     * Leaves the booth null, so getCurrentBooth later picks the first booth of the party.
     */
    public static FragmentEventContacts_ newInstance(ViewDataBinding mParentBinding, Party mParty, boolean export, boolean manualCreate, boolean TabShow) {
        FragmentEventContacts_ fragment = new FragmentEventContacts_();
        fragment.mBooth = null;
        fragment.mParty = mParty;
        fragment.export = export;
        fragment.manualCreate = manualCreate;
        fragment.mParentBinding = mParentBinding;
        fragment.tabsShow = TabShow;
        return fragment;
    }

    /**
     * Returns false when detached, so callbacks that arrive after detachment behave as if the user
     * were logged out.
     */
    public boolean isAlreadyLogin() {
        if (getContext() == null)
            return false;

        return AppHelper.checkUserStatus(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        conntectionDetector = new ConnectionDetectHelper(getActivity());
        // The detector reports back through onConnect and onDisconnect. It is re-registered in
        // onResume and reload, and unregistered in onStop.
        conntectionDetector.initDetector(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding has to exist before the three setup calls below, since each of them reads
        // mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false);
        setTopLayouts();
        setTabs();
        mBinding.refreshLayout.setColorSchemeResources(R.color.xtra_blue, R.color.xtra_blue_light);
        checkCurrentScanQuota();
        return mBinding.getRoot();
    }

    /**
     * Shows a collapsible quota panel only for a booth whose lead retrieval is free, and hides it
     * otherwise. updateView calls this again, so the panel follows booth changes after each
     * reload.
     */
    public void checkCurrentScanQuota(){
        if(getCurrentBooth() != null && getCurrentBooth().leadRetrievalFree()){
            // The cast truncates the density, so a scaledDensity of 2.75 gives 2. The panel then
            // toggles between 54 × 2 = 108 and 152 × 2 = 304 pixels.
            final int scale = (int) getContext().getResources().getDisplayMetrics().scaledDensity;
            mBinding.scanQuotaLayout.setVisibility(View.VISIBLE);
            mBinding.scanQuotaView.setLeftNumber(getCurrentBooth().showScanQuotaNumber());
            mBinding.scanQuotaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the panel height and the view's open flag together, so the
                    // next tap reads the state that was just set.
                    if(mBinding.scanQuotaView.isOpen){
                        mBinding.scanQuotaLayout.getLayoutParams().height = scale * 54;
                        mBinding.scanQuotaLayout.requestLayout();
                        mBinding.scanQuotaView.setIsOpen(false);

                    }else{
                        mBinding.scanQuotaLayout.getLayoutParams().height = scale * 152;
                        mBinding.scanQuotaLayout.requestLayout();
                        mBinding.scanQuotaView.setIsOpen(true);
                    }
                }
            });
        }else{
            mBinding.scanQuotaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily fills the party from the main activity's current event, but only when logged in and
     * the static uncategorized flag is off. Once set, the party is kept, and otherwise it can stay
     * null.
     */
    public Party getCurrentParty() {
        if (mParty == null && !EventXMainActivity.isUncategorizedContacts) {
            if (isAlreadyLogin()) {
                mParty = EventXMainActivity.getCurrentEventParty();
            }
        }

        return mParty;
    }

    /**
     * With no booth yet, takes the first element of the party's booth collection. With a booth
     * already set, re-reads it from the database by id on every call, so each getCurrentBoothID
     * call also runs a query. If that query fails, the previous object is kept.
     */
    public Booth getCurrentBooth() {


        if (mBooth == null && getCurrentParty() != null) {
            if (getCurrentParty().booths == null || getCurrentParty().booths.size() <=0){
                return null;
            }
            // The booth collection is copied into an ArrayList only so it can be indexed. Its
            // iteration order decides which booth is "first".
            ArrayList<Booth> boothArrayList = new ArrayList<>(getCurrentParty().booths);
            if(boothArrayList.size() != 0){
                mBooth = boothArrayList.get(0);
            }
        }else if (mBooth != null) {

            try {
                mBooth = NativeDBHelper.getBoothById(getActivity(), mBooth.id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (mBooth != null)
            System.err.println("mBooth qrcodeScanUsage : "+mBooth.qrcodeScanUsage);
        return mBooth;
    }

    /**
     * Returns 0 when no booth resolves. That 0 is then passed as the booth id to database queries
     * and intent extras.
     */
    public int getCurrentBoothID() {
        return getCurrentBooth() != null ? getCurrentBooth().id : 0;
    }

    public int getCurrentPartyID() {
        return getCurrentParty() != null ? getCurrentParty().id : 0;
    }

    // True when a party is set and it hides the QR code button
    public boolean getCurrentPartyShouldShowQrCodeBtn() {
        return getCurrentParty() != null && !getCurrentParty().shouldShowQrCodeBtn();
    }

    /**
     * Hides the tab strip when tabsShow is false. When the party hides the QR button, the tab at
     * index 1 is removed; otherwise tab 0 opens the snap screen and tab 1 opens the scan screen.
     */
    private void setTabs(){
        mBinding.tabsWrapper.setVisibility(this.tabsShow ? View.VISIBLE : View.GONE);
        if(getCurrentPartyShouldShowQrCodeBtn()){
            mBinding.tabs.removeTabAt(1);
        }
        mBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){
                    AppHelper.goContactSnap(FragmentEventContacts.this.getActivity(), getCurrentBoothID(), getCurrentPartyShouldShowQrCodeBtn(), null);
                }else if(tab.getPosition() == 1){
                    AppHelper.goContactScan(FragmentEventContacts.this.getActivity(), getCurrentBoothID(), true, true, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not fire onTabSelected, so reselection
            // repeats the same action here.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
    }

    /**
     * The adapter must exist before onResume, which calls adapter.getPage(); the fragment
     * lifecycle runs this callback first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListContacts();
        startRemoteSync(true);
    }

    /**
     * Switches to another booth and party. It cancels the old timer before anything else so the
     * old auto-refresh chain stops. It then reloads all loaded pages, restarts the refresh chain
     * and the receiver when logged in, starts a sync, and reapplies export visibility on the
     * stored menu.
     */
    public void reload(Booth booth, Party party) {
        synchronized (this) {
            timer.cancel();
            timer = new Timer();
        }
        this.mParty = party;
        this.mBooth = booth;
        if(conntectionDetector != null){
            conntectionDetector.reregister();
        }

        //Controller
        if (emailFollowUpController == null) {
            emailFollowUpController = new EmailFollowUpController(getActivity());
        }
        // adapter.getPage() is kept from the previous booth, so the same number of pages is
        // reloaded for the new one.
        fetchLocal(true, true, adapter.getPage());

        if (isAlreadyLogin()) {
            scheduleAutoRefresh();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ContactListService.sync_success_with_error");
            intentFilter.addAction("ContactListService.sync_success_without_error");
            intentFilter.addAction("ContactListService.namecard_upload");
            // Registers only when no receiver is held, so repeated reloads never register twice.
            // onStop nulls the field so the next resume registers again.
            if (statusChangeReceiver == null) {
                statusChangeReceiver = new StatusChangeReceiver();
                getActivity().registerReceiver(statusChangeReceiver, intentFilter);
            }
        }
        refresh();
        if (mOptionsMenu != null) {
            if (isAlreadyLogin()) {
                if (mOptionsMenu.findItem(R.id.action_export) != null) {
                    if (getCurrentBooth() == null) {
                        mOptionsMenu.findItem(R.id.action_export).setVisible(false);
                    } else {
                        mOptionsMenu.findItem(R.id.action_export).setVisible(export);
                    }
                }
            }
        }
    }

    /**
     * One listener serves both banners. It opens the sub-list screen for the current booth, with a
     * type code that depends on which banner was tapped.
     */
    private void setTopLayouts() {
        View.OnClickListener errorAndWaitingListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(getActivity(), ContactSubListActivity.class);
                intent.putExtra("boothId", getCurrentBoothID());
                if (view == mBinding.errorLayout)
                    intent.putExtra("contactSubListType", 11);
                else if (view == mBinding.waitingLayout)
                    intent.putExtra("contactSubListType", 12);
                startActivity(intent);
            }
        };
        mBinding.errorLayout.setOnClickListener(errorAndWaitingListener);
        mBinding.waitingLayout.setOnClickListener(errorAndWaitingListener);
    }

    /**
     * Maps each adapter view type to its item layout and binds swipe-to-refresh and load-more.
     * Normal clicks, error clicks, long clicks and follow-ups are routed back into this fragment.
     */
    public void initListContacts() {

        HashMap<Integer, Integer> layoutMap = new HashMap<>();
        layoutMap.put(ContactListAdapter.VIEW_TYPE_NORMAL_CONTACT_STATUS, R.layout.item_contact);
        layoutMap.put(ContactListAdapter.VIEW_TYPE_OTHER_STATUS, R.layout.item_contact_others);
        layoutMap.put(ContactListAdapter.VIEW_TYPE_HEADER, R.layout.item_contact_header);
        CatchExceptionLinearLayoutManager llm = new CatchExceptionLinearLayoutManager(getActivity());
        mBinding.lstContacts.setLayoutManager(llm);

        adapter = new ContactListAdapter(getActivity(), mBinding.lstContacts, contacts, layoutMap, false);
        adapter.setNestedScrollView(mBinding.nestedscrollview);
        adapter.setOnContactOperationListener(new ContactListAdapter.OnContactOperationListener() {
            @Override
            public void onNormalContactClick(Contact c) {
                // A tap on a contact closes a pending delete dialog first, so the dialog does not
                // stay open behind the details screen.
                if (preventDeleteDialog != null && preventDeleteDialog.isShowing()) {
                    preventDeleteDialog.dismiss();
                }
                AppHelper.goContactDetails(getActivity(), getCurrentBoothID(), c.uuid);
            }

            @Override
            public void onErrorQrContactClick(Contact c, ContactDetailError.ErrorType errorType) {
                AppHelper.onErrorContactClick(getActivity(), c, getCurrentBoothID(), errorType);

            }

            @Override
            public void onContactLongClick(Contact c) {
                onNormalContactLongClick(c);
            }

            @Override
            public void onContactFollowUpClick(Contact c) {
                if (!isAlreadyLogin()) {
                    AppHelper.startOnBoardingFlow(getActivity());
                    return;
                }

                // The row is redrawn before the follow-up starts. emailFollowUpController is only
                // created in onResume or reload, so this depends on one of them having run.
                int position = contacts.indexOf(c);
                adapter.notifyItemChanged(position);
                emailFollowUpController.doFollowUp(c);
            }
        });
        adapter.bindSwipeRefreshLayout(mBinding.refreshLayout, false);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads just the next page and appends it, with no first-load flag, so the new
                // page's top header may merge into lastHeaderItem.
                fetchLocal(false, false, adapter.getPage());
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mBinding.lstContacts.setItemAnimator(new DefaultItemAnimator());
    }

    public void refresh() {
        this.startRemoteSync(false);
    }

    /**
     * UI changes are posted with runOnUiThread because the timer chain calls this from its own
     * thread, and they are skipped unless resumed. When logged out, no service starts; the spinner
     * stops and the adapter is marked fully loaded, which ends load-more.
     */
    public void startRemoteSync(boolean freq_check) {
        if (isAlreadyLogin()) {
            if (isResumed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.connectionStatusBar.setStatusBar(2);
                        updateView(false);
                    }
                });
            }

            startContactListService();
        } else {
            if (isResumed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.connectionStatusBar.setStatusBar(7);
                        updateView(false);
                        mBinding.refreshLayout.setRefreshing(false);
                        adapter.setAllLoaded(true);
                    }
                });
            }
        }
    }

    /**
     * Booth and party ids default to 0 when unresolved. Nothing is started while the fragment is
     * detached.
     */
    public void startContactListService() {
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), ContactListService.class);
            intent.putExtra("boothId", this.getCurrentBoothID());
            intent.putExtra("partyId", this.getCurrentPartyID());
            getActivity().startService(intent);
        }
    }


    /**
     * The empty layout appears only when the adapter reports zero items, headers included.
     */
    public void updateView(boolean isLoaded) {
        adapter.loaded(isLoaded);
        mBinding.emptyLayout.empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        checkCurrentScanQuota();
    }

    /**
     * The returned dialog is kept so a contact click can dismiss it. On deletion, the contact is
     * removed from the shared list and the count of its day header is fixed.
     */
    public void onNormalContactLongClick(final Contact contact) {
        preventDeleteDialog = ContactHelper.delete(getActivity(), contact, new OnContactDeleteListener() {
            @Override
            public void onContactDeleted() {
                int deletePosition = contacts.indexOf(contact);
                if (deletePosition != -1) {
                    // The contact is removed first, but the header before it keeps index
                    // deletePosition - 1, so the removals below stay valid.
                    Object preItem = contacts.get(deletePosition - 1);
                    contacts.remove(deletePosition);
                    if (preItem instanceof ContactListHeader) {
                        ContactListHeader oldHeader = (ContactListHeader) preItem;
                        // A header counting only this contact is dropped together with it as one
                        // range of two. For example, [H(1), A] with A at 1 removes indices 0 and
                        // 1.
                        if (oldHeader.getCount() == 1) {
                            contacts.remove(deletePosition - 1);
                            adapter.notifyItemRangeRemoved(deletePosition - 1, 2);
                        } else {
                            oldHeader.setCount(oldHeader.getCount() - 1);
                            adapter.notifyItemRemoved(deletePosition);
                            adapter.notifyItemChanged((deletePosition - 1));
                        }
                    } else {
                        // When the previous item is a contact, the list is walked back to the
                        // nearest header and its count is reduced. For example, [H(2), A, B]
                        // deleting B at 2 finds H at 0 and sets its count to 1.
                        for (int i = deletePosition - 1; i >= 0; i--) {
                            Object o = contacts.get(i);
                            if (o instanceof ContactListHeader) {
                                ((ContactListHeader) o).setCount((((ContactListHeader) o).getCount() - 1));
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }

                        adapter.notifyItemRemoved(deletePosition);
                    }
                }
                if (contacts.size() == 0)
                    updateView(true);
            }
        });
    }

    /**
     * Loads contacts from the database and rebuilds or extends the list. fetchAll reloads
     * everything up to the current page, while otherwise only one page is fetched and appended.
     * Error and waiting counts are read first; a SQLException leaves the list and banners
     * untouched.
     */
    synchronized public void fetchLocal(boolean isFirstLoad, boolean fetchAll, int page) {
        int errorContactCount,qrCodeWaitUpdateCount;
        List<Contact> listContact;
        try {

            errorContactCount = NativeDBHelper.getCountErrorContacts(getActivity(), getCurrentBoothID());
            qrCodeWaitUpdateCount = NativeDBHelper.getCountQrCodeWaitUpdateContact(getActivity(), getCurrentBoothID());
            long limit;
            long offset;
            // For page 2, fetchAll gives limit 36 × 3 = 108 at offset 0. A single page gives limit
            // 36 at offset 72.
            if (fetchAll) {
                limit = items_per_page * (page + 1);
                offset = 0;
            } else {
                limit = items_per_page;
                offset = page * items_per_page;
            }
            listContact = NativeDBHelper.getContacts(getActivity(), getCurrentBoothID(), limit, offset);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        // Headers are always built fresh on a first load, a full reload or an empty result. Only a
        // plain load-more may merge its first day into the existing bottom header.
        ArrayList<Object> newContacts = addHeaderContactList(listContact, isFirstLoad || fetchAll || (listContact.size() == 0));
        if (listContact.size() > 0) {
            // A short page means the end was reached. addHeaderContactList has already updated
            // lastHeaderItem to the new bottom group, and that header is flagged here.
            if (listContact.size() < items_per_page) {
                adapter.setAllLoaded(true);
                lastHeaderItem.setAllLoad(true);
            }

            replaceContacts(isFirstLoad, fetchAll, newContacts);
            // The header's position is looked up only after replaceContacts, so it refers to the
            // updated list.
            if (listContact.size() < items_per_page) {
                int position = contacts.indexOf(lastHeaderItem);
                adapter.notifyItemChanged(position);
            }
        } else {
            // An empty result past page 0 ends load-more. On page 0 it means there are no contacts
            // at all, so the list is cleared and the empty state is shown.
            if (adapter.getPage() != 0) {
                adapter.setAllLoaded(true);
                if (listContact.size() != 0) {
                    int position = listContact.indexOf(lastHeaderItem);
                    lastHeaderItem.setAllLoad(true);
                    adapter.notifyItemChanged(position);
                }else {
                    replaceContacts(isFirstLoad, fetchAll, newContacts);
                    updateTopLayouts(errorContactCount, qrCodeWaitUpdateCount);
                }
            } else {
                contacts.clear();
                updateView(true);
            }
        }
        // Banners are refreshed after every path that reached the database without error.
        updateTopLayouts(errorContactCount, qrCodeWaitUpdateCount);
    }

    /**
     * A zero count hides a banner. A positive count is formatted into that banner's string
     * resource.
     */
    private void updateTopLayouts(int errorContactCount, int waitingCount) {
        if (errorContactCount > 0) {
            mBinding.errorLayout.setVisibility(View.VISIBLE);
            mBinding.errorLayoutTitle.setText(getString(R.string.contact_list_item_something_went_wrong, errorContactCount));
        } else
            mBinding.errorLayout.setVisibility(View.GONE);

        if (waitingCount > 0) {
            mBinding.waitingLayout.setVisibility(View.VISIBLE);
            mBinding.waitingLayoutTitle.setText(getString(R.string.contact_list_title_waiting_for_update, waitingCount));
        } else
            mBinding.waitingLayout.setVisibility(View.GONE);
    }

    /**
     * Appends the new items, clearing first when the list is empty or when a full reload replaces
     * everything.
     */
    public void replaceContacts(boolean isFirstLoad, boolean fetchAll, List<Object> newContacts) {
        if (contacts.size() == 0 || fetchAll) {
            contacts.clear();
        }
        contacts.addAll(newContacts);
        updateView(isFirstLoad);
    }

    /**
     * Walks the page from its last item to its first and inserts at index 0, so the original order
     * is kept. Each day group ends up under a header holding that day's count, and days are
     * compared by DAY_OF_YEAR alone. For example, [A(day 5), B(day 5), C(day 4)] with hasAllLoad
     * becomes [H5(2), A, B, H4(1), C], and lastHeaderItem becomes H4.
     */
    private ArrayList<Object> addHeaderContactList(List<Contact> list, boolean hasAllLoad) {
        ArrayList<Object> newList = new ArrayList<>();
        if (list.size() == 0) {
            return newList;
        }
        ContactListHeader lastHeader = null;
        Calendar groupCalendar = Calendar.getInstance();
        int count = 0;
        groupCalendar.setTime(list.get(list.size() - 1).getCreatedTime());
        for (int i = list.size() - 1; i >= 0; i--) {
            Contact contact = list.get(i);
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.setTime(contact.getCreatedTime());
            // A day change closes the group collected so far. Its header is flagged and inserted
            // above that group, and the current contact starts a new group with count 1.
            if (!((groupCalendar.get(Calendar.DAY_OF_YEAR) == tmpCalendar.get(Calendar.DAY_OF_YEAR)))) {
                if (groupCalendar.get(Calendar.DAY_OF_YEAR) != tmpCalendar.get(Calendar.DAY_OF_YEAR)) {
                    ContactListHeader header = new ContactListHeader(groupCalendar, count);
                    header.setAllLoad(true);
                    // The first header created belongs to the bottom group of the page and becomes
                    // the new lastHeaderItem.
                    if (lastHeader == null) lastHeader = header;
                    newList.add(0, header);
                    count = 1;
                    newList.add(0, contact);
                    groupCalendar = tmpCalendar;
                }
            } else {
                count++;
                newList.add(0, contact);
            }
            // The top group of the page is only closed here, once the first item has been handled.
            if (i == 0) {
                ContactListHeader recentHeader = new ContactListHeader(tmpCalendar, count);
                // On a single-day page, recentHeader becomes the bottom header and is left
                // unflagged. On a multi-day page, it is flagged like the inner headers.
                if (hasAllLoad) {
                    newList.add(0, recentHeader);
                    if (lastHeader == null) lastHeader = recentHeader;
                    else recentHeader.setAllLoad(true);
                } else if (contacts.size() != 0 && contacts.get(contacts.size() - 1) instanceof Contact && lastHeaderItem != null) {
                    final Contact lastContact = (Contact) contacts.get(contacts.size() - 1);
                    Calendar lastContactCalendar = Calendar.getInstance();
                    lastContactCalendar.setTime(lastContact.getCreatedTime());
                    if (lastContactCalendar.get(Calendar.DAY_OF_YEAR) != tmpCalendar.get(Calendar.DAY_OF_YEAR)) {
                        newList.add(0, recentHeader);
                        if (lastHeader == null) lastHeader = recentHeader;
                    } else {
                        int position = contacts.indexOf(lastHeaderItem);
                        lastHeaderItem.addCount(count);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }
        // A page that merged entirely into the previous group creates no header, so lastHeaderItem
        // stays as it was.
        if (lastHeader != null)
            lastHeaderItem = lastHeader;
        return newList;
    }

    /**
     * Runs on every return to the screen. It reloads all loaded pages, and when logged in it
     * restarts the refresh chain on a fresh timer and registers the receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(conntectionDetector != null){
            conntectionDetector.reregister();
        }

        //Controller
        if (emailFollowUpController == null) {
            emailFollowUpController = new EmailFollowUpController(getActivity());
        }
        fetchLocal(true, true, adapter.getPage());

        if (isAlreadyLogin()) {
            synchronized (this) {
                timer.cancel();
                timer = new Timer();
                scheduleAutoRefresh();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ContactListService.sync_success_with_error");
            intentFilter.addAction("ContactListService.sync_success_without_error");
            intentFilter.addAction("ContactListService.namecard_upload");
            if (statusChangeReceiver == null) {
                statusChangeReceiver = new StatusChangeReceiver();
                getActivity().registerReceiver(statusChangeReceiver, intentFilter);
            }
        }

    }

    /**
     * Schedules a single re-sync only while namecards are processing; the task then calls this
     * method again to chain. When none are processing, the chain stops until the next resume or
     * reload.
     */
    public void scheduleAutoRefresh() {
        final List<String> processingNamecardContacts = NativeDBHelper.queryForNamecardProcessingContacts(getActivity(), this.getCurrentBoothID());
        if (processingNamecardContacts.size() > 0) {
            // The test is "contains every previous entry", so an empty previous list counts as
            // unchanged. The first call in a session therefore already backs off from 15 to 30.
            // Going from [a, b] to [a] resets the delay to 15.
            updateAutoRefreshDelaySec(processingNamecardContacts.containsAll(lastNamecardProcessingContacts));
            // Captures the timer at scheduling time so the task can tell whether it has been
            // replaced.
            final Timer scheduledTimer = timer;
            scheduledTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // The task may already be running and waiting on this lock
                                   // while onResume or onStop swaps the timer. cancel does not
                                   // stop a task that is already running, so the comparison below
                                   // is what ends it.
                                   synchronized (FragmentEventContacts.this) {
                                       // A chain whose timer has been replaced ends here.
                                       if (scheduledTimer != timer) return;
                                       System.out.println("perform auto-refresh");
                                       startRemoteSync(false);
                                       scheduleAutoRefresh();
                                   }
                               }
                           },
                    autoRefreshDelaySec * 1000);
        }
        // Stored even when the list is empty, which makes the next non-empty check back off at
        // once.
        lastNamecardProcessingContacts = processingNamecardContacts;
    }

    /**
     * Adds 15 seconds when nothing was lost and clamps at 120, for example 105 → 120 and 120 → 135
     * → 120. Any lost entry resets the delay to 15.
     */
    public void updateAutoRefreshDelaySec(boolean isAllSame) {
        if (isAllSame) {
            autoRefreshDelaySec += AUTO_REFRESH_BACKOFF_TIME_SECONDS;
            if (autoRefreshDelaySec > AUTO_REFRESH_BACKOFF_MAX_SECONDS)
                autoRefreshDelaySec = AUTO_REFRESH_BACKOFF_MAX_SECONDS;
        } else {
            autoRefreshDelaySec = AUTO_REFRESH_INITIAL_TIME_SECONDS;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contact_list, menu);
        // When logged in without a resolved booth, export stays hidden. In every other case it
        // follows the export flag.
        if (isAlreadyLogin()) {
            if (getCurrentBooth() == null)
                menu.findItem(R.id.action_export).setVisible(false);
            else
                menu.findItem(R.id.action_export).setVisible(export);
        } else
            menu.findItem(R.id.action_export).setVisible(export);
        menu.findItem(R.id.action_add_contact).setVisible(manualCreate);

        // Kept so reload can change export visibility later without rebuilding the menu.
        mOptionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.action_export:
                exportMenuItemClick();
                return true;
            // This case has no return, so the result comes from the superclass call below.
            case R.id.action_add_contact:
                AppHelper.goNewContactEntry(getActivity(), getCurrentBoothID());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logged-out users are sent to onboarding, and an empty list shows an error. Otherwise a
     * confirmation dialog opens, and OK shows a non-cancelable spinner before export starts. Both
     * export outcomes dismiss that spinner through hideProgressDialog.
     */
    private void exportMenuItemClick() {
        if (!isAlreadyLogin()) {
            AppHelper.startOnBoardingFlow(getActivity());
        } else {
            if (contacts.isEmpty()) {
                AlertDialog dialog = DialogHelper.getDialog(getActivity(), R.string.error, R.string.export_empty_contacts_error);
                dialog.show();
                return;
            }

            AlertDialog dialog = DialogHelper.getDialog(getActivity(), R.string.export_dialog_title, R.string.export_desc, null);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (DialogInterface.OnClickListener) null);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.dialog_msg_exporting_contacts));
                    progress.setCancelable(false);
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.show();

                    exportContactsToZip();
                }
            });
            dialog.show();
        }

    }

    @UiThread
    public void hideProgressDialog() {
        if (progress != null)
            progress.dismiss();
    }

    /**
     * Runs the export request off the UI thread. A failed response is shown with its own title and
     * message. Any RuntimeException, including a NullPointerException from an unresolved booth,
     * shows the generic export error.
     */
    @Background
    public void exportContactsToZip() {
        try {
            ApiClient apiClient = new ApiClient(getActivity());
            ContactGetResponse response = apiClient.contact.exportContacts(getCurrentBooth().id);
            if (response.isFailed())
                showExportDisabledErrorDialog(response);
            else
                afterExportSuccess();
        } catch (RuntimeException e) {
            e.printStackTrace();
            showExportDisabledErrorDialog(null);
        }
    }

    @UiThread
    public void afterExportSuccess() {
        hideProgressDialog();
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.export_contacts_success))
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * A null argument means no usable response, so a fixed error dialog is shown. Otherwise the
     * response's title and message are shown, with optional email and call buttons; the call
     * button always takes the positive slot.
     */
    @UiThread
    public void showExportDisabledErrorDialog(final ContactGetResponse error) {
        hideProgressDialog();
        if (error == null) {
            AlertDialog dialog = DialogHelper.getDialog(getActivity(), R.string.error, R.string.export_contacts_error);
            dialog.show();
            return;
        }

        AlertDialog dialog = DialogHelper.getDialog(getActivity(), error.title, error.error);
        // With only one contact option, the email button takes the positive slot
        int resumeButton = (error.hasEmail() || error.hasPhone()) && !error.hasBothErrorAttribute() ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        if (error.hasEmail()) {
            dialog.setButton(resumeButton, getString(R.string.button_email), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EmailHelper.popSendEmailIntentChooser(getActivity(), error.email, error.title);
                }
            });
        }
        if (error.hasPhone()) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // CALL_PHONE is requested through Dexter, and onSameThread delivers the
                    // callbacks on the calling thread. Both a denial and a rationale request show
                    // the same explanation dialog.
                    Dexter.withActivity(getActivity()).withPermission(Manifest.permission.CALL_PHONE).withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permission) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + error.phone));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permission) {
                            showCallPhonePermissionDeniedDialog();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            showCallPhonePermissionDeniedDialog();
                        }
                    }).onSameThread().check();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @UiThread
    public void showCallPhonePermissionDeniedDialog() {
        AlertDialog dialog = DialogHelper.getDialog(getActivity(), R.string.permission_required, R.string.phone_call_permission_desc);
        dialog.show();
    }

    /**
     * A clean sync reloads every loaded page from the database. A sync with errors changes the
     * status bar when offline, and once it has ended stops the spinner and reloads too. Namecard
     * upload progress defaults to 0 when missing.
     */
    private class StatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch reloads with fetchAll and no first-load flag, so all loaded pages are
            // refreshed while the page count is kept.
            Log.d(TAG, "receive intent action " + intent.getAction());
            switch (intent.getAction()) {
                case "ContactListService.sync_success_without_error":
                    mBinding.refreshLayout.setRefreshing(false);
                    int status = intent.getIntExtra("contactsSyncStatus", -1);
                    if (status == WorkerStatus.IDLE.getCode()) {
                        mBinding.connectionStatusBar.setStatusBar(3);
                    }

                    fetchLocal(false, true, adapter.getPage());
                    break;
                case "ContactListService.sync_success_with_error":
                    if (!ConnectionDetectHelper.isOnline(getActivity())) {
                        mBinding.connectionStatusBar.setStatusBar(1);
                    }
                    // An error sync reloads and stops the spinner only once the worker reports
                    // idle. The -1 default applies when the extra is missing.
                    if (intent.getIntExtra("contactsSyncStatus", -1) == WorkerStatus.IDLE.getCode()) {
                        mBinding.refreshLayout.setRefreshing(false);
                        fetchLocal(false, true, adapter.getPage());
                    }
                    break;
                case "ContactListService.namecard_upload":
                    float progress = intent.getFloatExtra("namecard_uploading_progress", 0);
                    mBinding.connectionStatusBar.setNamecardStatus(progress);
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled and replaced under the lock so that a chain cannot restart while
        // the fragment is stopped.
        conntectionDetector.unregister();
        synchronized (this) {
            timer.cancel();
            timer = new Timer();
        }
        if(statusChangeReceiver != null){
            // Android throws IllegalArgumentException for a receiver that is not registered. It is
            // ignored here, and the field is cleared either way so onResume registers a new
            // receiver.
            try {
                getActivity().unregisterReceiver(statusChangeReceiver);
            }catch (IllegalArgumentException e){

            }
            statusChangeReceiver = null;
        }
    }

    /**
     * A regained connection updates the status bar and starts a sync straight away.
     */
    @Override
    public void onConnect() {
        mBinding.connectionStatusBar.setStatusBar(4);
        startRemoteSync(false);
    }

    @Override
    public void onDisconnect() {
        mBinding.connectionStatusBar.setStatusBar(1);
    }
}
