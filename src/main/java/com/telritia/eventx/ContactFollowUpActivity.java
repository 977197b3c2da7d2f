/*
 * Lets the user write a follow-up email to one saved contact of one booth, pick one of three
 * message templates, preview a mail-merged version, save a template and send the email through the
 * API. When the views are ready, init loads the booth's party, the alert and the contact from the
 * local database, fills the form and selects template 1 in preview mode. The alert row carries the
 * sender name, reply-to, subject, merged HTML message and CC flag. saveAlert writes these into the
 * alert before the background send posts it. A dirty flag marks unsaved edits and decides whether
 * switching templates or going back first shows a warning.
 */
package com.telritia.eventx;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.ContactFollowUpRequest;
import com.telritia.eventx.api.response.ContactFollowUpResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.FollowUpHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.StringHelper;
import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Deprecated
@EActivity(R.layout.activity_contact_follow_up)
@OptionsMenu(R.menu.menu_contact_follow_up)
public class ContactFollowUpActivity extends AppCompatActivity {

    /**
     * Row ids read from the launching intent; if any of the three is absent, fetchFromLocal loads
     * nothing and init closes the screen.
     */
    @Extra
    Integer alertId;
    @Extra("boothId")
    Integer boothId;
    @Extra
    Integer contactId;

    @Bean
    AppHelper helper;
    @Bean
    FollowUpHelper followUpHelper;
    @Bean
    AppDB db;
    @Bean
    ApiClient api;

    @ViewById
    EditText editSenderName;
    @ViewById
    EditText editReplyTo;
    @ViewById
    EditText editSubject;
    @ViewById
    EditText editMessage;
    @ViewById
    TextView tvMessage;
    @ViewById
    TextView tvTo;
    @ViewById
    ImageView imgNamecard;
    @ViewById
    View layoutNote;
    @ViewById
    TextView tvNote;
    @ViewById
    Button btnTemplate1;
    @ViewById
    Button btnTemplate2;
    @ViewById
    Button btnTemplate3;
    @ViewById
    Button btnMessageEditToggle;

    /**
     * Set by fetchFromLocal. party is reached through the booth's party id and supplies the event
     * name for mail merge; alert is the row that saveAlert fills and the send request carries.
     */
    Contact contact;
    Party party;
    Alert alert;
    /**
     * Checkable CC item, looked up when the menu is created; its checked state becomes the alert's
     * CC flag in saveAlert.
     */
    MenuItem actionCc;
    /**
     * String resource id of the selected template; followUpHelper loads and saves under it, and
     * the save toast also shows it as the template name.
     */
    int templatePrefKey;

    ProgressDialog followUpProgress; // keep a reference here to hide it

    ContactFollowUpResponse response;

    /**
     * Set by typing in the watched fields and by the CC toggle; cleared by loading a template,
     * saving a template, a successful saveAlert and menu creation.
     */
    Boolean dirty = false;
    /**
     * Starts true so that the setEditMode(false) call in init is not a no-op and really switches
     * to preview.
     */
    boolean editMode = true;

