/*
 * Reads the ids, type and module JSON from the intent and loads the event and booth from the local
 * database. It then either forwards notifications to their own screen and finishes, or builds one
 * fragment with createModule and adds it to R.id.container. The title comes from the module JSON,
 * else the event name, else empty.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.databinding.ActivityEventMoreBinding;
import com.telritia.eventx.fragment.FragmentEventBadge;
import com.telritia.eventx.fragment.FragmentEventBrowser;
import com.telritia.eventx.fragment.FragmentEventChatList;
import com.telritia.eventx.fragment.FragmentEventContacts;
import com.telritia.eventx.fragment.FragmentEventMore;
import com.telritia.eventx.helper.BusinessMatchingHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;

import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;

/**
 * Shows one event menu module full screen. "moreItemType" is a MenuBar type and "moreItemObj" the
 * module's JSON (title, url, items, banner_url, export, manual_create). Contacts, more, badge and
 * chats are native fragments; notifications open the notification list; any other module is the
 * web page at its "url" (matching and calendar fall back to the event's business-matching and
 * meeting pages).
 */
public class ActivityEventMore extends AppCompatActivity {
    ActivityEventMoreBinding mBinding;
    int boothId;
    int partyId;
    int moreItemType;
    JSONObject moreItem;
    Party mParty;
    Booth mBooth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_more);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        boothId = getIntent().getIntExtra("boothId", 0);
        partyId = getIntent().getIntExtra("partyId", 0);
        moreItemType = getIntent().getIntExtra("moreItemType", 0);
        // A missing or malformed "moreItemObj" becomes an empty object, so every later optString
        // or optBoolean falls back to its default instead of throwing, and createModule sees no
        // url.
        String moreItemObj = getIntent().getStringExtra("moreItemObj");
        try {
            moreItem = moreItemObj != null ? new JSONObject(moreItemObj) : new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            moreItem = new JSONObject();
        }
        // If the first lookup throws, neither field is set; if the second throws, only mParty is.
        // Later code checks both for null before reading name or qrCode.
        try {
            mParty = NativeDBHelper.getPartyById(this, partyId);
            mBooth = NativeDBHelper.getBoothById(this, boothId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(moreItem.optString("title", mParty != null ? mParty.name : ""));

        // A notification module has no fragment here: the list activity is started with the event
        // id and name, and this activity finishes at once so Back does not land on an empty
        // screen.
        if (moreItemType == MenuBar.Notification) {
            NotificationListActivity_.intent(this).mPartyId(partyId)
                    .eventName(mParty != null ? mParty.name : null).start();
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Fragment module = createModule();
            // A null module means a web module with no usable url, and the container is then left
            // empty.
            if (module != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, module).commit();
            }
        }
    }

    Fragment createModule() {
        switch (moreItemType) {
            case MenuBar.Contacts:
                // Export and manual creation default to enabled when the JSON leaves them out.
                return FragmentEventContacts.newInstance(mBinding, mBooth, mParty,
                        moreItem.optBoolean("export", true), moreItem.optBoolean("manual_create", true), false);
            case MenuBar.More:
                MenuBar bar = null;
                try {
                    // A missing or non-array "items" leaves bar null, and the More fragment is
                    // still created with it.
                    bar = new MenuBar(this, moreItem.getJSONArray("items"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return FragmentEventMore.newInstance(mParty, mBooth, moreItem.optString("banner_url", null), bar);
            case MenuBar.Badge:
                return FragmentEventBadge.newInstance(mBooth != null ? mBooth.qrCode : null);
            case MenuBar.Chats:
                return FragmentEventChatList.newInstance();
            default:
                // Example: a MatckMaking module without "url" gets the business-matching tag URL
                // for partyId, a Calendar module gets the meeting list URL, and any other type
                // without a url returns null.
                String url = moreItem.optString("url", null);
                if (TextUtils.isEmpty(url) && moreItemType == MenuBar.MatckMaking) {
                    url = BusinessMatchingHelper.getBusinessMatchingSetTagUrl(partyId);
                } else if (TextUtils.isEmpty(url) && moreItemType == MenuBar.Calendar) {
                    url = BusinessMatchingHelper.getMeetingListUrl(partyId);
                }
                return TextUtils.isEmpty(url) ? null : FragmentEventBrowser.newInstance(url, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
