/*
 * Creates ContactDetailError objects bound to a Context: getInstance_ and rebind store it, and
 * init_ copies it into the inherited field that setType and setUnavailableHours read.
 */
package com.telritia.eventx.model;

import android.content.Context;

public final class ContactDetailError_
    extends ContactDetailError
{

    private Context context_;

    private ContactDetailError_(Context context) {
        context_ = context;
        init_();
    }

    public static ContactDetailError_ getInstance_(Context context) {
        return new ContactDetailError_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