    @AfterViews
    public void init() {
        // Runs synchronously, so contact and alert are already loaded or still null when the check
        // below runs.
        fetchFromLocal();
        if (contact == null || alert == null) {
            // A missing extra or row leaves nothing to write a follow-up for.
            finish();
            return;
        }
        setEditMode(false);
        // Loads template 1 after preview mode is on, so assignTemplate also renders the merged
        // message into tvMessage.
        chooseTemplate(R.id.btnTemplate1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionCc = menu.findItem(R.id.action_cc);
        // The text watcher also fires on text set by code, so dirty can already be true here
        // without any user edit; this resets it.
        dirty = false;
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The contact is matched on both booth_id and id, so a contact id from another booth yields
     * null. A SQLException is only logged and leaves the remaining fields null, and
     * assignContactFields and assignAlert then finish the activity.
     */
    public void fetchFromLocal() {
        if (alertId == null || boothId == null || contactId == null) {
            return;
        }

        try {
            Booth booth = db.booths.queryForId(boothId);
            party = db.parties.queryForId(booth.party.id);
            alert = db.alerts.queryForId(alertId);
            contact = db.contacts.queryBuilder().where()
                    .eq("booth_id", boothId).and()
                    .eq("id", contactId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        assignContactFields();
        assignAlert();
        // editReplyTo gets no watcher, so changing only the reply-to address never sets dirty.
        setUpTextWatcher();
    }

    @UiThread
    public void assignContactFields() {
        if (contact == null) {
            finish();
            return;
        }
        // With a name card URI the image loads asynchronously and is set when loading completes;
        // without one the image view is hidden.
        Uri imgUri = contact.getNamecardImageUri();
        if (imgUri!=null) {
            ImageLoader.getInstance().loadImage(imgUri.toString(), new SimpleImageLoadingListener() {
                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imgNamecard.setImageDrawable(new BitmapDrawable(getResources(), loadedImage));
                }
            });
        } else {
            imgNamecard.setVisibility(View.GONE);
        }

        // A note made only of whitespace counts as empty and hides the whole note section.
        if (this.contact.note!=null&&!this.contact.note.trim().isEmpty()) {
            tvNote.setText(this.contact.note);
        } else {
            layoutNote.setVisibility(View.GONE);
        }
        tvTo.setText(this.contact.name);
    }

    @UiThread
    public void assignAlert() {
        if (alert == null) {
            finish();
            return;
        }
        editSenderName.setText(alert.getSenderName());
        editReplyTo.setText(alert.getReplyTo());
    }

    public void setUpTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ContactFollowUpActivity.this.dirty = true;
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editMessage.addTextChangedListener(textWatcher);
        editSenderName.addTextChangedListener(textWatcher);
        editSubject.addTextChangedListener(textWatcher);
    }

    @Click({R.id.btnTemplate1,R.id.btnTemplate2,R.id.btnTemplate3})
    public void btnTemplatePressed(View v) {
        final int viewId = v.getId();
        if (dirty) {
            // Switching replaces the subject and message, so while dirty the user must confirm
            // first; viewId is final so the dialog callback can use it.
            helper.showWarningDialog(R.string.warning, R.string.change_template_without_saving_warning, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chooseTemplate(viewId);
                }
            });
        } else {
            chooseTemplate(viewId);
        }
    }

    @Click(R.id.action_send)
    public void send() {
        // Validation shows its own toast on failure. The spinner cannot be cancelled; the
        // background send dismisses it on success or failure.
        if (!hasEmptyFields()) {
            followUpProgress = new ProgressDialog(this);
            followUpProgress.setMessage(getString(R.string.sending_data_to_server));
            followUpProgress.setCancelable(false);
            followUpProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            followUpProgress.show();
            sendFollowUpEmail();
        }
    }

    @Click(R.id.action_save)
    public void save() {
        if (!hasEmptyFields()) {
            saveTemplate();
            // templatePrefKey doubles as the template's display name in the success message.
            Toast.makeText(this, getString(R.string.template_save_success, getString(templatePrefKey)), Toast.LENGTH_LONG).show();
        }
    }
    
    @Click(R.id.btnMessageEditToggle)
    public void toggleEditMessage() {
        setEditMode(!editMode);
    }

    @OptionsItem(R.id.action_cc)
    public void setCc() {
        // Only flips the checkmark; the value reaches the alert when saveAlert runs during send.
        actionCc.setChecked(!actionCc.isChecked());
        dirty = true;
    }

    @OptionsItem(android.R.id.home)
    public void back() {
        onBackPressed();
    }

    /**
     * Runs off the main thread. It first writes the form into the alert and stores it locally, so
     * the local row changes even if the request then fails. On success the screen is told to close
     * before the contact is marked as followed up; any exception dismisses the spinner and shows a
     * network error.
     */
    @Background
    public void sendFollowUpEmail() {
        saveAlert();
        try {
            // Anonymous subclass whose initializer copies this activity's alert into the request's
            // alert field.
            response = api.contact.sendFollowUp(boothId, contactId, new ContactFollowUpRequest() {{
                alert = ContactFollowUpActivity.this.alert;
            }});

            afterSendAlertSuccess();

            NativeDBHelper.setContactFollowedUp(this, contactId);

        } catch (Exception e) {
            e.printStackTrace();
            hideFollowUpProgressDialog();
            helper.showErrorDialog(getString(R.string.network_error));
        }

    }

