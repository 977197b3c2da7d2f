/*
 * Shows one party's contacts for its first booth as a paged list grouped by day, read from the
 * local database and kept in step with a background sync service. After injection, init loads the
 * party and booth, then builds the toolbar, tabs and list and starts the service; if either is
 * missing, the screen shows a dialog or toast and closes. On resume, every page loaded so far is
 * re-read, a timer keeps re-syncing while namecards are processing, and a broadcast receiver
 * reloads the list when the service reports a finished sync. fetchLocal queries the rows,
 * addHeaderContactList inserts day headers with counts, and replaceContacts merges the result into
 * the contacts list the adapter draws. The options menu also exports contacts through the API on a
 * background thread and reports the outcome in dialogs.
 */
package com.telritia.eventx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.telritia.eventx.adapter.ContactListAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionLinearLayoutManager;
import com.telritia.eventx.adapter.lib.OnLoadMoreListener;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.ContactFollowUpResponse;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.controller.EmailFollowUpController;
import com.telritia.eventx.databinding.ActivityContactListBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.ConnectionDetectHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.EmailHelper;
import com.telritia.eventx.helper.MultiselectListViewHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.OnContactDeleteListener;
import com.telritia.eventx.helper.ShortcutHelper;
import com.telritia.eventx.helper.listener.onConnectionChangedListener;
import com.telritia.eventx.lib.worker.WorkerStatus;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.ContactListHeader;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothMeta;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.service.ContactListService;
import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;

@Deprecated
@OptionsMenu(R.menu.menu_contact_list)
@EActivity
public class ContactListActivity extends SABindingActivity<ActivityContactListBinding> implements onConnectionChangedListener {

	/**
	 * Request code checked in onActivityResult; only a result with this code and RESULT_OK can
	 * replace the filter map.
	 */
	final static int REQUEST_BUILD_FILTER = 1;

	@Bean
	ApiClient api;
	@Bean
	AppDB db;
	@Bean
	AppHelper helper;


	/**
	 * When true, missing party data shows the shortcut dialog, which removes the party's
	 * shortcuts, instead of a toast.
	 */
	@Extra("independentLaunch")
	boolean isFromShortcuts;
	@Extra("event_name")
	String eventName;
	/**
	 * Zero skips the database lookup, so getLocalData returns false and the screen closes through
	 * partyDataNotFound.
	 */
	@Extra("partyId")
	int mPartyId;

	Party mParty;
	/**
	 * First element of the party's booth collection; its id scopes every contact query, banner
	 * count, sync request and launched screen.
	 */
	Booth mBooth;

	Contact contact;

	Activity mContext;
	ProgressDialog progress;

	Menu optionMenu;
	/**
	 * Mixed list of Contact and ContactListHeader rows handed to the adapter at construction.
	 * fetchLocal and the delete callback edit it in place and then notify the adapter by position,
	 * so indices here must match the rows on screen.
	 */
	ArrayList<Object> contacts = new ArrayList<Object>();

	private MultiselectListViewHelper lstContactsHelper;

	ConnectionDetectHelper conntectionDetector;
	ContactListAdapter adapter;
	/**
	 * Filter map from the filter screen; getTagsFilter reads only its "tags" entry, and only when
	 * that entry is an ArrayList.
	 */
	HashMap<String, Serializable> filter = new HashMap<>();


	ContactFollowUpResponse response;
	Dialog preventDeleteDialog;

	EmailFollowUpController emailFollowUpController;
	/**
	 * Non-null means registered; onStop unregisters it and sets it back to null so the next
	 * onResume registers a fresh receiver.
	 */
	private StatusChangeReceiver statusChangeReceiver;

	/**
	 * Replaced under the activity lock whenever auto-refresh is restarted or stopped. Each pending
	 * task compares the timer it captured with this field and stops its chain when they differ.
	 */
	Timer timer = new Timer();
	/**
	 * The delay starts at 15 s and grows by 15 s each time the same namecards are still
	 * processing, capped at 120 s: 15, 30, 45 and so on up to 120.
	 */
	final static int AUTO_REFRESH_INITIAL_TIME_SECONDS = 15;
	final static int AUTO_REFRESH_BACKOFF_TIME_SECONDS = 15;
	final static int AUTO_REFRESH_BACKOFF_MAX_SECONDS = 120;
	int autoRefreshDelaySec = AUTO_REFRESH_INITIAL_TIME_SECONDS;

	/**
	 * Namecard-processing contacts seen at the previous scheduling; compared with the current set
	 * to choose between backing off and resetting the delay.
	 */
	List<String> lastNamecardProcessingContacts = new ArrayList<>();

	/**
	 * Header of the bottom-most day group on screen. Load-more adds counts to it, and it is marked
	 * fully loaded when a short page arrives.
	 */
	ContactListHeader lastHeaderItem;

