package com.telritia.eventx;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.databinding.ActivityInAppBrowserBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class LinkedInSignInActivity extends AppCompatActivity implements AppHelper.RequestCallback {
    @Bean
    ApiClient apiClient;
    @Bean
    AppHelper helper;

    private ProgressDialog loadingDialog;

    ActivityInAppBrowserBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_in_app_browser);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        webSignIn();
    }

    /**
     * Creates the wait dialog on the first call and reuses it for every later show or hide.
     */
    private void dialogToggle(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getPleaseWaitDialog(this, R.style.onBoardingAlertDialogTheme);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webSignIn() {
        // Replaces the injected apiClient with a new instance for this activity; signIn later
        // passes this one to the helper.
        apiClient = new ApiClient(this);
        // Cookies and cached web data are wiped first so the sign-in page starts with no earlier
        // session.
        CookieManager.getInstance().removeAllCookie();
        mBinding.inAppBrowser.clearHistory();
        mBinding.inAppBrowser.clearFormData();
        mBinding.inAppBrowser.clearCache(true);

        mBinding.inAppBrowser.requestFocus(View.FOCUS_DOWN);
        mBinding.inAppBrowser.getSettings().setJavaScriptEnabled(true);
        mBinding.inAppBrowser.getSettings().setAllowContentAccess(true);
        mBinding.inAppBrowser.getSettings().setAllowFileAccess(true);

        String url = getAuthorizationUrl();
        Log.i("Authorize", "Loading Auth Url: " + url);
        mBinding.inAppBrowser.loadUrl(url);

        mBinding.inAppBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_FILE_NOT_FOUND
                ) {
                    // Only these three errors hide the browser wrapper; other errors leave the
                    // page as it is.
                    mBinding.browserWrapper.setVisibility(View.GONE);

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.i("Authorize", "link=" + url);

                // Only the callback scheme is intercepted; every other URL loads normally in the
                // WebView.
                if (url.startsWith("eventx://auth_callback")) {

                    dialogToggle(true);

                    if (url.contains("code=")) {

                        String code = url.substring(url.indexOf("code=") + 5);
                        signIn(code);
                    } else if (url.contains("error=")) {

                        String error = url.substring(url.indexOf("error=") + 5);
                        signInError(error);
                    } else {

                        // A callback with neither code nor error passes null, which only closes
                        // the dialog and the screen.
                        signInError(null);
                    }

                    // The wait dialog opened above stays up until a callback method closes it.
                    return true;
                }

                Log.i("Authorize", "Redirecting to: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mBinding.emptyLayout.reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.browserWrapper.setVisibility(View.VISIBLE);
                mBinding.inAppBrowser.reload();
            }
        });
    }

    @Background
    public void signIn(String code) {
        helper.signIn(apiClient, code, true, this);
    }

    private static String getAuthorizationUrl() {
        // The redirect URI here must match the prefix checked in shouldOverrideUrlLoading, or the
        // callback would load as a normal page.
        return ContactApp.urlForPath("expo_users/app_sign_in/linkedin" + "?oauth_client_id=" + "YOUR_OAUTH_CLIENT_ID" + "&oauth_redirect_uri=" + "eventx://auth_callback");
    }

    @Override
    @UiThread
    public void signInError(Object result) {
        String title = getString(R.string.error);
        String msg = getString(R.string.unexpected_error);
        // The result is treated as a String: cancelled_login closes silently, validation_failure
        // shows the account_connected message, and any other text shows the generic error; the
        // dialog button finishes the activity.
        if (result != null) {
            String errorMsg = (String) result;
            if (errorMsg.contains("cancelled_login")) {
                dialogToggle(false);
                finish();
                return;
            } else if (errorMsg.contains("validation_failure")) {
                title = getString(R.string.error);
                msg = getString(R.string.account_connected);
            }
            dialogToggle(false);
            DialogHelper.getDialog(this, R.style.onBoardingAlertDialogTheme, title, msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        } else {
            dialogToggle(false);
            finish();
        }
    }

    @Override
    public void succeed() {

    }

    @Override
    @UiThread
    public void expectedError(Object errors) {

    }

    @Override
    @UiThread
    public void networkError() {
        dialogToggle(false);
        // Unlike the other error paths, nothing here finishes the activity or reloads the page.
        DialogHelper.getDialog(this, R.style.onBoardingAlertDialogTheme, getString(R.string.no_network), getString(R.string.no_network_msg), null).show();
    }

    @Override
    @UiThread
    public void unexpectedError() {
        dialogToggle(false);
        DialogHelper.getDialog(this, R.style.onBoardingAlertDialogTheme, getString(R.string.error), getString(R.string.unexpected_error),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping the dialog button reloads the sign-in page for another attempt.
                        mBinding.inAppBrowser.loadUrl(getAuthorizationUrl());
                    }
                }).show();
    }
}
