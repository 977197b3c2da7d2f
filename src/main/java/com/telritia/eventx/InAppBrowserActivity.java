package com.telritia.eventx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.FragmentInAppBrowserBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.BusinessMatchingHelper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class InAppBrowserActivity extends AppCompatActivity {
    /**
     * Intent extra keys read in onCreate: URL, title, tab key, and booth id (an int).
     */
    public static final String IN_APP_BROWSER_URL_STRING = "inAppBrowser_URL_STRING";
    public static final String IN_APP_BROWSER_TITLE_STRING = "inAppBrowser_TITLE_STRING";
    public static final String IN_APP_BROWSER_TABKEY_STRING = "inAppBrowser_TABKEY_STRING";
    public static final String IN_APP_BROWSER_BOOTHID = "inAppBrowser_BOOTH";
    String url;
    String title;
    String tabKey;
    Activity mActivity;
    FragmentInAppBrowserBinding mBinding;
    int mBoothId;
    String TAG = InAppBrowserActivity.class.getSimpleName();
    /**
     * Cleared by showMessageAction; while false, Back finishes the activity instead of stepping
     * back through the page history.
     */
    boolean canGoBack = true;
    /**
     * Set to 1 only when a clicked PDF link is redirected to the viewer; while 1 the progress
     * callback leaves the loading overlay up, and onPageStarted and each new link reset it to 0.
     */
    int shouldAlwaysProgress = 0; //some webview(e.g. google viewer) do not have progress change.  need to always show progress bar until page load finish.

    @SuppressLint({"JavascriptInterface", "NewApi", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_in_app_browser);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        url = intent.getStringExtra(IN_APP_BROWSER_URL_STRING);
        title = intent.getStringExtra(IN_APP_BROWSER_TITLE_STRING);
        tabKey = intent.getStringExtra(IN_APP_BROWSER_TABKEY_STRING);
        // A missing booth id becomes 0, and that value is used when saving tags in
        // showMessageAction.
        mBoothId = intent.getIntExtra(IN_APP_BROWSER_BOOTHID, 0);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        Log.d(TAG, "in app browser load url:" + url);
        mBinding.inAppBrowser.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.inAppBrowser.getSettings().setJavaScriptEnabled(true);
        mBinding.inAppBrowser.getSettings().setAllowContentAccess(true);
        mBinding.inAppBrowser.getSettings().setAllowFileAccess(true);
        mBinding.inAppBrowser.setWebChromeClient(new WebChromeClient());
        mBinding.inAppBrowser.getSettings().setDomStorageEnabled(true);

        mBinding.inAppBrowser.setWebViewClient(new WebViewClient());
        mBinding.inAppBrowser.getSettings().setAppCacheEnabled(true);
        mBinding.inAppBrowser.getSettings().setDatabaseEnabled(true);
        mBinding.inAppBrowser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.inAppBrowser.getSettings().setSaveFormData(true);
        mBinding.inAppBrowser.getSettings().setBuiltInZoomControls(true);
        mBinding.inAppBrowser.getSettings().setDisplayZoomControls(false);
        // Exposes this activity to page JavaScript as window.android; only methods marked
        // @JavascriptInterface, here showMessageAction, are callable from the page.
        mBinding.inAppBrowser.addJavascriptInterface(InAppBrowserActivity.this, "android");

        URI uri = null;
        try {

            if (url != null) {
                if (url.endsWith(".pdf")) {
                    url = "https://docs.google.com/viewer?embedded=true&url=" + url;
                }
                uri = new URI(url);
            }
        } catch (URISyntaxException e) {
            // On a bad URL uri stays null, so the cookie step is skipped but loadUrl is still
            // called with the string.
            e.printStackTrace();
        }

        if (uri != null) {
            String host = uri.getHost();

            // The authorization cookie is set only when the page host matches, ignoring case, the
            // host of the app's server URL.
            if (host != null && !host.isEmpty() && host.equalsIgnoreCase(URI.create(com.telritia.eventx.api.client.ApiClient.serverUrl("https://app.example/")).getHost())) {
                AppHelper.setupAuthorizationCookie(mActivity);
            }
        }

        registerForContextMenu(mBinding.inAppBrowser);
        // The WebChromeClient and WebViewClient installed further down replace the plain ones set
        // above.
        mBinding.inAppBrowser.loadUrl(url);

        // Tinting the progress bar with colour state lists needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.progress.setProgressBackgroundTintList(getResources().getColorStateList(R.color.xtra_blue_light));
            mBinding.progress.setProgressTintList(getResources().getColorStateList(R.color.xtra_blue));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBinding.inAppBrowser.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mBinding.inAppBrowser.getSettings().setLoadsImagesAutomatically(false);
        }
        mBinding.inAppBrowser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                mBinding.progress.setProgress(progress);
                Log.d(TAG, "in app browser loading progress:" + progress);
                // The overlay hides once progress reaches 50, except during a redirected PDF load,
                // where shouldAlwaysProgress is 1 and it stays visible.
                if (shouldAlwaysProgress == 0 && progress >= 50) {
                    mBinding.loadingLayout.setVisibility(View.GONE);
                }
            }
        });

        mBinding.emptyLayout.emptyLayout.setVisibility(View.GONE);
        mBinding.inAppBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page clears the PDF flag, shows the WebView and the loading overlay
                // with progress reset to 1, and hides the error panel.
                shouldAlwaysProgress = 0;
                view.setVisibility(View.VISIBLE);
                mBinding.progress.setProgress(1);
                mBinding.loadingLayout.setVisibility(View.VISIBLE);
                mBinding.emptyLayout.emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String urlNewString) {
                shouldAlwaysProgress = 0;
                // Matches .pdf anywhere in the URL, not only at the end as the start-URL check in
                // onCreate does.
                if (urlNewString.contains(".pdf")) {
                    view.stopLoading();
                    // load it in google
                    urlNewString = "https://docs.google.com/viewer?embedded=true&url=" + urlNewString;
                    // The WebView is hidden and the flag set to 1 so the overlay stays; once the
                    // viewer page starts, onPageStarted shows the view again and clears the flag.
                    view.setVisibility(View.INVISIBLE);
                    mBinding.progress.setProgress(-1);
                    shouldAlwaysProgress = 1;
                    mBinding.loadingLayout.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayout.setVisibility(View.GONE);
                    view.loadUrl(urlNewString);
                    return true;
                } else if (urlNewString.startsWith("eventx://chat")) {
                    Log.d(TAG, "in app browser click url:" + urlNewString);
                    UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(urlNewString);
                    String user_id = urlQuerySanitizer.getValue("user_id");
                    String user_name = urlQuerySanitizer.getValue("user_name");
                    if (user_id != null) {
                        RongIM.getInstance().startConversation(InAppBrowserActivity.this, Conversation.ConversationType.PRIVATE, user_id, user_name);
                    }
                    return true;
                } else if (urlNewString.startsWith("http://") || urlNewString.startsWith("https://")) {
                    // Web links fall to the default, which returns false, so the WebView loads
                    // them itself.
                    return super.shouldOverrideUrlLoading(view, urlNewString);
                }

                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Context context = view.getContext();
                    // URI_INTENT_SCHEME also parses intent: links, which can carry extras such as
                    // browser_fallback_url.
                    Intent intent = Intent.parseUri(urlNewString, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        view.stopLoading();
                        // Clearing component and selector leaves only action, data and categories
                        // for resolution, so the link cannot name a specific component.
                        intent.setComponent(null);
                        intent.setSelector(null);

                        PackageManager packageManager = context.getPackageManager();
                        // With no activity to handle the link, the fallback URL from the intent's
                        // extras is loaded in the WebView instead.
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            context.startActivity(intent);
                        } else {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            view.loadUrl(fallbackUrl);
                        }
                        return true;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // Every non-web case returns true, so the WebView never tries to load such a
                // scheme itself, even when parsing fails.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the WebView for the error panel; timeout, host lookup and
                // file-not-found also hide the whole browser wrapper.
                mBinding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_FILE_NOT_FOUND
                ) {
                    mBinding.browserWrapper.setVisibility(View.GONE);
                }
            }
        });

        mBinding.emptyLayout.reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reconnect brings the wrapper back and reloads; onPageStarted then shows the
                // WebView and hides the error panel again.
                mBinding.browserWrapper.setVisibility(View.VISIBLE);
                mBinding.inAppBrowser.reload();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test reflects the last touch, so a long press on an image gives IMAGE_TYPE or
        // SRC_IMAGE_ANCHOR_TYPE with the image URL in getExtra(); no menu items are added, the
        // press leads straight to the download.
        final WebView.HitTestResult result = mBinding.inAppBrowser.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (AppHelper.getPermissionsGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadData(result.getExtra());
            } else {
                askForPermission(result.getExtra());
            }
        }
    }

    private void downloadData(String url) {
        // The file name is guessed from the URL alone, with no content disposition or MIME type.
        AppHelper.downloadData(url, URLUtil.guessFileName(url, null, null), mActivity);
    }

    private void askForPermission(final String url) {
        MultiplePermissionsListener multiplePermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Also checks the storage permission directly, so a denied camera permission does
                // not block the download.
                if (report.areAllPermissionsGranted() || AppHelper.getPermissionsGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadData(url);
                } else {
                    List<PermissionDeniedResponse> responseList = report.getDeniedPermissionResponses();
                    // hasOver becomes true if any denied permission is permanently denied, and the
                    // dialog is told so.
                    boolean hasOver = false;
                    for (PermissionDeniedResponse response : responseList) {
                        if (response.isPermanentlyDenied()) {
                            hasOver = true;
                        }
                    }
                    AppHelper.getPermissionDeniedDialog(mActivity, hasOver);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request goes on without showing a rationale first.
                token.continuePermissionRequest();
            }
        };

        // Camera is requested together with storage; onSameThread delivers the listener callbacks
        // on the calling thread.
        Dexter.withActivity(InAppBrowserActivity.this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(multiplePermissionsListener).onSameThread().check();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, not onKeyDown, so it closes the screen
            // without walking the page history.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // After showMessageAction has run, Back closes the screen; before that it goes
                    // back one page while history allows, and finishes once there is none.
                    if (!canGoBack) {
                        finish();
                        return true;
                    }
                    if (mBinding.inAppBrowser.canGoBack()) {
                        mBinding.inAppBrowser.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void showMessageAction(String tags) {
        // Called from page JavaScript off the UI thread, so view changes are posted through
        // runOnUiThread; tags is a comma-separated list, e.g. "a,b" saves a and b for mBoothId.
        BusinessMatchingHelper.saveSelectedBusinessTagsByBoothId(this, tags.split(","), mBoothId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the page and shows the loading overlay; it stays until a new page starts
                // loading.
                mBinding.inAppBrowser.setVisibility(View.GONE);
                mBinding.progress.setProgress(1);
                mBinding.loadingLayout.setVisibility(View.VISIBLE);
            }
        });
        canGoBack = false;
    }
}
