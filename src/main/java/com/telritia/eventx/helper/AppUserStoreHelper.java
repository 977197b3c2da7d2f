/*
 * Stores the signed-in user's profile as JSON in preferences and reads it back through one static
 * field. It also answers login-state and scanner-language questions from PreferenceManager values.
 * Every get reparses the stored JSON, so the field only ever holds the latest stored user.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.text.TextUtils;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.User;

import java.util.Locale;

public class AppUserStoreHelper {

    /**
     * Shared by all callers and overwritten by every get, refresh and save.
     */
    private static User cachedUser;

    private static void loadCachedUser(Context context) {
        cachedUser = GsonHelper.getInstance().fromJson(PreferenceManager.getUser(context), User.class);
    }

    /**
     * cachedUser and its servicesConnected must be non-null, since both are dereferenced before
     * the JSON is written.
     */
    private static void saveCachedUser(Context context) {
        String json = GsonHelper.getInstance().toJson(cachedUser);
        PreferenceManager.setEmail(context,cachedUser.email);
        PreferenceManager.setSalesforceConnected(context,cachedUser.servicesConnected.salesforce);
        PreferenceManager.setUser(context, json);
    }


    public static User get(Context context) {
        loadCachedUser(context);
        return cachedUser;
    }

    public static boolean exists(Context context) {
        return get(context) != null;
    }


    public static void save(User user, Context context) {
        // The field is set first because saveCachedUser serialises the static field, not a
        // parameter.
        cachedUser = user;
        saveCachedUser(context);
    }

    public void refresh(Context context) {
        loadCachedUser(context);
    }

    public static boolean isLoggedin(Context context){
        String accessToken = PreferenceManager.getAccessToken(context);
        String AccessTokenType = PreferenceManager.getAccessTokenType(context);

        // Only null counts as missing, and both the token and its type must be present for true.
        if(accessToken == null || AccessTokenType == null){
            return false;
        }else {
            return true;
        }
    }


    /**
     * Maps the stored scanner language to a number: empty gives 1, the traditional Chinese string
     * 100, simplified Chinese 2, Japanese 6, and any other non-empty value 3. The stored value
     * must not be null, because isEmpty is called on it directly.
     */
    public static int getFenvatiaLanguageFromSetting(Context mContext){
        int language;
        String scannerLang = PreferenceManager.getScannerLanguage(mContext);

        if(scannerLang.isEmpty()){
            language = 1;
        }else {
            if (scannerLang.equals(mContext.getString(R.string.scanner_lang_traditional_chinese))){
                language = 100;
            } else if (scannerLang.equals(mContext.getString(R.string.scanner_lang_simplified_chinese))) {
                language = 2;
            }else if (scannerLang.equals(mContext.getString(R.string.scanner_lang_japanese))){
                language = 6;
            } else {
                language = 3;
            }
        }
        return language;
    }

    public static void setDefaultLanguage(Context context){
        String scannerLang = PreferenceManager.getScannerLanguage(context);

        // A language is only filled in when none is stored. A zh or ja device locale picks the
        // matching string, and any other locale leaves the setting empty.
        if(TextUtils.isEmpty(scannerLang)){
            if(Locale.getDefault().getLanguage().contains("zh")){
                PreferenceManager.setScannerLanguage(context,context.getString(R.string.scanner_lang_traditional_chinese));
            }
            if(Locale.getDefault().getLanguage().contains("ja")){
                PreferenceManager.setScannerLanguage(context,context.getString(R.string.scanner_lang_japanese));
            }

        }
    }
}
