package com.telritia.eventx.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.databinding.FragmentOauthWeviewBinding;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.listener.onLinkedInProfileRetrievedListener;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.springframework.web.client.HttpClientErrorException;

/**
 * The threading that getProfile and profileFinished rely on comes from FragmentLinkedIn_, so
 * instances must be of that subclass, as newInstance returns.
 */
@EFragment
public class FragmentLinkedIn extends Fragment {
    /**
     * onProfileGet is called from getProfile's background thread, not the UI thread.
     */
    onLinkedInProfileRetrievedListener mListener;
    FragmentOauthWeviewBinding mBinding;
    /**
     * Created in onCreateView; profileFinished dismisses it without a null check, so the view must
     * be created before any callback arrives.
     */
    private ProgressDialog progressDialog;
    ApiClient apiClient;

    /**
     * Returns the subclass so that getProfile runs off the UI thread and profileFinished runs on
     * it. The listener is held only in a field, not in arguments; a restored fragment takes its
     * host activity.
     */
    public static FragmentLinkedIn_ newInstance(onLinkedInProfileRetrievedListener mListener) {
        FragmentLinkedIn_ fragment = new FragmentLinkedIn_();
        fragment.mListener = mListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_oauth_weview, container, false);
        if (mListener == null) {
            // Restored after a recreation: the field is gone, and the host is the listener.
            mListener = (onLinkedInProfileRetrievedListener) getActivity();
        }
        apiClient = new ApiClient(getContext());
        progressDialog = new ProgressDialog(getContext());
        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes the fragment without calling the listener or profileFinished;
                // commitNowAllowingStateLoss lets the removal go through even after the activity
                // has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().remove(FragmentLinkedIn.this).commitNowAllowingStateLoss();
            }
        });
        webSignIn();
        return mBinding.getRoot();
    }

    final String AUTHORIZATION_COOKIE_KEY = "http_authorization_override";

    private static String getAuthorizationUrl() {
        // The origin parameter names the redirect target, which must match the prefix tested in
        // shouldOverrideUrlLoading.
        return ContactApp.urlForPath("/expo_user/auth/linkedin?origin=eventx://auth_callback");
    }

    // Passes the stored authorization to the web login as a cookie
    String authorizationCookie() {
        // Uri.Builder percent-encodes the value, so a stored value "a b" becomes the cookie string
        // "http_authorization_override=a%20b".
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(AUTHORIZATION_COOKIE_KEY, PreferenceManager.getAuthorization(getActivity()));
        return builder.build().getEncodedQuery();
    }

    void setupAuthorizationCookie() {
        CookieManager cookieManager = CookieManager.getInstance();

        // Every cookie is cleared first, so the sign-in page gets only the authorization cookie
        // set below.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(ContactApp.baseUrl(), authorizationCookie());
    }

    private void webSignIn() {
        // History, form data and cache are cleared so each sign-in starts from an empty browser.
        mBinding.inAppBrowser.clearHistory();
        mBinding.inAppBrowser.clearFormData();
        mBinding.inAppBrowser.clearCache(true);

        // The cookie is set before loadUrl so the first request to the base URL carries it.
        setupAuthorizationCookie();
        mBinding.inAppBrowser.requestFocus(View.FOCUS_DOWN);
        mBinding.inAppBrowser.getSettings().setJavaScriptEnabled(true);
        mBinding.inAppBrowser.getSettings().setAllowContentAccess(true);
        mBinding.inAppBrowser.getSettings().setAllowFileAccess(true);
        final String authUrl = getAuthorizationUrl();
        Log.i("Authorize", "Loading Auth Url: " + authUrl);
        // webSignIn is called from onCreateView on the UI thread, so runOnUiThread runs this at
        // once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.inAppBrowser.loadUrl(authUrl);
            }
        });

        mBinding.inAppBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Authorize", "link=" + url);
                // Only URLs with this prefix are intercepted; returning true keeps the WebView
                // from trying to load the custom scheme.
                if (url.startsWith("eventx://auth_callback")) {
                    // The dialog is shown for every callback; each branch below leads to
                    // profileFinished, which dismisses it.
                    dialogToggle(true);

                    if (url.contains("success=true")) {
                        getProfile();
                    } else if (url.contains("already")) {
                        DialogHelper.getDialog(getActivity(), getString(R.string.error), getString(R.string.account_connected), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                profileFinished(false);
                            }
                        }).show();
                    } else
                        profileFinished(false);

                    return true;
                } else {
                    Log.i("Authorize", "Redirecting to: " + url);
                    // All other URLs get the default handling, so the WebView follows them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    private void dialogToggle(boolean wantToShow) {
        // progressDialog is already set in onCreateView, so this branch only matters if called
        // before it.
        if (progressDialog == null)
            progressDialog = DialogHelper.getPleaseWaitDialog(getActivity(), R.style.onBoardingAlertDialogTheme);
        if (wantToShow)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    /**
     * HttpClientErrorException and any other exception report failure here.
     */
    @Background
    public void getProfile() {
        try {
            // A blocking network call, so this method must run off the UI thread.
            UserResponse userModel = apiClient.user.getUser();
            mListener.onProfileGet(userModel.user);
            profileFinished(true);
        } catch (HttpClientErrorException e) {
            // For HTTP error statuses the server's response body is logged before reporting
            // failure.
            Log.d("exception", e.getResponseBodyAsString());
            profileFinished(false);
        } catch (Exception e) {
            Log.d("exception", "getProfile failed", e);
            profileFinished(false);
        }
    }

    @UiThread
    public void profileFinished(boolean success) {
        progressDialog.dismiss();
        if (!success) {
            // The fragment may already be detached when this runs, leaving getContext null, so the
            // toast is skipped then.
            Context context = getContext();
            if (context != null)
                Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_LONG).show();
        }
        // The fragment removes itself whether or not the profile was fetched.
        getActivity().getSupportFragmentManager().beginTransaction().remove(FragmentLinkedIn.this).commitNowAllowingStateLoss();
    }

}
