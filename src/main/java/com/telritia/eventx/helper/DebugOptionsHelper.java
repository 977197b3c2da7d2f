/*
 * Shows a hidden list of troubleshooting options and runs the action the user picks. showOptions
 * lists optionNames in a dialog, and the tapped index picks the Runnable at the same position in
 * optionActions. Actions that change state first ask for confirmation through one of three dialog
 * helpers. Each helper reports the choice to an OnConfirmationCallback. Other actions share files
 * through a send chooser or show errors in an alert. The debug flag is static, so it is shared by
 * every instance in the process and read through isDebugMode().
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.worker.contactSyncHelper.ContactSyncDependencyProvider;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DebugOptionsHelper {
    /**
     * Receives the result of a confirmation dialog: true only when the user confirms, and, for the
     * typed dialogs, the input matches.
     */
    interface OnConfirmationCallback { void onConfirm(boolean confirmed); }

    @App
    ContactApp mApp;

    @RootContext
    Activity activity;

    /**
     * Starts false in each new process and is changed only by the first option, so it never
     * outlives the process.
     */
    private static boolean debugMode = false;
    public static boolean isDebugMode(){ return debugMode; }

    // NOTE: the option names and actions must match
    private String[] optionNames = {
            " \u2022\u3000 Enable/Disable Debug mode"
            , " \u2022\u3000 Check All Name cards"
            , " \u2022\u3000 Export and send DB"
            , " \u2022\u3000 Send log for analysis"
            , " \u2022\u3000 Clear log"
            , " \u2022\u3000 Reset DB"
    };

    /**
     * optionActions[i] runs when optionNames[i] is tapped. Adding, removing or reordering an entry
     * in one array without the other makes taps run the wrong action, or index past the end.
     */
    private Runnable[] optionActions = new Runnable[] {
            // enable/disable debug mode
            new Runnable() {
                @Override
                public void run() {
                    String message = isDebugMode()?"Confirm to Disable Debug mode ???":"Confirm to Enable Debug mode ???";
                    // The second argument is the code the user must type. The comparison is done
                    // in showPasscodeDialog.
                    showPasscodeDialog(message,"1111", new OnConfirmationCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                // The flag is flipped only after a matching code. The toast then
                                // reads the new value, so it reports the state now in effect.
                                debugMode = !debugMode;

                                if(isDebugMode()){
                                    Toast.makeText(activity,"Debug Mode *** Enabled ***",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(activity,"Debug Mode *** Disabled ***",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity,"You Canceled bro",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            },

            // Check all name cards
            new Runnable() {
                @Override
                public void run() {
                    String message = "it's will take a while, and could not cancel, make sure you have stable network to doing this";
                    showAskDialog(message, new OnConfirmationCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                mApp.logger.log("Checking All Name cards");

                                try {
                                    Log.d("workerrr", "going NamemardCheckHelper execute");
                                    // An anonymous subclass with an instance initializer fills the
                                    // provider's fields from the app's shared db, api, logger and
                                    // app objects. NamecardCheckHelper then uses those same
                                    // objects.
                                    ContactSyncDependencyProvider provider = new ContactSyncDependencyProvider(){{
                                        db = mApp.db;
                                        api = mApp.api;
                                        logger = mApp.logger;
                                        app = mApp;
                                    }};
                                    new NamecardCheckHelper(activity).execute(provider);
                                } catch (Exception e) {
                                    // The full stack trace is written into a string, so the error
                                    // dialog shows exactly where the failure came from, as well as
                                    // being logged.
                                    StringWriter sw = new StringWriter();
                                    PrintWriter pw = new PrintWriter(sw);
                                    e.printStackTrace(pw);
                                    mApp.logger.loge("checking namecards failed", e);
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Error")
                                            .setMessage(sw.toString())
                                            .show();
                                }
                                // Logged whether the check started or failed, because the catch
                                // block does not return.
                                Log.d("workerrr", "going Checking All Name cards execute");
                            } else
                                Log.d("workerrr", "Not Checking All Name cards");
                        }
                    });
                }
            },
            // export and send DB
            new Runnable() {
                @Override
                public void run() {
                    mApp.logger.log("export and send DB");
                    File file;
                    try {
                        // The export runs right inside the list click callback. It copies and zips
                        // before the chooser opens, and any exception from export or sharing falls
                        // to the error dialog.
                        file = ContactApp.get().dataExporter.export();
                        openFileShareDialog(file, "application/zip", "Send export to");
                    } catch (Exception e) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        mApp.logger.loge("export DB failed", e);
                        new AlertDialog.Builder(activity)
                            .setTitle("Error")
                            .setMessage(sw.toString())
                            .show();
                    }
                }
            },

            // Send log for further analysis
            new Runnable() {
                @Override
                public void run() {
                    mApp.logger.log("send log for analysis");
                    File file = mApp.logger.getLogFile();
                    // Sharing a missing file would give the receiving app nothing to open, so the
                    // user gets an alert instead.
                    if (file.exists()) {
                        openFileShareDialog(file, "text/x-log", "Send export to");
                    } else {
                        new AlertDialog.Builder(activity)
                                .setTitle("Error")
                                .setMessage("Log file doesn't exist.")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                }

            },

            // Clear log
            new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog("Confirm clearing log", "clear log", new OnConfirmationCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                // The log is cleared first and then written to, so the new log
                                // begins with the "log cleared" entry.
                                mApp.logger.clearLog();
                                mApp.logger.log("log cleared");
                                Toast.makeText(activity, "Log cleared successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "Log is not cleared", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            },

            //reset All data
            new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog("Confirm resetting DB", "reset db", new OnConfirmationCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                try {
                                    mApp.logger.log("reset db begin");
                                    // Only SQLException is caught. The outcome is reported by
                                    // toast, and the stack trace goes to standard error, not to
                                    // the app logger.
                                    mApp.db.helper.clearAllData();
                                    mApp.logger.log("reset db done");
                                    Toast.makeText(activity, "DB reset successfully", Toast.LENGTH_SHORT).show();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "DB reset failed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, "DB has not been reset", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
    };

    public void showOptions() {
        new AlertDialog.Builder(activity)
                .setTitle("Troubleshooting options \n(Advanced users only)")
                .setItems(optionNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position in optionNames and is used directly
                        // as the index into optionActions.
                        optionActions[which].run();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void openFileShareDialog(File file, String mimeType, String chooserTitle) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(mimeType);

        // Above API 23 the file is shared through a FileProvider content URI whose authority is
        // the package name plus ".FileProvider". On older versions a plain file URI is used. The
        // file must lie under a path that provider exposes.
        if (Build.VERSION.SDK_INT > 23) {
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
            sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // The read grant lets the app chosen in the chooser open the content URI without a storage
        // permission of its own.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }

    private void showConfirmDialog(String title, final String textToType, final OnConfirmationCallback callback) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(String.format("Please enter \"%s\" to confirm:", textToType))
                .setView(input)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed and compared case-insensitively. For example, "
                        // Reset DB " matches "reset db", but "reset  db" with two spaces does not.
                        boolean confirmed = input.getText().toString().trim().compareToIgnoreCase(textToType) == 0;
                        callback.onConfirm(confirmed);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(false);
                    }
                })
                .show();
    }
    /**
     * Plain yes/no confirmation. Confirm always reports true, and no typing is asked for.
     */
    private void showAskDialog(String message, final OnConfirmationCallback callback) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("are you sure want to start?")
                .setMessage(message)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(false);
                    }
                })
                .show();
    }

    private void showPasscodeDialog(String title, final String textToType, final OnConfirmationCallback callback) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(String.format("Please enter Passcode to confirm:"))
                .setView(input)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same trimmed, case-insensitive match as showConfirmDialog, but against
                        // the code passed in, which the dialog never shows.
                        boolean confirmed = input.getText().toString().trim().compareToIgnoreCase(textToType) == 0;
                        callback.onConfirm(confirmed);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(false);
                    }
                })
                .show();
    }
}
