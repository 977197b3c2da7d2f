package com.telritia.eventx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.databinding.ActivityEventxMainBinding;
import com.telritia.eventx.fragment.FragmentEventBadge;
import com.telritia.eventx.fragment.FragmentEventBrowser;
import com.telritia.eventx.fragment.FragmentEventChatList;
import com.telritia.eventx.fragment.FragmentEventContacts;
import com.telritia.eventx.fragment.FragmentEventMore;
import com.telritia.eventx.fragment.FragmentFreemiumSignin;
import com.telritia.eventx.fragment.FragmentPartyList;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.BrightnessHelper;
import com.telritia.eventx.helper.ChatHelper_;
import com.telritia.eventx.helper.DebugOptionsHelper;
import com.telritia.eventx.helper.DebugOptionsHelper_;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.GsonHelper;
import com.telritia.eventx.helper.MenuBarHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.ShortcutHelper;
import com.telritia.eventx.helper.ViewTools;
import com.telritia.eventx.lib.PicassoCircleTransform;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;
import com.telritia.eventx.view.CircleTransform;
import com.telritia.eventx.view.listpicker.Item;
import com.telritia.eventx.view.listpicker.ItemPicker;
import com.telritia.eventx.view.listpicker.ItemPickerListener;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public class EventXMainActivity extends SAActivity implements AppHelper.RequestCallback {
    public static Party eventInfo;
    ActivityEventxMainBinding mBinding;
    public static Booth mBooth;
    public static Party mParty;

    Fragment[] mFragments;
    AppHelper helper;
    Context mContext;
    /**
     * used to recover the party id
     */
    int mPartyId;
    /**
     * if app is opened from push notification, should set true
     */
    boolean isFromPush;
    String[] titles;
    int contactListAvailablePosition;


    public ApiClient api;

    public static boolean isUncategorizedContacts;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        api = new ApiClient(this);
        helper = AppHelper_.getInstance_(this);
        isFromPush = getIntent().getBooleanExtra("independentLaunch", false);
        mPartyId = getIntent().getIntExtra("partyId", 0);


        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_eventx_main);

        debugOptions = DebugOptionsHelper_.getInstance_(this);

        // onCreate runs on the UI thread, so this runs at once. The tabs and fragments are
        // therefore built before the badge update and deep-link checks below, which read them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setView();
            }
        });
        // This is registered for the activity's whole lifetime and paired with the unregister in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mUnreadCountUpdateEventReceiver, new IntentFilter("chat-unread-count-update-event"));
        updateChatBadge();
        checkDeeplinkGetEvent();
        checkDeeplinkTicketCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateChatBadge();
        updateProfileItem();
        // The event from a push is opened only once the user is signed in and the party is found
        // in the local database. The flag is cleared only then, so each later resume tries again.
        // Any failure is logged and leaves the flag set.
        if (isFromPush) {
            try {
                FragmentPartyList listFragment = ((FragmentPartyList) mFragments[0]);
                Party party = NativeDBHelper.getPartyById(mContext, mPartyId);
                if (party != null && AppHelper.checkUserStatus(mContext)) {
                    listFragment.onPartyClicked(party);
                    isFromPush = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUnreadCountUpdateEventReceiver);
    }

    private BroadcastReceiver mUnreadCountUpdateEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateChatBadge();
        }
    };

    /**
     * When a shortcut's event is gone, the dialog cannot be dismissed without confirming.
     * Confirming removes the shortcut, closes this screen and prompts a login if needed. Without a
     * shortcut, the screen just closes with an error toast.
     */
    protected void partyDataNotFound(boolean deleteEventShortcut) {
        if (deleteEventShortcut) {
            // short cut for event
            AlertDialog alertDialog = DialogHelper.getDialog(this, R.string.shortcut_not_found_title, R.string.shortcut_not_found_desc, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String eventName = getIntent().getStringExtra("event_name");
                    ShortcutHelper.removePartyShorts((Activity) mContext, eventName, mPartyId, false);
                    finish();
                    if (!AppHelper.checkUserStatus(mContext))
                        AppHelper.promptLogin((Activity) mContext);
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    DebugOptionsHelper debugOptions;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                if (AppHelper.checkUserStatus(mContext)) {
                    Intent profile = new Intent(mContext, ProfileActivity_.class);
                    startActivity(profile);
                } else {
                    AppHelper.startOnBoardingFlow(this);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void setProfileAction() {
        // profile actionbar menu
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.freemium_sign_in);
        updateProfileItem();
    }

    /**
     * Picasso keeps only a weak reference to a Target, so each pending avatar Target is held here.
     * Without this set it could be collected before a callback and the avatar would never show.
     * Each Target removes itself once it has loaded or failed.
     */
    final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();

    /**
     * A signed-in user with a picture URL gets a round avatar as the home icon. Users who are not
     * signed in get the sign-in icon. A signed-in user without a picture keeps whatever icon is
     * already there.
     */
    private void updateProfileItem() {
        if (AppHelper.checkUserStatus(mContext)) {
            User user = GsonHelper.getInstance().fromJson(
                    PreferenceManager.getUser(mContext), User.class);
            if (user != null && user.pictureUrl != null) {
                final Target t = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Log.d("DEBUG", "onBitmapLoaded");
                        try {
                            // Density is cut down to a whole number before scaling. For example,
                            // 2.625 gives a scale of 2, so the icon is 88 px square.
                            int scale = (int) mContext.getResources().getDisplayMetrics().density;
                            int size = 44 * scale;
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), new PicassoCircleTransform().getCroppedBitmap(Bitmap.createScaledBitmap(bitmap, size, size, true)));
                            getSupportActionBar().setHomeAsUpIndicator(drawable);
                            protectedFromGarbageCollectorTargets.remove(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Log.d("DEBUG", "onBitmapFailed");
                        protectedFromGarbageCollectorTargets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.d("DEBUG", "onPrepareLoad");
                    }
                };
                protectedFromGarbageCollectorTargets.add(t);
                try {
                    Picasso.with(mContext).load(user.pictureUrl).transform(new CircleTransform()).into(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.freemium_sign_in);
        }

    }

    private void setView() {
        getSupportActionBar().setTitle("EventX");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setProfileAction();
        setupTabs();
        updateChatBadge();
        setTitleAction();
    }

    /**
     * A non-empty "ticket" extra hands the account extras and ticket code to the ticket sign-in
     * screen as a "ticket_binding" action.
     */
    private void checkDeeplinkTicketCode() {
        String ticketCode = getIntent().getStringExtra("ticket");
        if (ticketCode == null || ticketCode.isEmpty()) {
            // do nothing
        } else {
            Intent intent = new Intent(this, ActivityTicketReferenceSignIn.class);
            intent.putExtra("ACCOUNT", getIntent().getStringExtra("ACCOUNT"));
            intent.putExtra("ACCOUNT_TYPE", getIntent().getStringExtra("ACCOUNT_TYPE"));
            intent.putExtra("ACTION_TYPE", "ticket_binding");
            intent.putExtra("TICKET_CODE", getIntent().getStringExtra("ticket"));
            startActivity(intent);
        }
    }

    /**
     * With a "get_event" extra, a signed-in user joins the event directly, while others only fetch
     * it. The outcome comes back through this activity's RequestCallback methods, and each of them
     * dismisses the loading dialog.
     */
    private void checkDeeplinkGetEvent() {
        String getId = getIntent().getStringExtra("get_event");
        if (getId == null || getId.isEmpty()) {


        } else {
            dialogToggle(true);
            if (AppHelper.checkUserStatus(mContext))
                helper.joinEvent(api, getId, this);
            else
                helper.getEvent(api, getId, this);
        }
    }

    public void setTitleAction() {
        ViewTools.findActionBarTitle(getWindow().getDecorView()).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mBinding.xtabs.getSelectedTabPosition() == 0) {//only on the event list page do we show the debug option
                    debugOptions.showOptions();
                    return true;
                } else {
                    return false;
                }
            }
        });
        ViewTools.findActionBarTitle(getWindow().getDecorView()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title on the contacts tab lets the user pick an event. A picker item
                // with no party means uncategorized contacts.
                if (mBinding.xtabs.getSelectedTabPosition() == 1) {
                    final ItemPicker picker = ItemPicker.newInstance("");
                    picker.setListener(new ItemPickerListener() {
                        @Override
                        public void onSelectItem(Object item) {
                            Party selectedParty = ((Item) item).party;
                            if (selectedParty == null) {
                                reloadUncategorizedContacts();
                            } else {
                                reloadContacts(selectedParty);
                            }
                            picker.dismiss();
                        }
                    });
                    picker.show(getSupportFragmentManager(), "LIST_PICKER");
                }
            }
        });
    }

    /**
     * use for switch contacts
     */
    public void reloadContacts(Party selectedParty) {
        isUncategorizedContacts = false;
        mParty = selectedParty;
        if (mParty != null) {
            ArrayList<Booth> booths = new ArrayList<>(mParty.booths);
            if (booths.size() != 0) {
                mBooth = booths.get(0);
            }
        }
        int index = mBinding.xtabs.getSelectedTabPosition();
        FragmentEventContacts contactsFragement = (FragmentEventContacts) mFragments[index];
        contactsFragement.reload(mBooth, mParty);
        titles[index] = mParty.name + " Contacts";
        getSupportActionBar().setTitle(titles[index]);

    }

    /**
     * use when current select UncategorizedContactsFragment
     */
    public void reloadUncategorizedContacts() {
        mBooth = null;
        isUncategorizedContacts = true;
        int index = mBinding.xtabs.getSelectedTabPosition();
        FragmentEventContacts contactsFragement = (FragmentEventContacts) mFragments[index];
        contactsFragement.reload(null, null);
        titles[index] = "Uncategorized Contacts";
        getSupportActionBar().setTitle(titles[index]);
    }

    /**
     * Only the party list tab takes a title from its content.
     */
    public void reloadPartyTitle(String title) {
        int index = mBinding.xtabs.getSelectedTabPosition();
        if (index == 0) {
            titles[index] = title;
            getSupportActionBar().setTitle(titles[index]);
        }
    }

    /**
     * Returns 0 when there is no booth or when uncategorized contacts are shown, so callers get no
     * booth in either case.
     */
    public static int getCurrentBoothID() {
        return (mBooth != null && !isUncategorizedContacts) ? mBooth.id : 0;

    }

    public void setupTabs() {
        String[] icons;
        icons = new String[]{
                "\ue867",
                "\ue603",
                "\ue60b",
                "\ue604",
                "\ue872"};

        for (int i = 0; i < mBinding.xtabs.getTabCount(); i++) {
            TextView iv = (TextView) mBinding.xtabs.getTabAt(i).getCustomView().findViewById(R.id.main_icon);
            iv.setText(icons[i]);
        }
        mMenuBar = null;
        MenuBar bar = mMenuBar;
        if (bar != null) {
            mFragments = new Fragment[bar.getSize()];
            titles = new String[bar.getSize()];
            MenuBarHelper.setTabBar(bar, mBinding.xtabs);
            contactListAvailablePosition = MenuBarHelper.getContactListPosition(bar);
            mBinding.xtabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    setFragment(position, mMenuBar.getMenuItem(position));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            });
            if (getIntent().hasExtra("module")) {
                int position = bar.getDefaultPosition(getIntent().getStringExtra("module"));
                Log.d("tab", "position=" + position);
                if (position == -1) {
                    position = 0;
                }

                TabLayout.Tab tab = mBinding.xtabs.getTabAt(position);
                tab.select();
            } else {
                TabLayout.Tab tab = mBinding.xtabs.getTabAt(0);
                tab.select();
            }
        } else {
            // This is the fixed five-tab layout. Position 0 is the party list, 1 contacts, 2
            // contact snap, 3 chats and 4 settings.
            mFragments = new Fragment[5];
            titles = new String[5];
            mBinding.xtabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // change the color
                    updateTabToEventColor(tab);
                    // The fragment set depends on sign-in state at the moment of selection.
                    if (AppHelper.checkUserStatus(mContext))
                        setFragment(tab.getPosition());
                    else
                        setFreemiumFragment(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    ((TextView) tab.getCustomView().findViewById(R.id.main_icon)).setTextColor(Color.GRAY);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting runs the same path, which rebuilds the contacts tab if the event
                    // changed.
                    onTabSelected(tab);
                }
            });
            // Selecting tab 0 fills mFragments[0] before any other code reads it. If the tab is
            // already selected, the reselect listener does this instead.
            TabLayout.Tab tab = mBinding.xtabs.getTabAt(0);
            tab.select();
        }
    }

    /**
     * The tab icon takes the event's theme color only while the party list shows an event detail,
     * meaning its child back stack is not empty. Any failure reading or parsing the color falls
     * back to black.
     */
    public void updateTabToEventColor(TabLayout.Tab tab) {
        int position = tab.getPosition();

        Fragment fragment = mFragments[0];
        if (fragment != null && fragment.getChildFragmentManager() != null &&
                fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            TextView tabTextView = ((TextView) tab.getCustomView().findViewById(R.id.main_icon));

            int tabTexAcolor;
            try {
                tabTexAcolor = Color.parseColor(getCurrentEventParty().getThemeColor());
            } catch (Exception e) {
                tabTexAcolor = Color.BLACK;
            }
            tabTextView.setTextColor(tabTexAcolor);
        } else {
            ((TextView) tab.getCustomView().findViewById(R.id.main_icon)).setTextColor(Color.BLACK);
        }
    }

    public void changeTabColorFromDetail() {
        TabLayout.Tab tab = mBinding.xtabs.getTabAt(0);
        int position = tab.getPosition();
        if (position == 0) {
            TextView tabTextView = ((TextView) tab.getCustomView().findViewById(R.id.main_icon));
            int tabTexAcolor;
            try {
                tabTexAcolor = Color.parseColor(getCurrentEventParty().getThemeColor());
            } catch (Exception e) {
                tabTexAcolor = Color.BLACK;
            }
            tabTextView.setTextColor(tabTexAcolor);
        }
    }

    /**
     * Used when leaving an event detail; the tab goes back to plain black.
     */
    public void changeTabColorLeaveDetail() {
        ((TextView) mBinding.xtabs.getTabAt(0).getCustomView().findViewById(R.id.main_icon))
                .setTextColor(Color.BLACK);
    }

    /**
     * -1 means the menu has no contacts tab.
     */
    public void selectContactTab() {
        if (contactListAvailablePosition != -1)
            mBinding.xtabs.getTabAt(contactListAvailablePosition).select();
    }

    /**
     * Unread counts are fetched only for signed-in users. On error the badge is hidden by passing
     * a count of zero.
     */
    public void updateChatBadge() {
        if (AppHelper.checkUserStatus(mContext))
            ChatHelper_.getInstance_(this).getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {

                @Override
                public void onSuccess(Integer count) {
                    updateTabBadgeCount(count);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    updateTabBadgeCount(0);
                }
            });
    }

    /**
     * Tab 3 holds the chats badge.
     */
    public void updateTabBadgeCount(Integer unReadCount) {
        updateTabBadgeCount(mBinding.xtabs.getTabAt(3), unReadCount);
    }

    public void updateTabBadgeCount(TabLayout.Tab tab, Integer unReadCount) {
        TextView badgeTextView = (TextView) tab.getCustomView().findViewById(R.id.chats_badge);
        if (badgeTextView != null) {
            // A count of zero hides the badge instead of showing "0".
            if (unReadCount == 0)
                badgeTextView.setVisibility(View.GONE);
            else {
                badgeTextView.setVisibility(View.VISIBLE);
                badgeTextView.setText(String.valueOf(unReadCount));
            }
        }
    }

    /**
     * This is the tab handler for users who are not signed in. Contacts opens as the uncategorized
     * list, Chats shows a sign-in prompt, and contact snap is launched without a booth id.
     */
    public void setFreemiumFragment(int position) {
        Fragment fragment = null;
        if ((position == 1 || position == 2) && mParty == null) return;
        if (position == 2) {// contact snap
            AppHelper.goContactSnap(this, mParty.shouldShowQrCodeBtn(), "");
            mBinding.xtabs.getTabAt(1).select();
            return;
        } else {
            if (mFragments[position] != null && position != 1) {
                fragment = mFragments[position];
            } else {
                switch (position) {
                    case 0: {
                        titles[position] = "";
                        fragment = FragmentPartyList.newInstance();
                        break;
                    }
                    case 1: {
                        // The same reuse rule as setFragment(int): keep the fragment only for
                        // uncategorized contacts with no party, or for the same Party object.
                        if (isUncategorizedContacts && mFragments[position] != null && ((FragmentEventContacts) mFragments[position]).mParty == null) {
                            fragment = mFragments[position];
                        } else if (mFragments[position] != null && mParty == ((FragmentEventContacts) mFragments[position]).mParty) {
                            fragment = mFragments[position];
                        } else {
                            titles[position] = "Uncategorized Contacts";
                            fragment = FragmentEventContacts.
                                    newInstance(mBinding, null, true, true, false);
                        }
                        break;
                    }
                    case 2: {//contact snap
                        break;
                    }
                    case 3: {
                        titles[position] = "Chats";
                        fragment = FragmentFreemiumSignin.newInstance();
                        break;
                    }
                    case 4: {
                        titles[position] = "Settings";
                        fragment = FragmentSettings.newInstance();
                        break;
                    }
                }
            }
            if (fragment != null) {
                mFragments[position] = fragment;
            }
            if (position == 0) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            getSupportActionBar().setTitle(titles[position]);
            swapFragment(fragment);
        }
    }

    public void setFragment(int position) {
        Fragment fragment = null;
        // Contacts and contact snap need a current event, so these tabs do nothing until mParty is
        // set.
        if ((position == 1 || position == 2) && mParty == null) return;
        // Contact snap is a separate screen, not a fragment. After launching it, the contacts tab
        // is selected so that a tab with a fragment stays selected.
        if (position == 2) {// contact snap
            AppHelper.goContactSnap(this, getCurrentBoothID(), mParty.shouldShowQrCodeBtn(), "");
            mBinding.xtabs.getTabAt(1).select();
            return;
        } else {
            // The contacts tab never takes this shortcut. It is checked again below on every
            // selection, so switching events builds a new contacts list.
            if (mFragments[position] != null && position != 1) {
                fragment = mFragments[position];
            } else {
                switch (position) {
                    case 0: {
                        titles[position] = "";
                        fragment = FragmentPartyList.newInstance();
                        break;
                    }
                    case 1: {
                        // A cached contacts fragment is reused only if it shows the same state:
                        // uncategorized with no party, or the very same Party object as mParty
                        // (compared by reference).
                        if (isUncategorizedContacts && mFragments[position] != null && ((FragmentEventContacts) mFragments[position]).mParty == null) {
                            fragment = mFragments[position];
                        } else if (mFragments[position] != null && mParty == ((FragmentEventContacts) mFragments[position]).mParty) {
                            fragment = mFragments[position];
                        } else {
                            titles[position] = mParty.name + " Contacts";
                            fragment = FragmentEventContacts.newInstance(mBinding, mBooth, mParty, true, true, false);
                        }
                        break;
                    }
                    case 2: {//contact snap
                        break;
                    }
                    case 3: {
                        titles[position] = "Chats";
                        fragment = FragmentEventChatList.newInstance();
                        break;
                    }
                    case 4: {
                        titles[position] = "Settings";
                        fragment = FragmentSettings.newInstance();
                        break;
                    }
                }
            }
            if (fragment != null) {
                mFragments[position] = fragment;
            }
            // Tab 0 shows the profile or sign-in icon in the home slot; other tabs hide it.
            if (position == 0) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            getSupportActionBar().setTitle(titles[position]);
            swapFragment(fragment);
        }
    }

    private MenuBar mMenuBar;

    /**
     * This handler is driven by a server menu item type. Type 2 launches contact snap with the
     * item's "qr_decode" value and returns without swapping fragments. If that value cannot be
     * read, null is passed. Other types are built once per position and cached in mFragments.
     */
    public void setFragment(int position, MenuBar.MenuBarItem item) {
        Fragment fragment = null;
        if (item.getType() == MenuBar.Scan) {// qr code
            String decode = null;
            try {
                decode = item.getJSONItem().getString("qr_decode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.goContactSnap(this, getCurrentBoothID(), mParty.shouldShowQrCodeBtn(), decode);
            selectContactTab();
            return;
        } else {
            if (mFragments[position] != null && item.getType() != MenuBar.Scan) {
                fragment = mFragments[position];
            } else {
                switch (item.getType()) {
                    case MenuBar.Web: {// browser
                        fragment = FragmentEventBrowser.newInstance(item.getUrl(), item.getTabKey());
                        break;
                    }
                    case MenuBar.Contacts: {// contacts

                        fragment = FragmentEventContacts.
                                newInstance(mBinding, mBooth, mParty,
                                        (boolean) item.getItemValue("export"),
                                        (boolean) item.getItemValue("manual_create"),
                                        false);
                        break;
                    }
                    case MenuBar.More: {// more
                        MenuBar bar = MenuBarHelper.setMoreMenuBar(this, item);
                        String bannerPhoto = MenuBarHelper.getBannerUrl(item);
                        fragment = FragmentEventMore.newInstance(mParty, mBooth, bannerPhoto, bar);
                        break;
                    }
                    case MenuBar.Chats: {// chat
                        fragment = FragmentEventChatList.newInstance();
                        break;
                    }

                    case MenuBar.Badge: {// badge
                        fragment = FragmentEventBadge.newInstance(mBooth.qrCode);
                        break;
                    }
                    case MenuBar.Notification: {
                        break;
                    }
                }

            }
            if (fragment != null) {
                mFragments[position] = fragment;
            }
            setSubTitle(item);
            swapFragment(fragment);
        }
    }

    /**
     * The event name becomes the title and the menu item's title the subtitle, so mParty must be
     * set here.
     */
    private void setSubTitle(MenuBar.MenuBarItem item) {
        getSupportActionBar().setTitle(mParty.name);
        getSupportActionBar().setSubtitle(item.getTitle(this));
    }

    /**
     * Every attached fragment is hidden, then the target is shown if already attached or added
     * with tag "tab" if not. Hiding instead of replacing keeps each tab's fragment state when
     * switching tabs.
     */
    public void swapFragment(Fragment fragment) {
        setBrightness(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Boolean existOrNew = false;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            transaction.hide(f);
            if (fragment == f) {
                existOrNew = true;
            }
        }
        if (existOrNew) {
            transaction.show(fragment);
        } else
            transaction.add(R.id.xmain_content_fragment, fragment, "tab");

        transaction.commit();
    }

    /**
     * Only the badge screen raises screen brightness to the maximum, and every other tab resets
     * it. This is why it runs on every swap.
     */
    private void setBrightness(Fragment fragment) {
        if (fragment instanceof FragmentEventBadge) {
            BrightnessHelper.setBrightest(this);
        } else {
            BrightnessHelper.resetBright(this);
        }
    }

    /**
     * Reads the static mParty, which is shared by all instances of this activity. If the JSON
     * cannot be parsed, mParty stays null and null is returned.
     */
    public static Party getCurrentEventParty() {
        if (savedEventState != null && mParty == null) {//party maybe destoried by low memory, getCurrentEventParty from savedInstanceState firstly
            ObjectMapper mapper = new ObjectMapper();
            try {
                mParty = mapper.readValue(savedEventState.getString("PartyJson"), Party.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mParty;
    }

    static Bundle savedEventState;

    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        int position = mBinding.xtabs.getSelectedTabPosition();
        Fragment fragment = mFragments[position];
        // On the party list, Back first closes an open event detail. It then resets the tab color
        // and empties the title, which is the party list's title.
        if (position == 0 &&
                fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
            changeTabColorLeaveDetail();
            titles[position] = "";
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(titles[position]);
        } else {
            // Outside that case, Back exits only if pressed again within 2000 ms of the toast;
            // after that the flag resets.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.text_back_before_quit, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    savedInstanceState.putString("PartyJson", mapper.writeValueAsString(mParty));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (savedInstanceState != null) {
            // Kept in a static field so getCurrentEventParty can rebuild the party even when no
            // instance field is at hand.
            savedEventState = savedInstanceState;
        }
    }

    private ProgressDialog loadingDialog;

    @UiThread
    private void dialogToggle(boolean show) {
        if (loadingDialog == null)
            loadingDialog = DialogHelper.getPleaseWaitDialog(this, R.style.onBoardingAlertDialogTheme);
        if (show)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    /**
     * After a signed-in join, the party list is shown and refreshed, then the joined event's name
     * is announced. Users who are not signed in are sent to the event detail screen instead.
     */
    @Override
    public void succeed() {
        dialogToggle(false);
        if (AppHelper.checkUserStatus(mContext)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBinding.xtabs.getSelectedTabPosition() != 0)
                        mBinding.xtabs.getTabAt(0).select();
                    ((FragmentPartyList) mFragments[0]).refresh();
                    Toast toast = Toast.makeText(EventXMainActivity.this, getString(R.string.join_event_succeed, AppHelper.joinEventName), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        } else {
            startActivity(new Intent(mContext, ActivityEventDetail.class));
        }
    }

    @Override
    public void signInError(Object error) {
        // Callbacks may arrive off the UI thread, so the dialog work is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogToggle(false);
                DialogHelper.getDialog(EventXMainActivity.this, R.style.onBoardingAlertDialogTheme, getString(R.string.error),
                        getString(R.string.unexpected_error), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    @Override
    public void networkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogToggle(false);
                DialogHelper.getDialog(EventXMainActivity.this, R.style.onBoardingAlertDialogTheme, getString(R.string.no_network),
                        getString(R.string.no_network_msg), null).show();
            }
        });
    }

    @Override
    public void unexpectedError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogToggle(false);
                DialogHelper.getDialog(EventXMainActivity.this, R.style.onBoardingAlertDialogTheme, getString(R.string.error),
                        getString(R.string.unexpected_error), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    @Override
    public void expectedError(Object error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogToggle(false);
                DialogHelper.getDialog(EventXMainActivity.this, R.style.onBoardingAlertDialogTheme, getString(R.string.error),
                        getString(R.string.unexpected_error), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }
}
