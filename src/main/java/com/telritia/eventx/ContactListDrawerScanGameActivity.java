/*
 * Scans QR codes from the camera without stopping and opens any http or https link in a web view;
 * other content shows a warning toast and scanning resumes. Each decode pauses the scanner and
 * shows the progress bar until onCodeScan, notifyResult or errorHandle hides it. On create, camera
 * and storage permissions are requested, and granting them all recreates the activity.
 * notifyResult adds codes to a static list and shows the server's title and message in a dialog
 * that resumes scanning once dismissed. The nested ErrorHandler turns an unknown-status HTTP
 * response body into that same result.
 */
package com.telritia.eventx;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.PostScanResponse;
import com.telritia.eventx.databinding.ActivityContactScanOnlyBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.GsonHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.web.client.UnknownHttpStatusCodeException;

@Deprecated
@EActivity
public class ContactListDrawerScanGameActivity extends SABindingActivity<ActivityContactScanOnlyBinding> {
    /**
     * Static, so it outlives activity recreation and is shared by every instance for the life of
     * the process; it is created lazily in notifyResult.
     */
    static ArrayList<String> scannedArray;

    @Bean
    AppHelper helper;


    /**
     * mEmail comes from stored preferences, and mEventCode from the "eventCode" extra, which may
     * be null.
     */
    String mEmail, mEventCode;
    @Bean
    ApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_contact_scan_only);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The status view may be missing from the layout; the check avoids calling setVisibility
        // on null.
        if (mBinding.getRoot().findViewById(R.id.zxing_status_view) != null) {
            mBinding.getRoot().findViewById(R.id.zxing_status_view).setVisibility(View.GONE);
        }
        mEmail = PreferenceManager.getEmail(this);
        mEventCode = getIntent().getStringExtra("eventCode");
        // The callback fires for each decode. pauseAndWait stops further callbacks until resume is
        // called. Because onCodeScan is posted, it runs after the progress bar is made visible, so
        // its hiding of the bar wins.
        mBinding.qrScanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                onCodeScan(result.getText());
                mBinding.qrScanner.pauseAndWait();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming here and pausing in onPause ties the camera to whether the activity is in the
        // foreground.
        mBinding.qrScanner.resume();
    }

    @UiThread
    public void checkPermissions() {
        // The request is made only when the camera or storage permission is still missing.
        if (!helper.getPermissionsGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        // Recreating restarts onCreate now that the camera is allowed.
                        recreate();
                    } else {
                        boolean showRedirectDlg = false;
                        List<PermissionDeniedResponse> deniedPerms = report.getDeniedPermissionResponses();
                        // If even one denied permission is permanently denied, the flag passed to
                        // the dialog becomes true.
                        for (PermissionDeniedResponse deniedPerm : deniedPerms) {
                            if (deniedPerm.isPermanentlyDenied()) {
                                showRedirectDlg = true;
                            }
                        }

                        AppHelper.showPermissionDeniedDialog(ContactListDrawerScanGameActivity.this, showRedirectDlg);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // The request goes ahead at once without showing any rationale first.
                    token.continuePermissionRequest();
                }
            };
            Dexter.withActivity(this).
                    withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.INSTALL_SHORTCUT,
                            Manifest.permission.INSTALL_SHORTCUT).
                    withListener(permissionsListener).
                    check();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.qrScanner.pause();
    }

    /**
     * The subclass with the trailing underscore posts this to the main thread.
     */
    @UiThread
    public void onCodeScan(String code) {
        if (isWebUrl(code)) {
            mBinding.progressBar.setVisibility(View.GONE);
            // The scanner is not resumed on this path; onResume resumes it the next time the
            // activity comes to the foreground.
            AppHelper.openWebView(this, null, code.trim(), null);
        } else {
            // Non-link content hides the progress bar, shows the warning and resumes scanning.
            errorHandle();
        }
    }

    private static boolean isWebUrl(String code) {
        if (code == null) {
            return false;
        }
        Uri uri = Uri.parse(code.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    @UiThread
    public void notifyResult(String code, PostScanResponse result) {
        mBinding.progressBar.setVisibility(View.GONE);
        if (scannedArray == null) {
            scannedArray = new ArrayList<String>();
        }
        // A null or empty code, as sent by ErrorHandler, is not recorded, and a code already in
        // the list is not added again.
        if (!TextUtils.isEmpty(code) && !scannedArray.contains(code)) {
            scannedArray.add(code);
        }

        // result must not be null, because its title and message are read here.
        AlertDialog dialog = DialogHelper.getDialog(this, result.title, result.message);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // However the dialog is closed, scanning resumes.
                mBinding.qrScanner.resume();
            }
        });
        dialog.show();
    }

    @UiThread
    public void errorHandle() {
        mBinding.progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.qr_code_warning, Toast.LENGTH_LONG).show();
        // Resuming lets the next code be read after the warning.
        mBinding.qrScanner.resume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * REST error hook: a response with an unknown HTTP status carries a body that is parsed as a
     * scan result; every other exception is treated as a failed scan.
     */
    public class ErrorHandler implements RestErrorHandler {
        @Override
        public void onRestClientExceptionThrown(NestedRuntimeException exception) {

            if (exception instanceof UnknownHttpStatusCodeException) {

                try {
                    // Java always supports UTF-8, so the catch below is not expected to run.
                    String responseBody = new String(((UnknownHttpStatusCodeException) exception).getResponseBodyAsByteArray(), "UTF-8");
                    PostScanResponse result = GsonHelper.getInstance().fromJson(responseBody, PostScanResponse.class);
                    // Passing null as the code means nothing is added to scannedArray.
                    notifyResult(null, result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                errorHandle();
            }
            // The message is logged after either branch has run.
            Log.d("Error", exception.getMessage());
        }
    }
}
