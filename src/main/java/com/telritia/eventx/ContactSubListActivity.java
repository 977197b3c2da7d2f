/*
 * Lists one booth's contacts of a single kind, either those with errors or those waiting for an
 * update, chosen by the "contactSubListType" extra. onCreate reads the booth id and type, sets the
 * action bar title, and builds the RecyclerView adapter over mContacts. onResume reloads that list
 * from the local database every time the screen becomes visible, so changes made in screens opened
 * from it show on return. Taps open the detail screen or the error screen for the contact's uuid;
 * a follow-up tap marks the contact as sending and redraws only its row.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.adapter.ContactListAdapter;
import com.telritia.eventx.adapter.lib.CatchExceptionLinearLayoutManager;
import com.telritia.eventx.databinding.ActivityContactSimpleListBinding;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.api.Contact;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactSubListActivity extends AppCompatActivity {

    Context mContext;
    /**
     * Defaults to -1 when the extra is absent, and fetchLocal then skips the query.
     */
    int mBoothId;
    ArrayList<Object> mContacts = new ArrayList<>();
    ActivityContactSimpleListBinding mBinding;
    ContactListAdapter mAdapter;
    /**
     * Only TYPE_ERROR is tested; any other value, including the -1 default, is treated as the
     * waiting list.
     */
    int mType;

    public static final int TYPE_ERROR = 11;
    public static final int TYPE_WAIT = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_simple_list);
        mBoothId = getIntent().getIntExtra("boothId", -1);
        mType = getIntent().getIntExtra("contactSubListType", -1);

        initView();
        setList();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchLocal();
    }

    private void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing or unknown type gets the waiting-for-update title, matching the query choice
        // in fetchLocal.
        if (mType == TYPE_ERROR) {
            getSupportActionBar().setTitle(R.string.activity_title_something_went_wrong);
        } else {
            getSupportActionBar().setTitle(R.string.contact_list_item_waiting_for_update);
        }
    }

    private void setList() {
        HashMap<Integer, Integer> layoutMap;
        layoutMap = new HashMap<Integer, Integer>();
        // Maps the adapter's two view types to their row layouts.
        layoutMap.put(ContactListAdapter.VIEW_TYPE_NORMAL_CONTACT_STATUS, R.layout.item_contact);
        layoutMap.put(ContactListAdapter.VIEW_TYPE_OTHER_STATUS, R.layout.item_contact_others);

        mBinding.recyclerview.setLayoutManager(new CatchExceptionLinearLayoutManager(this));
        // updateView refills this same mContacts object instead of replacing it, so the list
        // passed here stays the one that gets filled.
        mAdapter = new ContactListAdapter(this, mBinding.recyclerview, mContacts, layoutMap, true);
        mAdapter.setOnContactOperationListener(new ContactListAdapter.OnContactOperationListener() {
            @Override
            public void onNormalContactClick(final Contact contact) {
                onContactClick(contact);
            }

            @Override
            public void onErrorQrContactClick(Contact contact, ContactDetailError.ErrorType type) {
                onErrorContactClick(contact, type);
            }

            @Override
            public void onContactLongClick(Contact contact) {


            }

            @Override
            public void onContactFollowUpClick(Contact contact) {
                // The position is looked up in mContacts by equals, so only that row is redrawn
                // after setEmailSending changes the contact's state.
                int l_positionStart = mContacts.indexOf(contact);
                contact.setEmailSending();
                mAdapter.notifyItemChanged(l_positionStart);
            }
        });
    }


    public void onErrorContactClick(final Contact contact, final ContactDetailError.ErrorType errorType) {
        // The error type goes through the Serializable putExtra overload because it is an enum.
        startActivity(new Intent(ContactSubListActivity.this, ContactErrorShowActivity_.class) {{
            putExtra("boothId", mBoothId);
            putExtra("contactUuid", contact.uuid);
            putExtra("errorType", errorType);
        }});
    }

    public void onNormalContactLongClick(final Contact contact) {
        // Deletion happens only after the user confirms in the dialog.
        DialogHelper.getDialog(((Activity) mContext), R.string.delete_contact, R.string.msg_confirm_delete_contact, R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // The database update comes first, so an SQLException leaves the row in the
                    // list.
                    NativeDBHelper.markContactDeleted(mContext, contact);
                    // The index is taken before removal so notifyItemRemoved reports the position
                    // the row actually had.
                    int l_position = mContacts.indexOf(contact);
                    mContacts.remove(l_position);
                    mAdapter.notifyItemRemoved(l_position);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }, true).show();
    }

    public void onContactClick(final Contact contact) {
        Intent i = new Intent(this, ContactDetailsActivity.class);
        i.putExtra("boothId", mBoothId);
        i.putExtra("contactUuid", contact.uuid);
        startActivity(i);
    }

    /**
     * A null result, from a -1 booth id or a failed query, still reaches updateView and clears the
     * list; for example, a missing "boothId" extra always shows an empty list.
     */
    private void fetchLocal() {
        List<Contact> localContacts = null;
        if (mBoothId != -1) {
            try {
                // TYPE_ERROR loads error contacts; every other type loads contacts waiting for an
                // update.
                if (mType == TYPE_ERROR) {
                    localContacts = NativeDBHelper.getErrorContacts(this, mBoothId);
                } else {
                    localContacts = NativeDBHelper.getWaitUpdateContacts(this, mBoothId);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        updateView(localContacts);
    }

    private void updateView(final List<Contact> contacts) {
        mContacts.clear();
        // contacts is null when no booth id was given or the query failed
        if (contacts != null) {
            mContacts.addAll(contacts);
        }
        // Both flags are set on every refresh, including an empty one.
        mAdapter.setAllLoaded(true);
        mAdapter.loaded(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
