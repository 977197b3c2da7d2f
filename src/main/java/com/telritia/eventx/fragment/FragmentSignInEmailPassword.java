/*
 * Runs a combined email-and-password form in two modes, sign-in and sign-up, held in isEmailExist
 * and flipped by the switch link; updateView relabels the screen for the current mode. Submitting
 * validates locally, shows a shared please-wait dialog and disables the button. It then hands the
 * credentials to AppHelper on a background thread, and AppHelper answers through the
 * RequestCallback methods implemented here. The forgot-password link requests a reset for the
 * stored email off the UI thread and reports back in afterResetPassword or the error callbacks.
 * Most callbacks close the dialog and re-enable the button; succeed only closes the dialog, and
 * expectedError does nothing.
 */
package com.telritia.eventx.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ResetPasswordRequest;
import com.telritia.eventx.api.response.UserResponse;
import com.telritia.eventx.databinding.FragmentEmailPasswordInputBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DialogHelper;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInEmailPassword extends Fragment implements AppHelper.RequestCallback {
    @Bean
    AppHelper helper;
    @Bean
    ApiClient apiClient;
    FragmentEmailPasswordInputBinding mBinding;
    /**
     * True means sign-in mode, false sign-up mode; newInstance starts in sign-in mode.
     */
    boolean isEmailExist;
    /**
     * Created lazily by dialogToggle and reused for every wait.
     */
    ProgressDialog loadingDialog;
    /**
     * Address used for sign-in, sign-up and reset. It is set by newInstance and replaced only by
     * an address that passes validateEmail on submit, so the forgot-password link sends this value
     * rather than the field's current text.
     */
    String email;
    /**
     * Read from the field on every submit and kept so kickoutLogin can retry with the same value.
     */
    String password;
    /**
     * Points at the button inside this fragment's own layout.
     */
    Button nextButton;

    /**
     * Always starts in sign-in mode, with the given address as the stored email.
     */
    public static FragmentSignInEmailPassword_ newInstance(String email) {
        FragmentSignInEmailPassword_ signInEmailPassword_ = new FragmentSignInEmailPassword_();
        signInEmailPassword_.isEmailExist = true;
        signInEmailPassword_.email = email;
        return signInEmailPassword_;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_password_input, container, false);
        // Assigned before updateView, which relabels it.
        nextButton = mBinding.btnSignIn;

        setEditText();
        updateView();
        mBinding.forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset is queued to the background before the wait dialog is shown. Its reply
                // is posted to the UI thread, so it can't run before this click handler has shown
                // the dialog.
                resetPassword(email);
                dialogToggle(true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextButtonClicked();
            }
        });
        mBinding.switchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the mode only relabels the view; entered text and errors stay.
                isEmailExist = !isEmailExist;
                updateView();
            }
        });
        return mBinding.getRoot();
    }

    public void updateView() {
        // Forgot-password is offered only in sign-in mode; the switch text names the other mode.
        mBinding.forgetPwd.setVisibility(isEmailExist ? View.VISIBLE : View.GONE);
        mBinding.switchType.setText(isEmailExist ? R.string.new_user : R.string.already_have_account);
        nextButton.setText(isEmailExist ? R.string.sign_in : R.string.sign_up);
    }

    @Background
    public void resetPassword(final String resetEmail) {
        try {
            UserResponse response = apiClient.user.resetPassword(
                    new ResetPasswordRequest() {
                        {
                            email = resetEmail;
                        }
                    }
            );
            afterResetPassword(response);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // HTTP 500 and 422 failures count as unexpected; any other runtime failure is reported
            // as a network error.
            if (helper.isHttp500Error(e) || helper.isHttp422Error(e)) unexpectedError(); else networkError();
        }
    }

    @UiThread
    public void afterResetPassword(UserResponse userResponse) {
        // The wait dialog closes either way, but the confirmation appears only when the response
        // carries a user.
        dialogToggle(false);
        if (userResponse.user != null) {
            DialogHelper.getDialog(
                    getActivity(),
                    R.style.onBoardingAlertDialogTheme,
                    getString(R.string.reset_password),
                    getString(R.string.check_reset_password_email, this.email),
                    null
            ).show();
        }
    }

    private void onNextButtonClicked() {
        password = mBinding.etPassword.getText().toString();
        String _email = mBinding.etEmail.getText().toString();
        // The wait dialog and the disabled button come first; each local-validation failure below
        // undoes both before showing its field error.
        dialogToggle(true);
        nextButton.setEnabled(false);
        // An invalid address is never stored in email, so a reset or a retry keeps the last
        // accepted one.
        if (validateEmail(_email)) {
            email = _email;
            // Sign-in sends the password without a length check; only sign-up enforces it.
            if (isEmailExist) login();
            else {
                if (examinePassword(password)) signup();
                else {
                    dialogToggle(false);
                    nextButton.setEnabled(true);
                    // Switches the password message from the hint style set in setEditText to the
                    // red error style.
                    mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Red);
                    mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
                }
            }
        } else {
            dialogToggle(false);
            nextButton.setEnabled(true);
            mBinding.emailInput.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Red);
            mBinding.emailInput.setError(getString(R.string.onboarding_valid_email_error));
        }
    }

    @UiThread
    public void showSignInError() {
        dialogToggle(false);
        nextButton.setEnabled(true);
        mBinding.wrapperPassword.setError(getString(R.string.invalid_email_password));
    }

    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean examinePassword(String password) {
        // More than 7 characters, so "abcdefg" fails and "abcdefgh" passes.
        return password.length() > 7;
    }

    @Background
    public void signup() {
        // Runs off the UI thread; AppHelper reports back through this fragment's callbacks.
        helper.signUp(apiClient, email, password, this);
    }

    @Background
    public void login() {
        // False marks the ordinary attempt; kickoutLogin repeats it with true after the user
        // confirms the multiple-session dialog.
        helper.signIn(apiClient, email, password, false, this);
    }

    @UiThread
    public void multipleSessionError() {
        dialogToggle(false);
        // Confirming retries the sign-in; the button was already re-enabled by signInError.
        helper.popLoginMultipleSessionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kickoutLogin();
            }
        });
    }

    private void kickoutLogin() {
        dialogToggle(true);
        // Reuses the credentials of the failed attempt with the flag set to true; the result comes
        // back through the same callbacks.
        helper.signIn(apiClient, email, password, true, this);
    }

    @Override
    public void succeed() {
        // Only closes the wait dialog; the button stays disabled.
        dialogToggle(false);
    }

    @UiThread
    @Override
    public void signInError(Object result) {
        dialogToggle(false);
        nextButton.setEnabled(true);
        if (isEmailExist) {
            // Sign-in reports an error code; 1 means wrong credentials
            int error = (Integer) result;
            // Any code other than 1 is treated as a multiple-session conflict, which offers a
            // retry.
            if (error == 1) {
                showSignInError();
            } else {
                multipleSessionError();
            }
        }
        else {
            // Sign-up reports field names mapped to their error messages
            Map<String, List<String>> map = (Map<String, List<String>>) result;
            // Only the email and password keys are acted on, each showing just its first message.
            // For example, {password: ["is too short"]} puts "Password is too short" under the
            // password field.
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                if (entry.getKey().equals("email")) {
                    // The email message goes into a dialog that reuses the no-network title.
                    DialogHelper.getDialog(
                            getActivity(),
                            R.style.onBoardingAlertDialogTheme,
                            getString(R.string.no_network),
                            "Email " + entry.getValue().get(0),
                            null
                    ).show();
                }
                if (entry.getKey().equals("password"))
                    mBinding.wrapperPassword.setError("Password " + entry.getValue().get(0));
            }
        }
    }

    @UiThread
    @Override
    public void expectedError(Object result) {

    }

    @UiThread
    @Override
    public void networkError() {
        dialogToggle(false);
        DialogHelper.getDialog(
                getActivity(),
                R.style.onBoardingAlertDialogTheme,
                getString(R.string.no_network),
                getString(R.string.no_network_msg),
                null
        ).show();
        nextButton.setEnabled(true);
    }

    @UiThread
    @Override
    public void unexpectedError() {
        dialogToggle(false);
        DialogHelper.getDialog(
                getActivity(),
                R.style.onBoardingAlertDialogTheme,
                getString(R.string.error),
                getString(R.string.unexpected_error),
                null
        ).show();
        nextButton.setEnabled(true);
    }

    private void dialogToggle(boolean isShown) {
        // Built on first use from the current activity and kept afterwards, so show and dismiss
        // always act on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getPleaseWaitDialog(getActivity(), R.style.onBoardingAlertDialogTheme);
        }
        if (isShown) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    private void setEditText() {
        // In sign-up mode the password rule is shown up front in hint style, and the password
        // watcher clears it on the first keystroke. This runs only at view creation, so later mode
        // switches don't add or remove it.
        if (!isEmailExist) {
            mBinding.wrapperPassword.setErrorTextAppearance(R.style.TextLabel_ErrorAsHint_Original);
            mBinding.wrapperPassword.setError(getString(R.string.error_invalid_password));
        }
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.emailInput.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon on the right appears only while the field has text; the touch
                // listener below depends on it being present.
                if (s.length() > 0)
                    mBinding.etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_all_white, 0);
                else mBinding.etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.wrapperPassword.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setEditTextClearButton();

        mBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard submits the same way as the button; returning
                // false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onNextButtonClicked();
                }
                return false;
            }
        });
    }

    private void setEditTextClearButton() {
        mBinding.etEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Clears the field when the touch ends on the right-hand drawable
                if (v == mBinding.etEmail && event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right-hand drawable. A release counts when its x lies within
                    // that drawable's width from the right edge; for example, width 600 with a
                    // 48-wide icon clears on x of 552 or more.
                    if (mBinding.etEmail.getCompoundDrawables() != null &&
                            mBinding.etEmail.getCompoundDrawables()[2] != null &&
                            event.getX() >= (mBinding.etEmail.getWidth() - mBinding.etEmail.getCompoundDrawables()[2].getBounds().width())) {
                        mBinding.etEmail.setText("");
                        // Consuming the touch keeps the field from handling this release; other
                        // touches pass through.
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
