/*
 * Profile tab of the contact details screen. It binds the shared contact, copying the phone into
 * an empty mobile phone before binding, and mirrors the title and full name fields into the parent
 * screen's header while the user types. Seven fields share one watcher, one click listener and one
 * touch listener. Touching or clicking any of them sets manualEdit, and text changes after that
 * mark the tab edited. For attendee contacts that are awaiting update or have an invalid token,
 * each change flags every non-empty watched field with an override hint.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentContactDetailsProfileBinding;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentContactDetailsProfile extends FragmentContactDetails {
    FragmentContactDetailsProfileBinding mBinding;

    boolean manualEdit; // set once the user taps a field, so only user edits mark the contact as edited
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_details_profile, container, false);
        // fall back to the phone number when no mobile phone is set
        if(mContact.mobilePhone == null && mContact.phone != null){
            // This changes the shared contact object itself, not just what is displayed.
            mContact.mobilePhone = mContact.phone;
        }
        mBinding.setContact(mContact);
        setTitleChangedListener();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The required-name hint shows only when there is no name card image
        // and the contact is not an attendee contact.
        if(mContact.getNamecardImageUri() == null && !mContact.isAttendeeContact() ){
            mBinding.wrapperFullname.setHint(getString(R.string.full_name_required));
        }else {
            mBinding.wrapperFullname.setHint(getString(R.string.full_name));
        }
    }

    /**
     * change the text in contact detail title
     */
    private void setTitleChangedListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both header texts are refreshed whenever any of the seven fields changes, not
                // only the title or full name.
                mParentBinding.titleTitle.setText(mBinding.etTitle.getText().toString());
                mParentBinding.nameTitle.setText(mBinding.etFullname.getText().toString());
                // Every watched wrapper is rechecked on each change. Non-empty fields get flagged,
                // and an error stays on a field that is later emptied.
                if (mContact.isAttendeeAwaitUpdate() || mContact.isAttendeeTokenInvalid()) {
                    setErrorIfNotNull(mBinding.wrapperFullname);
                    setErrorIfNotNull(mBinding.wrapperEmail);
                    setErrorIfNotNull(mBinding.wrapperTitle);
                    setErrorIfNotNull(mBinding.wrapperWorkPhone);
                    setErrorIfNotNull(mBinding.wrapperMobile);
                    setErrorIfNotNull(mBinding.wrapperLastName);
                    setErrorIfNotNull(mBinding.wrapperFirstName);
                }
                if(manualEdit){
                    isEdited = true;
                }
            }
        };
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualEdit = true;
            }
        };
        // Touch also counts as an edit, because a tap that only focuses an EditText may not
        // deliver a click. Returning false lets the field still handle the touch for focus and
        // cursor placement.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                manualEdit = true;
                return false;
            }
        };
        mBinding.etFullname.addTextChangedListener(watcher);
        mBinding.etTitle.addTextChangedListener(watcher);
        mBinding.etEmail.addTextChangedListener(watcher);
        mBinding.etFirstName.addTextChangedListener(watcher);
        mBinding.etMobilePhone.addTextChangedListener(watcher);
        mBinding.etWorkPhone.addTextChangedListener(watcher);
        mBinding.etLastName.addTextChangedListener(watcher);
        mBinding.etFullname.setOnClickListener(clickListener);
        mBinding.etTitle.setOnClickListener(clickListener);
        mBinding.etEmail.setOnClickListener(clickListener);
        mBinding.etFirstName.setOnClickListener(clickListener);
        mBinding.etMobilePhone.setOnClickListener(clickListener);
        mBinding.etWorkPhone.setOnClickListener(clickListener);
        mBinding.etLastName.setOnClickListener(clickListener);
        mBinding.etFullname.setOnTouchListener(touchListener);
        mBinding.etTitle.setOnTouchListener(touchListener);
        mBinding.etEmail.setOnTouchListener(touchListener);
        mBinding.etFirstName.setOnTouchListener(touchListener);
        mBinding.etMobilePhone.setOnTouchListener(touchListener);
        mBinding.etWorkPhone.setOnTouchListener(touchListener);
        mBinding.etLastName.setOnTouchListener(touchListener);
    }

    /**
     * Same rule as the company tab: only non-empty fields receive the override hint as their
     * error.
     */
    private void setErrorIfNotNull(TextInputLayout textInputLayout) {
        if (!TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
            textInputLayout.setError(getString(R.string.override_hint));
        }
    }

    /**
     * Only the binding changes. mContact, which the watcher, onResume and acquireContactData use,
     * stays the same.
     */
    public void updateContact(Contact contact) {
        mBinding.setContact(contact);
    }

    @Override
    public void acquireContactData() {
        ContactHelper.getContactValueFromEditText(mBinding,mContact);
    }
}
