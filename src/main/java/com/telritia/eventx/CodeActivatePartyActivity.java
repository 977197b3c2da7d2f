/*
 * Lets the user type a four-character activation code into a hidden input field whose characters
 * are mirrored, one per box, into four TextViews. Once four characters are present, the party is
 * looked up in the background, its name and status are shown, and a button is offered that sends
 * the same code for activation. A code stored in preferences is typed in automatically at start
 * and then removed from preferences. If activation of that same code then hits a network error,
 * the code is written back. The lookup and activation methods run off the UI thread and post their
 * results back to it through the subclass.
 */
package com.telritia.eventx;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.telritia.eventx.api.request.ActivatePartyRequest;
import com.telritia.eventx.api.response.GetPartyByCodeResponse;
import com.telritia.eventx.databinding.ActivityCodeActivatePartyBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.UiHelper;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;

@EActivity
public class CodeActivatePartyActivity extends SABindingActivity<ActivityCodeActivatePartyBinding> {
    /**
     * Code read from preferences at start; kept so it can be written back if activating it fails
     * with a network error.
     */
    String activeCode;
    @Bean
    AppHelper helper;

    /**
     * Display boxes indexed by character position, so box i shows the character at index i of the
     * hidden field.
     */
    TextView[] mInputFieldGroups;
    /**
     * Code of the most recent lookup; the activate button sends this value.
     */
    String mCode;

    @AfterInject
    public void init(){
        setLayout(R.layout.activity_code_activate_party);
        // The watcher must be attached before initActiveCode appends the stored code, so that the
        // stored code fills the boxes and triggers the lookup.
        setupInputField();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initActiveCode();
    }

    public void initActiveCode(){
        activeCode = PreferenceManager.getActiveCode(this);
        if(!TextUtils.isEmpty(activeCode)){
            //insert active code
            for(int i = 0; i<activeCode.length(); i++){
                String strCode = activeCode.substring(i, i+1);
                mBinding.invisibleInputField.append(strCode);
            }
        }
        // The key is removed whether or not a code was found, so a stored code pre-fills the
        // screen only once.
        PreferenceManager.getPreference(this).edit()
                .remove(getString(R.string.Pref_Active_Code))
                .apply();
    }

    @Override
    public void onResume(){
        super.onResume();
        mBinding.invisibleInputField.requestFocus();
        UiHelper.openKeyboard(this, mBinding.invisibleInputField);
    }

