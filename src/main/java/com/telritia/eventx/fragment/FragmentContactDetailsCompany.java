/*
 * Company tab of the contact details screen. It binds the shared contact into its layout and
 * mirrors the company name field into the parent screen's title as the user types.
 * acquireContactData hands the binding and contact to ContactHelper. A click on the company or
 * address field sets manualEdit, and only text changes after that mark the tab edited. For
 * attendee contacts that are awaiting update or have an invalid token, each change flags the
 * non-empty company fields with an override hint.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentContactDetailsCompanyBinding;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentContactDetailsCompany extends FragmentContactDetails {
    FragmentContactDetailsCompanyBinding mBinding;

    boolean manualEdit = false; // set once the user taps a field, so only user edits mark the contact as edited

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_details_company, container, false);
        mBinding.setContact(mContact);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBinding is already set when the listeners are attached.
        setTitleChangeListener();
    }

    /**
     * Sets the override hint as the error on a wrapper whose text is non-empty. An empty field
     * keeps whatever error it already had, since nothing here clears it.
     */
    private void setErrorIfNotNull(TextInputLayout textInputLayout) {
        if (!TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
            textInputLayout.setError(getString(R.string.override_hint));
        }
    }

    /**
     * Update contact detail title simultaneously when user type on edit text.
     */
    private void setTitleChangeListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualEdit = true;
            }
        };
        // Both fields share this watcher. Each change writes the text of the company name field
        // into the parent's company title.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (manualEdit) {
                    isEdited = true;
                }
                mParentBinding.companyTitle.setText(mBinding.etCompany.getText().toString());
                // Runs on every change to either field, so all three wrappers are rechecked each
                // time, including the web wrapper, whose own field has no watcher here.
                if (mContact.isAttendeeAwaitUpdate() || mContact.isAttendeeTokenInvalid()) {
                    setErrorIfNotNull(mBinding.wrapperCompany);
                    setErrorIfNotNull(mBinding.wrapperCompanyAdd);
                    setErrorIfNotNull(mBinding.wrapperCompanyWeb);
                }
            }
        };
        mBinding.etCompany.addTextChangedListener(watcher);
        mBinding.etCompanyAddress.addTextChangedListener(watcher);
        // Only click events on these two fields enable manualEdit. Unlike the profile tab, no
        // touch listener is set here.
        mBinding.etCompany.setOnClickListener(clickListener);
        mBinding.etCompanyAddress.setOnClickListener(clickListener);
    }

    /**
     * Only the binding changes. mContact, which the watcher and acquireContactData use, is not
     * replaced.
     */
    public void updateContact(Contact contact) {
        mBinding.setContact(contact);
    }

    @Override
    public void acquireContactData() {
        ContactHelper.getContactValueFromEditText(mBinding,mContact);
    }
}
