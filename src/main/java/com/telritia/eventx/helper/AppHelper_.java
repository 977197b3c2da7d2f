/*
 * Wraps AppHelper so that each overridden call runs on a set thread before it reaches the
 * superclass logic. Dialog, login-prompt and sign-in completion methods are posted to the UI
 * thread through UiThreadExecutor. Sign-up, sign-in, contact, event and meeting requests run as
 * BackgroundExecutor tasks. getInstance_ builds an instance and fills the inherited app, db and
 * activity fields from the given Context, and rebind repeats that setup for a new Context. No
 * override returns a value, so results reach callers only through the RequestCallback, Runnable or
 * listener they pass in.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.telritia.eventx.ContactApp_;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.TokenResponse;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.model.api.Contact;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Declared final and given a private constructor, so getInstance_ is the only way to obtain one.
 */
public final class AppHelper_
    extends AppHelper
{

    /**
     * The Context the inherited fields were set from; rebind replaces it.
     */
    private Context context;

    /**
     * Setup runs inside the constructor, so app, db and activity are already set when getInstance_
     * returns the object.
     */
    private AppHelper_(Context context) {
        this.context = context;
        init_();
    }

    /**
     * Each call builds a new helper and nothing is cached here, so separate callers do not share a
     * later rebind.
     */
    public static AppHelper_ getInstance_(Context context) {
        return new AppHelper_(context);
    }

    private void init_() {
        app = ContactApp_.getInstance();
        // The database handle is fetched through the current context, so it is looked up again on
        // every rebind.
        db = AppDB_.getInstance_(context);
        // activity is only assigned for an Activity context. For any other context a warning is
        // logged and activity keeps its old value, which after a rebind is the previous Activity.
        if (context instanceof Activity) {
            activity = ((Activity) context);
        } else {
            Log.w("AppHelper_", (("Due to Context class "+ context.getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * Swaps in a new Context and reruns the same setup as construction.
     */
    public void rebind(Context context) {
        this.context = context;
        init_();
    }

    @Override
    public void promptLogin() {
        // Posts the superclass call to the UI thread with zero delay, because Android views and
        // dialogs may only be touched from the main thread. Every dialog and login override below
        // repeats this pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified AppHelper_.super form is required. Inside the anonymous Runnable a
                // bare super refers to Object, and calling AppHelper_.this.promptLogin() would
                // post the task again without ever reaching the superclass.
                AppHelper_.super.promptLogin();
            }

        }
        , 0);
    }

    @Override
    public void showConnectionRetryDialog(final Runnable retryCallback) {
        // retryCallback is final so the anonymous Runnable can capture it, and it is passed
        // through untouched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showConnectionRetryDialog(retryCallback);
            }

        }
        , 0);
    }

    /**
     * The error overloads differ only in whether title and message are ints or Strings and whether
     * a click listener is given. Each is forwarded unchanged on the UI thread.
     */
    @Override
    public void showErrorDialog(final int errorTitle, final int errorMsg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorTitle, errorMsg);
            }

        }
        , 0);
    }

    @Override
    public void showErrorDialog(final String errorMsg, final DialogInterface.OnClickListener onClickListener) {
        // Arguments are captured when the method is called, so reassigning the caller's listener
        // variable afterwards does not change the posted task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorMsg, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void showErrorDialog(final int errorTitle, final String errorMsg, final DialogInterface.OnClickListener onClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorTitle, errorMsg, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void showErrorDialog(final int errorTitle, final int errorMsg, final DialogInterface.OnClickListener onClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorTitle, errorMsg, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void showErrorDialog(final String errorTitle, final String errorMsg, final DialogInterface.OnClickListener onClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorTitle, errorMsg, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void showErrorDialog(final String errorMsg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showErrorDialog(errorMsg);
            }

        }
        , 0);
    }

    @Override
    public void showQuitWithoutSavingWaring() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showQuitWithoutSavingWaring();
            }

        }
        , 0);
    }

    @Override
    public void showWarningDialog(final int titleId, final int msgId) {
        // The warning overloads follow the same scheme as the error ones, and the four-argument
        // form adds an int for the OK button.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showWarningDialog(titleId, msgId);
            }

        }
        , 0);
    }

    @Override
    public void showWarningDialog(final int titleId, final int msgId, final DialogInterface.OnClickListener onClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showWarningDialog(titleId, msgId, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void showWarningDialog(final int titleId, final int msgId, final int okButton, final DialogInterface.OnClickListener onClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.showWarningDialog(titleId, msgId, okButton, onClickListener);
            }

        }
        , 0);
    }

    @Override
    public void afterSignIn(final TokenResponse tokenResponse, final boolean userKickout, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // Sign-in completion is posted to the UI thread, so it still runs on the main thread when
        // it is called from one of the background sign-in tasks below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.afterSignIn(tokenResponse, userKickout, callback);
            }

        }
        , 0);
    }

    @Override
    public void signInSuccess(final TokenResponse token, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // token and callback are captured exactly as passed and handed on once the UI thread runs
        // the task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppHelper_.super.signInSuccess(token, callback);
            }

        }
        , 0);
    }

    @Override
    public void signUp(final ApiClient api, final String userEmail, final String userPassword, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // Runs the superclass call on a BackgroundExecutor thread instead of the caller's, and
        // every request override below uses the same wrapper. Code reached from here therefore
        // must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signUp(api, userEmail, userPassword, callback);
                } catch (Throwable e) {
                    // A task thread has no caller to rethrow to, so any Throwable, errors
                    // included, goes to the process-wide default handler. On Android that handler
                    // normally ends the app rather than letting the failure pass silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void signUpWithTicketCode(final ApiClient api, final String userEmail, final String userPassword, final String userTicketCode, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // Same as signUp plus a ticket code, which is passed through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signUpWithTicketCode(api, userEmail, userPassword, userTicketCode, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestExchangeContact(final ApiClient api, final String exchangeMessage, final Contact mContact, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // mContact is captured by reference, so changes the caller makes to that object before the
        // task runs are seen by the request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.requestExchangeContact(api, exchangeMessage, mContact, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void signIn(final ApiClient api, final String grantedCode, final boolean userKickout, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // Of the two signIn overloads, this one takes a granted code and the next takes email and
        // password. Both forward userKickout as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signIn(api, grantedCode, userKickout, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void signIn(final ApiClient api, final String userEmail, final String userPassword, final boolean userKickout, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signIn(api, userEmail, userPassword, userKickout, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void signInWithTicketCode(final ApiClient api, final String userEmail, final String userPassword, final String ticketCode, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signInWithTicketCode(api, userEmail, userPassword, ticketCode, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void signInWithOTP(final ApiClient api, final String userEmail, final String userOTP, final String ticketCode, final boolean userKickout, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // The OTP variant carries both a ticket code and userKickout to the superclass.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.signInWithOTP(api, userEmail, userOTP, ticketCode, userKickout, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getEvent(final ApiClient api, final String party_id, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // party_id is a String for getEvent and joinEvent but an int for the two meeting-time
        // requests below, so callers must convert to match.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.getEvent(api, party_id, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void joinEvent(final ApiClient api, final String party_id, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.joinEvent(api, party_id, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestLastMeetingTime(final ApiClient api, final int party_id, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        // The wrapper itself returns nothing, so any result of the request has to arrive through
        // callback.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.requestLastMeetingTime(api, party_id, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestLastBothMeetingNotifyTime(final ApiClient api, final int party_id, final com.telritia.eventx.helper.AppHelper.RequestCallback callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AppHelper_.super.requestLastBothMeetingNotifyTime(api, party_id, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
