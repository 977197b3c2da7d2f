/*
 * Shows an event's detail screen: a banner (an image from a URL, or the party name as text), a
 * vertical list of event menu items, an optional business matching card, a branding overlay that
 * fades out, and a powered-by logo link. onCreateView builds these views from the fields that
 * newInstance sets. onStart then asks AppHelper for the latest meeting and notification update
 * times, with this fragment as the callback. When that request succeeds, checkRedBadge compares
 * stored update and open times for the party and shows red badges on the toolbar actions; opening
 * either list stores the current time and hides its badge. The party comes from newInstance or,
 * when that is null and the user passes the status check, from the main activity's current event.
 */
package com.telritia.eventx.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.NotificationListActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.BaseRecyclerViewAdapter;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.databinding.FragmentEventDetailBinding;
import com.telritia.eventx.databinding.ItemEventMoreMenuBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.BusinessMatchingHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.keys.Links;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AppHelper.RequestCallback so the badge time request started in onStart reports back
 * here; only succeed acts on the result.
 */
public class FragmentEventDetail extends Fragment implements AppHelper.RequestCallback {

    /**
     * Request code passed to startActivityForResult when a Scan menu item opens the contact
     * scanner; onActivityResult only logs the codes that come back.
     */
    int SCAN_REQUESTCODE = 11;
    /**
     * Event shown by this screen. It is set by newInstance or filled lazily by getCurrentParty, so
     * read it through that method wherever it may still be null.
     */
    Party mParty;
    /**
     * Booth used by the business matching card and by the scan and native menu intents;
     * refreshBusinessMatchingView replaces it with the database copy of the party's first booth.
     */
    Booth mBooth;
    /**
     * Menu items to list; when it is null, setMenu falls back to the embedded default menu, in
     * which only the first row can be active.
     */
    MenuBar mMenus;
    FragmentEventDetailBinding mBinding;
    /**
     * Banner image URL; an empty or null value shows the party name as banner text instead.
     */
    String mBannerUrl;
    String TAG = FragmentEventDetail.class.getSimpleName();

    ApiClient apiClient;

    AppHelper helper;

    /**
     * Options menu kept for a user who passes the status check; the badge update methods find
     * their action views through it and do nothing while it is null.
     */
    Menu currentMenu;

