/*
 * Collects a six-character one-time code for a ticket sign-in and sends it, with the stored email
 * and ticket code, to AppHelper.signInWithOTP, then reacts through the RequestCallback methods
 * that the helper calls back. Methods marked @Background run on a worker thread and @UiThread
 * methods come back on the main thread through the FragmentSignInTicketOTP_ subclass, which is why
 * newInstance builds that subclass. The next button belongs to the hosting activity. A click or
 * the keyboard Done action disables it and shows the wait dialog, and the error callbacks dismiss
 * the dialog and enable the button again. Email and ticket code survive recreation through the
 * saved-state bundle.
 */
package com.telritia.eventx.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ResendOTPRequest;
import com.telritia.eventx.api.response.ResendOTPResponse;
import com.telritia.eventx.databinding.FragmentTicketOtpInputBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInTicketOTP extends Fragment implements AppHelper.RequestCallback {
    /**
     * Keys into the saved-state bundle; USER_ACCOUNT_KEY and REDDEM_TICKET_CODE are written in
     * onSaveInstanceState and read back in onCreateView and onViewStateRestored.
     */
    public static final String USER_ACCOUNT_KEY = "TicketOTPUserAccount";
    public static final String EVENT_NAME = "TicketEmailEventName";
    public static final String REDDEM_TICKET_CODE = "TicketOTPCode";

    /**
     * Owned by the hosting activity rather than inflated here; onCreateView replaces whatever
     * click listener it had.
     */
    Button nextButton;
    FragmentTicketOtpInputBinding mBinding;

    /**
     * Email the code was sent to and the ticket being redeemed; both are passed with the typed
     * code to signInWithOTP and kept across recreation.
     */
    String email;
    String ticket_code;

    /**
     * Created on the first dialogToggle call and reused for every later show and dismiss.
     */
    ProgressDialog loadingDialog;

    /**
     * Injected by the subclass in onCreate, so these are null before that point.
     */
    @Bean
    ApiClient apiClient;
    @Bean
    AppHelper helper;

    /**
     * Last value read from the input by onNextButtonClicked; the background sign-in and
     * kickoutLogin read it from this field.
     */
    String password;

    /**
     * Kept so that onPause can remove exactly the listener that onResume added.
     */
    FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Returns the FragmentSignInTicketOTP_ subclass so the annotated methods are routed to their
     * threads. The values go into plain fields, not fragment arguments, so after the system
     * recreates the fragment they come only from the saved-state bundle and the activity.
     */
    public static FragmentSignInTicketOTP_ newInstance(Button nextBtn, String ticket_code, String email) {
        FragmentSignInTicketOTP_ frag = new FragmentSignInTicketOTP_();
        frag.nextButton = nextBtn;
        frag.ticket_code = ticket_code;
        frag.email = email;
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener on each resume; when the back stack changes while the view exists, focus
        // returns to the code field. The getView check keeps it from touching the binding after
        // the view is gone.
        backStackListener =
                        new FragmentManager.OnBackStackChangedListener() {
                            public void onBackStackChanged() {
                                if (getView() != null) {
                                    mBinding.etPassword.setFocusableInTouchMode(true);
                                    mBinding.etPassword.requestFocus();
                                }
                            }
                        };
        this.getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener from the matching onResume so a paused fragment no longer reacts to
        // back-stack changes.
        this.getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_ticket_otp_input, container, false);

        // Non-null only after recreation, when the fields set by newInstance are absent; email and
        // ticket code come from the bundle and the button from the hosting activity, which must be
        // an ActivityTicketReferenceSignIn or the cast throws.
        if (bundle != null) {
            email = bundle.getString(USER_ACCOUNT_KEY);
            ticket_code = bundle.getString(REDDEM_TICKET_CODE);
            ActivityTicketReferenceSignIn activityTicketPassword = ((ActivityTicketReferenceSignIn) getActivity());
            nextButton = activityTicketPassword.getNextButton();
        }

        setEditText();

        // Message is the localized prefix, one space, then the email.
        mBinding.pwdEmail.setText(getResources().getString(R.string.onboarding_weve_send_to) + " " + email);
        mBinding.resendOtp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the subclass resendOTP only queues the background task and returns,
                        // so the wait dialog is shown right after; afterResendOTP, posted back to
                        // the main thread, dismisses it.
                        resendOTP(email);
                        dialogToggle(true);
                    }
                });

        mBinding.otherEmail.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves this step through the activity's normal back handling.
                        getActivity().onBackPressed();
                    }
                });
        // Covers an instance that was neither built by newInstance nor restored from a bundle.
        if (nextButton == null) {
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }
        // Overwrites any listener an earlier step put on the shared button.
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNextButtonClicked();
                    }
                });

        return mBinding.getRoot();
    }

    @Background
    public void resendOTP(String accountEmail) {
        try {
            // Double-brace initializer: an anonymous ResendOTPRequest subclass whose instance
            // initializer sets its email field to the argument.
            afterResendOTP(apiClient.user.resendOTP(new ResendOTPRequest() {{
                email = accountEmail;
            }}));
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (helper.isHttp500Error(e) || helper.isHttp422Error(e)) {
                unexpectedError();
            } else {
                networkError();
            }
        }
    }

    @UiThread
    public void afterResendOTP(ResendOTPResponse resp) {
        dialogToggle(false);
        // The confirmation appears only when the response has no error text; with an error the
        // wait dialog closes and nothing else is shown.
        if (resp.error == null || resp.error.isEmpty()) {
            DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                    getResources().getString(R.string.btn_onboarding_resend_otp),
                    getResources().getString(R.string.onboarding_input_otp),
                    null).show();
        }
    }

    private void onNextButtonClicked() {
        // The button is disabled before validation so a second tap cannot start another sign-in
        // while this one runs.
        this.password = this.mBinding.etPassword.getText().toString();
        dialogToggle(true);
        nextButton.setEnabled(false);
        // Only the length is checked: "123456" goes to loginWithOTP, while "12345" or "1234567"
        // puts the red prompt under the field and restores the button.
        if (examinePassword(this.password)) {
            this.loginWithOTP();
        } else {
            dialogToggle(false);
            nextButton.setEnabled(true);
            mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Red);
            mBinding.wrapperPassword.setError(getResources().getString(R.string.onboarding_input_otp));
        }
    }

    @UiThread
    public void showSignInError() {
        dialogToggle(false);
        nextButton.setEnabled(true);
        // Reached from signInError when the error code is 1.
        this.mBinding.wrapperPassword.setError(getString(R.string.invalid_email_password));
    }

    @Override
    public void succeed() {
    }

    public boolean examinePassword(String password) {
        // Exactly six characters of any kind; digits are not enforced here.
        return password.length() == 6;
    }

    @Background
    public void signup() {
        helper.signUp(apiClient, this.email, this.password, this);
    }

    @Background
    public void login() {
        helper.signIn(apiClient, this.email, this.password, false, this);
    }

    @Background
    public void loginWithOTP() {
        // Passes false for the flag; the helper reports the outcome through this fragment's
        // RequestCallback methods.
        helper.signInWithOTP(apiClient, this.email, this.password, this.ticket_code, false, this);
    }

    @UiThread
    public void multipleSessionError() {
        dialogToggle(false);
        // Choosing the dialog's button calls kickoutLogin to retry.
        helper.popLoginMultipleSessionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kickoutLogin();
            }
        });
    }

    /**
     * This is the same call as loginWithOTP(), but with the boolean flag set to true instead of
     * false.
     */
    private void kickoutLogin() {
        // Runs from the dialog click on the main thread and calls the helper directly, not through
        // a @Background method.
        dialogToggle(true);
        helper.signInWithOTP(this.apiClient, this.email, this.password, this.ticket_code, true, this);
    }

    @UiThread
    @Override
    public void signInError(Object error) {
        dialogToggle(false);
        nextButton.setEnabled(true);
        // The error must be a boxed Integer: 1 shows the wrong-code message, any other value opens
        // the multiple-session dialog. Both targets are @UiThread methods, so on the subclass they
        // are posted again and run one turn of the main loop later.
        if ((int) error == 1) {
            showSignInError();
        } else {
            multipleSessionError();
        }
    }

    @UiThread
    @Override
    public void expectedError(Object error) {
        dialogToggle(false);
        nextButton.setEnabled(true);
        // Returns to the previous step instead of showing the error.
        getActivity().onBackPressed();
    }

    @UiThread
    @Override
    public void networkError() {
        dialogToggle(false);
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                getString(R.string.no_network),
                getString(R.string.no_network_msg),
                null).show();
        nextButton.setEnabled(true);
    }

    @UiThread
    @Override
    public void unexpectedError() {
        dialogToggle(false);
        nextButton.setEnabled(true);
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                getString(R.string.error),
                getString(R.string.unexpected_error),
                null).show();
    }

    private void dialogToggle(boolean show) {
        // The first call builds the dialog from the current activity and later calls reuse it, so
        // a dismiss before any show only creates it.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getPleaseWaitDialog(getActivity(), R.style.onBoardingAlertDialogTheme);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    private void setEditText() {
        // On change event
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the error under the field.
                mBinding.wrapperPassword.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard Done follows the same path as the next button. Returning false leaves
                // the action unconsumed, so the default handling also runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onNextButtonClicked();
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only email and ticket code are stored; the typed code and the button are not.
        if (outState != null) {
            outState.putString(USER_ACCOUNT_KEY, email);
            outState.putString(REDDEM_TICKET_CODE, ticket_code);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so the email line set there was built from onCreateView's own
        // read of the bundle.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString(USER_ACCOUNT_KEY);
            ticket_code = savedInstanceState.getString(REDDEM_TICKET_CODE);
        }
    }
}
