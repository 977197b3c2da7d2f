/*
 * Collects a password in the ticket sign-in flow and, with the ticket code, either signs an
 * existing account in or signs a new one up through AppHelper. isEmailExist selects the path, the
 * button label, and whether the reset link or the title is shown. The annotated methods are meant
 * to move work to a worker thread (@Background) and results back to the main thread (@UiThread),
 * and newInstance builds the FragmentSignInTicketPassword_ class for this. Sign-in errors arrive
 * as an int code for existing accounts and as a map of field messages for sign-up. The reset link
 * sends a password-reset request for the shown email.
 */
package com.telritia.eventx.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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

import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ResetPasswordRequest;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.databinding.FragmentTicketPasswordInputBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInTicketPassword extends Fragment implements AppHelper.RequestCallback {
    /**
     * Hosting activity's shared button, set through newInstance; onCreateView relabels it and
     * replaces its listener.
     */
    Button nextButton;
    FragmentTicketPasswordInputBinding mBinding;
    /**
     * True for an existing account: sign in, with the reset link shown. False: sign up, with the
     * title and the eight-character rule shown.
     */
    boolean isEmailExist;
    String email;
    String eventName;
    /**
     * Sent with sign-in and sign-up; kickoutLogin's retry does not pass it.
     */
    String ticketCode;

    ProgressDialog loadingDialog;

    @Bean
    ApiClient apiClient;
    @Bean
    AppHelper helper;

    /**
     * Last value read from the field by onNextButtonClicked; the background calls and kickoutLogin
     * read it from here.
     */
    String password;

    FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Values go into plain fields, not fragment arguments.
     */
    public static FragmentSignInTicketPassword_ newInstance(Button nextBtn, boolean isEmailExist,
                                                            String email, String eventName,
                                                            String ticketCode) {
        FragmentSignInTicketPassword_ frag = new FragmentSignInTicketPassword_();
        frag.nextButton = nextBtn;
        frag.isEmailExist = isEmailExist;
        frag.email = email;
        frag.eventName = eventName;
        frag.ticketCode = ticketCode;
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns focus to the password field when the back stack changes while the view exists.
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
        // Removes the listener added in onResume.
        this.getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_ticket_password_input, container, false);

        // Runs before the rest of the view is filled, so a sign-up screen starts with the password
        // rule already showing.
        setEditText();

        // The reset link and the title are opposites: an existing account shows the link, a new
        // one shows the title.
        mBinding.forgetPwd.setVisibility(isEmailExist ? View.VISIBLE : View.GONE);
        String welcomeTag = getString(R.string.onboarding_wecome_to);
        String eventTag = eventName;

        // Html.fromHtml turns the two font tags into coloured spans: the welcome text in #9EAAB5
        // and the event name in white.
        String onBoardingPwdWelcomeTagHtml = "<font color=#9EAAB5>"
                + welcomeTag
                + "</font> <font color=#FFFFFF>"
                + eventTag + "</font>";

        mBinding.pwdWelcome.setText(Html.fromHtml(onBoardingPwdWelcomeTagHtml));
        mBinding.pwdTitle.setVisibility(isEmailExist ? View.GONE : View.VISIBLE);
        mBinding.pwdEmail.setText(email);

        mBinding.forgetPwd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the annotated subclass resetPassword returns at once, so the wait
                        // dialog shows right after; afterResetPassword dismisses it.
                        resetPassword(email);
                        dialogToggle(true);
                    }
                });
        nextButton.setText(isEmailExist ? R.string.sign_in : R.string.sign_up);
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
    public void resetPassword(String resetEmail) {
        try {
            afterResetPassword(apiClient.user.resetPassword(new ResetPasswordRequest() {{
                email = resetEmail;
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
    public void afterResetPassword(UserResponse resp) {
        dialogToggle(false);
        // A confirmation naming the email appears only when the response holds a user; otherwise
        // the wait dialog just closes.
        if (resp.user != null) {
            DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                    getString(R.string.reset_password),
                    getString(R.string.check_reset_password_email, email),
                    null).show();
        }
    }

    private void onNextButtonClicked() {
        try {
            this.password = this.mBinding.etPassword.getText().toString();
            dialogToggle(true);
            nextButton.setEnabled(false);
            // Existing accounts skip the length check and go straight to sign-in; only sign-up
            // passwords are checked.
            if (isEmailExist) {
                login();
            } else {
                if (examinePassword(this.password)) {
                    signup();
                } else {
                    // Rejected sign-up password: the dialog closes, the button comes back and the
                    // rule is shown in red.
                    dialogToggle(false);
                    nextButton.setEnabled(true);
                    mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Red);
                    mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
                }
            }
        } catch (Exception ex) {
            // Exceptions from this handler are printed and not rethrown.
            ex.printStackTrace();
        }
    }

    @UiThread
    public void showSignInError() {
        dialogToggle(false);
        nextButton.setEnabled(true);
        this.mBinding.wrapperPassword.setError(getString(R.string.invalid_email_password));
    }

    @Override
    public void succeed() {
        // Dismisses the wait dialog.
        dialogToggle(false);
    }

    public boolean examinePassword(String password) {
        // Eight or more characters: "abcdefgh" passes, while "abcdefg" (seven) is rejected.
        return password.length() > 7;
    }

    @Background
    public void signup() {
        // New account tied to the ticket code; field errors come back as a map in signInError.
        helper.signUpWithTicketCode(apiClient, this.email, this.password, this.ticketCode, this);
    }

    @Background
    public void login() {
        // Existing account; an int error code comes back in signInError.
        helper.signInWithTicketCode(apiClient, this.email, this.password, this.ticketCode, this);
    }

    @UiThread
    public void multipleSessionError() {
        dialogToggle(false);
        helper.popLoginMultipleSessionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kickoutLogin();
            }
        });
    }

    private void kickoutLogin() {
        dialogToggle(true);
        // Retries as a plain sign-in with the flag true and no ticket code, called directly from
        // the dialog click on the main thread.
        helper.signIn(this.apiClient, this.email, this.password, true, this);
    }

    @SuppressWarnings("unchecked")
    @UiThread
    @Override
    public void signInError(Object error) {
        dialogToggle(false);
        nextButton.setEnabled(true);
        if (isEmailExist) {
            // 1 shows the wrong-credentials message, and any other value opens the
            // multiple-session dialog.
            if ((int) error == 1) {
                showSignInError();
            } else {
                multipleSessionError();
            }
        } else {
            // Sign-up errors: keys are field names and values are message lists. Only the first
            // message under "email" or "password" is shown; for example, {password: ["is too
            // short"]} sets "Password is too short" under the field. Other keys are ignored.
            Map<String, List<String>> errorsMap = (Map<String, List<String>>) error;
            for (Map.Entry<String, List<String>> entry : errorsMap.entrySet()) {
                if (entry.getKey().equals("email")) {
                    DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                            getString(R.string.error),
                            "Email " + entry.getValue().get(0),
                            null).show();
                }
                if (entry.getKey().equals("password")) {
                    mBinding.wrapperPassword.setError("Password " + entry.getValue().get(0));
                }
            }
        }
    }

    @UiThread
    @Override
    public void expectedError(Object error) {
        dialogToggle(false);
        // The error object must be a String; it becomes the dialog message.
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                getString(R.string.error),
                (String) error,
                null).show();
        nextButton.setEnabled(true);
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
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                getString(R.string.error),
                getString(R.string.unexpected_error),
                null).show();
        nextButton.setEnabled(true);
    }

    private void dialogToggle(boolean show) {
        // Built once from the current activity and reused afterwards.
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
        // For sign-up the rule is shown in the normal hint style; onNextButtonClicked switches it
        // to red when a short password is submitted.
        if (!isEmailExist) {
            mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Original);
            mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
        }

        // On change event
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the error, including the rule text set above.
                mBinding.wrapperPassword.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Keyboard Done follows the same path as the next button; returning false lets
                    // the default action also run.
                    onNextButtonClicked();
                }
                return false;
            }
        });
    }
}
