package com.telritia.eventx.fragment;

import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentInAppBrowserDiglogBinding;
import com.telritia.eventx.helper.AppHelper;

import java.net.URI;
import java.net.URISyntaxException;

public class FragmentWebViewDialog extends DialogFragment {

    String TAG = FragmentWebViewDialog.class.getSimpleName();

    FragmentInAppBrowserDiglogBinding mBinding;

    public String url;
    public String title;

    static public FragmentWebViewDialog newInstance (String url, String title) {
        FragmentWebViewDialog f = new FragmentWebViewDialog();
        f.url = url;
        f.title = title;
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        return  f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the framework builds the fragment with its no-arg constructor, so the
        // field is null and only the arguments still hold the url.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        // Must precede dialog creation, which happens after onCreate, for the full-screen style to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToParent is false because the DialogFragment adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_app_browser_diglog, container, false);

        // Setup in-app browser
        //Enable Cache
        mBinding.inAppBrowser.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Enable Javascript
        mBinding.inAppBrowser.getSettings().setJavaScriptEnabled(true);
        mBinding.inAppBrowser.getSettings().setAllowContentAccess(true);
        mBinding.inAppBrowser.getSettings().setAllowFileAccess(true);
        mBinding.inAppBrowser.setWebChromeClient(new WebChromeClient());
        mBinding.inAppBrowser.getSettings().setDomStorageEnabled(true);
        mBinding.inAppBrowser.setWebViewClient(new WebViewClient());

        WebSettings webSettings = mBinding.inAppBrowser.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Page script reaches this fragment's @JavascriptInterface methods as the global
        // "android", for example android.finishFilterAction("x").
        mBinding.inAppBrowser.addJavascriptInterface(this, "android");


        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // A malformed url leaves uri null, which skips the cookie step, but loadUrl still
            // receives the raw string.
            e.printStackTrace();
        }

        if (uri != null) {
            String host = uri.getHost();
            // Host comparison ignores case. A URL without a host, such as about:blank, parses with
            // a null host and gets no cookie.
            if (host != null && !host.isEmpty() && host.equalsIgnoreCase(URI.create(com.telritia.eventx.api.client.ApiClient.serverUrl("https://app.portal.example/")).getHost())) {
                // Set before loadUrl so the first request already carries the cookie.
                AppHelper.setupAuthorizationCookie(getActivity());
            }
        }

        // Handle loading
        mBinding.inAppBrowser.loadUrl(url);

        // Set progress bar color for api >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These tint setters exist only from API 21, hence the version check.
            mBinding.progress.setProgressBackgroundTintList(getResources().getColorStateList(R.color.xtra_blue_light));
            mBinding.progress.setProgressTintList(getResources().getColorStateList(R.color.xtra_blue));
        }

        // Progress dialog
        mBinding.inAppBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                mBinding.progress.setProgress(progress);
                Log.d(TAG, "in app browser loading progress:" + progress);

                if (progress == 100) {
                    mBinding.loadingLayout.setVisibility(View.GONE);
                }
            }
        });

        // Replaces the plain WebViewClient set above; the settings stay as configured.
        mBinding.inAppBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Consume chat links instead of loading them
                if (url.startsWith("eventx://chat")) {
                    UrlQuerySanitizer url_parameters = new UrlQuerySanitizer(url);

                    url_parameters.getValue("user_id");
                    url_parameters.getValue("user_name");
                    // Returning true tells the WebView the app handled the link, so the page never
                    // navigates to it.
                    return true;
                } else {
                    // Other URLs get the default answer, letting the WebView load them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Display error page for network error
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                    // Only a timeout or a failed host lookup hides the browser wrapper; any other
                    // error code leaves the WebView's own error display in place.
                    mBinding.browserWrapper.setVisibility(View.GONE);
                }
            }
        });

        mBinding.emptyLayout.reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the wrapper again before reloading, so the retried page is visible once it
                // loads.
                mBinding.browserWrapper.setVisibility(View.VISIBLE);
                mBinding.inAppBrowser.reload();
            }
        });

        // Setup toolbar
        mBinding.toolbar.inflateMenu(R.menu.menu_tag_filter_clearall);
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.toolbar.setTitle("Tags Filter");

        // Every menu item ends the dialog with an empty result string.
        mBinding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                finishFilterAction("");
                return true;
            }
        });

        getActivity().getWindow().setFeatureInt( Window.FEATURE_PROGRESS, -1 );
        return mBinding.getRoot();
    }

    @JavascriptInterface
    public void finishFilterAction( String result ){
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentWebViewDialogCloseListener)
            ((FragmentWebViewDialogCloseListener)activity).handleDialogClose(this, result);
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the "android" name registered in onCreateView; mBinding is still set here.
        mBinding.inAppBrowser.removeJavascriptInterface("android");
    }

    /**
     * Not a framework override, so the host must call it. It steps back through WebView history
     * and finishes the whole host activity once none is left.
     */
    public void onBackPressed() {
        // Handle back action
        if (mBinding.inAppBrowser.canGoBack()) {
            mBinding.inAppBrowser.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog window exists, so the dialog fills the screen in both
        // directions.
        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }


    /**
     * Implemented by the host activity to receive the dialog and the result string passed to
     * finishFilterAction.
     */
    public interface FragmentWebViewDialogCloseListener {
        void handleDialogClose(DialogFragment dialog, String resultCode);
    }

}