    /**
     * Fields are assigned directly rather than through fragment arguments, so they live only on
     * this instance. An instance the system recreates starts with them null, which getCurrentParty
     * and the default menu fallback in setMenu then handle.
     */
    public static FragmentEventDetail newInstance(Party party, Booth booth,String bannerUrl,MenuBar menus) {
        FragmentEventDetail fragment = new FragmentEventDetail();
        fragment.mMenus = menus;
        fragment.mParty = party;
        fragment.mBooth = booth;
        fragment.mBannerUrl = bannerUrl;
        return fragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added by the activity or by an earlier pass, so the menu is rebuilt from
        // scratch each time.
        menu.clear();

        // Only a user who passes the status check gets the meeting and notification actions; for
        // anyone else the menu ends up empty.
        if (AppHelper.checkUserStatus(getContext())) {
            inflater.inflate(R.menu.menu_meeting_list, menu);
            currentMenu = menu;

            MenuItem menuItem = menu.findItem(R.id.action_meeting_list);
            // These items use custom action views, so each view gets its own click listener for
            // taps on it.
            menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMeetingList();
                }
            });
            menuItem = menu.findItem(R.id.action_notification_list);
            menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotificationList();
                }
            });

            // Applies the stored badge state to the newly inflated action views.
            checkRedBadge();

            super.onCreateOptionsMenu(menu, inflater);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
            // Cleared again after the superclass call, so nothing that call adds stays visible to
            // a user who fails the status check.
            menu.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the meeting action when it is triggered as a normal menu item; the notification
        // action is reached only through its action view listener.
        if (item.getItemId() == R.id.action_meeting_list) {
            openMeetingList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the open time before hiding the badge, so a later checkRedBadge compares the stored
     * update time against this moment. The badge then stays hidden until newer meeting data
     * arrives. Example: an update time of 1000 and a stored open time of 2000 give 1000 > 2000,
     * which is false, so no badge.
     */
    public void openMeetingList() {
        if (getCurrentParty() != null) {
            // Epoch milliseconds; checkRedBadge compares these as plain longs against the stored
            // update times.
            long nowTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
            PreferenceManager.setPartyLastMeetingOpenTime(getContext(), getCurrentParty().id, nowTime);
            updateMeetingRedBadgeInUiThread(View.GONE);
            AppHelper.openWebView(getActivity(), "Meetings List", BusinessMatchingHelper.getMeetingListUrl(getCurrentParty().id),null);
        }
    }

    /**
     * Same steps as openMeetingList for notifications, except that it opens the native
     * notification list activity with the party id instead of a web view.
     */
    public void openNotificationList() {
        if (getCurrentParty() != null) {
            long nowTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
            PreferenceManager.setPartyLastNotificationOpenTime(getContext(), getCurrentParty().id, nowTime);
            updateNotificationRedBadgeInUiThread(View.GONE);

            Intent intent = new Intent(getActivity(), NotificationListActivity_.class);
            intent.putExtra("partyId", getCurrentParty().id);
            getActivity().startActivity(intent);
            // Zero animation ids turn off the transition animation for the new activity.
            getActivity().overridePendingTransition(0,0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Expects the host to be an AppCompatActivity with a support action bar; the cast and the
        // call below depend on it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_detail, container, false);


        // Banner text and banner image are exclusive. With no URL, the party name (or empty text)
        // is shown; with a URL, the text is cleared and Glide loads the image.
        if (TextUtils.isEmpty(mBannerUrl)) {
            if (getCurrentParty() != null && getCurrentParty().name != null) {
                mBinding.bannerTitle.setText(getCurrentParty().name);
            } else {
                mBinding.bannerTitle.setText("");
            }

        } else {
            mBinding.bannerTitle.setText("");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_namecrd_default);
            // Caches both the source and the transformed image on disk, so later visits can reuse
            // the banner.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            // The true flag makes the target wait for the view's layout before picking a size.
            Glide.with(this).setDefaultRequestOptions(options).load(mBannerUrl).into(new DrawableImageViewTarget(mBinding.bannerImage, true));
        }
        mBinding.menuTitle.setText("");

        // The menu list is built before the party-dependent parts, so it appears even when no
        // party is available.
        setMenu();



        if (getCurrentParty() != null) {
            Bundle clickEvent = new Bundle();
            clickEvent.putString("event_name", getCurrentParty().name);
            clickEvent.putString("event_id", String.valueOf(getCurrentParty().id));
            // Every view creation with a party logs one enter_event with the party's name and id.
            FirebaseAnalytics.getInstance(getContext()).logEvent("enter_event", clickEvent);

            // The branding overlay runs only when a party exists, since it reads the party's logo
            // file and branding URL.
            setBranding();
        }

        // Company stays empty when no user is stored and takes whatever the stored user holds
        // otherwise; it becomes part of the logo link.
        String company = "";
        User user = AppUserStoreHelper.get(getContext());
        if (user != null) {
            company = user.company;
        }
        //setTelritiaLogo
        final String telritiaUrl = Links.getTelriTia_LOGO_Open(company, getCurrentParty() != null ? getCurrentParty().name : null);
        mBinding.powered.setClickable(true);
        mBinding.powered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.openWebView(getActivity()," ", telritiaUrl,null);

            }
        });
        mBinding.imageTelritiaLogo.setClickable(true);
        mBinding.imageTelritiaLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.openWebView(getActivity()," ", telritiaUrl,null);
            }
        });

        return mBinding.getRoot();

    }

    /**
     * Creates the API client and helper once per fragment instance, then starts the badge time
     * request. This runs on every start, so coming back to the screen refreshes the badges.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (apiClient == null) {
            apiClient = new ApiClient(getContext());
        }
        if (helper == null) {
            helper = AppHelper_.getInstance_(getContext());
        }

        if (AppHelper.checkUserStatus(getContext())) {
            // The result arrives through succeed or one of the error callbacks of this fragment.
            helper.requestLastBothMeetingNotifyTime(apiClient, getCurrentParty().id, this);
        }

        // Runs on every start, so the card is recomputed from the currently stored user and booth.
        if (getCurrentParty() != null && getCurrentParty().hasBusinessMatching) {
            refreshBusinessMatchingView();
        }
    }


    /**
     * Takes the first booth in the party's list, reloads it from the local database by id, stores
     * it in mBooth and then draws the card. A null or empty booth list returns early and leaves
     * both mBooth and the card as they were. A database failure is only printed.
     */
    private void refreshBusinessMatchingView() {
        try {
            ArrayList<Booth> boothsFromJson;
            if (mParty != null && mParty.booths != null) {
                // Copies the list so the size check and indexing below work on a snapshot.
                boothsFromJson = new ArrayList<>(mParty.booths);
            } else {
                return;
            }
            if (boothsFromJson.size() == 0) {
                return;
            }
            Booth jsonBooth = boothsFromJson.get(0);
            mBooth = NativeDBHelper.getBoothById(getContext(), jsonBooth.id);
            // The card is drawn only for a user who passes the status check.
            if (AppHelper.checkUserStatus(getContext())) {
                setBusinessMatchingView();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out the current matching step from the booth and user and stores it in
     * BusinessMatchingHelper's static field, which is shared across the app. It then fills the
     * profile and progress views. Step 1 shows the completion percentage and any other step shows
     * the headline. Step 3 swaps the progress view for the booth's editable tag list. Example:
     * step 2 at 60 percent shows the headline and a progress view set to step 2.
     */
    private void setBusinessMatchingView() {
        if (getCurrentParty().hasBusinessMatching) {
            mBinding.bmLinearLayout.setVisibility(View.VISIBLE);
        }

        User user = AppUserStoreHelper.get(getContext());
        int currentStep = BusinessMatchingHelper.checkBusinessMatchingStep(getContext(), mBooth, user);
        BusinessMatchingHelper.currentBusinessMatchingStpe = currentStep;
        int userCompleteRate = AppHelper.getUserCompleteRate(AppUserStoreHelper.get(getContext()));

        mBinding.bmProfileView.updateProfileProgress(userCompleteRate);
        mBinding.bmProfileView.putAvatarUrlImage(user.pictureUrl);
        mBinding.bmProfileView.setProfileName(user.firstName);
        if (currentStep == 1) {
            mBinding.bmProfileView.setProfileCompletion(getString(R.string.menu_profile_completion, userCompleteRate));
        } else {
            mBinding.bmProfileView.setProfileCompletion(user.headline);
        }

        if (currentStep == 3) {
            mBinding.bmProgressView.setVisibility(View.GONE);
            mBinding.bmEditView.setVisibility(View.VISIBLE);
            mBinding.bmEditView.updateDataSource(mBooth.businessTags);
        } else {
            mBinding.bmEditView.setVisibility(View.GONE);
            mBinding.bmProgressView.setVisibility(View.VISIBLE);
            mBinding.bmProgressView.updateProgress(currentStep);
        }

        mBinding.bmLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the tag setup page for this party, passing the booth id read from mBooth
                // at tap time.
                AppHelper.openBusinessMatchingWebView(getActivity(), "", BusinessMatchingHelper.getBusinessMatchingSetTagUrl(getCurrentParty().id), "Business_Matching", mBooth.id);
            }
        });
    }

    /**
     * Shows the overlay with the party logo file and then fades it out. With a branding URL, a
     * download starts after 720 ms with the logo as placeholder; once it loads, the image fades in
     * over 3720 ms and the overlay fades out after a further 2400 ms. With no branding URL, the
     * overlay fades over 720 ms after a 720 ms delay. Tapping the overlay hides it at once.
     */
    private void setBranding() {
        mBinding.brandingLayout.setVisibility(View.VISIBLE);

        // Local logo file for the party, supplied by FileManager; it is shown until the remote
        // branding image arrives.
        Uri file = Uri.fromFile(FileManager.getPartyLogoFile(getActivity().getBaseContext(), getCurrentParty()));

        Glide.with(getContext())
                .load(file)
                .into(mBinding.brandingImg);

        mBinding.brandingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.brandingLayout.setVisibility(View.GONE);
            }
        });

        // Below Lollipop, the overlay is hidden at once and no animation runs.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBinding.brandingImg.setAlpha(0);
            mBinding.brandingLayout.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(getCurrentParty().getBrandingUrl())) {
            // The handler uses the calling thread's looper, here the main thread, so the delayed
            // load runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the load if the fragment was detached during the 720 ms delay.
                    if (getActivity() == null) {
                        return;
                    }

                    // The logo currently shown becomes the placeholder, so the view keeps it while
                    // the remote image loads.
                    Drawable placeHolderDrawable = mBinding.brandingImg.getDrawable();

                    RequestOptions brandingOptions = new RequestOptions();
                    brandingOptions.placeholder(placeHolderDrawable);
                    brandingOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                    // Uses the application context, so the request is not tied to this fragment's
                    // lifecycle.
                    Glide.with(getActivity().getApplication())
                            .setDefaultRequestOptions(brandingOptions)
                            .load(getCurrentParty().getBrandingUrl())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide; no fade
                                    // runs, so the overlay stays until it is tapped.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Starts almost transparent so that the fade to full opacity
                                    // can be seen.
                                    mBinding.brandingImg.setAlpha(0.05f);
                                    mBinding.brandingImg.animate()
                                            .alpha(1.0f)
                                            .setDuration(720 + 720 + 1080 + 1200)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mBinding.brandingLayout.animate()
                                                            .alpha(0)
                                                            .setStartDelay(1200 + 1200)
                                                            .withEndAction(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mBinding.brandingLayout.setVisibility(View.GONE);
                                                                }
                                                            })
                                                            .start();
                                                }
                                            })
                                            .start();
                                    // Returning false lets Glide still put the drawable into the
                                    // target.
                                    return false;
                                }
                            })
                            .into(mBinding.brandingImg);

                }
            }, 720);

        } else {
            // With no branding URL, the logo stays for 720 ms and then fades over 720 ms, so the
            // overlay is gone about 1.4 s after the view is created.
            mBinding.brandingLayout.animate()
                    .alpha(0)
                    .setDuration(720)
                    .setStartDelay(720)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.brandingImg.setAlpha(0);
                            mBinding.brandingLayout.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }


    /**
     * The error callbacks leave the screen unchanged, so the badges keep whatever state the stored
     * times last produced.
     */
    @Override
    public void expectedError(Object error) {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void signInError(Object result) {

    }

    @Override
    public void unexpectedError() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * When no party was passed in and the user passes the status check, falls back to the main
     * activity's current event and caches it in mParty. A null result is retried on the next call.
     */
    public Party getCurrentParty() {
        if (mParty == null) {
            if (AppHelper.checkUserStatus(getContext())) {
                mParty = EventXMainActivity.getCurrentEventParty();
            }
        }
        return mParty;
    }


    /**
     * Builds a fallback menu from an embedded JSON object with six items, used when no menu was
     * supplied. Returns null only if the items array is empty and throws JSONException if the
     * string cannot be parsed.
     */
    private MenuBar getDefalutMenuData() throws JSONException {
        String defaultMenuString = "{\"banner_url\":\"\",\"branding_url\":\"\",\"items\":[{\"registration_info\":{\"icon\":\"ex-profile\",\"title\":\"Registration Info\",\"url\":\"\"}},{\"agenda\":{\"url\":\"https://x.telritia.com?from=eventx\",\"icon\":\"ex-agenda\",\"title\":\"Agenda\"}},{\"attendees\":{\"icon\":\"ex-attendees\",\"url\":\"1144\",\"title\":\"Attendees\"}},{\"speakers\":{\"url\":\"https://x.telritia.com?from=eventx\",\"icon\":\"ex-speakers\",\"title\":\"Speakers\"}},{\"liveqna\":{\"icon\":\"ex-liveqna\",\"title\":\"Live Q&A\",\"url\":\"\"}},{\"polling\":{\"icon\":\"ex-polling\",\"title\":\"Polling\",\"url\":\"\"}}]}";

        JSONObject raw = new JSONObject(defaultMenuString);
        JSONArray items = raw.getJSONArray("items");
        if (items.length() == 0) {
            return null;
        }
        MenuBar menu = new MenuBar(getContext(), items);
        return menu;
    }

    /**
     * For a user who fails the status check: content keys open their URL in a web view, while keys
     * that need an account start the sign-in flow. Any other key does nothing.
     */
    private void freemiumMenuAction(MenuBar.MenuBarItem item) {

        switch (item.getTabKey()) {
            case "agenda":
            case "speakers":
            case "sponsors":
            case "liveqna":
            case "matching":
            case "exhibitors":
            case "file_sharing":
            case "floorplan":
            case "survey":
            case "polling":
            case "calendar":
            case "events":
            case "notification":
            case "custom_webview":
            case "registration_info":
                //open menu item
                AppHelper.openWebView(getActivity(), item.getTitle(getActivity()),item.getUrl(),item.getTabKey());
                break;
            case "attendees":
            case "more":
            case "badge":
            case "contacts":
            case "scan":
            case "chats":
                //signin flow
                AppHelper.signinRequiredFlow(getActivity());
                break;
        }
    }

    /**
     * Lists the default items. For an organizer-created party only the first row is active, and
     * the remaining rows are drawn in light gray with no click listener of their own; for any
     * other party kind, every row is drawn that way.
     */
    private void setDefaultMenu() {
        ArrayList<MenuBar.MenuBarItem> itemArray = null;
        try {
            MenuBar menu = getDefalutMenuData();
            if (menu != null) {
                itemArray = menu.getItemsArray();
            } else {
                itemArray = new ArrayList<MenuBar.MenuBarItem>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mBinding.menuRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerViewAdapter<MenuBar.MenuBarItem> adapter = new BaseRecyclerViewAdapter<MenuBar.MenuBarItem>(itemArray, R.layout.item_event_more_menu) {


            @Override
            public void bindView(BaseBindingHolder holder, final int position, final MenuBar.MenuBarItem item) {
                ItemEventMoreMenuBinding binding = (ItemEventMoreMenuBinding) holder.binding;

                // only the first item of an organizer-created event stays active
                boolean isFirstItemAndSelectable = false;
                // The constant is compared first, so a null kind makes every row inactive.
                if ("organizer_created".equals(getCurrentParty().kind)) {
                    if (position == 0) {
                        isFirstItemAndSelectable = true;
                    }
                }

                if (isFirstItemAndSelectable) {

                    binding.menuTitle.setText(item.getTitle(mContext));

                    if (item.getIconString() != null) {
                        binding.menuIcon.setText(item.getIconString());
                        int color = Color.BLACK;
                        try {
                            // Falls back to black when the theme color is missing or cannot be
                            // parsed.
                            color = Color.parseColor(mParty.getThemeColor());
                        } catch (Exception e) {

                        }
                        binding.menuIconBg.setCardBackgroundColor(color);
                    } else {
                        // Rows with no icon font string hide the colored circle and show a
                        // drawable resource to the left of the title instead.
                        binding.menuIconBg.setVisibility(View.GONE);
                        Drawable d = getResources().getDrawable(item.getIconRes());
                        binding.menuTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }

                    binding.menuTitle.setSelected(true);

                    holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // A user who fails the status check goes through freemiumMenuAction
                            // instead of the typed actions below.
                            if (!AppHelper.checkUserStatus(getContext())) {
                                freemiumMenuAction(item);
                                return;
                            }

                            // Web items open their URL. Scan items open the contact scanner for
                            // the booth and expect a result. Any other type opens
                            // ActivityEventMore with the booth, party, type and item JSON.
                            switch (item.getType()) {
                                case MenuBar.Web:
                                    AppHelper.openWebView(getActivity(), item.getTitle(getActivity()),item.getUrl(),item.getTabKey());
                                    break;
                                case MenuBar.Scan:
                                    Intent scanIntent = AppHelper.getContactScanIntent(getActivity(),
                                            mBooth.id, false,getCurrentParty().shouldShowQrCodeBtn(),null);
                                    // Started from the fragment, so the result is routed to this
                                    // fragment's onActivityResult with SCAN_REQUESTCODE.
                                    startActivityForResult(scanIntent,SCAN_REQUESTCODE);
                                    break;
                                default:
                                    //gotoNative page or open other app
                                    Intent intent = new Intent(getActivity(), ActivityEventMore.class);
                                    intent.putExtra("boothId", mBooth.id);
                                    intent.putExtra("partyId", mParty.id);
                                    intent.putExtra("moreItemType", item.getType());
                                    // The item is passed as its JSON text.
                                    intent.putExtra("moreItemObj", item.getJSONItem().toString());
                                    startActivity(intent);
                                    break;
                            }

                        }
                    });
                } else {
                    if (item.getIconString() != null) {
                        binding.menuIcon.setText(item.getIconString());
                        int color = Color.BLACK;
                        try {
                            color = Color.parseColor(mParty.getThemeColor());
                        } catch (Exception e) {

                        }
                        binding.menuIconBg.setCardBackgroundColor(color);
                    } else {
                        binding.menuIconBg.setVisibility(View.GONE);
                        Drawable d = getResources().getDrawable(item.getIconRes());
                        binding.menuTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }

                    binding.menuTitle.setText(item.getTitle(mContext));

                    // Inactive rows get gray text and no click listener of their own.
                    binding.menuTitle.setTextColor(Color.LTGRAY);
                    binding.menuTitle.setSelected(false);
                }
            }
        };
        mBinding.menuRecyclerview.setAdapter(adapter);

    }

    /**
     * Lists the supplied items with every row active, and switches to setDefaultMenu when mMenus
     * is null. Unlike the default list, a Web item keyed attendees opens the native attendee list
     * instead of a web view.
     */
    private void setMenu() {
        MenuBar menu = mMenus;
        if (menu == null) {
            setDefaultMenu();
            return;
        }
        ArrayList<MenuBar.MenuBarItem> itemArray = menu.getItemsArray();
        mBinding.menuRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerViewAdapter<MenuBar.MenuBarItem> adapter = new BaseRecyclerViewAdapter<MenuBar.MenuBarItem>(itemArray, R.layout.item_event_more_menu) {


            @Override
            public void bindView(BaseBindingHolder holder, final int position, final MenuBar.MenuBarItem item) {
                ItemEventMoreMenuBinding binding = (ItemEventMoreMenuBinding) holder.binding;
                binding.menuTitle.setText(item.getTitle(mContext));

                if (item.getIconString() != null) {
                    binding.menuIcon.setText(item.getIconString());
                    int color = Color.BLACK;
                    try {
                        color = Color.parseColor(mParty.getThemeColor());
                    } catch (Exception e) {

                    }
                    binding.menuIconBg.setCardBackgroundColor(color);
                } else {
                    binding.menuIconBg.setVisibility(View.GONE);
                    Drawable d = getResources().getDrawable(item.getIconRes());
                    binding.menuTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }

                binding.menuTitle.setSelected(true);

                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (!AppHelper.checkUserStatus(getContext())) {
                            freemiumMenuAction(item);
                            return;
                        }

                        switch (item.getType()) {
                            case MenuBar.Web:
                                if ("attendees".equals(item.getTabKey())) {
                                    AppHelper.gotoNewAttendeeList(getActivity(), getCurrentParty().id);
                                } else {
                                    AppHelper.openWebView(getActivity(), item.getTitle(getActivity()),item.getUrl(),item.getTabKey());
                                }
                                break;
                            case MenuBar.Scan:
                                Intent scanIntent = AppHelper.getContactScanIntent(getActivity(),
                                        mBooth.id, false,getCurrentParty().shouldShowQrCodeBtn(),null);
                                startActivityForResult(scanIntent,SCAN_REQUESTCODE);
                                break;
                            default:
                                //gotoNative page or open other app
                                Intent intent = new Intent(getActivity(), ActivityEventMore.class);
                                intent.putExtra("boothId", mBooth.id);
                                intent.putExtra("partyId", getCurrentParty().id);
                                intent.putExtra("moreItemType", item.getType());
                                intent.putExtra("moreItemObj", item.getJSONItem().toString());
                                startActivity(intent);
                                break;
                        }
                    }
                });

            }
        };
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    /**
     * Only logs the request and result codes; scan results get no further handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("activity_result", "requestCode=" + requestCode + ";resultCode=" + resultCode);

    }

    /**
     * Called when the badge time request succeeds; it re-checks the badges against the stored
     * times.
     */
    @Override
    public void succeed() {
        updateMenuRedBadge(View.VISIBLE);
    }

    /**
     * Posts the check to the UI thread so it can be called from any thread. The check is skipped
     * when the fragment is detached or not resumed, and the next onStart request checks again.
     */
    public void updateMenuRedBadge(int visible) {
        if (getActivity() != null && isResumed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkRedBadge();
                }
            });
        }
    }

    /**
     * Shows a badge when the stored update time for the party is later than the last time the user
     * opened that list. Example: meetings updated at 5000 and opened at 3000 show the meeting
     * badge; notifications updated at 2000 and opened at 4000 leave that badge as it is. It only
     * turns badges on; the open methods hide them.
     */
    public void checkRedBadge() {
        if (getCurrentParty() != null) {
            long meetingUpdatedAt = PreferenceManager.getPartyLastUpdatedMeetingTime(getContext(), getCurrentParty().id);
            long meetingOpenedAt = PreferenceManager.getPartyLastMeetingOpenTime(getContext(), getCurrentParty().id);
            long notificationUpdatedAt = PreferenceManager.getPartyLastUpdatedNotificationTime(getContext(), getCurrentParty().id);
            long notificationOpenedAt = PreferenceManager.getPartyLastNotificationOpenTime(getContext(), getCurrentParty().id);

            if (meetingUpdatedAt > meetingOpenedAt) {
                updateMeetingRedBadgeInUiThread(View.VISIBLE);
            }

            if (notificationUpdatedAt > notificationOpenedAt) {
                updateNotificationRedBadgeInUiThread(View.VISIBLE);
            }

        }
    }

    /**
     * Finds the badge view inside the meeting action's custom view. It does nothing until
     * onCreateOptionsMenu has stored currentMenu, or when the item or badge is missing. It touches
     * views directly, so callers must already be on the UI thread.
     */
    public void updateMeetingRedBadgeInUiThread(int visible) {
        if (currentMenu != null) {
            MenuItem item = currentMenu.findItem(R.id.action_meeting_list);
            if (item != null) {
                View view_ = item.getActionView().findViewById(R.id.meeting_button_badge);
                if (view_ != null) {
                    view_.setVisibility(visible);
                }
            }
        }
    }

    /**
     * Same lookup as the meeting badge update, applied to the notification action's badge view.
     */
    public void updateNotificationRedBadgeInUiThread(int visible) {
        if (currentMenu != null) {
            MenuItem item = currentMenu.findItem(R.id.action_notification_list);
            if (item != null) {
                View view_ = item.getActionView().findViewById(R.id.notification_button_badge);
                if (view_ != null) {
                    view_.setVisibility(visible);
                }
            }
        }
    }
}
