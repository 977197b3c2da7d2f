/*
 * Reads and writes the app's settings in two private SharedPreferences files. Per-user data (user,
 * email, chat and push tokens, follow-up templates, LinkedIn state, contact sync time) goes to
 * USER_PREF, and app-wide data (access token, camera and follow-up settings, per-party filters and
 * timestamps) goes to APP_PREF. Most keys are string resources resolved through the Context, so
 * the key text lives in resources; per-party keys add the party id to a fixed prefix. Every setter
 * uses apply(), so a write is visible to later reads in the process at once while the disk write
 * happens in the background.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telritia.eventx.R;

import java.util.Date;

public class PreferenceManager {
    /**
     * Name of the per-user store; clear() empties it along with APP_PREF.
     */
    public static final String USER_PREF = "UserPrefs";
    public static final String APP_PREF = "AppPrefs";

    /**
     * Returns null for a null context instead of opening a store.
     */
    public static SharedPreferences getPreference(Context context) {
        if(context == null)
            return null;
        return context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Opens the app-wide store; unlike getPreference it dereferences the context directly, so the
     * context must be non-null.
     */
    public static SharedPreferences getAppPreference(Context context) {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }


    /**
     * Defaults to null when unset, while getUser and getEmail default to "", so callers must check
     * for a different empty value here.
     */
    public static String getRongCloudToken(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_RongCloud_Token), null);
    }

    public static String getUser(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_User), "");
    }

    public static String getEmail(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_Email), "");
    }

    public static boolean isSalesforceConnected(final Context cntx) {
        return getPreference(cntx).getBoolean(cntx.getString(R.string.Pref_Salesforce), false);
    }

    public static String getScannerLanguage(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_Scanner_Language), "");
    }

    public static void setUser(final Context cntx, final String user) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_User), user).apply();
    }

    public static void setRongCloudToken(final Context cntx, final String token) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_RongCloud_Token), token).apply();
    }

    /**
     * Returns "" when unset, which isAccessSet treats the same as a missing token.
     */
    public static String getAccessToken(final Context cntx) {
        return getAppPreference(cntx).getString(cntx.getString(R.string.Pref_AccessToken), "");
    }

    /**
     * Token and type go through one editor and one apply(), so they are committed together and a
     * reader never sees a new token with an old type.
     */
    public static void setAccess(final Context cntx, final String accessToken, final String accessTokenType) {
        SharedPreferences.Editor editor = getAppPreference(cntx).edit();
        editor.putString(cntx.getString(R.string.Pref_AccessToken), accessToken);
        editor.putString(cntx.getString(R.string.Pref_AccessTokenType), accessTokenType);
        editor.apply();
    }

    /**
     * Both values must be non-empty; TextUtils.isEmpty treats null and "" alike, so a stored empty
     * string counts as not set.
     */
    public static boolean isAccessSet(final Context cntx) {
        String token = getAccessToken(cntx);
        String type = getAccessTokenType(cntx);
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(type);
    }

    /**
     * Builds the Authorization header value as type, a space, then token: type "Bearer" and token
     * "abc" give "Bearer abc". Returns null rather than a half-built value when either part is
     * missing.
     */
    public static String getAuthorization(final Context cntx) {
        if(!isAccessSet(cntx))
            return null;
        return getAccessTokenType(cntx) + " " + getAccessToken(cntx);
    }

    public static String getAccessTokenType(final Context cntx) {
        return getAppPreference(cntx).getString(cntx.getString(R.string.Pref_AccessTokenType), "");
    }

    public static void setEmail(final Context cntx, final String email) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_Email), email).apply();
    }

    public static void setSalesforceConnected(final Context cntx, boolean isConnected) {
        getPreference(cntx).edit().
                putBoolean(cntx.getString(R.string.Pref_Salesforce), isConnected).apply();
    }

    public static void setScannerLanguage(final Context cntx, final String token) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_Scanner_Language), token).apply();
    }

    /**
     * Wipes both stores, so app-wide settings and every per-party filter and timestamp are lost
     * along with the user data.
     */
    public static void clear(final Context cntx) {
        getPreference(cntx).edit().clear().apply();
        getAppPreference(cntx).edit().clear().apply();
    }

    /**
     * The key is the resolved text of the string resource templateId plus "_subject" or
     * "_message", so templateId must be a string resource id. Both parts are committed in one
     * apply().
     */
    public static void seFollowUptTemplate(final Context cntx, final int templateId, final String subject, final String mes) {
        SharedPreferences.Editor editor = getPreference(cntx).edit();
        editor.putString(cntx.getString(templateId) + "_subject", subject);
        editor.putString(cntx.getString(templateId) + "_message", mes);
        editor.apply();
    }

    /**
     * Returns null until a template for this id has been saved.
     */
    public static String getFollowUpSubject(final Context cntx, final int templateId) {
        return getPreference(cntx).getString(cntx.getString(templateId) + "_subject", null);
    }

    public static String getFollowUpMessage(final Context cntx, final int templateId) {
        return getPreference(cntx).getString(cntx.getString(templateId) + "_message", null);
    }

    public static void setActiveCode(final Context cntx, final String code) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_Active_Code), code).apply();
    }

    public static String getActiveCode(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_Active_Code), null);
    }

    public static void setPushToken(final Context cntx, final String code) {
        getPreference(cntx).edit().
                putString(cntx.getString(R.string.Pref_Push_Token), code).apply();
    }

    public static String getPushToken(final Context cntx) {
        return getPreference(cntx).getString(cntx.getString(R.string.Pref_Push_Token), null);
    }

    /**
     * Stored in the app-wide store, so it survives a user change but not clear().
     */
    public static void setCameraImportance(final Context cntx, boolean disabled) {
        getAppPreference(cntx).edit().
                putBoolean(cntx.getString(R.string.Pref_Camera_Importance), disabled).apply();
    }

    public static void setFlashSetting(final Context cntx, int setting) {
        getAppPreference(cntx).edit().
                putInt(cntx.getString(R.string.Pref_Flash_Setting), setting).apply();
    }

    /**
     * getAutoFollowUpSetting reads this back with a default of true, so auto follow-up is on until
     * explicitly turned off.
     */
    public static void setAutoFollowUpSetting(final Context cntx, boolean enabled) {
        getAppPreference(cntx).edit().
                putBoolean(cntx.getString(R.string.Pref_Auto_Follow_up), enabled).apply();
    }

    public static boolean getAutoFollowUpSetting(final Context cntx) {
        return getAppPreference(cntx).getBoolean(cntx.getString(R.string.Pref_Auto_Follow_up), true);
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean getCameraImportance(final Context cntx) {
        return getAppPreference(cntx).getBoolean(cntx.getString(R.string.Pref_Camera_Importance), true);
    }

    /**
     * The default is the integer id of R.string.camera_light_status_auto, not its text, so stored
     * values are compared as plain ints.
     */
    public static int getFlashSetting(final Context cntx) {
        return getAppPreference(cntx).getInt(cntx.getString(R.string.Pref_Flash_Setting), R.string.camera_light_status_auto);

    }

    /**
     * Only ever stores true; nothing here resets it except clear().
     */
    public static void setLinkedInAccessed(final Context context) {
        getPreference(context).edit().
                putBoolean(context.getString(R.string.Pref_LinkedIn_Accessed), true).apply();
    }

    public static boolean isLinkedInAccessed(final Context context) {
        return getPreference(context).getBoolean(context.getString(R.string.Pref_LinkedIn_Accessed), false);
    }

    public static void setLinkedInAccessToken(final Context context, final String accessToken) {
        getPreference(context).edit().
                putString(context.getString(R.string.Pref_LinkedIn_Token), accessToken).apply();
    }

    public static String getLinkedinAccessToken(final Context context) {
        return getPreference(context).getString(context.getString(R.string.Pref_LinkedIn_Token), null);
    }

    /**
     * Stored as epoch milliseconds under a literal key; time must be non-null.
     */
    public static void setUserContactsLastSyncTime(final Context context, final Date time) {
        getPreference(context).edit().
                putLong("userContactsLastSyncTime", time.getTime()).apply();
    }

    /**
     * Returns new Date(0), the epoch, when no sync time has been saved, so any real timestamp
     * compares as later.
     */
    public static Date getUserContactsLastSyncTime(final Context context) {
        return new Date(getPreference(context).getLong("userContactsLastSyncTime", 0));
    }

    /**
     * The key is "attendeeFilter_" plus the server id, so id 42 uses "attendeeFilter_42". Returns
     * null when no filter was saved for that party.
     */
    public static String getPartyAttendeeFilterItems(Context context, int partyServerId) {
        return getAppPreference(context).getString("attendeeFilter_" + partyServerId, null);
    }

    public static void setPartyAttendeeFilterItems(Context context, int partyServerId, String querySting) {
        getAppPreference(context).edit()
                .putString("attendeeFilter_" + partyServerId, querySting)
                .apply();
    }

    /**
     * Each of the four per-party timestamps below uses its own prefix plus the party id, so party
     * 7 stores "lastOpenMeetingTime_Party_7". Every getter defaults to 0 when nothing was stored.
     */
    public static void setPartyLastMeetingOpenTime(Context context, int partyId, long time) {
        getAppPreference(context).edit()
                .putLong("lastOpenMeetingTime_Party_" + partyId, time)
                .apply();
    }

    public static long getPartyLastMeetingOpenTime(Context context, int partyId) {
        return getAppPreference(context).getLong("lastOpenMeetingTime_Party_" + partyId, 0);
    }

    public static void setPartyLastUpdatedMeetingTime(Context context, int partyId, long time) {
        getAppPreference(context).edit()
                .putLong("lastUpdatedMeetingTime_Party_" + partyId, time)
                .apply();
    }

    public static long getPartyLastUpdatedMeetingTime(Context context, int partyId) {
        return getAppPreference(context).getLong("lastUpdatedMeetingTime_Party_" + partyId, 0);
    }

    public static void setPartyLastUpdatedNotificationTime(Context context, int partyId, long time) {
        getAppPreference(context).edit()
                .putLong("lastUpdatedNotificationTime_Party_" + partyId, time)
                .apply();
    }

    public static long getPartyLastUpdatedNotificationTime(Context context, int partyId) {
        return getAppPreference(context).getLong("lastUpdatedNotificationTime_Party_" + partyId, 0);
    }

    public static void setPartyLastNotificationOpenTime(Context context, int partyId, long time) {
        getAppPreference(context).edit()
                .putLong("lastOpenNotificationTime_Party_" + partyId, time)
                .apply();
    }

    public static long getPartyLastNotificationOpenTime(Context context, int partyId) {
        return getAppPreference(context).getLong("lastOpenNotificationTime_Party_" + partyId, 0);
    }


}
