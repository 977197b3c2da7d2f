/*
 * Holds the access token, token type and email in memory as an app-wide singleton, and loads and
 * stores the token pair through PreferenceManager. init runs once after injection and loads the
 * pair. exists and getAuthorization treat the store as signed in only when both token and type are
 * set. Setters and clear change memory only, so save must be called to persist a change, and save
 * writes only the token and type.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.helper.PreferenceManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ApiAuthStore {

    @App
    ContactApp app;

    /**
     * The email is never loaded from or written to preferences, so it is lost when the singleton
     * is rebuilt.
     */
    private String accessToken, accessTokenType, accessEmail;

    @AfterInject
    public void init() {
        // Both values are dereferenced below, so PreferenceManager must return non-null strings
        // here.
        accessToken = PreferenceManager.getAccessToken(app);
        accessTokenType = PreferenceManager.getAccessTokenType(app);

        // A half-stored pair counts as absent: if either value is empty, both become null and
        // exists returns false.
        if (accessToken.isEmpty() || accessTokenType.isEmpty()) {
            accessToken = accessTokenType = null;
        }
    }

    public boolean exists() {
        return accessToken != null && accessTokenType != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenType() {
        return accessTokenType;
    }

    public String getAccessEmail() {
        return accessEmail;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenType(String accessTokenType) {
        this.accessTokenType = accessTokenType;
    }

    public void setAccessEmail(String accessEmail) {
        this.accessEmail = accessEmail;
    }

    /**
     * Resets memory only; a later save call is what writes the cleared pair to preferences.
     */
    public void clear() {
        setAccessToken(null);
        setAccessTokenType(null);
        setAccessEmail(null);
    }

    /**
     * Builds the header value as type, one space, then token, so type "Bearer" and token "abc"
     * give "Bearer abc"; it returns null when either part is missing.
     */
    public String getAuthorization() {
        if (!exists()) return null;
        return getAccessTokenType() + " " + getAccessToken();
    }

    public void save() {
        PreferenceManager.setAccess(app, accessToken, accessTokenType);
    }

}