	/**
	 * Page size. Any query returning fewer rows than this marks the list as fully loaded.
	 */
	final Long items_per_page = 48l; // multiple of 3

	/**
	 * Runs once the beans and extras are set. getLocalData must fill mParty and mBooth before
	 * initView and the sync use them, and mParty is non-null whenever the name check is reached,
	 * because getLocalData returns true only after finding it.
	 */
	@AfterInject
	protected void init() {
	    mContext = this;

        conntectionDetector = new ConnectionDetectHelper(this);
        emailFollowUpController = new EmailFollowUpController(this);

		boolean localDataIsOk = getLocalData();
		// bail out when the party data can't be loaded locally
		if (localDataIsOk && mParty.name != null){
		    // Registered before the sync starts, so onConnect and onDisconnect can update the
		    // status bar and re-sync from the beginning.
		    conntectionDetector.initDetector(this);
			initView();
			initRemoteSync();
		} else {
		    partyDataNotFound(isFromShortcuts);
		}
	}

	/**
	 * A shortcut launch gets a dialog whose only button removes the party's shortcuts, closes the
	 * screen and prompts for login when AppHelper.checkUserStatus fails. Any other launch gets a
	 * toast and closes.
	 */
	protected void partyDataNotFound(boolean isShortcutLaunch) {
		if (isShortcutLaunch){
		    AlertDialog dialog = DialogHelper.getDialog(
					ContactListActivity.this, R.string.shortcut_not_found_title, R.string.shortcut_not_found_desc,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ShortcutHelper.removePartyShorts(mContext, eventName, mPartyId, false);
							finish();
							if (!AppHelper.checkUserStatus(getParent()))
								helper.promptLogin();
						}
					});
			// With both set, the dialog cannot be dismissed by back or an outside tap, so leaving
			// it goes through the button and its shortcut cleanup.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}else{
			Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Clears mParty first so every failure path leaves it null. Returns true only when the party
	 * exists and has at least one booth; a SQLException also returns false.
	 */
	public boolean getLocalData() {
        Log.d("CA", "getLocalData");
		this.mParty = null;
		if (this.mPartyId != 0) {
			try {
				this.mParty = NativeDBHelper.getPartyById(this,mPartyId);
			} catch (SQLException e) {
				return false;
			}
		}

		if (mParty != null) {
			// The booth collection is copied into a list so its first element can be taken by
			// index.
			List<Booth> booths = new ArrayList<>(mParty.booths);
			if (booths.size() != 0) {
				this.mBooth = booths.get(0);
				return true;
			}
		}
		return false;
	}

