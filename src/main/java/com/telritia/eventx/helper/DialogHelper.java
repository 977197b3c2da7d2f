package com.telritia.eventx.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telritia.eventx.R;

/**
 * Static dialog factories. Every AlertDialog overload ends in the seven-argument getDialog, where
 * theme -1 means the default theme. Int title and message arguments are string resource ids.
 */
public class DialogHelper {

    public static AlertDialog getDialog(Activity activity, int title, int message) {
        return getDialog(activity, -1, activity.getString(title), activity.getString(message), null, null, false);
    }

    public static AlertDialog getDialog(Activity activity, String title, String message) {
        return getDialog(activity, -1, title, message, null, null, false);
    }

    public static AlertDialog getDialog(Activity activity, int title, int message, DialogInterface.OnClickListener listener) {
        return getDialog(activity, -1, activity.getString(title), activity.getString(message), null, listener, false);
    }

    public static AlertDialog getDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        return getDialog(activity, -1, title, message, null, listener, false);
    }

    public static AlertDialog getDialog(Activity activity, int theme, String title, String message, DialogInterface.OnClickListener listener) {
        return getDialog(activity, theme, title, message, null, listener, false);
    }

    public static AlertDialog getDialog(Activity activity, int title, int message, int positiveText, DialogInterface.OnClickListener listener) {
        return getDialog(activity, -1, activity.getString(title), activity.getString(message), activity.getString(positiveText), listener, false);
    }

    public static AlertDialog getDialog(Activity activity, int theme, int title, int message, int positiveText, DialogInterface.OnClickListener listener) {
        return getDialog(activity, theme, activity.getString(title), activity.getString(message), activity.getString(positiveText), listener, false);
    }

    /**
     * showCancelButton adds a Cancel button that only dismisses the dialog.
     */
    public static AlertDialog getDialog(Activity activity, int title, int message, int positiveText, final DialogInterface.OnClickListener listener, boolean showCancelButton) {
        return getDialog(activity, -1, activity.getString(title), activity.getString(message), activity.getString(positiveText), listener, showCancelButton);
    }

    public static AlertDialog getDialog(Activity activity, int title, int message, int positiveText) {
        return getDialog(activity, title, activity.getString(message), activity.getString(positiveText), null, null, false);
    }

    /**
     * To be used where this method returns a AlertDialog object displaying a given title and a message.
     *
     * @param activity         activity
     * @param title            dialog title
     * @param message          message body
     * @param positiveButton   positive button text
     * @param positiveListener listener to respond of positive button click
     * @return dialog
     */
    public static AlertDialog getDialog(Activity activity, String title, String message, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        return getDialog(activity, -1, title, message, positiveButton, positiveListener, false);
    }

    /**
     * To be used where this method returns a AlertDialog object displaying a given title and a message.
     *
     * @param activity         activity
     * @param theme            theme
     * @param title            dialog title
     * @param message          dialog message
     * @param positiveButton   text for positive button
     * @param positiveListener listener to respond to positive button click
     * @return dialog
     */
    public static AlertDialog getDialog(Activity activity, int theme, String title, String message, String positiveButton, DialogInterface.OnClickListener positiveListener, boolean showNegativeButton) {
        // -1 is the sentinel for no theme. Any other value is passed to Builder as a theme
        // resource.
        AlertDialog alertDialog;
        if (theme != -1)
            alertDialog = new AlertDialog.Builder(activity, theme).create();
        else
            alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Back dismisses the dialog without calling positiveListener.
        alertDialog.setCancelable(true);
        // Null or empty text falls back to R.string.ok. A null listener leaves a button that only
        // dismisses the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, TextUtils.isEmpty(positiveButton) ? activity.getString(R.string.ok) : positiveButton, positiveListener);
        if (showNegativeButton) {
            // The empty listener means Cancel just dismisses the dialog.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        // Returned without being shown; the caller must call show().
        return alertDialog;
    }

    /**
     * Creates a please wait dialog
     *
     * @param context ctx
     * @return progress dialog
     */
    public static ProgressDialog getPleaseWaitDialog(Context context) {
        return getPleaseWaitDialog(context, -1);
    }

    /**
     * Creates a please wait dialog
     *
     * @param context  ctx
     * @param theme    theme
     * @return progress dialog
     */
    public static ProgressDialog getPleaseWaitDialog(Context context, int theme) {
        ProgressDialog dialog;
        // -1 means the default theme, as in getDialog.
        if (theme == -1)
            dialog = new ProgressDialog(context);
        else
            dialog = new ProgressDialog(context, theme);
        dialog.setMessage(context.getString(R.string.please_wait));
        // Not cancelable, so back does not close it. The caller must dismiss it when the work is
        // done.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }
}