    private void setupInputField(){
        mBinding.invisibleInputField.requestFocus();
        UiHelper.openKeyboard(this, mBinding.invisibleInputField);
        mInputFieldGroups = new TextView[]{
                mBinding.activateCode0,
                mBinding.activateCode1,
                mBinding.activateCode2,
                mBinding.activateCode3};
        mBinding.invisibleInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Insertion puts the character at index start into box start; deletion clears that
                // box and hides any earlier lookup result while keeping the remaining input.
                if(count>0){
                    mInputFieldGroups[start].setSelected(true);
                    mInputFieldGroups[start].setText(s.subSequence(start, start + 1).toString());
                }
                else{
                    mInputFieldGroups[start].setText("");
                    mInputFieldGroups[start].setSelected(false);
                    resetResultLayout(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires each time the text reaches exactly four characters, including
                // when the last character is deleted and typed again.
                if(s.length()==4) {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    getEventByCode(s.toString());
                }
            }
        });
    }

    @Background
    public void getEventByCode(String code){
        // Stored before the request so the activate button uses the code currently shown; a
        // RuntimeException from the API is reported as a network problem.
        mCode = code;
        try{
            GetPartyByCodeResponse response = api.activation.getParty(code);
            afterGetEvent(response);
        }
        catch(RuntimeException e){
            showNetWorkErrorGetParty();
        }
    }

    @UiThread
    public void showNetWorkErrorGetParty(){
        mBinding.activationMessage.setText(R.string.activate_no_network);
        mBinding.progressBar.setVisibility(View.GONE);
    }

    @UiThread
    public void afterGetEvent(GetPartyByCodeResponse response){
        mBinding.progressBar.setVisibility(View.GONE);
        // For an unknown code, only the message is shown and the button stays hidden. Otherwise
        // the button appears only when the party is not yet activated.
        if(response.isEventNotFound()){
            mBinding.activationMessage.setText(R.string.activate_not_found);
            mBinding.activatePartyButton.setVisibility(View.GONE);
            return;
        }

        mBinding.setPartyName(response.getPartyName());

        boolean isActivated = response.isActivated();
        mBinding.activatePartyButton.setVisibility(
                isActivated ? View.GONE : View.VISIBLE);
        mBinding.activationMessage.setText(
                isActivated ? R.string.activate_message_activated : R.string.activate_message);
    }



    /**
     * Returns the result area to its empty state and re-enables the button. With clearInput set,
     * the input is also cleared.
     */
    public void resetResultLayout(boolean clearInput){
        mBinding.activationMessage.setText("");
        mBinding.setPartyName(null);
        mBinding.activatePartyButton.setVisibility(View.GONE);
        mBinding.activatePartyButton.setText(R.string.btn_activate);
        mBinding.activatePartyButton.setEnabled(true);

        if(clearInput){
            // Deletes from the end, for example at indexes 3, 2, 1, then 0 for a four-character
            // code. Each deletion fires onTextChanged with count 0, which clears the matching box.
            for(int i=mBinding.invisibleInputField.getText().length();
                i>=1; i--){
                mBinding.invisibleInputField.getText().delete(i-1, i);
            }
        }
    }

    @Click({R.id.activate_code_0, R.id.activate_code_1, R.id.activate_code_2, R.id.activate_code_3})
    public void onInputClick(){
        mBinding.invisibleInputField.requestFocus();
        UiHelper.openKeyboard(this, mBinding.invisibleInputField);
    }

    @Click(R.id.activate_party_button)
    public void activatePartyClick(){
        // Disabled before sending so a second tap cannot submit the code twice while the request
        // runs. The request is made only if a lookup has stored a code.
        mBinding.activatePartyButton.setEnabled(false);
        mBinding.activatePartyButton.setText(R.string.activating);
        if(!TextUtils.isEmpty(mCode))
            activateParty(mCode);
    }

    @Background
    public void activateParty(final String code){
        try{
            // Anonymous subclass whose instance initializer sets the code field on the request.
            ActivatePartyRequest request = new ActivatePartyRequest(){{
                  activation_code = code;
              }};
            // A response flagged with an error shows the failure dialog; any other response closes
            // the screen.
            if(api.activation.activateUserParty(request).hasError()){
                afterActivateEventErrorFailed();
            }
            else{
                afterActivateEventSuccessful();
            }
        }
        catch(RuntimeException e){
            showActivateInternetError();
        }
    }

    @UiThread
    public void showActivateInternetError(){
        helper.showErrorDialog(R.string.activate_error, R.string.network_error);
        mBinding.activatePartyButton.setEnabled(true);
        mBinding.activatePartyButton.setText(R.string.btn_activate);

        // The code is put back only when the failed code is the pre-filled one, so the next visit
        // pre-fills it again.
        if(!TextUtils.isEmpty(activeCode) && mCode.equals(activeCode)){
            PreferenceManager.setActiveCode(this, activeCode);
        }
    }

    @UiThread
    public void afterActivateEventErrorFailed(){
        // The button stays disabled until the dialog is acknowledged; resetResultLayout(true) then
        // re-enables it and clears the typed code.
        mBinding.activatePartyButton.setText(R.string.btn_activate);
        helper.showErrorDialog(R.string.activate_error, R.string.activation_failed,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetResultLayout(true);
                    }
                });
    }

    @UiThread
    public void afterActivateEventSuccessful(){
        finish();
    }

    @OptionsItem(android.R.id.home)
    public void back(){
        onBackPressed();
    }
}
