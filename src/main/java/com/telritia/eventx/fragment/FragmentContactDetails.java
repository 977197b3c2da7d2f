/*
 * Base class for the three contact detail tabs. newInstance picks the profile, company or note
 * subclass by type constant and injects the shared contact, booth, party and parent binding
 * straight into package-private fields. Subclasses read those fields after creation, set isEdited
 * when the user changes something, and implement acquireContactData to hand their binding and the
 * contact to ContactHelper.
 */
package com.telritia.eventx.fragment;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.databinding.ActivityContactDetailsBinding;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;

public abstract class FragmentContactDetails extends Fragment {
    Contact mContact;
    Booth mBooth;
    Party mParty;
    ActivityContactDetailsBinding mParentBinding;
    int mType;
    boolean isEdited;

    @IntDef({TYPE_PROFILE, TYPE_COMPANY, TYPE_NOTE})
    public @interface Type {}
    public static final int TYPE_PROFILE = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_NOTE = 3;

    /**
     * Fields are assigned directly rather than through an arguments Bundle, so only instances
     * created here carry them.
     */
    public static FragmentContactDetails newInstance(@Type int type,
                                                     ActivityContactDetailsBinding boothBinding, Contact contact, Booth booth, Party party) {
        FragmentContactDetails fragment = null;
        switch (type) {
            case TYPE_PROFILE:
                fragment = new FragmentContactDetailsProfile();
                break;
            case TYPE_COMPANY:
                fragment = new FragmentContactDetailsCompany();
                break;
            case TYPE_NOTE:
                fragment = new FragmentContactDetailsNote();
                break;

        }
        fragment.mContact = contact;
        fragment.mBooth = booth;
        fragment.mParty = party;
        fragment.mParentBinding = boothBinding;
        return fragment;
    }

    /**
     * Stays false until a subclass flags a user change.
     */
    public boolean isContactEditded() {
        return isEdited;
    }

    public abstract void acquireContactData();
}
