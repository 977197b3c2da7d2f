/*
 * Collects an email and a ticket code, checks only the code's format on the device, and sends both
 * in one request off the main thread. A success moves to FragmentSignInTicketPassword and passes
 * on whether the server reports an existing account. Failures show an inline error under the code
 * field or a dialog. Each field shows a clear icon while it has text, and a lift over that icon
 * empties the field. As in the code-only screen, a static field shares the activity's next button:
 * it is disabled during a check, enabled again by setError, showErrorDialog or goNextScreen, and
 * saved state is read back on recreation.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.telritia.eventx.ActivityTicketReferenceSignIn;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.TicketReferenceRequest;
import com.telritia.eventx.api.response.TicketReferenceResponse;
import com.telritia.eventx.databinding.FragmentTicketCodeEmailInputBinding;
import com.telritia.eventx.exception.ServerCustomErrorException;
import com.telritia.eventx.exception.ServerCustomNotFoundException;
import com.telritia.eventx.helper.DebugOptionsHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FragmentSignInTicketCodeEmail extends Fragment {

    /**
     * Bundle keys for saved state, with the same string values as the code-only screen.
     * REDDEM_TICKET_CODE holds only the code field's text.
     */
    public static final String ACTION_TYPE = "TicketCodeActionType";
    public static final String REDDEM_TICKET_CODE = "CheckTicketCode";
    public static final String USER_ACCOUNT_KEY = "TicketCodeUserAccount";
    public static final String USER_ACCOUNT_TYPE = "TicketCodeUserType";

    /**
     * Static and shared by all instances of this class. newInstance sets it, and onDestroy clears
     * it only while it still points at the activity's button.
     */
    public static Button nextButton;
    public String account;
    public String actionType;
    public String accountType;
    public String ticketCode;
    public FragmentTicketCodeEmailInputBinding mBinding;

    @org.androidannotations.annotations.Bean
    protected ApiClient apiClient;

    @Bean
    DebugOptionsHelper debugOptions;

    /**
     * account is used as the initial email text in setEditText. The button is set on the class, so
     * a later call replaces it for every instance.
     */
    public static FragmentSignInTicketCodeEmail_ newInstance(Button nextButton, String account, String type, String actionType, String ticketCode) {
        FragmentSignInTicketCodeEmail_ fragment = new FragmentSignInTicketCodeEmail_();
        FragmentSignInTicketCodeEmail_.nextButton = nextButton;
        fragment.account = account;
        fragment.accountType = type;
        fragment.actionType = actionType;
        fragment.ticketCode = ticketCode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_code_email_input, container, false);
        // On recreation the button is fetched again from the host, which must be an
        // ActivityTicketReferenceSignIn or the cast throws ClassCastException.
        if (savedInstanceState != null) {
            account = savedInstanceState.getString(USER_ACCOUNT_KEY);
            actionType = savedInstanceState.getString(ACTION_TYPE);
            accountType = savedInstanceState.getString(USER_ACCOUNT_TYPE);
            ticketCode = savedInstanceState.getString(REDDEM_TICKET_CODE);
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }

        // Tapping the title ten times opens the debug options
        mBinding.title.setOnClickListener(new View.OnClickListener() {

            // The count starts again at zero on each view creation and after each tenth tap.
            int times = 0;

            @Override
            public void onClick(View view) {
                times++;
                if (times == 10) {
                    debugOptions.showOptions();
                    times = 0;
                }

            }
        });

        if (nextButton == null) {
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }
        // Takes over the shared button from whichever screen set it last. It stays disabled until
        // a result handler enables it again.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextButton.setEnabled(false);
                examineTicketCode();
            }
        });

        setEditText();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nextButton == ((ActivityTicketReferenceSignIn) getActivity()).getNextButton())
            nextButton = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the redeem label after goNextScreen has switched it to the "next" label.
        nextButton.setText(R.string.btn_onboarding_redeem_access);
    }

    @Background
    public void examineTicketCode() {
        final String checkTicketCode = mBinding.etCode.getText().toString();
        // The email is not validated here. It is sent as typed, even when it is empty.
        final String checkEmail = mBinding.etEmail.getText().toString();
        boolean isValid = validateInput(checkTicketCode);
        TicketReferenceResponse response;
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        if (isValid) {
            try {
                // One request carries both values. Unlike the code-only screen, actionType does
                // not change which call is made.
                response = apiClient.user.checkTicketReferenceWithEmail(new TicketReferenceRequest() {{
                    ticket_code = checkTicketCode;
                    email = checkEmail;
                }});

                // Server errors always appear under the code field, never under the email field.
                if (!response.result) {
                    setError(response.error);
                } else {
                    // has_account becomes isEmailExist for the password screen. otp receives
                    // response.result, which is always true in this branch.
                    goNextScreen(response.result, checkTicketCode, response.event_name, checkEmail, response.has_account);
                }
            } catch (ServerCustomErrorException e) {
                e.printStackTrace();
                showErrorDialog(true);
            } catch (ServerCustomNotFoundException e) {
                setError(getResources().getString(R.string.onboarding_ticketcode_error));
            } catch (RuntimeException e) {
                e.printStackTrace();
                Log.d("RuntimeException", String.valueOf(e.getLocalizedMessage()));
                showErrorDialog(false);
            }
        } else {
            setError(getString(R.string.onboarding_ticketcode_error));
        }
    }

    @UiThread
    public void showErrorDialog(boolean showUnexpectedError) {
        // The button and both fields' Next actions are enabled again before the activity check, so
        // they work again even if no dialog appears.
        nextButton.setEnabled(true);
        setEditTextNextListener();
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
        setEditTextNextListener();
        // Only the code field's wrapper receives errors. The code field's text watcher clears this
        // message on the next edit.
        mBinding.codeInput.setError(errorText);
    }

    private boolean validateInput(String code) {
        // The * would let an empty string through, so TextUtils.isEmpty is what rejects it. For
        // example, "T9X2" passes, and "T9 X2" fails.
        return !TextUtils.isEmpty(code) && code.matches("^[a-zA-Z0-9]*$");
    }

    @UiThread
    public void goNextScreen(boolean otp, String ticketCode, String eventName, String email, boolean isEmailExist) {
        if (getActivity() == null) {
            // Back was pressed during the check: this screen is gone, and the shared button is
            // free again.
            nextButton.setEnabled(true);
            return;
        }
        nextButton.setText(R.string.button_onboarding_next);
        // The password screen takes its arguments in a different order from goNextScreen's:
        // button, account flag, email, event name, code.
        Fragment targetFragment = FragmentSignInTicketPassword.newInstance(nextButton, isEmailExist, email, eventName, ticketCode);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.container, targetFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        nextButton.setEnabled(true);
    }

    private void setEditText() {
        // account, given to newInstance or read back from the bundle, prefills the email field.
        if (account != null && !account.isEmpty()) {
            mBinding.etEmail.setText(account);
        }
        if (ticketCode != null && !ticketCode.isEmpty()) {
            mBinding.etCode.setText(ticketCode);
        }
        // Each field's watcher clears its own wrapper's error on every change. afterTextChanged
        // shows the clear icon while the field has text.
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mBinding.emailInput.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon goes in the right-hand slot, the one the touch listener reads. With no
                // text that slot is null, so a lift there does nothing.
                if (editable.length() > 0) {
                    mBinding.etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_all_white, 0);
                } else {
                    mBinding.etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mBinding.codeInput.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mBinding.etCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_all_white, 0);
                } else {
                    mBinding.etCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        setEditTextClearButton();
        setEditTextNextListener();
    }

    // Clears the field when the right-hand clear icon is tapped
    private void setEditTextClearButton() {
        mBinding.etEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == mBinding.etEmail) {
                    // getCompoundDrawables returns left, top, right and bottom in that order, so
                    // index 2 is the clear icon.
                    if (event.getAction() == MotionEvent.ACTION_UP && mBinding.etEmail.getCompoundDrawables() != null) {
                        if (mBinding.etEmail.getCompoundDrawables()[2] == null)
                            return false;

                        // A lift counts as a tap on the icon when its x in the field is at least
                        // the field's width minus the icon width. For example, with width 1000 and
                        // an icon 48 wide, that means x of 952 or more. Returning true consumes the
                        // touch so the cursor does not move.
                        if (event.getX() >= (mBinding.etEmail.getWidth() - mBinding.etEmail.getCompoundDrawables()[2].getBounds().width())) {
                            mBinding.etEmail.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        mBinding.etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same right-edge check as the email field. For example, with width 800 and an
                // icon 40 wide, a lift at x 760 or more clears the code.
                if (v == mBinding.etCode) {
                    if (event.getAction() == MotionEvent.ACTION_UP && mBinding.etCode.getCompoundDrawables() != null) {
                        if (mBinding.etCode.getCompoundDrawables()[2] == null)
                            return false;

                        if (event.getX() >= (mBinding.etCode.getWidth() - mBinding.etCode.getCompoundDrawables()[2].getBounds().width())) {
                            mBinding.etCode.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    private void setEditTextNextListener() {
        // A Next action on either field starts a check, and each field then removes only its own
        // listener. setError and showErrorDialog attach both listeners again. Returning false
        // keeps the keyboard's default handling.
        mBinding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nextButton.setEnabled(false);
                    examineTicketCode();
                    mBinding.etCode.setOnEditorActionListener(null);
                }
                return false;
            }
        });

        mBinding.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Disabled for the same reason as on a button click, so a tap cannot start a
                    // second check while this one runs.
                    nextButton.setEnabled(false);
                    examineTicketCode();
                    mBinding.etEmail.setOnEditorActionListener(null);
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the code field's text is saved. account is stored as it was passed in or last
        // restored, not as currently typed in the email field.
        String editTextStr = mBinding.etCode.getText().toString();
        if (outState != null) {
            outState.putString(USER_ACCOUNT_KEY, account);
            outState.putString(ACTION_TYPE, actionType);
            outState.putString(USER_ACCOUNT_TYPE, accountType);
            if (editTextStr != null) {
                outState.putString(REDDEM_TICKET_CODE, editTextStr);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onCreateView, where setEditText has already filled both fields, so
            // these values do not refill the fields themselves.
            account = savedInstanceState.getString(USER_ACCOUNT_KEY);
            actionType = savedInstanceState.getString(ACTION_TYPE);
            accountType = savedInstanceState.getString(USER_ACCOUNT_TYPE);
            ticketCode = savedInstanceState.getString(REDDEM_TICKET_CODE);
        }
    }
}
