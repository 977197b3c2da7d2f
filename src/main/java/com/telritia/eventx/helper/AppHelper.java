/*
 * Gathers the shared helpers for one activity into an AndroidAnnotations bean. These cover HTTP
 * error classification, dialogs, navigation intents, permission checks, and the sign-up, sign-in,
 * event and logout calls made through ApiClient. The network methods run on background threads and
 * report through RequestCallback, mapping HTTP status codes onto its five methods. A token that
 * passes validation flows from afterSignIn through cleanData into signInSuccess, which stores it,
 * logs analytics and opens the party list. Logout runs the reverse: revoke the token, wipe local
 * data and preferences, then return to the main screen. Several static fields here hold state
 * across screens, such as joinEventName, cameraBaseActivity and EventXMainActivity's party and
 * booth.
 */
package com.telritia.eventx.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import com.telritia.eventx.ActivityEmailPasswordSignIn;
import com.telritia.eventx.ActivityFreemiumSignin;
import com.telritia.eventx.ActivityLaunch;
import com.telritia.eventx.ActivityTicketReferenceEmailSignIn;
import com.telritia.eventx.AttendeeListActivity_;
import com.telritia.eventx.CamerasActivity;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.ContactEntryActivity_;
import com.telritia.eventx.ContactErrorShowActivity_;
import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.InAppBrowserActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.CreateOTPTokenRequest;
import com.telritia.eventx.api.request.CreateTokenRequest;
import com.telritia.eventx.api.request.LogoutRequest;
import com.telritia.eventx.api.request.UserExchangeContactRequest;
import com.telritia.eventx.api.request.UserRegistrationRequest;
import com.telritia.eventx.api.response.CreateOTPTokenResponse;
import com.telritia.eventx.api.response.LastNotifyByPartyResponse;
import com.telritia.eventx.api.response.TicketEmailOAuthErrorResponse;
import com.telritia.eventx.api.response.TicketEmailSignUpResponse;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.api.response.UserExchangeContactResponse;
import com.telritia.eventx.api.response.UserRegistrationResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.lib.BitmapHelper;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.SigninErrorModel;
import com.telritia.eventx.model.api.User;
import com.telritia.eventx.model.api.UserRegistration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpStatusCodeException;

/**
 * Bean scoped to its root activity, so dialogs, preferences and navigation started by instance
 * methods all use that activity, while the static methods take their Activity or Context as an
 * argument instead.
 */
@EBean
public class AppHelper {

    /**
     * Application instance, used where a call needs an app-wide context (broadcasts, notification
     * clearing, chat disconnect, logging) rather than the activity.
     */
    @App ContactApp app;
    @Bean AppDB db;
    /**
     * The activity this bean was created for; instance dialogs are built on it and several flows
     * finish it.
     */
    @RootContext public Activity activity;

    /**
     * Lowercased email of the last email-based sign-in, sent as the email parameter of the log_in
     * analytics event; stays "none" when sign-in went through the authorization-code path.
     */
    private String cacheUserEmail = "none";

    /* Attachment Permission Request Code */
    public final static int PERMISSIONS_REQUEST_ATTACHMENT = 9989;

    /* Permission Request Code */
    public final static int PERMISSIONS_REQUEST_EXPO = 9999;
    /**
     * Name of the event returned by the last successful joinEvent call; static, so it outlives
     * this bean and its activity.
     */
    public static String joinEventName;

    /**
     * Returns false when the error is a 401, after redirecting to the landing page, so the caller
     * can stop its sync; any other throwable is printed and true is returned.
     */
    public boolean handleSyncException(Throwable e) {
        if (e instanceof RuntimeException && isHttp401Error((RuntimeException) e)) {
            // Auth Error, token expired
            promptLogin();
            return false;
        }
        e.printStackTrace();
        return true;
    }

