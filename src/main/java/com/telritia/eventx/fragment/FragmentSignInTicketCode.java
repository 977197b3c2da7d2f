/*
 * Collects a ticket code, checks its format on the device, sends it to the server off the main
 * thread, and then shows an inline error, shows a dialog, moves to the email step, or closes the
 * activity. The host activity's next button is kept in a static field and handed from screen to
 * screen. It is disabled while a check runs and enabled again by setError, showErrorDialog or
 * goNextScreen. When actionType is "ticket_onboarding" the code is checked and the flow may go on
 * to the email screen; any other value binds the code and finishes the activity on success. The
 * account, account type, action type and typed code are saved in the instance bundle and read back
 * when the fragment is recreated.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.telritia.eventx.databinding.FragmentTicketCodeInputBinding;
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
public class FragmentSignInTicketCode extends Fragment {

    /**
     * Bundle keys for saved state. REDDEM_TICKET_CODE holds the code as typed when state is saved,
     * not only the code given to newInstance.
     */
    public static final String ACTION_TYPE = "TicketCodeActionType";
    public static final String REDDEM_TICKET_CODE = "CheckTicketCode";
    public static final String USER_ACCOUNT_KEY = "TicketCodeUserAccount";
    public static final String USER_ACCOUNT_TYPE = "TicketCodeUserType";

    /**
     * Static, so all instances of this class share one button. newInstance sets it, and onDestroy
     * clears it only while it still points at the activity's button.
     */
    public static Button nextButton;
    public String account;
    public String actionType;
    public String accountType;
    public String ticketCode;
    public FragmentTicketCodeInputBinding mBinding;

    @org.androidannotations.annotations.Bean
    protected ApiClient apiClient;

    @Bean
    DebugOptionsHelper debugOptions;

    /**
     * The button goes into the static field, so a second call replaces the button that earlier
     * instances use. The other arguments become instance fields that setEditText and
     * onSaveInstanceState read later.
     */
    public static FragmentSignInTicketCode_ newInstance(Button nextButton, String account, String type, String actionType, String ticketCode) {
        FragmentSignInTicketCode_ fragment = new FragmentSignInTicketCode_();
        FragmentSignInTicketCode_.nextButton = nextButton;
        fragment.account = account;
        fragment.accountType = type;
        fragment.actionType = actionType;
        fragment.ticketCode = ticketCode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_code_input, container, false);
        // On recreation the static field may not match the new activity, so the button is fetched
        // again. The host must be an ActivityTicketReferenceSignIn, or the cast throws
        // ClassCastException.
        if (savedInstanceState != null) {
            account = savedInstanceState.getString(USER_ACCOUNT_KEY);
            actionType = savedInstanceState.getString(ACTION_TYPE);
            accountType = savedInstanceState.getString(USER_ACCOUNT_TYPE);
            ticketCode = savedInstanceState.getString(REDDEM_TICKET_CODE);
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }

        // Tapping the title ten times opens the debug options
        mBinding.title.setOnClickListener(new View.OnClickListener() {

            // The count belongs to this listener, so it starts again at zero whenever the view is
            // created again. It also resets after each tenth tap, so taps 10, 20 and 30 each open
            // the options.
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

        // Covers a first creation after onDestroy has cleared the shared field.
        if (nextButton == null) {
            nextButton = ((ActivityTicketReferenceSignIn) getActivity()).getNextButton();
        }
        // Replaces whatever click listener an earlier screen put on the shared button. Disabling
        // it first blocks further taps until a result handler enables it again.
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
        // The label is set on every resume because goNextScreen switches it to the "next" label.
        // Returning here through the back stack puts the redeem label back.
        nextButton.setText(R.string.btn_onboarding_redeem_access);
    }

    @Background
    public void examineTicketCode() {
        final String checkTicketCode = mBinding.etCode.getText().toString();
        boolean isValid = validateInput(checkTicketCode);
        TicketReferenceResponse response;
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // A code that fails the format check never reaches the server and gets the same inline
        // error as a code the server does not know.
        if (isValid) {
            try {
                if ("ticket_onboarding".equals(actionType)) {
                    response = apiClient.user.checkTicketReference(new TicketReferenceRequest() {{
                        ticket_code = checkTicketCode;
                    }});

                    // A false result that comes with a non-empty error and an email still goes on
                    // to the email screen, with that email. For example, result false, error "x",
                    // email "a@b" leads to goNextScreen(false, code, event, "a@b"). A true result
                    // passes a null email.
                    if (!response.result) {
                        // If response.error is null, the isEmpty call throws a
                        // NullPointerException. The RuntimeException catch below handles it, so
                        // the user sees the no-network dialog.
                        if (!response.error.isEmpty() && response.email != null) {
                            bundle.putString("event_name", response.event_name);
                            firebaseAnalytics.logEvent("redeem_ticket", bundle);
                            goNextScreen(response.result, checkTicketCode, response.event_name, response.email);
                        } else {
                            setError(response.error);
                        }
                    } else {
                        goNextScreen(response.result, checkTicketCode, response.event_name, null);
                    }
                } else {
                    // Any action type other than "ticket_onboarding", including null, takes this
                    // branch.
                    response = apiClient.user.bindingTicketReference(new TicketReferenceRequest() {{
                        ticket_code = checkTicketCode;
                    }});

                    if (!response.result) {
                        setError(response.error);
                    } else {
                        bundle.putString("event_name", response.event_name);
                        firebaseAnalytics.logEvent("redeem_ticket", bundle);
                        // Success here closes the whole activity instead of moving on to another
                        // fragment.
                        getActivity().finish();
                    }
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
        // The button and the keyboard Next action are enabled again before the activity check, so
        // they work again even when no dialog can be shown.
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
        // The text watcher in setEditText clears this message on the next edit by setting an empty
        // string.
        mBinding.wrapperInput.setError(errorText);
    }

    private boolean validateInput(String code) {
        // The pattern alone would accept an empty string because of the *, so TextUtils.isEmpty is
        // what rejects it. For example, "AB12" passes, while "AB-12" and "" fail.
        return !TextUtils.isEmpty(code) && code.matches("^[a-zA-Z0-9]*$");
    }

    @UiThread
    public void goNextScreen(boolean otp, String ticketCode, String eventName, String email) {
        if (getActivity() == null) {
            // Back was pressed during the check: this screen is gone, and the shared button is
            // free again.
            nextButton.setEnabled(true);
            return;
        }
        // The label changes before the swap. This fragment's onResume sets it back if the user
        // returns.
        nextButton.setText(R.string.button_onboarding_next);
        Fragment targetFragment = FragmentSignInTicketEmail.newInstance(nextButton, otp, ticketCode, eventName, email);
        // commitAllowingStateLoss lets the swap run even after state has been saved, which can
        // happen because this runs after a background call. A transaction committed that way is
        // not kept if the activity is then recreated.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.container, targetFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        nextButton.setEnabled(true);
    }

    private void setEditText() {
        // Prefills only a non-empty code, so a null or empty value leaves the field as inflated.
        if (ticketCode != null && !ticketCode.isEmpty()) {
            mBinding.etCode.setText(ticketCode);
        }
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit removes the inline error.
                mBinding.wrapperInput.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setEditTextNextListener();
    }

    private void setEditTextNextListener() {
        mBinding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the keyboard's default handling. After one Next the
                // listener detaches itself, so repeated presses cannot queue more checks; setError
                // and showErrorDialog attach it again. The button is disabled as on its own click.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    nextButton.setEnabled(false);
                    examineTicketCode();
                    mBinding.etCode.setOnEditorActionListener(null);
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // What is typed now is saved, so after recreation ticketCode holds the user's edits rather
        // than the code first passed in.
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
        // This runs after onCreateView, where setEditText has already run, so the ticketCode read
        // here does not itself refill the field.
        if (savedInstanceState != null) {
            account = savedInstanceState.getString(USER_ACCOUNT_KEY);
            actionType = savedInstanceState.getString(ACTION_TYPE);
            accountType = savedInstanceState.getString(USER_ACCOUNT_TYPE);
            ticketCode = savedInstanceState.getString(REDDEM_TICKET_CODE);
        }
    }
}
