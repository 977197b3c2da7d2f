/*
 * Holds typed references to the views of the contact entry details layout, plus two bindable
 * values: the contact being shown and a flag for the details prompt. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the concrete binding for that
 * layout, so callers get an instance of this type with every view field already filled. Values
 * change only through the abstract setters, which a subclass implements to store the value and
 * schedule a rebind. The getters only read back the stored field.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.greenfrvr.hashtagview.HashtagView;

/**
 * Callers hold this abstract type. The view fields are final and fixed once at construction, while
 * mContact and mDetailsPrompt change through the setters.
 */
public abstract class ActivityContactEntryDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCustomQuestion;

    @NonNull
    public final TextInputEditText etCity;

    @NonNull
    public final TextInputEditText etCompany;

    @NonNull
    public final TextInputEditText etCompanyAddress;

    @NonNull
    public final TextInputEditText etCompanyWebsite;

    @NonNull
    public final TextInputEditText etCountry;

    @NonNull
    public final TextInputEditText etEmail;

    /**
     * Kept separate from etFullname: the concrete binding fills this from the contact's firstName
     * field and etFullname from its name.
     */
    @NonNull
    public final TextInputEditText etFirstName;

    @NonNull
    public final TextInputEditText etFullname;

    @NonNull
    public final TextInputEditText etLastName;

    @NonNull
    public final TextInputEditText etMobilePhone;

    /**
     * Unlike the other text inputs this is a plain EditText, not a TextInputEditText, so code that
     * casts to the Material type must not assume it here.
     */
    @NonNull
    public final EditText etNote;

    @NonNull
    public final TextInputEditText etPostalCode;

    @NonNull
    public final TextInputEditText etProvince;

    @NonNull
    public final TextInputEditText etStreet;

    @NonNull
    public final TextInputEditText etTitle;

    @NonNull
    public final TextInputEditText etWorkPhone;

    /**
     * The concrete binding only looks this view up by id and never writes to it.
     */
    @NonNull
    public final HashtagView htvTags;

    @NonNull
    public final FrameLayout layoutContactEdit;

    @NonNull
    public final LinearLayout layoutQuestionnaire;

    /**
     * The concrete binding sets this overlay's visibility from mDetailsPrompt when it rebinds.
     */
    @NonNull
    public final LinearLayout overlayEditDetailManually;

    @NonNull
    public final TextView overrideHint;

    @NonNull
    public final TextView tvEditDetailManuallyTextForQRCode;

    /**
     * The wrapper layouts around the email and full-name inputs, held apart from the inner edit
     * fields.
     */
    @NonNull
    public final TextInputLayout wrapperEmail;

    @NonNull
    public final TextInputLayout wrapperFullname;

    /**
     * The last contact passed to setContact. It may be null, in which case every contact-bound
     * field is cleared on the next rebind.
     */
    @Bindable
    protected Contact mContact;

    /**
     * Defaults to false, so until a value is set the prompt overlay is hidden once bindings run.
     */
    @Bindable
    protected boolean mDetailsPrompt;

    /**
     * Only subclasses build this. _localFieldCount is the number of observable objects the
     * subclass tracks, and the view arguments must line up in the order of the field assignments
     * below.
     */
    protected ActivityContactEntryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCustomQuestion, TextInputEditText etCity, TextInputEditText etCompany,
            TextInputEditText etCompanyAddress, TextInputEditText etCompanyWebsite, TextInputEditText etCountry,
            TextInputEditText etEmail, TextInputEditText etFirstName, TextInputEditText etFullname,
            TextInputEditText etLastName, TextInputEditText etMobilePhone, EditText etNote,
            TextInputEditText etPostalCode, TextInputEditText etProvince, TextInputEditText etStreet,
            TextInputEditText etTitle, TextInputEditText etWorkPhone, HashtagView htvTags,
            FrameLayout layoutContactEdit, LinearLayout layoutQuestionnaire, LinearLayout overlayEditDetailManually,
            TextView overrideHint, TextView tvEditDetailManuallyTextForQRCode, TextInputLayout wrapperEmail,
            TextInputLayout wrapperFullname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCustomQuestion = btnCustomQuestion;
        this.etCity = etCity;
        this.etCompany = etCompany;
        this.etCompanyAddress = etCompanyAddress;
        this.etCompanyWebsite = etCompanyWebsite;
        this.etCountry = etCountry;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etFullname = etFullname;
        this.etLastName = etLastName;
        this.etMobilePhone = etMobilePhone;
        this.etNote = etNote;
        this.etPostalCode = etPostalCode;
        this.etProvince = etProvince;
        this.etStreet = etStreet;
        this.etTitle = etTitle;
        this.etWorkPhone = etWorkPhone;
        this.htvTags = htvTags;
        this.layoutContactEdit = layoutContactEdit;
        this.layoutQuestionnaire = layoutQuestionnaire;
        this.overlayEditDetailManually = overlayEditDetailManually;
        this.overrideHint = overrideHint;
        this.tvEditDetailManuallyTextForQRCode = tvEditDetailManuallyTextForQRCode;
        this.wrapperEmail = wrapperEmail;
        this.wrapperFullname = wrapperFullname;
    }

    /**
     * Implementations store the contact and mark it dirty; the views change only when the pending
     * rebind runs, not during this call.
     */
    public abstract void setContact(@Nullable com.telritia.eventx.model.api.Contact Contact);

    @Nullable
    public com.telritia.eventx.model.api.Contact getContact() {
        return mContact;
    }

    /**
     * Same contract as setContact, but for the overlay's visibility flag.
     */
    public abstract void setDetailsPrompt(boolean DetailsPrompt);

    public boolean getDetailsPrompt() {
        return mDetailsPrompt;
    }

    /**
     * Uses the app-wide default component from DataBindingUtil, which may be null when none was
     * set.
     */
    @NonNull
    public static ActivityContactEntryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id to inflateInternal, which inflates the layout into root, attaching it
     * only when attachToRoot is true, and returns its binding.
     */
    @Deprecated
    @NonNull
    public static ActivityContactEntryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityContactEntryDetailsBinding)ViewDataBinding.<ActivityContactEntryDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_entry_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityContactEntryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the caller must add
     * the returned root view to a hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static ActivityContactEntryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityContactEntryDetailsBinding)ViewDataBinding.<ActivityContactEntryDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_entry_details, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityContactEntryDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from activity_contact_entry_details, since the binding is looked up by
     * that layout id.
     */
    @Deprecated
    public static ActivityContactEntryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityContactEntryDetailsBinding)ViewDataBinding.<ActivityContactEntryDetailsBinding>bind(component, view, R.layout.activity_contact_entry_details);
    }
}
