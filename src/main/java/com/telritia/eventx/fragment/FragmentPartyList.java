/*
 * Shows the user's events as a two-column grid backed by a static list whose first entry is a
 * placeholder "Activate Event" card, followed by parties read from the local database. A sync
 * worker fetches parties from the server. Its status events drive the refresh spinner, and each
 * relay success re-reads the database through fetchLocal, which rebuilds the list on the UI thread
 * through replaceParties and updateView. For a signed-in user, user info and the push token are
 * also synced in the background, and the user info feeds analytics and a chat connection. Tapping
 * a party opens a detail fragment and stores the selection in static fields on the main activity.
 */
package com.telritia.eventx.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.CodeActivatePartyActivity_;
import com.telritia.eventx.CreatePartyActivity_;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.ProfileActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.BaseRecyclerViewAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionGridLayoutManager;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.UserPushNotificationRequest;
import com.telritia.eventx.api.response.UserPushNotificationResponse;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.databinding.FragmentPartyListBinding;
import com.telritia.eventx.databinding.ItemPartyBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.ChatHelper;
import com.telritia.eventx.helper.ConnectionDetectHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.FloatingActionMenuHelper;
import com.telritia.eventx.helper.OneSignalHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.ShortcutHelper;
import com.telritia.eventx.helper.SyncWorkerHelper;
import com.telritia.eventx.helper.WorkerStatusEventHandler;
import com.telritia.eventx.lib.worker.WorkerStatusEvent;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;
import com.telritia.eventx.worker.PartyListSyncWorker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentPartyList extends Fragment
        implements
        WorkerStatusEventHandler {

    public static FragmentPartyList_ newInstance() {

        FragmentPartyList_ f = new FragmentPartyList_();

        return f;
    }

    @Bean
    FloatingActionMenuHelper famHelper;

    @Bean
    AppHelper helper;

    @Bean
    ChatHelper chatHelper;

    ApiClient api;

    /**
     * Static, so it is shared by every instance and survives view recreation. The adapter is built
     * over this same list, so any change to it must be followed by notifyDataSetChanged to be
     * shown.
     */
    public static ArrayList<Party> parties = new ArrayList<>();

    BaseRecyclerViewAdapter adapter;

    FragmentPartyListBinding mBinding;

    SyncWorkerHelper syncWorkerHelper;

    /**
     * Holds the worker created in getParties. onResume writes its isPublicParty flag again before
     * each restart.
     */
    PartyListSyncWorker syncWorker;

    AppDB db;

    ProgressDialog fetchProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHandler(this) routes worker status events to onWorkerStatusEvent. All three helpers
        // are built here, before any view exists, because onCreateView uses them straight away.
        syncWorkerHelper = new SyncWorkerHelper(getContext())
                .setHandler(this);
        api = new ApiClient(getContext());
        db = new AppDB(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_party_list, container, false);

        famHelper.setFloatingActionMenu(mBinding.btnCreateEvent);

        mBinding.refreshLayout.setColorSchemeResources(R.color.xtra_blue, R.color.xtra_blue_light);

        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FragmentPartyList.this.refresh();
            }
        });

        mBinding.gdParties.setLayoutManager(new CatchExceptionGridLayoutManager(getContext(), 2));

        // Puts the placeholder card into the shared list before the adapter is built, so the grid
        // has an entry before the database read finishes.
        preloadParty();

        // Holders are recycled between the placeholder and real parties. Each branch must
        // therefore reset every property the other branch sets: layout params, background, start
        // text, scale type and both click listeners.
        adapter = new BaseRecyclerViewAdapter<Party>(parties, R.layout.item_party) {
            @Override
            public void bindView(BaseBindingHolder holder, final int position, final Party item) {

                final ItemPartyBinding itemPartyBinding = (ItemPartyBinding) holder.binding;

                itemPartyBinding.setName(item.name);

                // id 0 is the placeholder "Activate Event" card
                if (item.id == 0) {

                    // Same weight as for real parties; only the gravity differs, centred here and
                    // left-aligned below.
                    LinearLayout.LayoutParams nameLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17.0f);
                    nameLayout.gravity = Gravity.CENTER;
                    itemPartyBinding.cardName.setLayoutParams(nameLayout);

                    itemPartyBinding.cardView.setCardBackgroundColor(Color.parseColor("#F4F8FF"));

                    itemPartyBinding.setStartAt("");

                    itemPartyBinding.imgLogo.setScaleType(ImageView.ScaleType.CENTER);
                    itemPartyBinding.imgLogo.setImageResource(R.drawable.activate_event);

                    itemPartyBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when this holder was bound.
                            onActivateEventClick(v, position);
                        }
                    });

                    // Removes a shortcut long press that a recycled holder may still carry from a
                    // real party.
                    itemPartyBinding.getRoot().setOnLongClickListener(null);
                    itemPartyBinding.getRoot().setLongClickable(false);

                } else {

                    LinearLayout.LayoutParams nameLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17.0f);
                    nameLayout.gravity = Gravity.LEFT;
                    itemPartyBinding.cardName.setLayoutParams(nameLayout);

                    itemPartyBinding.cardView.setCardBackgroundColor(Color.WHITE);

                    itemPartyBinding.imgLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // Formats as month/day/year with 24-hour time. A party with no start time
                    // shows an empty string.
                    itemPartyBinding.setStartAt(item.startAt != null ? new SimpleDateFormat("MM/dd/yyyy HH:mm").format(item.startAt) : "");

                    if (item.hasLogo()) {
                        // The logo is read from a local file rather than from the network, and
                        // Picasso loads it into the image view asynchronously.
                        final Uri uri = Uri.fromFile(FileManager.getPartyLogoFile(getActivity().getBaseContext(), item));
                        Picasso.with(getContext()).load(uri).into(itemPartyBinding.imgLogo);
                    } else {
                        // Clears the image so a recycled view does not keep the previous party's
                        // logo.
                        itemPartyBinding.imgLogo.setImageBitmap(null);
                    }

                    itemPartyBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventXMainActivity.isUncategorizedContacts = false;
                            onPartyClick(v, position);
                        }
                    });

                    // The home-screen shortcut is offered only when the image view holds a
                    // drawable at bind time, because the shortcut is built from that bitmap.
                    if (itemPartyBinding.imgLogo.getDrawable() != null) {
                        itemPartyBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                DialogHelper.getDialog(getActivity(), R.string.add_to_homecreen_shortcut_title, R.string.add_to_homecreen_shortcut_desc, R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the "yes" button creates the shortcut; dismissing
                                        // the dialog does nothing.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            Bitmap lBitmap = ((BitmapDrawable) itemPartyBinding.imgLogo.getDrawable()).getBitmap();
                                            ShortcutHelper.addPartyHomescreenShortcut(getActivity(), item, lBitmap);
                                        }
                                    }
                                }, true).show();
                                // Returning true consumes the long press, so the normal click
                                // listener does not also fire.
                                return true;
                            }
                        });
                    } else {
                        itemPartyBinding.getRoot().setOnLongClickListener(null);
                        itemPartyBinding.getRoot().setLongClickable(false);
                    }
                }
            }
        };

        mBinding.ticketRefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FragmentPartyList.this.getContext(), ActivityTicketReferenceSignIn.class);
                // Opens the same activity as startRedeemTicket, but with a different ACTION_TYPE
                // value.
                intent.putExtra("ACTION_TYPE", "ticket_onboarding");
                startActivity(intent);
            }
        });

        mBinding.gdParties.setAdapter(adapter);
        mBinding.gdParties.setItemAnimator(new DefaultItemAnimator());

        // Starts the server sync with the spinner on. fetchLocal below shows the cached database
        // rows in the meantime.
        getParties();

        // Both branches hide both buttons. Only a signed-in user also triggers the user-info and
        // push-token syncs.
        if (AppHelper.checkUserStatus(getContext())) {
            syncUserInfoBackground();
            setPushNotification();
            mBinding.ticketRefBtn.setVisibility(View.GONE);
            mBinding.btnCreateEvent.setVisibility(View.GONE);
        } else {
            mBinding.btnCreateEvent.setVisibility(View.GONE);
            mBinding.ticketRefBtn.setVisibility(View.GONE);
        }

        // Passing true keeps the empty-state view hidden for this first read, before the server
        // sync has reported anything.
        fetchLocal(true);

        return mBinding.getRoot();
    }

    /**
     * bindView recognises id 0 and renders it as the activation card. This method appends to the
     * list without clearing it.
     */
    public void preloadParty() {
        Party party = new Party();
        party.name = "Activate Event";
        party.id = 0;
        parties.add(party);
    }

    /**
     * A signed-in user goes to ticket redemption; anyone else starts the email onboarding flow.
     */
    public void onActivateEventClick(View view, int position) {
        if (AppHelper.checkUserStatus(getContext()))
            startRedeemTicket();
        else
            AppHelper.startNewTicketEmailOnBoardingFlow(getActivity());
    }

    @Override
    public void onResume() {

        super.onResume();
        // Restarts the sync on every resume. isPublicParty is re-read first, so a sign-in or
        // sign-out since the last run takes effect.
        if (syncWorkerHelper.workerSet()) {
            syncWorker.isPublicParty = !AppHelper.checkUserStatus(getContext());
            syncWorkerHelper.startWorker();
            syncWorkerHelper.registerListener();
        }
    }

    /**
     * The subclass runs this on a background thread, because getUser is a network call.
     */
    @Background
    public void syncUserInfoBackground() {
        try {
            UserResponse res = api.user.getUser();
            if (res.user != null) {
                AppUserStoreHelper.save(res.user, getContext());
                // Saves the user first, because afterSyncUserInfo reads it back from the store.
                // The subclass posts that call to the UI thread.
                afterSyncUserInfo();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void afterSyncUserInfo() {
        // Returns without doing anything when no user has been stored.
        if (!AppUserStoreHelper.exists(getContext())) {
            return;
        }

        User user = AppUserStoreHelper.get(getContext());
        if (user != null) {
            setupFirebaseAnalytics(user);
            chatHelper.connect(user, new ChatHelper.ConnectCallBack() {
                @Override
                public void onComplete(Boolean success) {
                    Log.d("im", String.valueOf(success));
                }
            });
        }
    }

    @Background
    public void setPushNotification() {
        // Compares the current OneSignal player id with the token last sent to the server. It
        // returns early when there is no id yet or the id is unchanged, so the server is called
        // only for a new token.
        final String currentDevicePushToken = OneSignalHelper.PlayerID;
        final String registeredDevicePushToken = PreferenceManager.getPushToken(getContext());

        if (currentDevicePushToken == null || currentDevicePushToken.equals(registeredDevicePushToken)) {
            return;
        }

        try {
            // Double-brace initialisation: an anonymous subclass of the request whose initialiser
            // sets pushToken.
            UserPushNotificationResponse res = api.user.setPush(new UserPushNotificationRequest() {{
                this.pushToken = currentDevicePushToken;
            }});

            if (res != null && res.user != null) {
                Log.d("notificationInit", "current_user ID = " + res.user.id);
                // The token is stored only after the server returns a user. A failed or empty
                // response leaves the old value, so the next call tries again.
                PreferenceManager.setPushToken(getContext(), currentDevicePushToken);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.d("RuntimeException", String.valueOf(e.getLocalizedMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RuntimeException", String.valueOf(e.getLocalizedMessage()));
        }
    }

    public void setupFirebaseAnalytics(User user) {
        // Sets the user id and the email and name properties first, so the "user_active" event is
        // logged against that user.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        mFirebaseAnalytics.setUserId(String.valueOf(user.id));
        mFirebaseAnalytics.setUserProperty("email", user.email);
        mFirebaseAnalytics.setUserProperty("first_name", user.firstName);
        mFirebaseAnalytics.setUserProperty("last_name", user.lastName);
        mFirebaseAnalytics.logEvent("user_active", null);
    }

    private void getParties() {
        // Creates a new worker on each call and hands it to the helper, replacing any earlier one.
        syncWorker = new PartyListSyncWorker();

        syncWorkerHelper.setWorker(syncWorker);
        // The spinner stays on until a status event calls updateSyncingStatusInOptionMenu.
        mBinding.refreshLayout.setRefreshing(true);
        if (syncWorkerHelper.workerSet()) {
            syncWorker.isPublicParty = !AppHelper.checkUserStatus(getContext());
            syncWorkerHelper.startWorker();
            syncWorkerHelper.registerListener();
        }
    }

    public void onPartyClick(View view, int position) {
        // The position indexes the shared list, where index 0 is the placeholder. The placeholder
        // is bound to onActivateEventClick instead, so this method receives real parties.
        Party party = parties.get(position);
        this.onPartyClicked(party);
    }

    public void onPartyClicked(Party mParty) {
        if (mParty != null) {
            // Copies the booth collection to read its first element; the booth is null when the
            // party has none.
            ArrayList<Booth> boothList = new ArrayList<Booth>(mParty.booths);
            Booth firstBooth = boothList.size() != 0 ? boothList.get(0) : null;

            // Records the chosen party and booth in static fields on the main activity before the
            // detail fragment is opened.
            EventXMainActivity.mParty = mParty;
            EventXMainActivity.mBooth = firstBooth;

            MenuBar menuBar = mParty.getTabBar(getContext());
            FragmentEventDetail fragment = FragmentEventDetail.newInstance(mParty, firstBooth, mParty.getKeyString("banner_url"), menuBar);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.trans_left_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.trans_right_out);
            // Adding the transaction to the back stack lets back navigation return to the list.
            // The detail fragment replaces main_content_fragment through the child fragment
            // manager.
            transaction.addToBackStack(null);
            transaction.replace(R.id.main_content_fragment, fragment).commit();


            ((EventXMainActivity) getActivity()).reloadPartyTitle(mParty.name);
            ((EventXMainActivity) getActivity()).changeTabColorFromDetail();

        }
    }

    public void updateSyncingStatusInOptionMenu() {
        // The spinner shows only while a worker is set and reports that it is running.
        boolean syncing = syncWorkerHelper.workerSet()
                && syncWorkerHelper.getWorkerStatus().isRunning();
        mBinding.refreshLayout.setRefreshing(syncing);
    }

    @Override
    public void onWorkerStatusEvent(WorkerStatusEvent e) {
        updateSyncingStatusInOptionMenu();
        // A successful relay event re-reads the database with false, which lets the empty state
        // appear. A successful completion only redraws. Any other event shows a toast, but only
        // when the device is offline.
        if (e.isWorkerRelayEventWithSuccess()) {
            fetchLocal(false);
        } else if (e.isWorkerCompletionEventWithSuccess()) {
            updateView(true);
        } else if (!ConnectionDetectHelper.isOnline(getContext())) {
            Toast.makeText(getContext(), R.string.network_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void fetchLocal(boolean noResultFetchProgress) {
        final List<Party> partyList;
        try {
            // Sorts by startAt descending, then by name ascending. For example, two parties with
            // the same start appear in alphabetical order, after any party that starts later.
            partyList = db.parties.queryBuilder().orderBy("startAt", false)
                    .orderBy("name", true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
            // On a query failure the list and the view are left unchanged.
            return;
        }

        // When nothing is selected yet, the first row (the latest start) becomes the current
        // party. Its first booth is taken only when it has one; otherwise mBooth keeps its earlier
        // value.
        if (EventXMainActivity.mParty == null
                && partyList != null
                && partyList.size() > 0) {
            EventXMainActivity.mParty = partyList.get(0);

            if (EventXMainActivity.mParty != null) {
                ArrayList<Booth> boothList = new ArrayList<Booth>(EventXMainActivity.mParty.booths);
                if (boothList.size() != 0) {
                    EventXMainActivity.mBooth = boothList.get(0);
                }
            }

        }
        // The subclass posts this to the UI thread, so the adapter's list is changed only there.
        replaceParties(noResultFetchProgress, partyList);
    }

    @UiThread
    public void replaceParties(boolean noResultFetchProgress, List<Party> partyList) {

        // Clearing and then preloading keeps the placeholder at index 0, followed by the rows in
        // database order.
        parties.clear();

        preloadParty();

        parties.addAll(partyList);

        updateView(noResultFetchProgress);
    }

    @UiThread
    public void updateView(boolean noResultFetchProgress) {
        if (fetchProgressView != null) {
            fetchProgressView.hide();
        }
        // The empty state is used only when noResultFetchProgress is false and the adapter reports
        // zero items. With true, the grid is shown whatever the count.
        if (!noResultFetchProgress & adapter.getItemCount() == 0) {
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.eventListEmpty.getRoot().setVisibility(View.VISIBLE);
            return;
        } else {
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            mBinding.eventListEmpty.getRoot().setVisibility(View.GONE);
        }
        // Tells the adapter the whole data set has changed, including its size.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only restarts the worker. The spinner set by the swipe stays on until status events update
     * it.
     */
    public void refresh() {
        syncWorkerHelper.startWorker();
    }

    @Click(R.id.actionActivateEvent)
    public void activateEventByQrCode() {
        startActivity(new Intent(getContext(), CodeActivatePartyActivity_.class));
        // Closes the floating menu after a short delay, so the tap finishes before the menu
        // closes.
        famHelper.closeMenuOnPostDelayed(50, false);
    }

    @Click(R.id.actionCreateEvent)
    public void createEvent() {
        startActivity(new Intent(getContext(), CreatePartyActivity_.class));
        famHelper.closeMenuOnPostDelayed(50, false);
    }

    @Click(R.id.actionRedeemTicket)
    public void redeemTicket() {
        // Only closes the floating menu; no activity is started from here.
        famHelper.closeMenuOnPostDelayed(50, false);
    }

    public void startRedeemTicket() {
        Intent intent = new Intent(getContext(), ActivityTicketReferenceSignIn.class);
        intent.putExtra("ACTION_TYPE", "ticket_binding");
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Removes every item the menu holds at this point, before the superclass call.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // A signed-in user opens the profile screen; anyone else starts the onboarding flow.
        if (item.getItemId() == R.id.action_freemium_sign_in) {

            if (AppHelper.checkUserStatus(getContext()))
                startActivity(new Intent(getActivity(), ProfileActivity_.class));
            else
                AppHelper.startOnBoardingFlow(getActivity());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
