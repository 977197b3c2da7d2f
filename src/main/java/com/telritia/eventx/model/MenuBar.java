/*
 * Turns a JSON array of tab definitions into an ordered list of MenuBarItem objects. Each array
 * element is an object whose first key is the tab key and whose value holds settings such as icon,
 * title, url and banner_url. The constructor always puts a badge item at index 0 before the array
 * items, so positions from getDefaultPosition and getMenuItem count it. Each item's setUp maps its
 * tab key to a type constant, an icon drawable and a title string resource. The type lives in one
 * outer field shared by all items, so it reflects whichever item last ran setUp.
 */
package com.telritia.eventx.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telritia.eventx.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuBar {

    /**
     * Marker annotation placed on getType; its values are the int constants below, with -1 for an
     * unknown tab key.
     */
    public @interface Type {
    }

    public static final int Web = 1;
    public static final int Scan = 2;
    public static final int Contacts = 3;
    public static final int More = 4;
    public static final int Badge = 5;
    public static final int MatckMaking = 6;
    public static final int Notification = 7;
    public static final int Calendar = 8;
    public static final int Chats = 9;

    /**
     * Shared by every item of this menu and overwritten on each setUp call. setJSONItem reads it,
     * and in the constructor it holds the new item's type only because that item's own setUp ran
     * just before.
     */
    int mType;
    int mIconRes;

    private String mTitle;
    private String mTabString;

    private ArrayList<MenuBarItem> mMenuBarItemArray = new ArrayList<MenuBarItem>();
    /**
     * Keeps the array passed to the constructor. The badge item is not part of it, so each of its
     * indexes is one lower than the same entry's index in mMenuBarItemArray.
     */
    private JSONArray mOriginalArray;

    public class MenuBarItem {
        String mIconStr;
        private String mTabKey;
        private JSONObject mJSONItem;
        private Context mContext;
        /**
         * -1 means not resolved yet, and getTitleRes and getIconRes rerun setUp while the value is
         * -1. A key such as custom_webview sets no title, so it repeats setUp on every getTitleRes
         * call and still returns -1.
         */
        private int mTabTitleRes = -1;
        private int mIconRes = -1;
        private String mIconUrl;

        /**
         * setUp runs here before any JSON is attached, so the icon is the default drawable until
         * setUp runs again after setJSONItem.
         */
        public MenuBarItem(Context context, String tab){
            super();
            mContext = context;
            this.mTabKey = tab;
            setUp();
        }

        /**
         * Sets only mIconUrl, leaving mTabKey and mContext null.
         */
        public MenuBarItem(String title, String iconUrl) {
            super();
            mIconUrl = iconUrl;
        }

        public int getTitleRes(){
            if (mTabTitleRes == -1)
                setUp();
            return mTabTitleRes;
        }

        /**
         * The JSON title wins over the resource title. mJSONItem must be set first, because it is
         * read without a null check. The resource path uses mTabTitleRes as it stands, without
         * running setUp.
         */
        public String getTitle(Context context) {
            if (getJSONItem().has("title")) {
                try {
                    return getJSONItem().getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            if (mTabTitleRes != -1) {
                return context.getString(mTabTitleRes);
            }
            return null;
        }

        /**
         * Only while the shared type is More, a non-empty banner_url is loaded with Universal
         * Image Loader's loadImageSync, which blocks the calling thread. A missing banner_url
         * throws JSONException, which is printed, and the item is still kept.
         */
        public void setJSONItem(JSONObject item) {
            mJSONItem = item;
            if(mType == MenuBar.More){
                try {
                    if(!TextUtils.isEmpty(mJSONItem.getString("banner_url"))){
                        ImageLoader.getInstance().loadImageSync(mJSONItem.getString("banner_url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null when the JSON has no url key, since the JSONException is caught here.
         */
        public String getUrl() {
            try {
                return mJSONItem.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Resolves a drawable name from the JSON icon value. It falls back to defaultIcon when
         * there is no JSON, no icon key, or no drawable of that name, since getIdentifier then
         * returns 0. For example, ex-agenda becomes ic_tab_agenda and fa-map-marker becomes
         * ic_tab_mapmarker. Any other value is looked up as it is and also saved in mIconStr as a
         * hex glyph code for getIconString.
         */
        private int setupTabIcon(int defaultIcon) {
            int id = defaultIcon;
            if (getJSONItem() != null) {
                if (getJSONItem().has("icon")) {
                    try {
                        String iconStr = getJSONItem().getString("icon");
                        String resStr = null;
                        if (iconStr.startsWith("ex-")) {
                            resStr = "ic_tab_".concat(iconStr.substring(3));
                        } else if (iconStr.startsWith("fa-")) {
                            resStr = "ic_tab_".concat(iconStr.substring(3).replaceAll("-", ""));
                        } else {
                            // it is a font icon
                            resStr = iconStr;
                            mIconStr = iconStr;
                        }
                        // Needs mContext, so only items built with the context constructor can
                        // reach this lookup.
                        int tmp = mContext.getResources().getIdentifier(resStr, "drawable", mContext.getPackageName());
                        if (tmp != 0) {
                            id = tmp;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return id;
        }

        /**
         * mTabKey must not be null, since a switch on a null String throws NullPointerException.
         * An unknown key sets mType to -1 and leaves -1 in both resource fields.
         */
        private void setUp() {
            switch (mTabKey) {
                // custom_webview sets no title resource, so its title can only come from the JSON
                // title key.
                case "custom_webview":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_info);
                    break;
                case "contacts":
                    mType = Contacts;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_contacts);
                    mTabTitleRes = R.string.title_activity_contact_list;
                    break;
                case "agenda":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_agenda);
                    mTabTitleRes = R.string.drawer_right_agenda;
                    break;
                case "badge":
                    mType = Badge;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_badge);
                    mTabTitleRes = R.string.drawer_right_qr_code;
                    break;
                case "more":
                    mType = More;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_more);
                    mTabTitleRes = R.string.more;
                    break;
                case "scan":
                    mType = Scan;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_scan);
                    mTabTitleRes = R.string.drawer_right_scan;
                    break;
                case "speakers":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_speakers);
                    mTabTitleRes = R.string.drawer_right_speakers;
                    break;
                case "sponsors":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_sponsors);
                    mTabTitleRes = R.string.drawer_right_sponsors;
                    break;
                case "attendees":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_attendees);
                    mTabTitleRes = R.string.drawer_right_attendees;
                    break;
                case "liveqna":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_liveqna);
                    mTabTitleRes = R.string.drawer_right_qa;
                    break;
                case "matching":
                    mType = MatckMaking;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_matchmaking);
                    mTabTitleRes = R.string.drawer_right_matchmaking;
                    break;
                case "exhibitors":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_exhibitors);
                    mTabTitleRes = R.string.drawer_right_exhibitors;
                    break;
                case "file_sharing":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_fileslinks);
                    mTabTitleRes = R.string.drawer_right_file_sharing;
                    break;
                case "floorplan":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_floorplan);
                    mTabTitleRes = R.string.drawer_right_floorplan;
                    break;
                case "polling":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_polling);
                    mTabTitleRes = R.string.drawer_right_polling;
                    break;
                case "survey":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_survey);
                    mTabTitleRes = R.string.drawer_right_survey;
                    break;
                case "calendar":
                    mType = Calendar;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_schedule);
                    mTabTitleRes = R.string.drawer_right_calendar;
                    break;
                case "events":
                case "notification":
                    mType = Notification;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_notifications);
                    mTabTitleRes = R.string.drawer_right_notification;
                    break;
                case "chats":
                    mType = Chats;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_chat);
                    mTabTitleRes = R.string.title_chat_list;
                    break;
                case "registration_info":
                    mType = Web;
                    mIconRes = setupTabIcon(R.drawable.ic_tab_survey);
                    mTabTitleRes = R.string.drawer_right_registration_info;
                    break;
                default:
                    mType = -1;
                    break;
            }
        }

        // mType is shared by all items, so it is recomputed for this item
        @Type
        public int getType() {
            // Each call also recomputes mIconRes and mTabTitleRes, including a getIdentifier
            // lookup when the JSON has an icon.
            setUp();
            return mType;
        }

        public String getTabKey() {
            return mTabKey;
        }

        public JSONObject getJSONItem() {
            return mJSONItem;
        }

        public boolean isWebBasedPage(){
            // True only when the JSON holds a url key, whatever the tab type; mJSONItem must
            // already be set.
            if(mJSONItem.has("url")){
                return true;
            }
            return false;
        }

        /**
         * Returns null when the key is missing, since get throws JSONException and it is caught.
         */
        public Object getItemValue(String key) {
            try {
                return mJSONItem.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Before setJSONItem the value is the tab's default drawable; after the constructor's
         * second setUp it reflects the JSON icon.
         */
        public int getIconRes() {
            if (mIconRes == -1)
                setUp();
            return mIconRes;
        }

        /**
         * mIconStr is parsed as hexadecimal and turned into one char, so f000 gives the single
         * character U+F000. A value that is not hex, such as a plain name without the ex- or fa-
         * prefix, makes parseInt throw NumberFormatException.
         */
        public String getIconString() {
            if (mIconStr == null)
                return null;
            return "" + (char) Integer.parseInt(mIconStr, 16);
        }

        public Bitmap getIconBitmap() {
            return null;
        }
    }

    /**
     * Builds the badge default from a JSON string, using JSONObject.quote so the localized tip is
     * escaped into a valid JSON string literal. It then adds one item per array element, using
     * only the first key of each. An element that is not an object throws JSONException to the
     * caller, and one with no keys makes keys().next() throw NoSuchElementException.
     */
    public MenuBar(Context context, JSONArray array) throws JSONException {
        String badgeTip = context.getString(R.string.event_myqrcode);

        String defaultModule = "{\"badge\":{\"icon\":\"e693\",\"title\":" + JSONObject.quote(badgeTip) + "}}";
        JSONObject j = new JSONObject(defaultModule);
        addDefaultModule(context, j);

        mOriginalArray = array;
        for(int i = 0; i < mOriginalArray.length(); i++){
            JSONObject json = mOriginalArray.getJSONObject(i);
            Iterator<String> keys = json.keys();
            String key = keys.next();
            MenuBarItem tmp = new MenuBarItem(context, key);
            tmp.setJSONItem(json.getJSONObject(key));
            // Second setUp: the constructor's setUp ran before setJSONItem, so this one picks up
            // the JSON icon.
            tmp.setUp();
            mMenuBarItemArray.add(tmp);
        }
    }

    private void addDefaultModule(Context context, JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        String key = keys.next();
        MenuBarItem tmp = new MenuBarItem(context, key);
        tmp.setJSONItem(json.getJSONObject(key));
        tmp.setUp();
        mMenuBarItemArray.add(tmp);
    }

    /**
     * Case-insensitive linear search that returns the first match or -1. The badge default sits at
     * index 0, so it matches before any badge entry from the array.
     */
    public int getDefaultPosition(String tabKey) {
        int index = 0;
        for (MenuBarItem t : mMenuBarItemArray) {
            if (t.mTabKey.equalsIgnoreCase(tabKey)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getSize() - 1.
     */
    public MenuBarItem getMenuItem(int position) {
        return mMenuBarItemArray.get(position);
    }

    /**
     * Returns the internal list itself, so callers that change it change this menu.
     */
    public ArrayList<MenuBarItem> getItemsArray(){
        return mMenuBarItemArray;
    }

    public int getSize(){
        return mMenuBarItemArray.size();
    }
}