	public void initView() {
		// The layout must be set first: every step below reads views through mBinding.
		setLayout(R.layout.activity_contact_list);
		setSupportActionBar(mBinding.toolbar);
		setupDrawer();
		setTopLayouts();
		setupTabs();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(eventName);
        getSupportActionBar().setSubtitle(R.string.title_activity_contact_list);

        if (!isFromShortcuts) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		mBinding.refreshLayout.setColorSchemeResources(R.color.xtra_blue, R.color.xtra_blue_light);

		// Tapping the toolbar scrolls the nested scroll view, and so the list, back to the top.
		mBinding.toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBinding.nestedscrollview.smoothScrollTo(0, 0);
			}
		});
		initListContacts();
	}

    /**
     * Both banners open the sub-list screen for this booth. The error banner passes type 11 and
     * the waiting banner passes 12, so the sub-list knows which contacts to show.
     */
    private void setTopLayouts() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContactSubListActivity.class);
                intent.putExtra("boothId", mBooth.id);
                if (view == mBinding.errorLayout) {
                    intent.putExtra("contactSubListType", 11);
                } else if (view == mBinding.waitingLayout) {
                    intent.putExtra("contactSubListType", 12);
                }
                startActivity(intent);
            }
        };
        mBinding.errorLayout.setOnClickListener(l);
        mBinding.waitingLayout.setOnClickListener(l);
    }

    public void setupDrawer() {
		if (!mParty.isEventApp()) {
			mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	public void setupTabs() {
        // Removing index 4 before 3, and 3 before 2, keeps the lower indices pointing at the same
        // tabs as earlier removals shift later ones.
        mBinding.tabs.removeTabAt(4);
		mBinding.tabs.removeTabAt(3);

		if (!mParty.shouldShowQrCodeBtn()) {
			// remove scan
			mBinding.tabs.removeTabAt(2);
		}

		// Positions 0, 1 and 2 map to entry, manual snap and scan. Position 2 is ignored when its
		// label is the "more" string.
		mBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int pos = tab.getPosition();
				switch (pos) {
					case 0:
						goContactEntry();
						break;
					case 1:
						goContactSnapManual();
						break;
					case 2:
						if (!tab.getText().equals(getString(R.string.more)))
							goContactScan();
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			// Tapping the current tab again repeats its action, because selection alone would not
			// fire for a tab that is already selected.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				onTabSelected(tab);
			}
		});
	}

	public void initListContacts() {
		// View-type keys for the adapter: 1 and 2 are contact row layouts and 3 is the day header.
		HashMap<Integer, Integer> layouts = new HashMap<Integer, Integer>();
		layouts.put(1, R.layout.item_contact);
		layouts.put(2, R.layout.item_contact_others);
		layouts.put(3, R.layout.item_contact_header);


		CatchExceptionLinearLayoutManager linearLayoutManager = new CatchExceptionLinearLayoutManager(this);
		mBinding.lstContacts.setLayoutManager(linearLayoutManager);

		// The adapter receives the shared contacts list itself, which is why later code edits
		// contacts and then notifies the adapter.
		adapter = new ContactListAdapter(this, mBinding.lstContacts, contacts, layouts,false);
		adapter.setNestedScrollView(mBinding.nestedscrollview);
		adapter.setOnContactOperationListener(new ContactListAdapter.OnContactOperationListener() {
			@Override
			public void onNormalContactClick(Contact contact) {
				// A delete dialog left open from a long-press is closed before the details screen
				// opens.
				if (preventDeleteDialog != null && preventDeleteDialog.isShowing())
					preventDeleteDialog.dismiss();
				onContactClick(contact);
			}

			@Override
			public void onErrorQrContactClick(Contact contact, ContactDetailError.ErrorType errtype) {
				onErrorContactClick(contact, errtype);
			}

			@Override
			public void onContactLongClick(Contact contact) {
				onNormalContactLongClick(contact);
			}

			@Override
			public void onContactFollowUpClick(Contact contact) {
				// The tapped row is redrawn, then the contact is stored in the field and handed to
				// the follow-up controller.
				int pos = contacts.indexOf(contact);
				adapter.notifyItemChanged(pos);
				ContactListActivity.this.contact = contact;
				emailFollowUpController.doFollowUp(ContactListActivity.this.contact);
			}
		});

		adapter.bindSwipeRefreshLayout(mBinding.refreshLayout, false);

		// Load-more appends the adapter's current page via fetchLocal(false, false, page).
		// Pull-to-refresh only starts a remote sync; the list reloads when the service's broadcast
		// arrives.
		adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				fetchLocal(false, false, adapter.getPage());
			}

			@Override
			public void onRefresh() {
				refresh();
			}
		});

		mBinding.lstContacts.setItemAnimator(new DefaultItemAnimator());
	}


	public void initRemoteSync() {
        startRemoteSync(true);
    }

    /**
     * adapter is null when init closed the screen, so this guard keeps the list work from running
     * without party data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (conntectionDetector != null) {
            conntectionDetector.reregister();
        }

        // the list is only set up when the party data was found
        if (adapter != null && mBooth.id != 0) {
            // Reloads pages 0 through the adapter's current page in one query, so returning to the
            // screen keeps the scroll depth.
            fetchLocal(true, true, adapter.getPage());
            // start auto refresh process
            synchronized (this) {
                // Cancelling and replacing the timer under the lock makes tasks from the old timer
                // fail their identity check, so only one refresh chain runs.
                timer.cancel();
                timer = new Timer();
                scheduleAutoRefresh();
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ContactListService.sync_success_with_error");
            intentFilter.addAction("ContactListService.sync_success_without_error");
            intentFilter.addAction("ContactListService.namecard_upload");
            // Registered only when no receiver is held, so repeated resumes do not register it
            // twice.
            if (statusChangeReceiver == null) {
                statusChangeReceiver = new StatusChangeReceiver();
                registerReceiver(statusChangeReceiver, intentFilter);
            }
        }

    }


    /**
     * Cancels pending refreshes and installs a new timer so any task still running sees a
     * different timer and stops rescheduling. The receiver is dropped until the next resume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        conntectionDetector.unregister();
        synchronized (this) {
            timer.cancel();
            timer = new Timer();
        }
        if (statusChangeReceiver != null) {
            unregisterReceiver(statusChangeReceiver);
            statusChangeReceiver = null;
        }
    }

    /**
     * Synchronized on the activity, the same lock the auto-refresh tasks and the timer swaps use,
     * so a reload never overlaps them. On SQLException it returns without touching the list or the
     * banners.
     */
    public synchronized void fetchLocal(boolean notifyDataSetChanged, boolean reloadAll, int page) {
		int countAll;
		int countWait;
		List<Contact> contactList;
		try {
			countAll = NativeDBHelper.getCountErrorContacts(mContext, mBooth.id);
			countWait = NativeDBHelper.getCountQrCodeWaitUpdateContact(mContext, mBooth.id);

			// Newest first, with id as tiebreaker so rows sharing a createdAt keep their order
			// across pages. reloadAll with page 2 reads 144 rows from offset 0; a plain load of
			// page 2 reads 48 rows from offset 96.
			QueryBuilder<Contact, String> queryBuilder = db.contacts.queryBuilder()
					.orderBy("createdAt", false)  // add secondary order for consistent pagination
					.orderBy("id", false)
					.limit(reloadAll ? items_per_page * (page + 1) : items_per_page)
					.offset(reloadAll ? 0 : page * items_per_page);
			// A null list means no tag filter; otherwise only contacts whose uuid is in the list
			// are returned.
			List<String> uuidFilter = contactUuidListForFilter();
			Where<Contact, String> where = queryBuilder.where().eq("destroyed", false)
					.and().eq("draft", false)
					.and().eq("booth_id", mBooth.id);
			if (uuidFilter != null) {
				where.and().in("uuid", uuidFilter);
			}
			contactList = db.contacts.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}

		Log.d("CA", "loadmore next list items= " + contactList.size()+";"+ (notifyDataSetChanged ? "notifyDatasetchanged ": " ") + (reloadAll ? "override ": " " ) + "page="+page);


		// Headers are built in fresh mode, where every group gets its own header, when notifying
		// the whole list, reloading, or when the query returned nothing.
		ArrayList<Object> contactListWithDivider = addHeaderContactList(contactList, (notifyDataSetChanged || reloadAll || contactList.size() == 0));

		// A batch smaller than a page means the end was reached: the adapter stops asking for more
		// and the bottom header is flagged, then redrawn once it is in the list.
		if (contactList.size() > 0) {
			if (contactList.size() < items_per_page) {
				adapter.setAllLoaded(true);
				lastHeaderItem.setAllLoad(true);
			}
			this.replaceContacts(notifyDataSetChanged, reloadAll, contactListWithDivider);
			if (contactList.size() < items_per_page) {
				adapter.notifyItemChanged(contacts.indexOf(lastHeaderItem));
			}

		} else {
			// An empty result past the first page means everything is already shown. On the first
			// page the list is cleared so the empty layout appears.
			boolean isFirstPage = adapter.getPage() == 0;
			if (!isFirstPage) {
				adapter.setAllLoaded(true);
				if (contactList.size() != 0) {
					int index = contactList.indexOf(lastHeaderItem);
					lastHeaderItem.setAllLoad(true);
					adapter.notifyItemChanged(index);
				} else {
					this.replaceContacts(notifyDataSetChanged, reloadAll, contactListWithDivider);
				}
			} else {
				contacts.clear();
				updateView(true);
			}
		}

		// show top layouts
		updateTopLayouts(countAll, countWait);
	}


	/**
	 * Walks the batch from oldest to newest, inserting each row at the front, so the output stays
	 * newest first with each header above its day's rows. For [A day5, B day5, C day4] fresh, the
	 * output is [H5(2), A, B, H4(1), C]. Only DAY_OF_YEAR of each created time is compared.
	 */
	private ArrayList<Object> addHeaderContactList(List<Contact> contacts, boolean reloadAll) {
		int count = 0;
		Calendar currentCalendar = null;
		Calendar nextCalendar;

		ArrayList<Object> newListFull = new ArrayList<>();
		if (contacts.size() == 0)
			return newListFull;

		ContactListHeader currentHeader = null;
		ContactListHeader newHeader = null;

		// calculate items in the same date
		currentCalendar = Calendar.getInstance();
		currentCalendar.setTime((contacts.get(contacts.size() - 1)).getCreatedTime());

		for (int i = contacts.size() - 1; i >= 0; i--) {
			Contact c1 = contacts.get(i);
			nextCalendar = Calendar.getInstance();
			nextCalendar.setTime(c1.getCreatedTime());

			if (currentCalendar.get(Calendar.DAY_OF_YEAR) != nextCalendar.get(Calendar.DAY_OF_YEAR)) {
				if (currentCalendar.get(Calendar.DAY_OF_YEAR) != nextCalendar.get(Calendar.DAY_OF_YEAR)) {
					// A day change closes the older group: its header goes above that group's rows
					// and is flagged all-loaded, and the count restarts at 1 for the newer row.
					currentHeader = new ContactListHeader(currentCalendar, count);
					currentHeader.setAllLoad(true);
					newListFull.add(0, currentHeader);
					newListFull.add(0, c1);
					if (newHeader == null)
						newHeader = currentHeader;

					count = 1;
					currentCalendar = nextCalendar;
				}
			} else {
				count++;
				newListFull.add(0, c1);
			}
			if (i == 0) {
				// In fresh mode the newest group gets its own header. It stays unflagged only when
				// it is the sole group, and so also the bottom one.
				if (reloadAll) {
					currentHeader = new ContactListHeader(nextCalendar, count);
					if (newHeader == null)
						newHeader = currentHeader;
					else
						currentHeader.setAllLoad(true);
					newListFull.add(0, currentHeader);
				} else {
					// When appending, the batch's newest group either continues the day of the
					// last contact on screen, so its count is added to lastHeaderItem, or starts a
					// new day and gets its own header.
					if (this.contacts.size() != 0) {
						if (this.contacts.get(this.contacts.size() - 1) instanceof Contact && lastHeaderItem != null) {
							ArrayList<Object> contactList = this.contacts;
							Contact lastShowContact = (Contact) contactList.get(this.contacts.size() - 1);
							Calendar lastShowCalendar = Calendar.getInstance();
							lastShowCalendar.setTime(lastShowContact.getCreatedTime());

							if (lastShowCalendar.get(Calendar.DAY_OF_YEAR) != nextCalendar.get(Calendar.DAY_OF_YEAR)) {
								ContactListHeader topHeader = new ContactListHeader(nextCalendar, count);
								newListFull.add(0, topHeader);
								if (newHeader == null)
									newHeader = topHeader;
							} else {
								int index = this.contacts.indexOf(lastHeaderItem);
								lastHeaderItem.addCount(count);
								adapter.notifyItemChanged(index);
							}

						}
					}
				}
			}
		}
		// lastHeaderItem becomes the header of the oldest group built here, which ends up at the
		// bottom of the list. It is left alone when the whole batch extends the existing bottom
		// group.
		if (newHeader != null)
			lastHeaderItem = newHeader;
		return newListFull;
	}

	/**
	 * Each banner is shown only for a positive count, with the count formatted into its title, and
	 * hidden otherwise.
	 */
	private void updateTopLayouts(int countAll, int countWait) {
		if (countAll > 0) {
			mBinding.errorLayout.setVisibility(View.VISIBLE);
			mBinding.errorLayoutTitle.setText(getString(R.string.contact_list_item_something_went_wrong, countAll));
		} else {
			mBinding.errorLayout.setVisibility(View.GONE);
		}

		if (countWait > 0) {
			mBinding.waitingLayout.setVisibility(View.VISIBLE);
			mBinding.waitingLayoutTitle.setText(getString(R.string.contact_list_title_waiting_for_update, countWait));
		} else {
			mBinding.waitingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the list on a full reload or when it is empty, otherwise appends, so load-more pages
	 * land after the rows already shown.
	 */
	public void replaceContacts(boolean notifyDataSetChanged, boolean reloadAll, List<Object> mNewContacts) {

		if (contacts.size() == 0 || reloadAll) {
			// remove old contact if it is reload all;
			contacts.clear();
		}
		contacts.addAll(mNewContacts);

		updateView(notifyDataSetChanged);
	}

    /**
     * With fewer than 8 rows, the tab bar slides back to offset 0. The empty layout follows the
     * adapter's item count.
     */
    public void updateView(boolean notifyDataSetChanged) {
        adapter.loaded(notifyDataSetChanged);
        if (contacts.size() < 8)
            mBinding.tabsWrapper.animate().translationY(0).setDuration(200).start();
		mBinding.emptyLayout.empty.setVisibility(adapter.getItemCount() == 0? View.VISIBLE : View.GONE);
        if (optionMenu == null) return;
    }



	/**
	 * Returns null when no tags are selected. Otherwise returns the distinct contact uuids in this
	 * booth tagged with any selected name; for tags ["vip"], only contacts tagged "vip".
	 */
	public List<String> contactUuidListForFilter() throws SQLException {

		List<String> tags = getTagsFilter();
		if (tags.size() > 0) {
			GenericRawResults<String[]> result = db.contactTags
					.queryBuilder()
					.distinct()
					.selectColumns("contact_uuid")
					.where()
					.eq("booth_id", mBooth.id)
					.and()
					.in("name", tags)
					.queryRaw();

			List<String> uuids = new LinkedList<String>();
			for (String[] row : result) {
				uuids.add(row[0]);
			}
			return uuids;
		}
		return null;

	}

	/**
	 * REUSE runs the body at once when already on the UI thread and posts it otherwise; the timer
	 * task calls this from the Timer's thread. Results return as broadcasts handled by
	 * StatusChangeReceiver.
	 */
	@UiThread (propagation = UiThread.Propagation.REUSE)
	public void startRemoteSync(boolean shouldNotifyDataSetChanged) {

		// update connection status bar
		mBinding.connectionStatusBar.setStatusBar(2);
		updateView(false);
		Intent intent = new Intent(this, ContactListService.class);
		intent.putExtra("boothId", mBooth.id);
		intent.putExtra("partyId", mPartyId);
		startService(intent);

	}

	/**
	 * Schedules a re-sync only while this booth has namecard-processing contacts; when none
	 * remain, the chain ends until the next resume. containsAll is true when none of the previous
	 * contacts finished, so the delay backs off. Starting from an empty previous list, the first
	 * delay is 15 + 15 = 30 s.
	 */
	public void scheduleAutoRefresh() {
		// re-sync while namecards are still processing, backing off when nothing changes
		List<String> namecardProcessingContacts = db.helper.queryForNamecardProcessingContacts(mBooth.id);

		if (namecardProcessingContacts.size() > 0) {
			boolean sameUploadingNamecard = namecardProcessingContacts.containsAll(lastNamecardProcessingContacts);
			updateAutoRefreshDelaySec(sameUploadingNamecard);

			// The task runs on the Timer's thread and takes the activity lock. Each run schedules
			// the next one on the same timer, so a chain lives as long as its timer stays current.
			final Timer scheduledTimer = timer;
			scheduledTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					synchronized (ContactListActivity.this) {
						// A chain whose timer has been replaced ends here.
						if (scheduledTimer != timer) return;
						System.out.println("perform auto-refresh");
						startRemoteSync(false);
						scheduleAutoRefresh();
					}
				}
			}, autoRefreshDelaySec * 1000);
		}
		// Recorded even when nothing is processing, so the next comparison is against the latest
		// state.
		lastNamecardProcessingContacts = namecardProcessingContacts;
	}

	/**
	 * Backoff step: a delay of 105 becomes 120, and 120 would become 135 but is clamped to 120.
	 * Any change in the processing set resets it to 15.
	 */
	public void updateAutoRefreshDelaySec(boolean sameUploadingNamecard) {
		if (sameUploadingNamecard) {
			autoRefreshDelaySec += AUTO_REFRESH_BACKOFF_TIME_SECONDS;
			if (autoRefreshDelaySec > AUTO_REFRESH_BACKOFF_MAX_SECONDS) {
				autoRefreshDelaySec = AUTO_REFRESH_BACKOFF_MAX_SECONDS;
			}
		} else {
			autoRefreshDelaySec = AUTO_REFRESH_INITIAL_TIME_SECONDS;
		}
	}

    /**
     * The dialog is kept so a normal tap can dismiss it. After deletion, the row above the removed
     * one is read before removal. If it is a header with count 1, header and contact are removed
     * as a pair. For [H(2), A, B], deleting B leaves [H(1), A].
     */
    public void onNormalContactLongClick(final Contact contact) {
        preventDeleteDialog = ContactHelper.delete(this, contact, new OnContactDeleteListener() {
			@Override
			public void onContactDeleted() {
				int index = contacts.indexOf(contact);
				Log.d("loadmore", "delete item=" + index);

				if (index != -1) {
					ArrayList<Object> list = contacts;
					Object obj = list.get(index - 1);
					contacts.remove(index);
					if (!(obj instanceof ContactListHeader)) {
						// The row above is a contact, so the scan walks upward to the group's
						// header and decrements it.
						for (int i = index - 1; i >= 0; i--) {
							Object obj2 = contacts.get(i);
							if (obj2 instanceof ContactListHeader) {
								ContactListHeader header = (ContactListHeader) obj2;
								header.setCount(header.getCount() - 1);
								adapter.notifyItemChanged(i);
								break;
							}
						}
						adapter.notifyItemRemoved(index);
					} else {
						ContactListHeader header = (ContactListHeader) obj;
						if (header.getCount() == 1) {
							contacts.remove(index - 1);
							adapter.notifyItemRangeRemoved(index - 1, 2);
						} else {
							header.setCount(header.getCount() - 1);
							adapter.notifyItemRemoved(index);
							adapter.notifyItemChanged(index - 1);
						}
					}
				}
				// With fewer than 8 rows, the tab bar is revealed; an emptied list triggers a full
				// redraw so the empty layout shows.
				if (contacts.size() < 8) {
					if (mBinding.tabsWrapper.getTranslationY() != 0)
						mBinding.tabsWrapper.animate().translationY(0).setDuration(200).start();

					if (contacts.size() == 0) {
						updateView(true);
					}
				}
			}
		});
    }


    /**
     * Opens the details screen for the tapped contact, identified by booth id and uuid.
     */
    public void onContactClick(Contact clickedContact) {
        Intent intent = new Intent(this, ContactDetailsActivity.class);
        intent.putExtra("boothId", mBooth.id);
        intent.putExtra("contactUuid", clickedContact.uuid);

        startActivity(intent);
    }

    public void onErrorContactClick(Contact contact, ContactDetailError.ErrorType errtype) {
        // The anonymous Intent subclass sets its extras in an instance initializer before
        // startActivity receives it.
        startActivity(new Intent(this, ContactErrorShowActivity_.class) {{
            putExtra("boothId", mBooth.id);
            putExtra("contactUuid", contact.uuid);
            putExtra("errorType", errtype);
        }});
    }

    /**
     * First tab's action: the details screen with only the booth id and no contact uuid.
     */
    public void goContactEntry() {
        Intent intent = new Intent(this, ContactDetailsActivity.class);
        intent.putExtra("boothId", mBooth.id);
        startActivity(intent);
    }

	public void refresh() {
		Log.d("loadmore", "refresh");
		this.startRemoteSync(false);
	}

	/**
	 * Refuses to export an empty list. On confirmation, shows a spinner that cannot be cancelled
	 * and starts the background export; each outcome path dismisses it through hideProgressDialog.
	 */
	@OptionsItem(2131361935)
	public void exportMenuItemClick() {
		if (contacts.isEmpty()) {
			helper.showErrorDialog(getString(R.string.export_empty_contacts_error));
			return;
		}
		helper.showWarningDialog(R.string.export_dialog_title, R.string.export_desc, R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progress = new ProgressDialog(mContext);
						progress.setMessage(getString(R.string.dialog_msg_exporting_contacts));
						progress.setCancelable(false);
						progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progress.show();
						exportContactsToZip();
					}
				}
		);
	}

	@OptionsItem(2131361949)
	public void selectContact() {
		lstContactsHelper.setCheckMode(true);
	}

	/**
	 * Runs on a background thread and reports back through the UI-thread methods. Only
	 * RuntimeException is caught; a failed response shows the server's title and error with
	 * contact buttons.
	 */
	@Background
	public void exportContactsToZip() {
		try {
			ContactGetResponse response = api.contact.exportContacts(mBooth.id);
			if (response.isFailed()) {
				hideProgressDialog();
				showExportDisabledErrorDialog(response);
			} else {
				afterExportSuccess();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			hideProgressDialog();
			helper.showErrorDialog(R.string.error, R.string.export_contacts_error);
		}
	}

	@UiThread
	public void hideProgressDialog() {
		if (progress != null)
			progress.dismiss();
	}

	@UiThread
	public void afterExportSuccess() {
		hideProgressDialog();
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.export_contacts_success))
				.setCancelable(true)
				.setPositiveButton(R.string.ok, null)
				.create()
				.show();
	}

	@UiThread
	public void showExportDisabledErrorDialog(final ContactGetResponse error) {
		AlertDialog dialog = DialogHelper.getDialog(this, error.title, error.error);
		// Call is placed on the positive slot, so email moves to the negative slot when
		// hasBothErrorAttribute() is true or neither contact method exists, keeping the two from
		// replacing each other.
		boolean primaryButtonIsFilled = (error.hasEmail() || error.hasPhone()) && !error.hasBothErrorAttribute();
		if (error.hasEmail()) {
			dialog.setButton(primaryButtonIsFilled ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE,
					getString(R.string.button_email),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							EmailHelper.popSendEmailIntentChooser(mContext, error.email, error.title);
						}
					});
		}
		if (error.hasPhone()) {
			dialog.setButton(Dialog.BUTTON_POSITIVE,
					getString(R.string.button_call),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// CALL_PHONE is checked when the button is tapped: if granted,
							// ACTION_CALL dials the tel: number; if denied, or when a rationale is
							// due, the explanation dialog is shown.
							Dexter.withActivity(mContext)
									.withPermission(Manifest.permission.CALL_PHONE)
									.withListener(new PermissionListener() {
										@Override
										public void onPermissionGranted(PermissionGrantedResponse response) {
											Intent intent = new Intent(Intent.ACTION_CALL,
													Uri.parse("tel:" + error.phone));
											startActivity(intent);
										}

										@Override
										public void onPermissionDenied(PermissionDeniedResponse response) {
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

	public void showCallPhonePermissionDeniedDialog() {
		AlertDialog dialog = DialogHelper.getDialog(mContext,
				R.string.permission_required,
				R.string.phone_call_permission_desc);
		dialog.show();
	}

	/**
	 * Replaces the filter only on RESULT_OK with a non-null map. The list is not reloaded here;
	 * the fetchLocal in onResume, which follows, applies it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BUILD_FILTER) {
			if (resultCode == Activity.RESULT_OK) {
				// filter
				HashMap<String, Serializable> filter = (HashMap<String, Serializable>) data.getSerializableExtra("filter");
				if (filter == null)
					return;

				setFilter(filter);
			}
		}
	}

	/**
	 * Keeps the menu for later updates, sets the check item from the booth meta, and starts the
	 * refresh spinner, which a sync broadcast stops.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionMenu = menu;
		updateManualRecogMenuItemChecked();
		updateSyncingStatusInOptionMenu(true);
		return super.onCreateOptionsMenu(menu);
	}

	public void updateManualRecogMenuItemChecked() {
		ContactListActivity.this.optionMenu.findItem(R.id.action_check).setChecked(getManualRecognitionEnabled());
	}

	public void updateSyncingStatusInOptionMenu(boolean shouldShowLoading) {
		mBinding.refreshLayout.setRefreshing(shouldShowLoading);
	}

	/**
	 * Returns an empty list when "tags" is absent or not an ArrayList, which
	 * contactUuidListForFilter treats as no filter.
	 */
	public List<String> getTagsFilter() {
		Serializable _tags = filter.get("tags");
		if (_tags != null && _tags instanceof ArrayList<?>) {
			return (ArrayList<String>) _tags;
		}
		return new ArrayList<>();
	}

	/**
	 * Every reconnect marks the status bar and starts a fresh sync.
	 */
	@Override
	public void onConnect() {
		Log.d("CA", "onConnect");
		mBinding.connectionStatusBar.setStatusBar(4);
		startRemoteSync(false);
	}

	@Override
	public void onDisconnect() {
		Log.d("CA", "onDisconnect");
		mBinding.connectionStatusBar.setStatusBar(1);
	}

	public void goContactScan() {
	}

	public void goContactSnapManual() {
	}



    /**
     * Contextual selection mode: the title shows the checked count, and batch follow-up is enabled
     * only with at least one checked row. Creating or ending the mode redraws every row.
     */
    class ContactListMultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {

        @Override
        public void onItemCheckedStateChanged(android.view.ActionMode mode, int position, long id,
                                              boolean checked) {
            Integer checkedCnt = lstContactsHelper.getCheckedCount();
            MenuItem item = mode.getMenu().findItem(R.id.action_batch_follow_up);

            mode.setTitle(checkedCnt.toString() + " Selected");
            item.setEnabled(checkedCnt > 0);
        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_select_all:
                    this.toggleSelectAll(true);
                    return true;
                case R.id.action_batch_follow_up:
                    this.prepareBatchFollowUp();
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        private void prepareBatchFollowUp() {
        }

        private void toggleSelectAll(boolean isChecked) {
            ContactListActivity.this.lstContactsHelper.setAllChecked(true);
        }

        @Override
        public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_contact_list_selection, menu);
            adapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode mode) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

    }

    @OptionsItem(android.R.id.home)
    public void navigateToMainContact() {
        finish();
    }

    public void setFilter(HashMap<String, Serializable> filter) {
        this.filter = filter;
    }

    /**
     * Each checked position is cast to Contact, so checked positions must point at contact rows,
     * not headers.
     */
    public ArrayList<Integer> getSelectedContactIds() {
        ArrayList<Integer> selectedIds = new ArrayList<Integer>();
        for (int aPosition : lstContactsHelper.getCheckedPositionsAsSet()) {
            selectedIds.add(((Contact) contacts.get(aPosition)).id);
        }
        return selectedIds;
    }

    /**
     * Returns false when no meta row exists. If the query throws, the freshly built BoothMeta is
     * kept and its default field value is returned.
     */
    public boolean getManualRecognitionEnabled() {
        BoothMeta meta = new BoothMeta();
        try {
            meta = db.boothMetas.queryForId(mBooth.id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (meta == null)
            return false;
        else
            return meta.manualRecognitionEnabled;
    }

    /**
     * Writes only when a meta row already exists; a query or update error is printed and nothing
     * changes.
     */
    public void setManualRecognitionEnabled(boolean manualRecognitionEnabled) {
        try {
            BoothMeta meta = db.boothMetas.queryForId(mBooth.id);
            if (meta == null)
                return;
            meta.manualRecognitionEnabled = manualRecognitionEnabled;
            db.boothMetas.update(meta);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * With-error broadcast: sets status bar 1 when offline and, only for the IDLE status, stops
     * the spinner and reloads every loaded page. Without-error broadcast: stops the spinner and
     * reloads in every case, also setting status 3 on IDLE. Namecard broadcast: passes upload
     * progress to the status bar.
     */
    private class StatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "receive intent action " + intent.getAction());
            switch (intent.getAction()) {
                case "ContactListService.sync_success_with_error":
                    if (!ConnectionDetectHelper.isOnline(mContext)){
                        //modify connection status bar for sync error due to no connectivity
                        mBinding.connectionStatusBar.setStatusBar(1);   // no network connection delayed
                    }
                    // A missing "contactsSyncStatus" extra reads as -1.
                    if (intent.getIntExtra("contactsSyncStatus", -1) == WorkerStatus.IDLE.getCode()) {
                        updateSyncingStatusInOptionMenu(false);
                        fetchLocal(false, true, adapter.getPage());
                    }
                    break;
                case "ContactListService.sync_success_without_error":
                        updateSyncingStatusInOptionMenu(false);
                        int partialLoadStatus = intent.getIntExtra("contactsSyncStatus", -1);
                        if (partialLoadStatus == WorkerStatus.IDLE.getCode()) {
                            mBinding.connectionStatusBar.setStatusBar(3);      //partial load delayed
                        }
                        fetchLocal(false, true, adapter.getPage());
                    break;
                case "ContactListService.namecard_upload":
                    // A missing progress extra reads as 0.
                    float progressPercent = intent.getFloatExtra("namecard_uploading_progress", 0);
                    // pass captured namecard data to update connection status bar for namecard upload status
                    mBinding.connectionStatusBar.setNamecardStatus(progressPercent);
                    break;
            }
        }
    }

}