    /**
     * Checks sender name, subject and message in that order and toasts only the first empty one.
     * The sender check uses getSenderName, so an empty field still passes when the alert has a
     * stored sender name.
     */
    public Boolean hasEmptyFields() {
        if (getSenderName().isEmpty()) {
            Toast.makeText(this,getPleaseFillIn(R.string.sender_name), Toast.LENGTH_LONG).show();
            return true;
        } else if (editSubject.getText().toString().trim().isEmpty()) {
            Toast.makeText(this,getPleaseFillIn(R.string.subject), Toast.LENGTH_LONG).show();
            return true;
        } else if (getMessageTextRaw().trim().isEmpty()) {
            Toast.makeText(this,getPleaseFillIn(R.string.message), Toast.LENGTH_LONG).show();
            return true;
        } else {
            return false;
        }
    }

    public String getPleaseFillIn(int field_res_id) {
        return getString(R.string.please_fill_in, getString(field_res_id));
    }


    /**
     * Stores the mail-merged HTML, not the raw template, so what is sent has its placeholders
     * filled. dirty is cleared only if the database write succeeds.
     */
    public void saveAlert() {
        alert.setMessage(getMailMergedMessageHtml());
        alert.setSenderName(editSenderName.getText().toString());
        alert.setReplyTo(editReplyTo.getText().toString());
        alert.setSubject(editSubject.getText().toString());
        alert.setCc(actionCc.isChecked());

        try {
            db.alerts.createOrUpdate(alert);
            dirty = false;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void chooseTemplate(final int viewId) {
        setTemplateButtonsLayout(viewId);
        assignTemplate(viewId);
    }

    /**
     * Highlights the pressed template button and greys the other two; any id other than templates
     * 2 and 3 falls to template 1, as in assignTemplate.
     */
    public void setTemplateButtonsLayout(final int viewId) {
        switch (viewId) {
            case R.id.btnTemplate2:
                btnTemplate1.setBackgroundResource(android.R.color.darker_gray);
                btnTemplate2.setBackgroundResource(R.drawable.follow_up_btn_bg);
                btnTemplate3.setBackgroundResource(android.R.color.darker_gray);
                break;
            case R.id.btnTemplate3:
                btnTemplate1.setBackgroundResource(android.R.color.darker_gray);
                btnTemplate2.setBackgroundResource(android.R.color.darker_gray);
                btnTemplate3.setBackgroundResource(R.drawable.follow_up_btn_bg);
                break;
            default:
                btnTemplate1.setBackgroundResource(R.drawable.follow_up_btn_bg);
                btnTemplate2.setBackgroundResource(android.R.color.darker_gray);
                btnTemplate3.setBackgroundResource(android.R.color.darker_gray);
                break;
        }
    }

    /**
     * Picks the preference key and default message for the pressed button, then asks
     * followUpHelper for the stored subject and message with those defaults. The default subject
     * is formatted with the current sender name. The message is HTML and is parsed into spans for
     * editing.
     */
    public void assignTemplate(final int viewId) {
        final int messageStringResId;
        switch (viewId) {
            case R.id.btnTemplate2:
                templatePrefKey =  R.string.followup_template_2;
                messageStringResId =  R.string.default_email_message_2;
                break;
            case R.id.btnTemplate3:
                templatePrefKey =  R.string.followup_template_3;
                messageStringResId =  R.string.default_email_message_3;
                break;
            default:
                templatePrefKey = R.string.followup_template_1;
                messageStringResId = R.string.default_email_message_1;
                break;
        }
        String defaultTemplateSubject = getString(R.string.default_email_subject, getSenderName());
        String subject = followUpHelper.getSubject(templatePrefKey, defaultTemplateSubject);
        String message = followUpHelper.getMessage(templatePrefKey, getString(messageStringResId));
        editSubject.setText(subject);
        editMessage.setText(Html.fromHtml(message));
        // In preview the hidden editor just changed, so tvMessage has to be rendered again from
        // it.
        if (!editMode) {
            enterPreviewMode();
        }
        // Undoes the watcher firing from the setText calls above, so a freshly loaded template
        // counts as unchanged.
        dirty = false;
    }
    
    
    /**
     * Stores the trimmed subject and the message as unmerged HTML, so the placeholders stay in the
     * saved template.
     */
    public void saveTemplate() {
        String subject = editSubject.getText().toString().trim();
        String message = getMessageTextRaw();
        followUpHelper.saveTemplate(templatePrefKey, subject, message);
        dirty = false;
    }

    /**
     * Called only after a successful send; the spinner is dismissed before the screen closes.
     */
    @UiThread
    public void afterSendAlertSuccess() {
        Toast.makeText(this, R.string.follow_up_success, Toast.LENGTH_LONG).show();
        hideFollowUpProgressDialog();
        finish();
    }

    @UiThread
    public void hideFollowUpProgressDialog() {
        if (followUpProgress != null) {
            followUpProgress.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // While there are unsaved edits, helper shows the quit warning instead of leaving.
        if (dirty) {
            helper.showQuitWithoutSavingWaring();
        } else {
            super.onBackPressed();
        }
    }

    public void enlargePictureClick(View v) {
        enlargePicture();
    }

    public void enlargePicture() {
        // Opens the preview screen with the name card URI as the fileUri extra.
        if (contact!=null && contact.getName()!=null) {
            startActivity(new Intent(this, NamecardPreviewActivity_.class){{
                putExtra("fileUri", contact.getNamecardImageUri().toString());
            }});
        }
    }

    /**
     * Does nothing when already in the requested mode; the flag changes only after the views are
     * switched.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode == editMode) {
            return;
        }
        if (editMode) {
            enterEditMode();
        } else {
            enterPreviewMode();
        }
        this.editMode = editMode;
    }

    public void enterEditMode() {
        editMessage.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        setButtonTextAndIcon(btnMessageEditToggle, R.string.preview_message, R.drawable.ic_visibility);
    }

    /**
     * Renders from the editor's current content, so the preview shows edits not yet saved or sent.
     */
    public void enterPreviewMode() {
        editMessage.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(getMailMergedMessageForDisplay());
        setButtonTextAndIcon(btnMessageEditToggle, R.string.edit_message, R.drawable.ic_create_white_24dp);
    }

    public void setButtonTextAndIcon(Button btn, @StringRes int textResId, @DrawableRes int iconResId) {
        btn.setText(getResources().getString(textResId));
        // Puts the icon to the left of the text with no other drawables.
        btn.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    /**
     * Uses the typed sender name, falls back to the alert's stored one when the field is empty and
     * to an empty string when that is null, then trims. For example, an empty field with a stored
     * name of " Sales " returns "Sales".
     */
    public String getSenderName() {
        String senderName = editSenderName.getText().toString();
        if (senderName.isEmpty()) {
            senderName = alert.getSenderName();
        }
        if (senderName==null) {
            senderName = "";
        }
        return senderName.trim();
    }

    /**
     * Converts the editor's spans back to HTML, the same form assignTemplate parses.
     */
    public String getMessageTextRaw() {
        return Html.toHtml(new SpannableString(editMessage.getText()));
    }

    /**
     * Fills placeholders in the raw HTML from getMailMergeData, with {{ and }} as the tag
     * delimiters.
     */
    public String getMailMergedMessageHtml() {
        return StringHelper.replaceMailMergeTag(getMessageTextRaw(), getMailMergeData(), "{{", "}}");
    }

    public Spanned getMailMergedMessageForDisplay() {
        Spanned html = Html.fromHtml(getMailMergedMessageHtml());
        return StringHelper.removeUnintentedExtraLineInSpannedString(html);
    }

    /**
     * Merge values: name from the contact, event from the party and sender_name from
     * getSenderName; contact and party must already be loaded.
     */
    public Map<String, String> getMailMergeData() {
        return new HashMap<String, String>() {{
            put("name", contact.name);
            put("event", party.name);
            put("sender_name", getSenderName());
        }};
    }
}
