/*
 * Shows a contact that has a problem, lets the user delete it or open its details, and returns a
 * result to the screen that launched it. initView runs once the extras and beans are set. It binds
 * the layout, gives the sync helper a worker for the booth, loads the contact by uuid and, for the
 * UNAVAILABLE error, works out how many hours have passed. Deleting marks the contact, starts the
 * sync worker and finishes. A successful edit on the details screen also finishes this screen.
 */
package com.telritia.eventx;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityContactErrorShowBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DateTimeHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.SyncWorkerHelper;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.worker.ContactListSyncWorker;

import java.sql.SQLException;
import java.util.Date;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;

@EActivity
public class ContactErrorShowActivity extends AppCompatActivity {
    /**
     * Request code for the details screen; onActivityResult closes this screen only for this code.
     */
    int REQUEST_EDIT = 201;
    @Extra("errorType") ContactDetailError.ErrorType errorType;
    @Extra("boothId") Integer boothId;
    @Extra("contactUuid") String contactUuid;
    @Bean ContactDetailError mError;

    @Bean AppDB db;
    @Bean AppHelper helper;
    @Bean SyncWorkerHelper syncWorkerHelper;

    ActivityContactErrorShowBinding mBinding;
    Contact contact;

    @AfterInject
    public void initView(){
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_error_show);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The worker is set up here so startWorker in deleteContact already has the booth's
        // worker.
        syncWorkerHelper.setWorker(new ContactListSyncWorker(boothId));
        fetchContactData();
        mError.setType(errorType);

        // contact is null when no uuid was passed or no row matched, and then no hours are set.
        if(errorType == ContactDetailError.ErrorType.UNAVAILABLE && contact != null){
            Date contactTime = contact.getCreatedTime();
            if(contact.createdAt != null && contact.updatedAt != null){

                // Takes the earlier of the created time and updatedAt. For example, created at
                // 10:00 and updated at 09:00 gives 09:00. If either timestamp is null,
                // unavailableHours is left unset.
                contactTime = contact.getCreatedTime().after(contact.updatedAt)? contact.updatedAt : contactTime;
                int hours = DateTimeHelper.countTimeDifferenceInHours(new Date(), contactTime);
                mError.setUnavailableHours(hours);
            }


        }
        mBinding.setErrorType(mError);
    }

    private void fetchContactData(){
        if(contactUuid!= null){
            contact = NativeDBHelper.queryContactByUUID(this, contactUuid);
        }
    }

    @Click(R.id.delete_contact)
    public void confirmDeleteContact(){
        helper.showWarningDialog(R.string.delete_contact, R.string.msg_confirm_delete_contact, R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result is set before deleting, so the caller sees RESULT_OK once the delete
                // succeeds and this screen finishes.
                setResult(RESULT_OK);
                deleteContact();
            }
        });
    }

    @Click(R.id.manage_contact_details)
    public void manageContact(){
        // The click does nothing when the contact could not be loaded.
        if(contact == null){
            return;
        }
        Intent intent = new Intent(this, ContactDetailsActivity.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("contactUuid", contact.uuid);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns to this screen; only RESULT_OK closes it.
        if(requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            finish();
        }
    }

    public void deleteContact() {
        try {
            db.helper.markContactDeleted(contact);

        } catch (SQLException e) {
            // A failed delete is printed, no sync starts and the screen stays open without a
            // success result.
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            return;
        }

        // Sync starts only after the local mark succeeds.
        syncWorkerHelper.startWorker();
        afterDestroy();
    }

    public void afterDestroy() {
        finish();
    }

    @OptionsItem(android.R.id.home)
    public void onHomeClicked() {
        onBackPressed();
        return;
    }
}
