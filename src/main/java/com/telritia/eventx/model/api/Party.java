/*
 * Describes an event as received from the API and cached with ORMLite. Booths and questions each
 * have a JSON list field plus a separate eager foreign collection that ORMLite persists.
 * tabBarItems keeps a raw JSON string that the getters parse for the branding URL, theme colour,
 * any named key and the menu bar; each getter gives null when the string is null or the key is
 * missing. Business tags set a stored matching flag, and kind and owner decide whether the QR code
 * button shows and whether tags can be edited.
 */
package com.telritia.eventx.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.telritia.eventx.model.MenuBar;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Party {

    // assume :
    // event_code(if created by organizer) for facebook event = fb-{facebook event id}
    public static String FB_EVENT_PREFIX = "fb-";

    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("start_at")
    @DatabaseField
    public Date startAt;

    @JsonProperty("end_at")
    @DatabaseField
    public Date endAt;

    @JsonProperty("name")
    @DatabaseField
    public String name;

    @JsonProperty("place")
    @DatabaseField
    public String place;

    @JsonProperty("details")
    @DatabaseField
    public String details;

    @JsonProperty("kind")
    @DatabaseField
    public String kind;

    @JsonProperty("updated_at")
    @DatabaseField
    public Date updatedAt;

    @JsonProperty("logo")
    @DatabaseField
    public String logo;

    @JsonProperty("logo_fingerprint")
    @DatabaseField
    public String logoFingerprint;

    /**
     * Logo bytes are kept as a serialized blob in the database; Jackson never reads or writes
     * them.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonIgnore
    public Byte[] logoData;

    @JsonProperty(value = "expo_booths", required = false)
    public List<Booth> boothsList;

    /**
     * Eager, so ORMLite loads this party's booths whenever the party row is read; Jackson fills
     * boothsList instead.
     */
    @JsonIgnore
    @ForeignCollectionField(eager = true)
    public ForeignCollection<Booth> booths;

    @JsonProperty(value = "expo_questions")
    public List<Question> questionsList;

    @JsonIgnore
    @ForeignCollectionField(eager = true)
    public ForeignCollection<Question> questions;

    @JsonProperty("tabbar_items")
    @DatabaseField
    public String tabBarItems;

    public String getBrandingUrl() {
        String brandingUrl = null;
        try {
            // tabBarItems is parsed again on every call. A missing branding_url key throws
            // JSONException, which is caught, so the result stays null.
            if (tabBarItems != null) {
                JSONObject party = new JSONObject(tabBarItems);
                brandingUrl = party.getString("branding_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandingUrl;
    }

    public String getThemeColor() {
        String themeColor = null;
        try {
            if(tabBarItems != null) {
                JSONObject party = new JSONObject(tabBarItems);
                themeColor = party.getString("theme_color");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return themeColor;
    }

    public String getKeyString(String keyword) {
        String keyValue = null;
        try {
            if(tabBarItems != null) {
                JSONObject party = new JSONObject(tabBarItems);
                // The general form of the two getters above: getKeyString("theme_color") returns
                // the same value as getThemeColor.
                keyValue = party.getString(keyword);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyValue;
    }

    public MenuBar getTabBar(Context context) {
        MenuBar tabBar = null;
        try {
            if (tabBarItems != null) {
                JSONObject party = new JSONObject(tabBarItems);
                // An empty items array gives null rather than an empty MenuBar. A missing items
                // key throws, is caught, and also gives null.
                if (party.getJSONArray("items").length() == 0)
                    return null;
                tabBar = new MenuBar(context, party.getJSONArray("items"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabBar;
    }

    public String logoLocalFilName() {
        // For id 42 this gives party_logo_42.png.
        return String.format("party_logo_%d.png", id);
    }

    @JsonProperty("event_survey_id")
    @DatabaseField
    public String eventSurveyId;

    @DatabaseField
    public String eventType;

    @JsonProperty("event_items")
    @DatabaseField
    public String eventItems;

    @JsonProperty("event_code")
    @DatabaseField
    public String eventCode;

    @JsonProperty(value = "business_tags")
    private ArrayList<String> businessTags;
    public void setBusinessTags(ArrayList<String> tags){
        businessTags = tags;
        // Null, an empty list, and a list holding only one empty string, such as [""], all mean
        // there is no business matching.
        if (businessTags == null || businessTags.isEmpty() || (businessTags.size() == 1 && businessTags.get(0).isEmpty())) {
            hasBusinessMatching = false;
        }
        else {
            hasBusinessMatching = true;
        }
    }
    /**
     * Only this flag, derived in setBusinessTags, is a database column; the tag list itself is not
     * stored.
     */
    @DatabaseField
    public boolean hasBusinessMatching;

    public boolean hasLogo() {
        return this.logo != null;
    }

    public boolean shouldShowQrCodeBtn() {
        // True only when kind is exactly organizer_created; a null kind gives false.
        return "organizer_created".equals(kind);
    }

    public boolean hasOwner() {
        return owner != null;
    }
    @JsonProperty("owner")
    @DatabaseField
    public String owner;

    /**
     * a event's creator can always edit tags
     * events from organizer can be edited by everyone
     */
    public boolean isTagEditEnable() {
        // Editing is blocked only for a user_created event with no owner; a null kind or any other
        // kind allows it.
        return kind == null || !kind.equals("user_created") || hasOwner();
    }

    /**
     * Jackson fills this from incoming JSON but leaves it out when serializing; it is not stored
     * in the database.
     */
    @JsonProperty(value = "enabled_tag_list", access = JsonProperty.Access.WRITE_ONLY)
    public List<String> enabledTags;

    @Deprecated
    public boolean isEventApp() {
        return !TextUtils.isEmpty(eventItems);
    }

    @Deprecated
    // is this party is held by UBM by checking type in party table
    public boolean isUbmEvent() {
        return !TextUtils.isEmpty(eventType) && eventType.contains("UBM");
    }

    @Deprecated
    public boolean isFbEvent() {
        if (isEventApp()) {
            // Checked only when eventItems is non-empty; otherwise the party is never treated as a
            // Facebook event.
            return eventCode.startsWith(FB_EVENT_PREFIX);
        } else {
            return false;
        }
    }
}
