/*
 * Collects an email address on the first sign-in step, checks it against the Android email
 * pattern, then asks the server whether an account exists before replacing itself with the
 * password step. A Next button owned outside this fragment comes in through newInstance, is kept
 * in a static field and is passed on to the password step, so both screens drive the same button
 * and this one must restore its label on resume. Submitting, by tap or by the keyboard's Next
 * action, disables the button and runs examineEmail off the UI thread. Each handled outcome then
 * re-enables it on the UI thread, through setError, showErrorDialog or goNextScreen.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.CheckEmailPresenceRequest;
import com.telritia.eventx.databinding.FragmentEmailInputBinding;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.helper.DebugOptionsHelper;
import com.telritia.eventx.helper.DialogHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInEmail extends Fragment {
    public FragmentEmailInputBinding mBinding;
    /**
     * Static, so the button from the latest newInstance call is the one every instance and
     * listener here uses; it must be set before onCreateView, which dereferences it.
     */
    public static Button nextButton;
    /**
     * Placed in the email field when the view is created; a null leaves the field empty.
     */
    public String account;
    public String accountType;
    @Bean
    protected ApiClient apiClient;
    @Bean
    DebugOptionsHelper debugOptions;

    /**
     * Stores the values directly in fields, with the button going into the static field shared by
     * all instances.
     */
    public static FragmentSignInEmail_
    newInstance(Button button, String account, String accountType) {
        FragmentSignInEmail_ signInEmail_ = new FragmentSignInEmail_();
        FragmentSignInEmail_.nextButton = button;
        signInEmail_.account = account;
        signInEmail_.accountType = accountType;
        return signInEmail_;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_input, container, false);
        // Tapping the title ten times opens the debug options
        mBinding.title.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener, so it starts at 0 again whenever the view is
            // recreated; it resets after opening, so taps 10, 20 and 30 each open the options.
            int         times = 0;

            @Override
            public void onClick(View v) {
                times++;
                if (times == 10) {
                    debugOptions.showOptions();
                    times = 0;
                }
            }
        });
        // Set on every view creation, so when this screen returns from the back stack the shared
        // button submits the email again.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap can't start a parallel check; each handled
                // outcome of examineEmail enables it again.
                nextButton.setEnabled(false);
                examineEmail();
            }
        });
        setEditText();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The password step relabels the shared button as sign in or sign up; resuming here,
        // including after Back, restores the Next label.
        nextButton.setText(R.string.sign_in_button_next);
    }

    @Background
    public void examineEmail() {
        // Runs off the UI thread and reads the field when the task starts, so later edits don't
        // affect this check.
        final String checkEmail = mBinding.etEmail.getText().toString();
        if (validateEmail(checkEmail)) {
            try {
                // The anonymous request subclass sets email in an instance initializer, which is
                // why checkEmail is final. The result flag says whether the address is registered
                // and picks the password step's mode.
                goNextScreen(apiClient.user.checkEmailPresence(
                        new CheckEmailPresenceRequest() {
                            {
                                email = checkEmail;
                            }
                        }
                ).result, checkEmail);
            } catch (ServerCustomErrorException e) {
                // A server-defined error gets the unexpected-error message; any other runtime
                // failure gets the network message.
                e.printStackTrace();
                showErrorDialog(true);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Log.d("RuntimeException", String.valueOf(e.getLocalizedMessage()));
                showErrorDialog(false);
            }
        } else {
            // An invalid address never reaches the server; only the field error is shown.
            setError();
        }
    }

    @UiThread
    public void showErrorDialog(boolean isUnexpected) {
        // Re-enables both submit paths: the button, and the keyboard action that was detached when
        // the check started.
        nextButton.setEnabled(true);
        setEditTextNextListener();
        if (getActivity() == null) {
            // Back was pressed during the check, so there is no screen to show the dialog on.
            return;
        }
        // Both cases use the no-network title; only the message depends on isUnexpected.
        DialogHelper
                .getDialog(
                        getActivity(),
                        R.style.onBoardingAlertDialogTheme,
                        R.string.no_network,
                        isUnexpected ? R.string.unexpected_error : R.string.no_network_msg
                )
                .show();
    }

    @UiThread
    public void setError() {
        nextButton.setEnabled(true);
        setEditTextNextListener();
        // The watcher installed in setEditText clears this message on the next edit.
        mBinding.wrapperEmail.setError(getString(R.string.invalid_email));
    }

    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @UiThread
    public void goNextScreen(boolean isExist, String email) {
        if (getActivity() == null) {
            // Back was pressed during the check: this screen is gone, and the shared button is
            // free again.
            nextButton.setEnabled(true);
            return;
        }
        // Labels the shared button for the password step: sign in when the address exists, sign up
        // otherwise.
        nextButton.setText(isExist ? R.string.sign_in : R.string.sign_up);
        FragmentSignInPassword_ passwordFragment =
                FragmentSignInPassword.newInstance(nextButton, isExist, email);

        // The first animation pair is used going forward and the second pair on pop. The
        // back-stack entry makes Back return here, where onResume restores the Next label.
        // commitAllowingStateLoss lets the commit through even when the reply arrives after the
        // activity saved its state.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.container, passwordFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        nextButton.setEnabled(true);
    }

    private void setEditText() {
        mBinding.etEmail.setText(account);
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the invalid-email message set by setError.
                mBinding.wrapperEmail.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setEditTextNextListener();
    }

    private void setEditTextNextListener() {
        // Installed at view creation and again after each failed check; goNextScreen doesn't
        // reinstall it, but returning to this view runs setEditText again.
        mBinding.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nextButton.setEnabled(false);
                    examineEmail();
                    // Detached until the check finishes; re-attached on error
                    mBinding.etEmail.setOnEditorActionListener(null);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Next
                // handling still runs.
                return false;
            }
        });
    }
}
