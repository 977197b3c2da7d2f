package com.telritia.eventx.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.fenvatia.android.bcr.vo.BizcardInfo;
import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ActivityContactEntryDetailsBinding;
import com.telritia.eventx.databinding.FragmentContactDetailsCompanyBinding;
import com.telritia.eventx.databinding.FragmentContactDetailsNoteBinding;
import com.telritia.eventx.databinding.FragmentContactDetailsProfileBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.model.api.Contact;

import java.sql.SQLException;
import java.util.Date;

/**
 * Contact operations shared by the contact screens: filling a contact from a recognized card or
 * from the edit forms, saving and deleting.
 */
public class ContactHelper {

    /**
     * A new contact holding what the card shows.
     */
    public static Contact getContactByBizcardInfo(BizcardInfo info) {
        Contact contact = new Contact();
        updateContactValueFromCardInfo(info, contact);
        return contact;
    }

    /**
     * Copies every value the card has into the contact; values the card lacks keep what the
     * contact had. With no full name on the card, one is made from the first and last names:
     * family name first without a space when either is Chinese ("王" + "小明" gives "王小明"),
     * otherwise "Ann Lee".
     */
    public static void updateContactValueFromCardInfo(BizcardInfo info, Contact contact) {
        String name = info.getName();
        if (name.isEmpty()) {
            String first = info.getFirstName();
            String last = info.getLastName();
            if (isChinese(first) || isChinese(last)) {
                name = last + first;
            } else {
                name = (first + " " + last).trim();
            }
        }
        contact.name = pick(name, contact.name);
        contact.firstName = pick(info.getFirstName(), contact.firstName);
        contact.lastName = pick(info.getLastName(), contact.lastName);
        contact.company = pick(info.getCompany(), contact.company);
        contact.title = pick(info.getTitle(), contact.title);
        contact.email = pick(info.getEmail(), contact.email);
        contact.mobilePhone = pick(info.getMobile(), contact.mobilePhone);
        contact.workPhone = pick(info.getPhone(), contact.workPhone);
        contact.phone = pick(info.getHomePhone(), contact.phone);
        contact.companyWebsite = pick(info.getWebsite(), contact.companyWebsite);
        contact.companyAddress = pick(info.getAddress(), contact.companyAddress);
        contact.street = pick(info.getStreet(), contact.street);
        contact.city = pick(info.getCity(), contact.city);
        contact.province = pick(info.getProvince(), contact.province);
        contact.postalCode = pick(info.getPostcode(), contact.postalCode);
        contact.country = pick(info.getCountry(), contact.country);
    }

    private static String pick(String fromCard, String current) {
        return fromCard.isEmpty() ? current : fromCard;
    }

    /**
     * Asks before deleting. Confirming marks the contact destroyed (kept in the database and
     * dirty, so the next sync deletes it on the server) and then tells the listener. The dialog
     * is shown and returned so the caller can dismiss it.
     */
    public static Dialog delete(final Activity activity, final Contact contact, final OnContactDeleteListener listener) {
        Dialog dialog = DialogHelper.getDialog(activity, R.string.delete_contact, R.string.msg_confirm_delete_contact, R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    NativeDBHelper.markContactDeleted(activity, contact);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
                if (listener != null) {
                    listener.onContactDeleted();
                }
            }
        }, true);
        dialog.show();
        return dialog;
    }

    /**
     * Stores the edited contact in the booth and marks it dirty for the next sync. Its tags are
     * replaced by saveTags when that is set. A contact the server does not know yet takes the
     * time of this save as its creation time.
     */
    public static void save(AppDB db, Integer boothId, Contact contact) throws SQLException {
        if (boothId != null) {
            contact.booth = db.booths.queryForId(boothId);
        }
        contact.dirty = true;
        if (contact.id == null) {
            contact.createdAt = new Date();
        }
        if (contact.saveTags != null) {
            db.helper.saveContactTags(contact);
        }
        db.contacts.createOrUpdate(contact);
    }

    public static void getContactValueFromEditText(ActivityContactEntryDetailsBinding binding, Contact contact) {
        contact.name = text(binding.etFullname);
        contact.firstName = text(binding.etFirstName);
        contact.lastName = text(binding.etLastName);
        contact.title = text(binding.etTitle);
        contact.email = text(binding.etEmail);
        contact.mobilePhone = text(binding.etMobilePhone);
        contact.workPhone = text(binding.etWorkPhone);
        contact.company = text(binding.etCompany);
        contact.companyAddress = text(binding.etCompanyAddress);
        contact.companyWebsite = text(binding.etCompanyWebsite);
        contact.street = text(binding.etStreet);
        contact.city = text(binding.etCity);
        contact.province = text(binding.etProvince);
        contact.postalCode = text(binding.etPostalCode);
        contact.country = text(binding.etCountry);
        contact.note = text(binding.etNote);
    }

    public static void getContactValueFromEditText(FragmentContactDetailsProfileBinding binding, Contact contact) {
        contact.name = text(binding.etFullname);
        contact.firstName = text(binding.etFirstName);
        contact.lastName = text(binding.etLastName);
        contact.title = text(binding.etTitle);
        contact.email = text(binding.etEmail);
        contact.mobilePhone = text(binding.etMobilePhone);
        contact.workPhone = text(binding.etWorkPhone);
    }

    public static void getContactValueFromEditText(FragmentContactDetailsCompanyBinding binding, Contact contact) {
        contact.company = text(binding.etCompany);
        contact.companyAddress = text(binding.etCompanyAddress);
        contact.companyWebsite = text(binding.etCompanyWebsite);
        contact.street = text(binding.etStreet);
        contact.city = text(binding.etCity);
        contact.province = text(binding.etProvince);
        contact.postalCode = text(binding.etPostalCode);
        contact.country = text(binding.etCountry);
    }

    public static void getContactValueFromEditText(FragmentContactDetailsNoteBinding binding, Contact contact) {
        contact.note = text(binding.etNote);
    }

    /**
     * An empty field gives null, so a contact without a typed name fails Contact.isValid.
     */
    private static String text(EditText editText) {
        return editText.getText() == null || editText.getText().length() == 0 ? null : editText.getText().toString();
    }

    /**
     * True when the text has a Chinese (Han) character, e.g. "王" or "Lee 李"; false for null.
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
