/*
 * Opens the server's Salesforce connection page in a WebView, passing the saved authorization
 * string as a cookie on the app's base URL. Each page start is inspected: a URL beginning with the
 * callback prefix and carrying a JSON "data" query parameter ends the flow. The WebView is then
 * hidden, and a dialog reports success or the server's error. Dismissing that dialog finishes with
 * RESULT_OK, while the back button finishes with RESULT_CANCELED.
 */
package com.telritia.eventx;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.PreferenceManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_connect_salesforce)
public class ConnectSalesforceActivity extends AppCompatActivity {
    @App
    ContactApp app;
    @Bean
    AppHelper helper;

    @ViewById(R.id.webView)
    WebView webView;

    /**
     * Pages starting with this custom-scheme prefix are treated as the result of the connection
     * flow, not as content.
     */
    final String CALLBACK_PATH = "pocknet://auth/salesforce/callback";
    /**
     * Name of the cookie parameter that carries the saved authorization string.
     */
    final String AUTHORIZATION_COOKIE_KEY = "http_authorization_override";
    final String SALESFORCE_OAUTH_PATH = "/expo/user/salesforce/new";

    @AfterViews
    void init() {
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void setupWebView() {
        // The cookie and the client are set before loadUrl, so the very first request carries the
        // authorization and the callback is caught.
        setupAuthorizationCookie();
        setWebViewCallbackListener();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(connectSalesforceUrl());
    }

    void setupAuthorizationCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Sets a cookie of the form http_authorization_override=<encoded value> for the base URL
        // that the connection page is loaded from.
        cookieManager.setCookie(ContactApp.baseUrl(), authorizationCookie());
    }

    void setWebViewCallbackListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs when navigation starts, so the callback URL is recognised as soon as it is
                // requested.
                onBeforePageLoad(url);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    void onBeforePageLoad(String url) {
        // The data parameter is parsed for every URL, but acted on only when the URL has the
        // callback prefix and holds valid JSON.
        JSONObject callbackData = getCallbackData(url);
        if (isCallbackUrl(url) && callbackData != null) {
            handleCallback(callbackData);
        }
    }

    void handleCallback(JSONObject callbackData) {
        try {
            webView.setVisibility(View.GONE);
            // getBoolean throws JSONException when "success" is absent or not a boolean, which
            // lands in the catch below.
            boolean success = callbackData.getBoolean("success");
            String error =
                    callbackData.isNull("error") ? null : callbackData.getString("error");
            String title = null;
            String msg = null;
            if (success) {
                title = getString(R.string.settings_connect_salesforce);
                msg = getString(R.string.msg_connect_salesforce_successfully);
            } else {
                title = getString(R.string.error);
                // A JSON null error gives a dialog with no message text.
                msg = error;
            }
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            returnOkResult();
                        }
                    })
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    boolean isCallbackUrl(String url) {
        return url.startsWith(CALLBACK_PATH);
    }

    JSONObject getCallbackData(String url) {
        // A data parameter that decodes to {"success":true,"error":null} yields that object. A
        // missing parameter or invalid JSON yields null.
        String data = Uri.parse(url).getQueryParameter("data");
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    String connectSalesforceUrl() {
        return ContactApp.urlForPath(SALESFORCE_OAUTH_PATH);
    }

    String authorizationCookie() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(AUTHORIZATION_COOKIE_KEY, authorizationString());
        // getEncodedQuery gives key=value with the value percent-encoded and no leading question
        // mark.
        return  builder.build().getEncodedQuery();
    }

    String authorizationString() {
        return PreferenceManager.getAuthorization(this);
    }

    @Click(R.id.btnBack)
    void cancel() {
        returnCanceledResult();
    }

    void returnCanceledResult() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void returnOkResult() {
        setResult(RESULT_OK);
        finish();
    }
}