    /**
     * Only HttpClientErrorException (a 4xx response) can match; the response body is logged at
     * debug level before the status is compared, and other exception types return false without
     * logging.
     */
    public boolean isHttp404Error(RuntimeException e) {
        if (e instanceof HttpClientErrorException) {
            HttpClientErrorException errorException = (HttpClientErrorException) e;
            Log.d("AppHelper", errorException.getResponseBodyAsString());
            if(errorException.getStatusCode() == HttpStatus.NOT_FOUND){
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the 404 check; signUp, signIn and signInWithOTP test this first so an
     * expired or rejected credential is handled before the other status branches.
     */
    public boolean isHttp401Error(RuntimeException e) {
        if (e instanceof HttpClientErrorException) {
            HttpClientErrorException errorException = (HttpClientErrorException) e;
            Log.d("AppHelper", errorException.getResponseBodyAsString());
            if (errorException.getStatusCode() == HttpStatus.UNAUTHORIZED) {
                return true;
            }
        }
        return false;
    }

    public boolean isHttp403Error(RuntimeException e) {
        if (e instanceof HttpClientErrorException) {
            HttpClientErrorException errorException = (HttpClientErrorException) e;
            Log.d("AppHelper", errorException.getResponseBodyAsString());
            if (errorException.getStatusCode() == HttpStatus.FORBIDDEN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unprocessable-entity responses are read by the callers below either as a sign-in error or as
     * an unexpected error, depending on the method.
     */
    public boolean isHttp422Error(RuntimeException e) {
        if (e instanceof HttpClientErrorException) {
            HttpClientErrorException errorException = (HttpClientErrorException) e;
            Log.d("AppHelper", errorException.getResponseBodyAsString());
            if (errorException.getStatusCode() == HttpStatus.UNPROCESSABLE_ENTITY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the wider HttpStatusCodeException type so server-side (5xx) errors match; client-error
     * exceptions also pass the type check but fail is5xxServerError.
     */
    public boolean isHttp500Error(RuntimeException e) {
        if (e instanceof HttpStatusCodeException) {
            HttpStatusCodeException errorException = (HttpStatusCodeException) e;
            Log.d("AppHelper", errorException.getResponseBodyAsString());
            if (errorException.getStatusCode().is5xxServerError()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the locale tag sent to the event endpoints: zh with country CN gives "zh-CN", zh
     * with any other country (for example TW) gives "zh-HK", and every non-Chinese language, such
     * as fr, falls back to "en".
     */
    public static String getSystemLocale() {
        String currentLanguage = Locale.getDefault().getLanguage();
        if (currentLanguage.contains("zh")) {
            String countryCode = Locale.getDefault().getCountry();
            if (countryCode.contains("CN")) {
                return "zh-CN";
            } else {
                return "zh-HK";
            }
        } else {
            currentLanguage = "en";
        }
        return currentLanguage;
    }

    /**
     * Despite its name, the instance version opens the main landing activity (EventXMainActivity),
     * not the launch screen that the static promptLogin(Activity) opens; it is marshalled onto the
     * UI thread so background callers can use it.
     */
    @UiThread
    public void promptLogin() {
        promptLandingPage(activity);
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards the whole back stack, so the user cannot navigate
     * back into signed-in screens; the current activity is finished as well.
     */
    public static void promptLogin(Activity activity) {
        Intent login = new Intent(activity, ActivityLaunch.class);
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(login);
        activity.finish();
    }

    /**
     * Same task-clearing navigation as promptLogin(Activity), but targets the main activity.
     */
    public static void promptLandingPage(Activity activity) {
        Intent landing = new Intent(activity, EventXMainActivity.class);
        landing.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(landing);
        activity.finish();
    }

    /**
     * Offers the user a retry or an exit after a connection failure; retryCallback must not be
     * null, because it is run without a check when "try again" is pressed.
     */
    @UiThread
    public void showConnectionRetryDialog(final Runnable retryCallback) {
        AlertDialog alertDialog = DialogHelper.getDialog(activity, R.string.connection_problem,
                R.string.connection_problem_message, null);
        // Cancel, and dismissing the dialog with back (the cancel listener below), both finish the
        // activity, so the screen is never left open without a successful retry.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryCallback.run();
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                activity.finish();
            }
        });
        alertDialog.show();
    }

    /**
     * The error-dialog overloads all resolve resource ids to strings and end in the String/String
     * overload, which builds the dialog through DialogHelper with the given confirm listener,
     * possibly null.
     */
    @UiThread
    public void showErrorDialog(int title, int message) {
        showErrorDialog(title, message, null);
    }

    @UiThread
    public void showErrorDialog(String message, DialogInterface.OnClickListener confirmListener) {
        showErrorDialog(R.string.error, message, confirmListener);
    }

    @UiThread
    public void showErrorDialog(int title, String message, DialogInterface.OnClickListener confirmListener) {
        showErrorDialog(activity.getString(title), message, confirmListener);
    }

    @UiThread
    public void showErrorDialog(int title, int message, DialogInterface.OnClickListener confirmListener) {
        showErrorDialog(activity.getString(title), activity.getString(message), confirmListener);
    }

    /**
     * Shows the dialog at once; the UiThread annotation lets the background network methods call
     * it directly.
     */
    @UiThread
    public void showErrorDialog(String title, String message, DialogInterface.OnClickListener confirmListener) {
        AlertDialog errorDialog = DialogHelper.getDialog(activity, title, message, confirmListener);
        errorDialog.show();
    }


    @UiThread
    public void showErrorDialog(String message) {
        showErrorDialog(message, null);
    }

    /**
     * "No" only closes the dialog; "Yes" finishes the activity, discarding unsaved input.
     */
    @UiThread
    public void showQuitWithoutSavingWaring() {
        AlertDialog alertDialog = DialogHelper.getDialog(activity, R.string.quit_without_saving_title,
                R.string.quit_without_saving_warning);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), (DialogInterface.OnClickListener) null);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        alertDialog.show();
    }

    /**
     * The shorter overloads fill in an OK button and a null listener, so the positive button then
     * only dismisses.
     */
    @UiThread
    public void showWarningDialog(int title, int message) {
        showWarningDialog(title, message, null);
    }

    @UiThread
    public void showWarningDialog(int title, int message, DialogInterface.OnClickListener clickListener) {
        showWarningDialog(title, message, R.string.ok, clickListener);
    }

    /**
     * Always adds a cancel button with no action beside the positive button, whose label and
     * action are supplied by the caller.
     */
    @UiThread
    public void showWarningDialog(int title, int message, int button, DialogInterface.OnClickListener clickListener) {
        AlertDialog alertDialog = DialogHelper.getDialog(activity, title, message, null);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                (DialogInterface.OnClickListener) null);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(button), clickListener);
        alertDialog.show();
    }

    /**
     * Cached reflective handle to the id field of BackgroundExecutor.Task, filled on first use by
     * isBackgroundTaskRunning.
     */
    Field fieldBackgroundExecutorTaskId;
    /**
     * Cached reference to BackgroundExecutor's static task list, obtained by reflection; it is the
     * executor's live list, not a copy taken here.
     */
    ArrayList<BackgroundExecutor.Task> taskList;

    public boolean isBackgroundTaskRunning(String tag) {
        if(taskList == null || fieldBackgroundExecutorTaskId == null) {
            Field fieldTasks = null;
            Field fieldId = null;
            try {
                // Both private fields must exist; if either lookup fails, the method returns false
                // and tries the lookup again on the next call because neither cache field was set.
                fieldTasks = BackgroundExecutor.class.getDeclaredField("TASKS");
                fieldId = BackgroundExecutor.Task.class.getDeclaredField("id");
                fieldTasks.setAccessible(true);
                fieldId.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if(fieldTasks == null || fieldId == null){
                return false;
            }else{
                // The id field is cached before the list is read; if the list read fails, taskList
                // stays null, so the next call repeats the lookup.
                fieldBackgroundExecutorTaskId = fieldId;
            }
            try {
                taskList = (ArrayList<BackgroundExecutor.Task>) fieldTasks.get(null);
            } catch (IllegalAccessException | ClassCastException e) {
                e.printStackTrace();
            }
            if(taskList == null) {
                return false;
            }
        }
        try {
            // Scans from the end of the list; any match returns true, so the direction only
            // changes which entry is found first, not the result.
            for (int i = taskList.size() - 1; i >= 0; i--) {
                BackgroundExecutor.Task task = taskList.get(i);
                // The tag is the receiver of equals, so a task whose id is null simply fails to
                // match.
                if (tag.equals(fieldBackgroundExecutorTaskId.get(task))) {
                    return true;
                }
            }
        } catch (IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * No-op unless the activity is an AppCompatActivity that has a support action bar.
     */
    public void hideActionBar() {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * Starts the in-app browser with the URL; the title and tab key extras are added only when not
     * null, so the browser must handle their absence.
     */
    public static void openWebView(Activity contactActivity, String title, String url, String tabkey) {
        Intent intent = new Intent(contactActivity, InAppBrowserActivity.class);
        intent.putExtra("inAppBrowser_URL_STRING", url);
        if (title != null) {
            intent.putExtra("inAppBrowser_TITLE_STRING", title);
        }
        if(tabkey != null){
            intent.putExtra("inAppBrowser_TABKEY_STRING", tabkey);
        }

        contactActivity.startActivity(intent);
    }

    /**
     * Same as openWebView plus a booth id extra, which is always sent, even when it is 0.
     */
    public static void openBusinessMatchingWebView(Activity contactActivity, String title, String url, String tabkey, int boothId) {
        Intent intent = new Intent(contactActivity, InAppBrowserActivity.class);
        intent.putExtra("inAppBrowser_URL_STRING", url);
        if (title != null) {
            intent.putExtra("inAppBrowser_TITLE_STRING", title);
        }
        if(tabkey != null){
            intent.putExtra("inAppBrowser_TABKEY_STRING", tabkey);
        }
        intent.putExtra("inAppBrowser_BOOTH", boothId);

        contactActivity.startActivity(intent);
    }

    /**
     * Query key under which the stored authorization value is placed in the WebView cookie.
     */
    private static final String AUTHORIZATION_COOKIE_KEY = "http_authorization_override";

    /**
     * Lets WebView pages loaded from the API base URL carry the app's authorization by storing it
     * as a cookie for that URL.
     */
    public static void setupAuthorizationCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Uri.Builder builder = new Uri.Builder();
        // Uri.Builder percent-encodes the value, and getEncodedQuery yields a single
        // "http_authorization_override=<encoded value>" pair that becomes the cookie string.
        builder.appendQueryParameter(AUTHORIZATION_COOKIE_KEY, PreferenceManager.getAuthorization(context));
        cookieManager.setCookie(ContactApp.baseUrl(), builder.build().getEncodedQuery());
    }

    /**
     * Looks up this app's own package; returns null only if the package manager reports the name
     * as not found.
     */
    public PackageInfo getPackageInfo() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return null;
        } else {
            return packageInfo.versionName;
        }
    }

    /**
     * Returns the legacy integer versionCode, boxed so that null can signal a failed package
     * lookup.
     */
    public Integer getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return null;
        } else {
            return packageInfo.versionCode;
        }
    }

    /**
     * Example: name "2.1" and code 35 give "v2.1 build 35"; with only a code, 35, the result is
     * "vbuild 35"; with neither, the result is "v0".
     */
    public String getFullVersionString() {
        String versionName = getVersionName();
        Integer versionCode = getVersionCode();
        if (versionName == null && versionCode == null) {
            return "v0";
        }

        String result = "v";
        if (versionName != null) {
            result += versionName;
        }
        if (versionName != null && versionCode != null) {
            result += " ";
        }
        if (versionCode != null) {
            result += "build " + versionCode;
        }
        return result;
    }

    /**
     * Has a side effect: the first call returns false and records the flag in the default shared
     * preferences, and every later call returns true, so callers get "first time" exactly once per
     * install or preference wipe.
     */
    public static boolean hasCameraBeenOpened(Activity activity) {
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        boolean hasOpenedCamera = prefs.getBoolean("hasCameraBeenOpened", false);

        if (!hasOpenedCamera) {
            prefs.edit().putBoolean("hasCameraBeenOpened", true).apply();
        }

        return hasOpenedCamera;
    }

    /**
     * Activity that most recently started the contact camera through goContactSnap; held
     * statically, so it keeps a reference to that activity until the next goContactSnap call
     * replaces it.
     */
    public static Activity cameraBaseActivity = null;

    /**
     * On Xiaomi devices, the first camera launch is preceded by a dialog asking the user to turn
     * off HDR, and the camera opens only after the dialog button is pressed; every other case
     * opens the camera at once with QR code as the default mode.
     */
    public static void goContactSnap(final Activity activity,final int boothId, final boolean shouldShowQrCodeBtn,final String siteTag) {
        cameraBaseActivity = activity;
        // The manufacturer test comes first, so on other devices hasCameraBeenOpened is never
        // called and its first-time flag is not set.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !hasCameraBeenOpened(activity)) {
            AlertDialog alertDialog = DialogHelper.getDialog(activity, R.string.turn_off_hdr, R.string.turn_off_hdr_message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goContactScan(activity, boothId, true,shouldShowQrCodeBtn, siteTag);
                }
            });
            alertDialog.show();
        } else {
            goContactScan(activity, boothId, true, shouldShowQrCodeBtn, siteTag);
        }
    }

    /**
     * Overload without a booth; it passes booth id 0 to the camera screen.
     */
    public static void goContactSnap(final Activity activity,final boolean shouldShowQrCodeBtn,final String siteTag) {
        cameraBaseActivity = activity;
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !hasCameraBeenOpened(activity)) {
            AlertDialog alertDialog = DialogHelper.getDialog(activity, R.string.turn_off_hdr, R.string.turn_off_hdr_message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goContactScan(activity, 0, true, shouldShowQrCodeBtn, siteTag);
                }
            });
            alertDialog.show();
        } else {
            goContactScan(activity, 0, true, shouldShowQrCodeBtn, siteTag);
        }
    }

    /**
     * Opens the contact details screen with only a booth id; without a contact uuid, the screen is
     * used for a new entry.
     */
    public static void goNewContactEntry(Context activity, int boothId) {

        final Intent intent = new Intent(activity, ContactDetailsActivity.class);
        intent.putExtra("boothId", boothId);
        activity.startActivity(intent);
    }

    /**
     * Passes the contact's uuid and the error type (a serializable enum extra) so the error screen
     * can show what is wrong with that contact.
     */
    public static void onErrorContactClick(Context activity, Contact contact, int boothId, ContactDetailError.ErrorType errorType) {
        final Intent intent = new Intent(activity, ContactErrorShowActivity_.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("contactUuid", contact.uuid);
        intent.putExtra("errorType", errorType);
        activity.startActivity(intent);
    }

    public static void goContactDetails(Context context, int boothId, String contactUuid) {
        Intent intent = new Intent(context, ContactDetailsActivity.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("contactUuid", contactUuid);
        context.startActivity(intent);
    }

    /**
     * Thin wrapper around getContactScanIntent; callers that need the intent itself, for example
     * to start it for a result, use that method.
     */
    public static void goContactScan(Activity activity, int boothId, boolean defaultQrCode, boolean shouldShowQrCodeBtn, String siteTag) {
        activity.startActivity(getContactScanIntent(activity, boothId, defaultQrCode, shouldShowQrCodeBtn, siteTag));
    }

    /**
     * siteTag is sent under the extra key decodeType, and the two booleans choose the default QR
     * mode and whether the QR button is shown.
     */
    public static Intent getContactScanIntent(Activity activity, int boothId, boolean defaultQrCode, boolean shouldShowQrCodeBtn, String siteTag) {
        final Intent intent = new Intent(activity, CamerasActivity.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("shouldShowQrCodeBtn", shouldShowQrCodeBtn);
        intent.putExtra("defaultQrCode", defaultQrCode);
        intent.putExtra("decodeType", siteTag);
        return intent;
    }

    /**
     * Uses an anonymous Intent subclass to set extras inline; the contact uuid is added only when
     * it is non-empty, so a null or empty uuid means a new entry.
     */
    public static void goContactEntry(Activity activity, final int boothId, final String contactUuid){
        final Intent intent = new Intent(activity, ContactEntryActivity_.class) {{
            putExtra("boothId", boothId);
            putExtra("defaultQrCode",false);
            if (!TextUtils.isEmpty(contactUuid)) {
                putExtra("contactUuid", contactUuid);
            }
            // Launch time in epoch milliseconds, available to the entry screen for measuring how
            // long the entry took.
            putExtra("startTime", System.currentTimeMillis());
        }};
        activity.startActivity(intent);
    }

    /**
     * The uri parameter is used as a package name; a package the package manager cannot find
     * counts as not installed.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        try {
            context.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system document picker for any MIME type and local files only; the result comes
     * back to the activity with request code 1.
     */
    @TargetApi(value = 19)
    public void goOpenDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT) {{
            addCategory(Intent.CATEGORY_OPENABLE);
            putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            setType("*/*");
        }};
        activity.startActivityForResult(intent, 1);
    }

    /**
     * True when the stored preferences hold access credentials, as judged by
     * PreferenceManager.isAccessSet.
     */
    public static boolean checkUserStatus(Context context) {
        return PreferenceManager.isAccessSet(context);
    }

    /**
     * Outcome channel for the network methods; callers receive exactly one call per request,
     * except where a method below says otherwise.
     */
    public interface RequestCallback {
        void succeed();

        void unexpectedError();

        void networkError();

        /**
         * Payload varies by caller: Integer 1 or 2 from the sign-in paths, the registration errors
         * or full sign-up response from the sign-up paths, and Boolean true or null from the event
         * and contact-exchange paths.
         */
        void signInError(Object result);

        /**
         * Receives the 403 error_description string from token creation, or the whole
         * CreateOTPTokenResponse when OTP ticket binding fails.
         */
        void expectedError(Object result);
    }

    /**
     * Registers the account with a lowercased email, then signs in with the same credentials; a
     * response whose success flag is false passes its errors to signInError.
     */
    @Background
    public void signUp(final ApiClient client,final String userEmail, final String userPassword, RequestCallback callback) {
        try {
            UserRegistrationResponse registrationResult = client.user.signUp(new UserRegistrationRequest() {{
                fields = new UserRegistration() {{
                    email = userEmail.toLowerCase();
                    password = userPassword;
                }};
            }});
            if (registrationResult.success) {
                // registration success, handle sign in.
                signIn(client, userEmail, userPassword, false, callback);
            } else {
                // Error happened. see result for more details
                callback.signInError(registrationResult.errors);
            }
        } catch (RuntimeException e) {
            // Maps failures: 401 gives signInError(1), 5xx or 422 gives unexpectedError, and
            // everything else, including runtime errors that are not HTTP responses, gives
            // networkError.
            e.printStackTrace();
            if (isHttp401Error(e)) {
                callback.signInError(1);
            } else if(isHttp500Error(e) || isHttp422Error(e)){
                callback.unexpectedError();
            } else {
                callback.networkError();
            }
        }
    }

    /**
     * As signUp, but success also requires a binding_result that is present and true; a missing
     * binding result is treated as failure and the whole response goes to signInError.
     */
    @Background
    public void signUpWithTicketCode(final ApiClient client, final String userEmail, final String userPassword, String userTicketCode, RequestCallback callback) {
        try {
            final TicketEmailSignUpResponse signUpResult = client.user.signUpWithTicketCode(new UserRegistrationRequest() {{
                fields = new UserRegistration() {{
                    email = userEmail.toLowerCase();
                    password = userPassword;
                }};
                ticketCode = userTicketCode;
            }});
            if (signUpResult.result && signUpResult.binding_result != null && signUpResult.binding_result.result) {
                // registration success, handle sign in.
                signIn(client, userEmail, userPassword, false, callback);
            } else {
                // Error happened. see result for more details
                callback.signInError(signUpResult);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp401Error(e)) {
                callback.signInError(1);
            } else if(isHttp500Error(e) || isHttp422Error(e)){
                callback.unexpectedError();
            } else {
                callback.networkError();
            }
        }
    }
    /**
     * Core token request; it carries no background annotation, so it runs on the caller's thread,
     * which is a background thread when reached through the other sign-in methods.
     */
    public void signIn(ApiClient client, CreateTokenRequest request, boolean kickouted, RequestCallback callback) {
        try {
            TokenResponse result = client.oauth.createToken(request);
            afterSignIn(result, kickouted, callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Order matters: the 401 branch is tested before the others and casts to
            // HttpClientErrorException, which isHttp401Error has already confirmed.
            if (isHttp401Error(e)) {
                String body = ((HttpClientErrorException) e).getResponseBodyAsString();
                SigninErrorModel error = GsonHelper.getInstance().fromJson(body, SigninErrorModel.class);
                // The 401 body is parsed as SigninErrorModel; error type 2 is passed through as
                // signInError(2), and any other type becomes signInError(1).
                if (error.getErrorType() == 2) {
                    callback.signInError(2);
                }
                else {
                    callback.signInError(1);
                }
            } else if (isHttp403Error(e)) {
                String body = ((HttpClientErrorException) e).getResponseBodyAsString();
                TicketEmailOAuthErrorResponse result = GsonHelper.getInstance().fromJson(body, TicketEmailOAuthErrorResponse.class);
                callback.expectedError(result.error_description);
            } else if (isHttp422Error(e)) {
                callback.signInError(1);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.networkError();
            }
        }
    }

    /**
     * Sends a contact-exchange request addressed to the contact's email and first name; the result
     * is reported through signInError rather than succeed.
     */
    @Background
    public void requestExchangeContact(final ApiClient client, final String exchangeMessage, final Contact mContact, RequestCallback callback) {
        try {
            UserExchangeContactResponse result = client.user.sendExchangeContact(new UserExchangeContactRequest() {{
                recipientEmail = mContact.email;
                recipientName = mContact.firstName;
                message = exchangeMessage;
            }});
            // A present response with result true is reported as signInError(null); a null or
            // false response as signInError(true), which is the same signal a 422 gives.
            if (result != null && result.result) {
                callback.signInError(null);
            } else {
                callback.signInError(true);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            callback.unexpectedError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp422Error(e)) {
                callback.signInError(true);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.networkError();
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.unexpectedError();
        }
    }

    /**
     * Authorization-code grant; the granted code goes into the token request, and the kickout flag
     * is sent to the server and reused for login logging.
     */
    @Background
    public void signIn(final ApiClient client,final String grantedCode, final boolean kickouted, RequestCallback callback) {
        signIn(client, new CreateTokenRequest() {{
            code = grantedCode;
            grant_type = "authorization_code";
            kickout = kickouted;
        }}, kickouted, callback);
    }

    /**
     * Password grant with a lowercased username; the email is cached first so signInSuccess can
     * attach it to the analytics event.
     */
    @Background
    public void signIn(final ApiClient client,final String userEmail, final String userPassword, final boolean kickouted, RequestCallback callback) {
        cacheUserEmail = userEmail.toLowerCase();

        signIn(client, new CreateTokenRequest() {{
            username = userEmail.toLowerCase();
            password = userPassword;
            kickout = kickouted;
        }}, kickouted, callback);
    }

    /**
     * Password grant that also carries a ticket code; kickout is left unset in the request, and
     * false is passed for logging.
     */
    @Background
    public void signInWithTicketCode(final ApiClient client,final String userEmail, final String userPassword, final String ticketCode, RequestCallback callback) {
        cacheUserEmail = userEmail.toLowerCase();

        signIn(client, new CreateTokenRequest() {{
            username = userEmail.toLowerCase();
            password = userPassword;
            ticket_code = ticketCode;
        }}, false, callback);
    }

    /**
     * Exchanges an emailed one-time code, optionally with a ticket code, for a token wrapped in
     * CreateOTPTokenResponse.
     */
    @Background
    public void signInWithOTP(final ApiClient client,final String userEmail, final String userOTP, final String ticketCode, final boolean kickouted, RequestCallback callback) {
        try {
            cacheUserEmail = userEmail.toLowerCase();
            final CreateOTPTokenResponse result = client.oauth.authOTPToken(new CreateOTPTokenRequest() {{
                email = userEmail.toLowerCase();
                code = userOTP;
                ticket_code = ticketCode;
                kickout = kickouted;
            }});
            // A binding result that is present and false stops the sign-in: the server's error
            // text is shown in a dialog and the caller gets expectedError; a missing binding
            // result falls through to a normal sign-in.
            if (result.binding_result != null && !result.binding_result.result) {
                showErrorDialog(result.binding_result.error);
                callback.expectedError(result);
            } else {
                // The token is nested in result.result; afterSignIn validates it before anything
                // is stored.
                afterSignIn(result.result, kickouted, callback);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp401Error(e)) {
                String body = ((HttpClientErrorException) e).getResponseBodyAsString();
                SigninErrorModel error = GsonHelper.getInstance().fromJson(body, SigninErrorModel.class);
                if (error.getErrorType() == 2) {
                    callback.signInError(2);
                }
                else {
                    callback.signInError(1);
                }
            } else if(isHttp500Error(e) || isHttp422Error(e)){
                callback.unexpectedError();
            } else {
                callback.networkError();
            }
        }
    }

    /**
     * Reads the access token synchronously before handing the revoke call to BackgroundExecutor,
     * so logout can clear preferences right afterwards without losing the token being revoked.
     */
    public void signOut(final ApiClient client) {
        final String accessToken = PreferenceManager.getAccessToken(activity);
        // Revocation is fire-and-forget: any exception is swallowed and nothing reports back, so
        // local logout proceeds whether or not the server accepted it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    client.oauth.revoke(new LogoutRequest() {{
                        token = accessToken;
                    }});
                }catch(Exception e){
                }
            }
        });
    }

    /**
     * Loads event details for a code in the system locale and stores them in
     * EventXMainActivity.eventInfo before reporting success.
     */
    @Background
    public void getEvent(ApiClient client,final String eventCode, RequestCallback callback) {
        try{
            Party result = client.party.getEvent(eventCode, getSystemLocale());
            if(result != null){
                EventXMainActivity.eventInfo = result;
                callback.succeed();
            } else {
                callback.signInError(true);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            callback.unexpectedError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Unlike the sign-in methods, this method reports every non-422 runtime error, network
            // failures included, as unexpectedError, so callers never get networkError here.
            if (isHttp422Error(e)) {
                callback.signInError(true);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.unexpectedError();
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.unexpectedError();
        }
    }

    /**
     * Same flow as getEvent, but joins the event and keeps only its name in the static
     * joinEventName.
     */
    @Background
    public void joinEvent(ApiClient client,final String eventCode, RequestCallback callback) {
        try{
            Party result = client.party.joinEvent(eventCode, getSystemLocale());
            if(result != null){
                joinEventName = result.name;
                callback.succeed();
            } else {
                callback.signInError(true);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            callback.unexpectedError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp422Error(e)) {
                callback.signInError(true);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.unexpectedError();
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.unexpectedError();
        }
    }

    /**
     * Stores the server's last meeting-update time for the party and calls succeed only when it is
     * newer than the time the user last opened meetings.
     */
    @Background
    public void requestLastMeetingTime(ApiClient client,int partyId, RequestCallback callback) {
        try{
            String result = client.party.getPartyLastMeetingTime(partyId);
            if(result != null){
                // The response is a numeric string; a non-numeric value throws
                // NumberFormatException, which the RuntimeException branch below reports as
                // unexpectedError.
                long lastUpdateTime = Long.valueOf(result);
                PreferenceManager.setPartyLastUpdatedMeetingTime(activity, partyId, lastUpdateTime);
                long localPartyLastOpenTime = PreferenceManager.getPartyLastMeetingOpenTime(activity, partyId);
                // Example: a server time of 1000 with a local open time of 900 calls succeed; a
                // server time of 900 or less stores the value and calls no callback method.
                if(lastUpdateTime > localPartyLastOpenTime){
                    callback.succeed();
                }
            } else {
                callback.signInError(true);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            callback.unexpectedError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp422Error(e)) {
                callback.signInError(true);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.unexpectedError();
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.unexpectedError();
        }
    }

    /**
     * Reads both last-meeting and last-notification times for a party and stores whichever are
     * present.
     */
    @Background
    public void requestLastBothMeetingNotifyTime(ApiClient client,int partyId, RequestCallback callback) {
        try{
            LastNotifyByPartyResponse result = client.party.getPartyLastNotifyTime(partyId);
            if(result != null){
                // Each timestamp is optional; a null field leaves the stored value for that kind
                // unchanged.
                if(result.lastMeetingTime != null) {
                    long lastUpdateTime = Long.valueOf(result.lastMeetingTime);
                    PreferenceManager.setPartyLastUpdatedMeetingTime(activity, partyId, lastUpdateTime);
                }
                if(result.lastNotificationTime != null) {
                    long lastUpdateTime = Long.valueOf(result.lastNotificationTime);
                    PreferenceManager.setPartyLastUpdatedNotificationTime(activity, partyId, lastUpdateTime);
                }
                // Called for any non-null response, even one in which both timestamps were null.
                callback.succeed();
            } else {
                callback.signInError(true);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            callback.unexpectedError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (isHttp422Error(e)) {
                callback.signInError(true);
            } else if (isHttp500Error(e)) {
                callback.unexpectedError();
            } else {
                callback.unexpectedError();
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.unexpectedError();
        }
    }


    /**
     * Clears local session state before a new token is stored: cookies, party shortcuts, database
     * data (contacts are kept), notifications, the chat connection and the cached party and booth.
     */
    public void cleanData() {
        try {
            CookieManager.getInstance().removeAllCookie();
            ShortcutHelper.removePartyShorts(activity);
            NativeDBHelper.clearAllDataWithoutContact(activity);
            PushNotificationHelper.clearAllNotifications(app);
            ChatHelper_.getInstance_(app).disconnect();
            EventXMainActivity.mBooth = null;
            EventXMainActivity.mParty = null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Outside the try, so preferences are cleared even when a database step throws
        // SQLException and skips the steps after it.
        PreferenceManager.clear(activity);
    }

    /**
     * Runs on the UI thread because it shows dialogs and starts activities; a token with a missing
     * or empty access token or token type is rejected as an unexpected error, and nothing is
     * stored.
     */
    @UiThread
    public void afterSignIn(TokenResponse result, boolean kickouted, RequestCallback callback) {
        String accessToken = result.access_token;
        String tokenType = result.token_type;
        if (accessToken == null || accessToken.isEmpty() || tokenType == null || tokenType.isEmpty()) {
            callback.unexpectedError();
            showErrorDialog(activity.getString(R.string.sign_up_error));
        } else {
            // Order matters: cleanData clears preferences, so it must run before signInSuccess
            // stores the new access token, or the token would be wiped.
            cleanData();
            signInSuccess(result, callback);
            // log user login.
            logLogin(kickouted, result.access_token);
        }
    }

    /**
     * Stores the token, logs analytics, applies the default language, reports success, and then
     * replaces the task with the party list.
     */
    @UiThread
    public void signInSuccess(TokenResponse result, RequestCallback callback) {
        PreferenceManager.setAccess(activity, result.access_token, result.token_type);
        Bundle bundle = new Bundle();
        // cacheUserEmail keeps its value from the previous email sign-in, or "none", when this
        // sign-in came through the authorization-code path.
        bundle.putString("email", cacheUserEmail);
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent("log_in", bundle);

        AppUserStoreHelper.setDefaultLanguage(activity);
        callback.succeed();
        // Runs after callback.succeed, so the caller's success handling happens before the task is
        // cleared by the new activity.
        openPartyList();
    }


    /**
     * Log User Login, with kickout flag and masked access token
     */
    private void logLogin(boolean kickouted, String token) {
        // Only the first seven characters of the token are logged, followed by "***"; for example,
        // "abcdefghij" is logged as "abcdefg***".
        if (!TextUtils.isEmpty(token)) {
            token = token.substring(0, 7) + "***";
        } else {
            token = "";
        }

        app.logger.log("User login"
            + (kickouted ? "(kickout) " : " ")
            + " " + token);
    }

    /**
     * Open the Party List
     */
    public void openPartyList() {
        // NEW_TASK, CLEAR_TOP and CLEAR_TASK together leave the main activity as the only screen
        // in the new task.
        ActivityCompat.startActivity(activity, new Intent(activity, EventXMainActivity.class) {{
            //clear back stack
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }}, null);
    }

    public View.OnFocusChangeListener getEditTextFocusChangedListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText textBox = (EditText) view;
                if (!hasFocus) {
                    String email = textBox.getText().toString().trim().toLowerCase();
                    textBox.setText(email);
                }
            }
        };
    }

    /**
     * ANDs the checks for all requested permissions, so one denied permission gives false; an
     * empty list gives true.
     */
    @TargetApi(value = 23)
    public static boolean getPermissionsGranted(Activity activity, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }

        return granted;
    }

    /**
     * Queues a system download of uri into the public Downloads folder under the file name given
     * as data, shows a notification when it finishes, and shows a toast at once.
     */
    public static void downloadData(String uri, String data, Activity activity) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, data);
        final DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(activity.getApplicationContext(), "Downloading File...", Toast.LENGTH_LONG).show(); //To notify the Client that the file is being downloaded
    }

    /**
     * Same check as the static version, using this bean's activity.
     */
    @TargetApi(value = 23)
    public boolean getPermissionsGranted(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }

        return granted;
    }

    @TargetApi(value = 23)
    public boolean getPermissionsGrantedWithAlert(boolean shouldShowWarning, String... permissions) {
        return tryGrantPermission(shouldShowWarning, permissions, R.string.permission_warning, PERMISSIONS_REQUEST_EXPO);
    }

    /**
     * Returns true only when every permission is already granted; otherwise it returns false, and
     * the outcome of any request arrives later in the activity's permission callback under
     * permissionRequestId.
     */
    @TargetApi(value = 23)
    public boolean tryGrantPermission(boolean shouldShowWarning, @NonNull String[] requestPermissions, @StringRes int warningMessageId, int permissionRequestId) {
        boolean granted = true;
        for (String permission : requestPermissions) {
            granted &= (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }
        if (!granted) {
            // The rationale counts only if the system recommends it for every permission; if one
            // does not, the permissions are requested directly.
            boolean shouldShowRationale = true;
            for (String permission : requestPermissions) {
                shouldShowRationale &= androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }

            // With a rationale and warnings enabled, only the warning dialog is shown; its OK
            // button just dismisses, and no request is made on this call.
            if (shouldShowRationale && shouldShowWarning) {
                showWarningDialog(R.string.warning, warningMessageId);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(activity, requestPermissions, permissionRequestId);
            }
            return false;
        }
        return true;
    }

    /**
     * Handles only the attachment request code: exactly one granted result opens the document
     * picker, and anything else shows the permission warning. Other request codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case AppHelper.PERMISSIONS_REQUEST_ATTACHMENT:
                // A result array of any length other than one is treated as a denial.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goOpenDocument();
                } else {
                    showWarningDialog(R.string.warning, R.string.permission_warning);
                }
                return;
        }
    }

    /**
     * Shows the locally cached name-card image when a cached file exists; otherwise the view is
     * left as it was.
     */
    public void setNamecardLoadingView(Uri url, ImageView img) {
        File file = BitmapHelper.getCachedImageFile(url.toString());
        if (file != null && file.exists()) {
            img.setImageURI(Uri.parse(file.getAbsolutePath()));
        }
    }

    /**
     * Broadcasts the auth-expired action through the application context, so receivers registered
     * anywhere in the app can react to the logout.
     */
    public void sendOutLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction("SAActivity.AUTH_EXPIRED");
        app.sendBroadcast(intent);
    }

    /**
     * Shows the multiple-session dialog in the onboarding theme; the supplied listener handles its
     * only button.
     */
    public void popLoginMultipleSessionDialog(DialogInterface.OnClickListener onClickListener) {
        Dialog dialog = DialogHelper.getDialog(activity, R.style.onBoardingAlertDialogTheme, R.string.multiple_session_detected_title, R.string.multiple_session_detected_desc,R.string.multiple_session_detected_button, onClickListener);
        dialog.show();
    }

    /**
     * Full logout: revoke the token on the server, delete local data (including contacts and
     * related files), clear the cached party and booth, log, clear preferences, and return to the
     * landing screen.
     */
    public void logout(ApiClient client, boolean shouldShowKickout) {
        // Must run before PreferenceManager.clear, because signOut reads the access token
        // synchronously and would otherwise find it gone.
        signOut(client);

        try {
            CookieManager.getInstance().removeAllCookie();
            ShortcutHelper.removePartyShorts(activity);
            FileManager.clearAllRelatedData(app);
            NativeDBHelper.clearAllData(activity);
            PushNotificationHelper.clearAllNotifications(app);
            ChatHelper_.getInstance_(app).disconnect();
            EventXMainActivity.mParty = null;
            EventXMainActivity.mBooth = null;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Also placed before the preference clear, since logLogout reads the token to mask it into
        // the log line.
        logLogout(shouldShowKickout);
        PreferenceManager.clear(activity);
        promptLogin();
    }


    /**
     * Logs the logout with the same seven-character mask as logLogin, marking a kicked-out
     * session.
     */
    public void logLogout(boolean shouldShowKickout) {
        String token = PreferenceManager.getAccessToken(activity);
        if (!TextUtils.isEmpty(token)) {
            token = token.substring(0, 7) + "***";
        }
        app.logger.log("User logout"
                + (shouldShowKickout ? "(kicked out) " : " ") + token);
    }

    /**
     * Builds, but does not show, a cancelable permission dialog; with showReviewSettings it offers
     * a button that opens this app's system settings plus a cancel button, otherwise it offers a
     * single OK button.
     */
    public static Dialog getPermissionDeniedDialog(final Activity activity, boolean showReviewSettings) {
        AlertDialog alertDialog = DialogHelper.getDialog(activity, R.string.permission_required, R.string.permission_warning, null);
        alertDialog.setCancelable(true);
        if (showReviewSettings) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.permission_btn_review_setting),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchSettings(activity);
                            dialog.dismiss();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                    (DialogInterface.OnClickListener) null);
        } else {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.ok),
                    (DialogInterface.OnClickListener) null);
        }
        return alertDialog;
    }

    /**
     * Puts the integer id under the contactUuid key, together with the booth id.
     */
    public static void openExistingContact(Activity activity, int boothId, int id) {
        Intent intent = new Intent(activity, ContactDetailsActivity.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("contactUuid", id);
        activity.startActivity(intent);
    }


    /**
     * Any dismissal, whether by a button, the back key or a tap outside the dialog, finishes the
     * activity, so the screen closes once the user has seen the message.
     */
    public static void showPermissionDeniedDialog(final Activity activity, boolean showReviewSettings) {
        Dialog alertDialog = getPermissionDeniedDialog(activity, showReviewSettings);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Converts bytes to mebibytes by dividing by 1024 twice; for example, 2147483648 available
     * bytes gives 2048.0.
     */
    public static double getMemoryAvailableSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (double)info.availMem / 1024 / 1024;
    }

    /**
     * Same conversion as getMemoryAvailableSize, applied to the device's total memory.
     */
    public static double getTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (double)info.totalMem / 1024 / 1024;
    }

    public static boolean isApiLevelEqualHigherThan(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /**
     * Opens this app's system details page, where the user can change its permissions.
     */
    public static void launchSettings(Activity activity) {
        Intent appSettingsIntent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        appSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(appSettingsIntent);
    }

    /**
     * Percentage of ten profile fields that are non-empty, rounded down; for example, five filled
     * fields give (5 / 10) * 100 = 50.
     */
    public static int getUserCompleteRate(User user){
        String[] fields = new String[0];
        if (user != null) {
            fields = new String[]{
                    user.email,
                    user.firstName,
                    user.name,
                    user.location,
                    user.lastName,
                    user.position,
                    user.pictureUrl,
                    user.industry,
                    user.headline,
                    user.company
            };
        }
        int completeCount = 0;
        for(String field : fields){
            if(!TextUtils.isEmpty(field)){
                completeCount++;
            }
        }
        // For a null user the field array is empty, 0f / 0f is NaN, and casting NaN to int gives
        // 0, so a missing user reports 0 percent.
        return (int) (((float)completeCount / (float)fields.length) * 100);
    }

    /**
     * The onboarding starters use the same flags and no transition animation; they differ only in
     * the sign-in screen they open.
     */
    public static void startOnBoardingFlow(Activity activity){
        Intent intent = new Intent(activity,ActivityEmailPasswordSignIn.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }
    public static void startNewTicketEmailOnBoardingFlow(Activity activity){
        Intent intent = new Intent(activity,ActivityTicketReferenceEmailSignIn.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }

    public static void signinRequiredFlow(Activity activity){
        Intent intent = new Intent(activity,ActivityFreemiumSignin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }

    /**
     * The given id is sent under the extra key partyId, and the screen opens without a transition
     * animation.
     */
    public static void gotoNewAttendeeList(Activity activity,int boothId){
        Intent intent = new Intent(activity, AttendeeListActivity_.class);
        intent.putExtra("partyId", boothId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }
}
