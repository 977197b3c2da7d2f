/*
 * Second sign-in step: shows a password field for an email chosen earlier, then either logs in to
 * an existing account or signs up a new one. The host supplies the Next button through
 * newInstance, and both its click and the keyboard Done action lead to onNextButtonClicked. That
 * method shows a wait dialog, disables the button and starts login or signup on a background
 * thread through AppHelper, passing this fragment as the RequestCallback. AppHelper answers
 * through the callback methods, which hide the dialog and, except succeed, re-enable the button.
 * The forgot-password link sends a reset request in the background, and afterResetPassword then
 * confirms on screen.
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

import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ResetPasswordRequest;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.databinding.FragmentPasswordInputBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInPassword extends Fragment implements AppHelper.RequestCallback {
    /**
     * Owned by the host layout; this fragment only attaches a click listener to it in
     * onCreateView.
     */
    Button nextButton;
    String email;
    /**
     * True selects the login path and shows the forgot-password link; false selects sign-up with
     * the length rule.
     */
    boolean isEmailExist;

    /**
     * Kept after each Next press so kickoutLogin can resend the same password without reading the
     * field again.
     */
    String password;
    /**
     * Held in a field so onPause removes exactly the instance onResume added.
     */
    FragmentManager.OnBackStackChangedListener backStackListener;
    ProgressDialog loadingDialog;
    /**
     * Null until onCreateView inflates the layout; every method that touches views depends on it.
     */
    FragmentPasswordInputBinding mBinding;

    @Bean
    ApiClient apiClient;

    @Bean
    AppHelper helper;

    public static FragmentSignInPassword_ newInstance(Button nextButton, boolean isEmailExist, String email) {
        FragmentSignInPassword_ fragment = new FragmentSignInPassword_();
        fragment.nextButton = nextButton;
        fragment.isEmailExist = isEmailExist;
        fragment.email = email;
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Back-stack changes can arrive when the view is gone, so focus is only requested
                // while a view exists.
                if (getView() != null) {
                    mBinding.etPassword.setFocusableInTouchMode(true);
                    mBinding.etPassword.requestFocus();
                }
            }
        };
        // Added on each resume and removed on each pause, so at most one listener is registered
        // while the fragment is resumed.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_input, container, false);

        setEditText();

        mBinding.forgetPwd.setVisibility(isEmailExist ? View.VISIBLE : View.GONE);
        mBinding.pwdTitle.setText(isEmailExist ? R.string.password_login_title : R.string.password_signup_title);
        mBinding.pwdEmail.setText(email);

        mBinding.forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetPassword returns at once on a pool thread, so the wait dialog is shown
                // right after; afterResetPassword or an error callback dismisses it.
                resetPassword(email);
                dialogToggle(true);
            }
        });

        // Setting a listener replaces any listener another fragment left on the shared button.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextButtonClicked();
            }
        });

        return mBinding.getRoot();
    }

    @Background
    public void resetPassword(String resetEmail) {
        try {
            // An anonymous subclass with an instance initializer fills the request's email field
            // from the captured resetEmail.
            afterResetPassword(apiClient.user.resetPassword(new ResetPasswordRequest() {{
                email = resetEmail;
            }}));
        } catch (RuntimeException e) {
            e.printStackTrace();

            // Only RuntimeException is caught. HTTP 500 or 422 shows the unexpected-error dialog,
            // and every other failure is reported as a network error.
            if (helper.isHttp500Error(e) || helper.isHttp422Error(e))
                unexpectedError();
            else
                networkError();
        }
    }

    @UiThread
    public void afterResetPassword(UserResponse response) {
        dialogToggle(false);
        // The wait dialog is closed first in every case, but the confirmation appears only when
        // the response carries a user.
        if (response.user != null) {
            DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                    getString(R.string.reset_password),
                    getString(R.string.check_reset_password_email, email),
                    null
            ).show();
        }
    }

    private void onNextButtonClicked() {
        password = mBinding.etPassword.getText().toString();
        dialogToggle(true);
        nextButton.setEnabled(false);

        // Existing accounts skip the local length check and go straight to login.
        if (isEmailExist)
            login();
        else {
            // For sign-up, a failed check undoes the dialog and the disabled button and switches
            // the error to the red style.
            if (examinePassword(password)) {
                signup();
            } else {
                dialogToggle(false);
                nextButton.setEnabled(true);

                mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Red);
                mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
            }
        }
    }

    @UiThread
    public void showSignInError() {
        dialogToggle(false);
        nextButton.setEnabled(true);

        // The error text appearance is left unchanged, so the message keeps whichever style was
        // set last.
        mBinding.wrapperPassword.setError(getString(R.string.invalid_email_password));
    }

    public boolean examinePassword(String password) {
        // Needs more than 7 characters: "abcdefg" (7) fails and "abcdefgh" (8) passes.
        return password.length() > 7;
    }

    @Background
    public void signup() {
        // Runs on a pool thread; the outcome comes back through this fragment's callback methods.
        helper.signUp(apiClient, email, password, this);
    }

    @Background
    public void login() {
        // The fourth argument is false here; kickoutLogin repeats the call with true after the
        // multiple-session dialog is confirmed.
        helper.signIn(apiClient, email, password, false, this);
    }

    @UiThread
    public void multipleSessionError() {
        dialogToggle(false);

        // Choosing the dialog's button leads to kickoutLogin, which shows the wait dialog again.
        helper.popLoginMultipleSessionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                kickoutLogin();
            }
        });
    }

    private void kickoutLogin() {
        dialogToggle(true);
        // Calls helper.signIn on the calling thread, reusing the password saved by the last Next
        // press.
        helper.signIn(apiClient, email, password, true, this);
    }

    @Override
    public void succeed() {
        // Only hides the wait dialog; the Next button stays disabled.
        dialogToggle(false);
    }

    @UiThread
    @Override
    public void expectedError(Object obj) {
        // do nothing
    }

    @UiThread
    @Override
    public void signInError(Object obj) {
        // The dialog is dismissed and the button re-enabled before branching, whichever error
        // follows.
        dialogToggle(false);
        nextButton.setEnabled(true);

        if (isEmailExist) {
            // In login mode obj must be an Integer: 1 shows the invalid-credentials message, and
            // any other code starts the multiple-session flow.
            if ((int) obj == 1)
                showSignInError();
            else
                multipleSessionError();

        } else {
            // In sign-up mode obj maps field names to messages, and only the first message of each
            // field is used; for example {"password": ["is too short"]} sets the field error
            // "Password is too short".
            Map<String, List<String>> errors = (Map<String, List<String>>) obj;

            for (Map.Entry<String, List<String>> entry : errors.entrySet()) {
                if (entry.getKey().equals("email")) {
                    // Email errors appear in a dialog with the first message prefixed by "Email ".
                    DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                            getString(R.string.no_network),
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
    public void networkError() {
        dialogToggle(false);
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme, getString(R.string.no_network), getString(R.string.no_network_msg), null).show();
        nextButton.setEnabled(true);
    }

    @UiThread
    @Override
    public void unexpectedError() {
        dialogToggle(false);
        nextButton.setEnabled(true);
        DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme, getString(R.string.error),
                getString(R.string.unexpected_error), null).show();
    }

    private void dialogToggle(boolean show) {
        // Created lazily on first use and reused, so show and dismiss always act on the same
        // dialog; getActivity() must be non-null on that first call.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getPleaseWaitDialog(getActivity(), R.style.onBoardingAlertDialogTheme);
        }
        if (show)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    private void setEditText() {
        if (!isEmailExist) {
            // In sign-up mode the password rule appears from the start in hint style;
            // onNextButtonClicked switches to the red style only when the check fails.
            mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Original);
            mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
        }

        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error, including the sign-up rule shown as a hint.
                mBinding.wrapperPassword.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done follows the same path as the Next button; returning false lets the editor
                // keep its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    onNextButtonClicked();
                return false;
            }
        });
    }
}
