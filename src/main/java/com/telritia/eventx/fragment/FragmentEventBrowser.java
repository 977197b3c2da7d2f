/*
 * Shows a web page inside the app and ties it to chat, image downloads and retry on network
 * failure. Before the url loads, an authorization cookie is set up only when the url's host
 * matches the API server's host. Links that start with the chat prefix open a private conversation
 * instead of loading. Long-pressing an image downloads it, asking for permissions first if storage
 * access is missing. The progress bar follows page loading, and onBackPressed steps back through
 * the page history before finishing the activity.
 */
package com.telritia.eventx.fragment;

import android.Manifest;
import android.app.Activity;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentInAppBrowserBinding;
import com.telritia.eventx.helper.AppHelper;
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

public class FragmentEventBrowser extends Fragment {
    Activity mActivity;
    FragmentInAppBrowserBinding mBinding;
    public String url;
    public String tabKey;
    String TAG = FragmentEventBrowser.class.getSimpleName();

    /**
     * Sets url and key straight on the fields of a new instance; nothing is put in an arguments
     * bundle.
     */
    public static FragmentEventBrowser newInstance(String url, String key) {
        FragmentEventBrowser fragment = new FragmentEventBrowser();
        fragment.url = url;
        fragment.tabKey = key;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mActivity = getActivity();


        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_app_browser, container, false);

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

        // If the url cannot be parsed, uri stays null, so the cookie step is skipped but the page
        // still loads.
        URI uri = null;
        try {
            uri = new URI(this.url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri != null) {
            String uriHost = uri.getHost();
            // Hosts are compared case-insensitively against the host of the API server url, so
            // "APP.Host.com" matches "app.host.com". The authorization cookie is set up only on a
            // match.
            if (uriHost != null && !uriHost.isEmpty() && uriHost.equalsIgnoreCase(URI.create(com.telritia.eventx.api.client.ApiClient.serverUrl("https://app.events-portal.example/")).getHost())) {
                AppHelper.setupAuthorizationCookie(mActivity);
            }

        }
        // Loading comes after the cookie step so the cookie is in place before the first request.
        mBinding.inAppBrowser.loadUrl(this.url);
        // Registering the WebView makes a long press reach onCreateContextMenu.
        registerForContextMenu(mBinding.inAppBrowser);

        // The progress tint setters need API 21 or later, so older devices keep the default
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.progress.setProgressBackgroundTintList(getResources().getColorStateList(R.color.xtra_blue_light));
            mBinding.progress.setProgressTintList(getResources().getColorStateList(R.color.xtra_blue));
        }
        // Replaces the plain client set above. The bar follows each progress report, and the
        // loading overlay hides once progress reaches 100.
        mBinding.inAppBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progress.setProgress(newProgress);
                Log.d(TAG, "in app browser loading progress:" + newProgress);
                if (newProgress == 100) {
                    mBinding.loadingLayout.setVisibility(View.GONE);
                }
            }
        });
        mBinding.inAppBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("eventx://chat")) {
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                    String targetId = sanitizer.getValue("user_id");
                    String targetName = sanitizer.getValue("user_name");
                    if (targetId != null) {
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, targetId, targetName);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only timeout and host-lookup failures hide the browser wrapper; other errors
                // leave it shown.
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                    mBinding.browserWrapper.setVisibility(View.GONE);
                }
            }
        });
        // Makes the wrapper visible again before reloading, so the retried page can be seen as it
        // loads.
        mBinding.emptyLayout.reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.browserWrapper.setVisibility(View.VISIBLE);
                mBinding.inAppBrowser.reload();
            }
        });

        getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test describes the element last touched. For image types, getExtra holds the
        // image url.
        WebView.HitTestResult result = mBinding.inAppBrowser.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // With storage already granted, the download starts at once; otherwise the permission
            // request runs first and downloads on success.
            if (AppHelper.getPermissionsGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadData(result.getExtra());
            } else {
                askForPermission(result.getExtra());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.inAppBrowser.removeJavascriptInterface("android");
    }

    private void downloadData(String url) {
        // With no content-disposition or mime type, the name comes from the url alone;
        // ".../photo.jpg" gives "photo.jpg".
        String fileName = URLUtil.guessFileName(url, null, null);
        AppHelper.downloadData(url, fileName, mActivity);
    }

    /**
     * Camera and storage are requested together, and the download starts once storage is granted.
     * A single permanent denial is enough to make the denied dialog treat the whole
     * request as permanently denied.
     */
    private void askForPermission(final String url) {
        MultiplePermissionsListener listener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Storage alone is enough to download, so a denied camera permission does not
                // block the image.
                if (report.areAllPermissionsGranted() || AppHelper.getPermissionsGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadData(url);
                } else {
                    boolean isPermanentDenied = false;
                    List<PermissionDeniedResponse> denyResponses = report.getDeniedPermissionResponses();
                    for (PermissionDeniedResponse response : denyResponses) {
                        if (response.isPermanentlyDenied()) {
                            isPermanentDenied = true;
                        }
                    }

                    AppHelper.getPermissionDeniedDialog(mActivity, isPermanentDenied);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // No rationale is shown; the request goes straight on to the system dialog.
                token.continuePermissionRequest();
            }
        };
        // onSameThread delivers the listener callbacks on the thread that called check.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(listener)
                .onSameThread()
                .check();
    }

    /**
     * Each call steps back one page while history remains; with none left, it finishes the host
     * activity.
     */
    public void onBackPressed() {
        if (mBinding.inAppBrowser.canGoBack()) {
            mBinding.inAppBrowser.goBack();
        } else {
            getActivity().finish();
        }
    }
}
