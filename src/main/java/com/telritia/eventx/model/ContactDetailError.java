/*
 * Describes what a contact-detail error screen shows: a title resource, a formatted description,
 * an image resource and two visibility flags. setType fills all of these from Android resources
 * for one of two error kinds, and setUnavailableHours can then rewrite the description for the
 * UNAVAILABLE kind only. The Context is injected by AndroidAnnotations through @RootContext, so
 * setType must not run before it is set, or its getResources calls fail.
 */
package com.telritia.eventx.model;

import android.content.Context;

import com.telritia.eventx.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ContactDetailError {

    public enum ErrorType {WAIT_FOR_UPDATE, UNAVAILABLE}

    @RootContext
    Context context;

    ErrorType mErrorType;

    boolean showManageButton;

    boolean showDeleteOption;

    int titleRes = 0;
    String desc = null;
    int imgRes = 0;

    public void setType(ErrorType type) {
        mErrorType = type;
        switch (mErrorType) {
            case UNAVAILABLE:
                desc = context.getResources().getString(R.string.contact_detail_desc_error_not_found, context.getString(R.string.contact_detail_desc_few));
                titleRes = R.string.contact_detail_title_error_not_found;
                imgRes = R.drawable.img_status_error;
                showManageButton = true;
                showDeleteOption = true;
                break;
            case WAIT_FOR_UPDATE:
                desc = context.getResources().getString(R.string.contact_detail_desc_error_no_contact);
                titleRes = R.string.contact_detail_title_error_no_contact;
                imgRes = R.drawable.img_status_waiting;
                showManageButton = true;
                showDeleteOption = true;
                break;
        }
    }

    /**
     * Has an effect only after setType(UNAVAILABLE), and a later setType call replaces the hours
     * text with the default wording from the string argument.
     */
    public void setUnavailableHours(int hrs) {
        if (mErrorType == ErrorType.UNAVAILABLE) {
            desc = context.getResources().getString(R.string.contact_detail_desc_error_not_found, hrs);
        }
    }

    public boolean isShowDeleteOption() {
        return showDeleteOption;
    }

    public boolean isShowManageButton() {
        return showManageButton;
    }

    public int getTitle() {
        return titleRes;
    }

    public int getImg() {
        return imgRes;
    }

    public String getDesc() {
        return desc;
    }
}
