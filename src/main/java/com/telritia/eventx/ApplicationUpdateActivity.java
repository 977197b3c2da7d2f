/*
 * Shows an update prompt as a dialog that the user cannot dismiss by back press or an outside tap.
 * The positive button opens the app's store listing and then closes the activity, while the
 * negative button only closes the dialog. A static flag is set in onCreate and cleared in
 * onDestroy, so other code can ask through isActive whether an instance is in that window. The
 * dialog is built from the post-injection hook and not from onCreate.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;

@EActivity
public class ApplicationUpdateActivity extends Activity {

    /**
     * Static, so it is shared by every instance and holds only the result of the most recent
     * onCreate or onDestroy call, not a count of live instances.
     */
    private static boolean active =false;

    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active =true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active =false;
    }

    @AfterInject
    public void init(){
        displayAlert();
    }

    public void displayAlert(){
        // With setCancelable(false), only the two buttons can close the dialog. The negative
        // button has a null listener, so it just dismisses the dialog and leaves this activity
        // open with nothing else on screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_force_update)
                .setView(new TextView(this){
                    {
                        setText(R.string.dialog_msg_force_update);
                        setGravity(Gravity.CENTER);
                        setPadding(40,40,40,40);
                        setTextSize(18);
                    }
                })
                .setPositiveButton(R.string.dialog_btn_force_update_btn_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewAppInStore();
                        // Finishing after the store launch keeps this activity from sitting under
                        // the store screen on the back stack.
                        finish();
                    }
                })
                .setNegativeButton(R.string.dialog_btn_force_update_btn_negative, null)
                .setCancelable(false)
                .show();
    }

    public void viewAppInStore(){
        try
        {
            // The market scheme is handled by an installed store app. If no activity accepts it,
            // the ActivityNotFoundException falls through to the https page in a browser, and the
            // fallback launch itself is not guarded.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telritia.eventx")));
        }
        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telritia.eventx")));
        }
    }

}
