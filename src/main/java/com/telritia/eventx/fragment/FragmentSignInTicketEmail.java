package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.TicketReferenceRequest;
import com.telritia.eventx.api.response.TicketReferenceResponse;
import com.telritia.eventx.databinding.FragmentTicketEmailInputBinding;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.helper.DialogHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * Second step of the ticket flow: the email that goes with the ticket code. The server checks the
 * pair; then a ticket that needs a one-time password goes on to FragmentSignInTicketOTP, any other
 * to FragmentSignInTicketPassword (sign in when the email has an account, else sign up).
 */
@EFragment
public class FragmentSignInTicketEmail extends Fragment {
    public static final String USER_ACCOUNT_KEY = "TicketEmailUserAccount";
    public static final String EVENT_NAME = "TicketEmailEventName";
    public static final String REDDEM_TICKET_CODE = "TicketEmailCode";
    public static final String IS_OTP = "TicketEmailOTP";

    Button nextButton;
    boolean otp;
    String ticketCode;
    String eventName;
    String email;
    FragmentTicketEmailInputBinding mBinding;

    @Bean
    ApiClient apiClient;

    /**
     * email prefills the field; it is null when the ticket has no email yet.
     */
    public static FragmentSignInTicketEmail_ newInstance(Button nextButton, boolean otp, String ticketCode, String eventName, String email) {
        FragmentSignInTicketEmail_ fragment = new FragmentSignInTicketEmail_();
        fragment.nextButton = nextButton;
        fragment.otp = otp;
        fragment.ticketCode = ticketCode;
        fragment.eventName = eventName;
        fragment.email = email;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_email_input, container, false);
        if (savedInstanceState != null) {
            email = savedInstanceState.getString(USER_ACCOUNT_KEY);
            eventName = savedInstanceState.getString(EVENT_NAME);
            ticketCode = savedInstanceState.getString(REDDEM_TICKET_CODE);
            otp = savedInstanceState.getBoolean(IS_OTP);
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }
        if (nextButton == null) {
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }

        mBinding.eventName.setText(eventName);
        if (!TextUtils.isEmpty(email)) {
            mBinding.etEmail.setText(email);
        }
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.wrapperEmail.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until setError, showErrorDialog or goNextScreen enables it again.
                nextButton.setEnabled(false);
                examineEmail();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        nextButton.setText(R.string.button_onboarding_next);
    }

    @Background
    public void examineEmail() {
        final String checkEmail = mBinding.etEmail.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(checkEmail) || !Patterns.EMAIL_ADDRESS.matcher(checkEmail).matches()) {
            setError(getString(R.string.onboarding_valid_email_error));
            return;
        }
        try {
            TicketReferenceResponse response = apiClient.user.checkTicketReferenceWithEmail(new TicketReferenceRequest() {{
                ticket_code = ticketCode;
                email = checkEmail;
            }});
            if (!response.result) {
                setError(response.error);
            } else {
                goNextScreen(checkEmail, response.has_account);
            }
        } catch (ServerCustomErrorException e) {
            e.printStackTrace();
            showErrorDialog(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.d("RuntimeException", String.valueOf(e.getLocalizedMessage()));
            showErrorDialog(false);
        }
    }

    @UiThread
    public void showErrorDialog(boolean showUnexpectedError) {
        nextButton.setEnabled(true);
        if (getActivity() == null) {
            // Back was pressed during the check, so there is no screen to show the dialog on.
            return;
        }
        DialogHelper.getDialog(getActivity(),
                R.style.onBoardingAlertDialogTheme,
                R.string.no_network,
                showUnexpectedError ? R.string.unexpected_error : R.string.no_network_msg).show();
    }

    @UiThread
    public void setError(String errorText) {
        nextButton.setEnabled(true);
        mBinding.wrapperEmail.setError(errorText);
    }

    @UiThread
    public void goNextScreen(String email, boolean isEmailExist) {
        if (getActivity() == null) {
            // Back was pressed during the check: this screen is gone, and the shared button is
            // free again.
            nextButton.setEnabled(true);
            return;
        }
        this.email = email;
        Fragment targetFragment = otp
                ? FragmentSignInTicketOTP.newInstance(nextButton, ticketCode, email)
                : FragmentSignInTicketPassword.newInstance(nextButton, isEmailExist, email, eventName, ticketCode);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.container, targetFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        nextButton.setEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_ACCOUNT_KEY, mBinding != null ? mBinding.etEmail.getText().toString() : email);
        outState.putString(EVENT_NAME, eventName);
        outState.putString(REDDEM_TICKET_CODE, ticketCode);
        outState.putBoolean(IS_OTP, otp);
    }
}
