/*
 * Lets the user write one follow-up email for one or more booth contacts, preview it mail-merged
 * for each contact, and send it as a single batch. init runs after the views are bound: it loads
 * the booth's party and the contacts that have an email, builds one Alert per contact at the same
 * index, fills the namecard pager and loads the first template. Attachments are picked through the
 * document picker and checked against the size limits as they arrive. sendAll checks the reply-to
 * address, then a background task stores the alerts, uploads each attachment under the shared
 * batch uuid, sends the batch and marks each contact followed up.
 */
package com.telritia.eventx;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.request.BatchAlertSendRequest;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.FollowUpHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.StringHelper;
import com.telritia.eventx.model.api.Alert;
import com.telritia.eventx.model.api.BatchAlert;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.EmailAttachment;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;
import com.j256.ormlite.stmt.QueryBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Expects the boothId and contactIds extras. When neither a contact nor an email address is found,
 * the error dialog's button closes the screen.
 */
@EActivity(R.layout.activity_contact_batch_follow_up)
@OptionsMenu(R.menu.menu_contact_batch_follow_up)
public class ContactBatchFollowUpActivity extends BindingBaseActivity {
	@Extra("boothId")
	Integer boothId;
	
	@Extra("contactIds")
	ArrayList<Integer> contactIds;
	
	/**
	 * contacts and alerts are parallel lists: alerts.get(i) is the draft for contacts.get(i), and
	 * a pager position indexes both.
	 */
	Party party;
	User user;
	ArrayList<Contact> contacts;
	ArrayList<Alert> alerts;
	
	/**
	 * Contact on the current pager page. It supplies {{name}} for the on-screen preview and the
	 * namecard opened by enlargePicture.
	 */
	Contact focusedContact;
	
	/**
	 * String resource id of the selected template. It is the storage key passed to followUpHelper
	 * and, through getString, the template name shown in the save toast.
	 */
	int templatePrefKey;
	
	@OptionsMenuItem(R.id.action_edit_batch)
	MenuItem actionEditBatch;
	
    @OptionsMenuItem(R.id.action_done_batch)
    MenuItem actionDoneBatch;
    
    /**
     * Not injected. It is assigned in onCreateOptionsMenu, so setCc and saveAlerts depend on the
     * menu having been created.
     */
    MenuItem actionCc;
    
    @OptionsMenuItem(R.id.action_save)
	MenuItem actionSaveTemplate;
    
    @ViewById
	EditText editSubject;
    
    @ViewById
	EditText editMessage;
    
    @ViewById
	RelativeLayout footer;
    
	@ViewById
	EditText editReplyTo;

	@ViewById
	EditText editSenderName;
	
	@ViewById
	ImageButton leftNav;
	
	@ViewById
	ImageButton rightNav;
	
	
	@ViewById
	Button sendAll;
	
	@ViewById
	Button btnTemplate1;
	
	@ViewById
	Button btnTemplate2;
	
	@ViewById
	Button btnTemplate3;
	
	@ViewById
	View layoutNote;
	
	@ViewById
	TextView tvTo;
	
	@ViewById
	TextView tvRecipient;
	
	@ViewById
	TextView tvNote;
	
	@ViewById
	TextView tvMessage;
	
	@ViewById
	TextView tvPagerIndicator;
	
	@Bean
	AppHelper helper;
	
	@ViewById
	ViewPager pager;
	
    SlidingNamecard_Adapter adapter;
	
	@Bean
	AppDB db;
	
	@Bean
	ApiClient api;
	
	ProgressDialog followUpProgress;
	
	@Bean
	FollowUpHelper followUpHelper;
	
	@ViewById
	TextView labelAttachment;
	
	@ViewById
	LinearLayout viewAttachmentContainer;
	
	/**
	 * Kept in step with totalAttachmentSize and with the rows in viewAttachmentContainer: all
	 * three change together on add and on remove.
	 */
	ArrayList<Attachment> attachments = new ArrayList<Attachment>();
	
	/**
	 * Starts true so that init's setEditMode(false) passes the no-change guard and actually enters
	 * preview mode.
	 */
	Boolean editMode = true;
	
	@ViewById
	ImageButton enlargeNamecard;
	
	/**
	 * One object per screen. Its uuid goes with every attachment upload, and the same object is
	 * then sent by sendBatchAlerts.
	 */
	BatchAlert innerBatchAlert = new BatchAlert();
	
	public static final int REQUEST_FILE_SELECT = 1;
    
    /**
     * Limits are in megabytes, multiplied by Attachment.MEGA: 5 MB is 5 × 1048576 = 5242880 bytes.
     */
    static final int INDIVIDUAL_FILE_MEGA_LIMIT = 5;
    
    static final int ALL_ATTACHMENT_MEGA_LIMIT = 10;
	
	/**
	 * Sum in bytes of getFileSize() over attachments. Files of unknown size add 0.
	 */
	Long totalAttachmentSize = 0L; 
	
	/**
	 * Set by saveBatch when an edit is finished but not stored as a template, and cleared by
	 * saveTemplate and assignTemplate. While true, switching template asks for confirmation first.
	 */
	Boolean dirty = false;
	
	/**
	 * Tag key under which each attachment row view holds its Attachment, read back by
	 * removeAttachment.
	 */
	static final int ATTACHMENT_KEY = 301337087;
	
	/**
	 * The order matters. Contacts must be loaded before the checks. makeAlert reads user, so
	 * initUser comes before initAlerts. initViewPager fills the sender field, and the template's
	 * default subject is built from it.
	 */
	@AfterViews
	public void init() {
		fetchFromLocal();

		alertOnInvalidContactList();
		
		// The dialog shown just above finishes the activity when its button is pressed with no
		// contacts left.
		if (hasNoContacts()) {
			return;
		}

		initUser();
		
		initAlerts();
		
		initViewPager();
		
		setEditMode(false);
        
        chooseTemplate(btnTemplate1.getId());
        
		// Counts the requested ids, not the contacts left after filtering, to choose the singular
		// button text and title.
		if (contactIds.size() == 1) {
			sendAll.setText(R.string.send_follow_up);
			
			ActionBar actionBar = getSupportActionBar();
			if(actionBar != null) {
				actionBar.setTitle(R.string.title_activity_contact_follow_up);
			}
			
		}
	}

	/**
	 * Reports how many requested contacts were dropped. Example: 5 ids with 3 emailable contacts
	 * gives 2; with a null list a count of 0 is used.
	 */
	private void alertOnInvalidContactList() {
		if (hasInvalidContacts() || hasNoContacts()) {
			showBatchNoEmailDialog((contactIds == null ? 0 : contactIds.size()) - (contacts == null ? 0 : contacts.size()));
		}
	}

	private boolean hasInvalidContacts() {
		return contactIds != null && contacts != null && contacts.size() < contactIds.size();
	}
	private boolean hasNoContacts() {
		return contactIds == null || contactIds.isEmpty() || contacts == null || contacts.isEmpty();
	}
	/**
	 * Returns at once when the mode is unchanged. The menu items are only toggled once the options
	 * menu exists.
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

        // check if optionsMenu has been inflated
        if(actionEditBatch != null && actionDoneBatch != null) {
            actionEditBatch.setVisible(!this.editMode);
            actionDoneBatch.setVisible(this.editMode);
        }
	}

	public void enterEditMode() {
		editMessage.setVisibility(View.VISIBLE);
		tvMessage.setVisibility(View.GONE);
		
		footer.setVisibility(View.GONE);
	}

	/**
	 * Renders the message mail-merged for focusedContact. The footer holding the send button is
	 * shown only in this mode.
	 */
	public void enterPreviewMode() {
		editMessage.setVisibility(View.GONE);
		tvMessage.setVisibility(View.VISIBLE);
		tvMessage.setText(getMailMergedMessageForDisplay());
		
		footer.setVisibility(View.VISIBLE);
	}
	
	public void initUser() {
		user = AppUserStoreHelper.get(this);
	}

	/**
	 * Builds one draft per contact so that list positions line up with contacts.
	 */
	public void initAlerts() {
		alerts = new ArrayList<Alert>();
		
		for (int i=0; i<contacts.size(); ++i) {
			alerts.add(i, makeAlert(contacts.get(i)));
		}
	}

	/**
	 * On each page change the focused contact, the indicator, the recipient header, the merged
	 * preview and the arrows are refreshed together. The zoom button is hidden while the pager
	 * moves and shown again when it settles, if the contact has a namecard image.
	 */
	public void initViewPager() {
		//Namecard placeholder image
    	Drawable namecardDefaultImage = getResources().getDrawable(R.drawable.ic_person_black_24dp);
    	// Tints the placeholder so contacts without a namecard show a gray person icon.
    	namecardDefaultImage.setColorFilter( getResources().getColor(R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);
    	
        adapter = new SlidingNamecard_Adapter(this, namecardDefaultImage);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            public void onPageSelected(int position) {
            	focusedContact = contacts.get(position);
            	updatePagerIndicator(position);
            	updateAlertDraft(position);
                enterPreviewMode();
                setPagerNavVisibility(position);
            }

            public void onPageScrollStateChanged(int state) {
                //hide namecard zoom button when scroll
                switch(state){
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        enlargeNamecard.setVisibility(View.GONE);
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        //display namecard zoom button when scrolling stops
                        if(focusedContact.getNamecardImageUri() != null)
                            enlargeNamecard.setVisibility(View.VISIBLE);
                        break;
                    default:
                        enlargeNamecard.setVisibility(View.VISIBLE);
                }
            }
        });
        
        editReplyTo.setText(user.email);
        editSenderName.setText(user.name);
        
        if(contacts.size() > 0){
        	updatePagerIndicator(0);
        	updateAlertDraft(0);
        	focusedContact = contacts.get(0);
        }
        // The first page has no previous page. With a single contact there is no next page either.
        leftNav.setVisibility(View.INVISIBLE);
        if(contacts.size() ==1){
        	rightNav.setVisibility(View.INVISIBLE);
        }
	}
	
	@UiThread
	public void hideFollowUpProgressDialog() {
		if(followUpProgress != null){
			followUpProgress.dismiss();
		}
	}
	
	@UiThread
	public void updatePagerIndicator(int position) {
		// Shows the page number counting from one. Example: position 2 of 5 contacts is formatted
		// with 3 and 5.
		tvPagerIndicator.setText(getResources().getString(R.string.pager_position, position + 1, contacts.size()));
	}
	
	@UiThread
	public void updateAlertDraft(int position) {
		// Ignores positions outside the alert list, for example when there are no alerts.
		if (alerts.size() <= 0 || position >= alerts.size()) {
			return;
		}
		
		Alert alert = alerts.get(position);
		Contact contact = contacts.get(position);
		
		tvTo.setText(contact.email);
		tvRecipient.setText(contact.name);
		
		// The note block is hidden when the note is null or only whitespace.
		if (contact.note == null || contact.note.trim().isEmpty()) {
			layoutNote.setVisibility(View.GONE);
		} else {
			layoutNote.setVisibility(View.VISIBLE);
			tvNote.setText(contact.note);
		}
	}
	
	@UiThread
	public void setPagerNavVisibility(int position) {
		if (position == 0) {
			leftNav.setVisibility(View.INVISIBLE);
		} else {
			leftNav.setVisibility(View.VISIBLE);
		}
		// Example: with 4 pages, position 3 is the last and hides the right arrow.
		if (position == adapter.getCount() - 1) {
			rightNav.setVisibility(View.INVISIBLE);
		} else {
			rightNav.setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Leaves contacts null when an extra is missing, which hasNoContacts then reports. The booth
     * is read only to reach its party, whose name fills {{event}}. Contacts are queried by id in
     * descending order and reduced to those with an email. A database error ends the activity.
     */
    public void fetchFromLocal() {
        if (boothId == null || contactIds == null || contactIds.isEmpty()) {
            return;
        }

		try {
			Booth b = db.booths.queryForId(boothId);
			this.party = db.parties.queryForId(b.party.id);

			QueryBuilder<Contact, String> contactsQb = db.contacts.queryBuilder();

			contactsQb.orderBy("id",false).where().in("id",contactIds);
			List<Contact> contacts = contactsQb.query();

			this.contacts = filterContactsWithoutEmail((ArrayList<Contact>)contacts);
		} catch (SQLException e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * When some contacts remain, pressing the dialog button just dismisses it and the follow-up
	 * goes on with them.
	 */
	public void showBatchNoEmailDialog(long numOfNotEmailedContacts) {
        String message = getResources().getString(R.string.error_batch_no_email, numOfNotEmailedContacts);
		helper.showErrorDialog(message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (contacts == null || contacts.size() == 0) {
					finish();
				}
			}
		});
	}
	
	/**
	 * Drops contacts whose email is null, empty or only whitespace. A null or empty input gives an
	 * empty list.
	 */
	public ArrayList<Contact> filterContactsWithoutEmail(ArrayList<Contact> contacts) {
		ArrayList<Contact> filteredContacts = new ArrayList<Contact>();
		if (contacts == null || contacts.size() <= 0) {
			return filteredContacts;
		}
		
		for(Contact contact : contacts) {
			if (contact.email != null && ! contact.email.trim().isEmpty()) {
				filteredContacts.add(contact);
			}
		}
		
		return filteredContacts;
	}
	
	@OptionsItem(R.id.action_cc)
	public void setCc() {
		actionCc.setChecked( ! actionCc.isChecked());
	}

	@OptionsItem(R.id.action_save)
	public void menuSaveTemplate() {
		if (hasEmptyFields()) {
			return;
		}

		saveTemplate();
		Toast.makeText(this, getString(R.string.template_save_success,
                getString(templatePrefKey)),Toast.LENGTH_LONG).show();
	}
	@OptionsItem(R.id.action_edit_batch)
	public void editBatch() {
		setEditMode(true);
		actionSaveTemplate.setEnabled(true);
		editMessage.requestFocus();
	}

	@OptionsItem(R.id.action_done_batch)
	public void saveBatch() {
		setEditMode(false);
		actionSaveTemplate.setEnabled(false);
		dirty = true;
	}
	
	/**
	 * Checks the subject before the message and shows a toast for the first empty one only.
	 */
	public boolean hasEmptyFields() {
		if(editSubject.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, getPleaseFillIn(R.string.subject), Toast.LENGTH_LONG).show();
			return true;
		}

		if (getMessageTextRaw().trim().isEmpty()) {
			Toast.makeText(this, getPleaseFillIn(R.string.message), Toast.LENGTH_LONG).show();
			return true;
		}
		
		return false;
	}
	
	public String getPleaseFillIn(int message) {
		return getString(R.string.please_fill_in, getString(message));
	}

	public void saveTemplate() {
		// The subject is stored trimmed and the message as HTML, the form assignTemplate loads.
		String subject = editSubject.getText().toString().trim();
		String message = getMessageHTMLRaw();
		
		followUpHelper.saveTemplate(templatePrefKey, subject, message);
		dirty = false;
	}
	
	@OptionsItem(android.R.id.home)
    public void back() {
        onBackPressed();
    }
	
	@OptionsItem(R.id.action_select_attachment)
	public void selectAttachment() {
		// Asks for storage read permission, then opens the document picker through helper. The
		// chosen file comes back through onActivityResult.
		Dexter.withActivity(this)
	       .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
	       .withListener(new PermissionListener() {
	    	   
	           	public void onPermissionGranted(PermissionGrantedResponse response) {
	           		helper.goOpenDocument();
	           	}
	          	public void onPermissionDenied(PermissionDeniedResponse response) {
	          		helper.showWarningDialog(R.string.warning, R.string.permission_warning);
	          	} 
	          	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
	          		// Continue app flow
	          		token.continuePermissionRequest();
	          	}
	       }).check();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		actionCc = menu.findItem(R.id.action_cc);
		dirty = false;
		setEditMode(editMode);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onBackPressed() {
		helper.showQuitWithoutSavingWaring();
	}
	
	@Click(R.id.leftNav)
	public void goPrevNamecard(View v){
		int pagePosition = pager.getCurrentItem();
		int pagePrevious = pagePosition-1;
		if(pagePosition > 0){
			pager.setCurrentItem(pagePrevious);
		}
	}
	
	@Click(R.id.rightNav)
	public void goNextNamecard(View v){
		int pagePosition = pager.getCurrentItem();
		int pageNext = pagePosition+1;
		pager.setCurrentItem(pageNext);
	}
	
	@Click
	public void sendAll() {
		if (!validateForm()) {
			return;
		}
		followUpProgress = new ProgressDialog(this);
		followUpProgress.setMessage(getString(R.string.sending_data_to_server));
		followUpProgress.setCancelable(false);
		followUpProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		followUpProgress.show();
		
		sendFollowUpEmail();
	}

	/**
	 * Only the reply-to address is checked here. The subject and message are not.
	 */
	private boolean validateForm() {
		boolean ok = true;

		// validate "Reply-to" email
		if (isValidEmail(editReplyTo.getText().toString())) {
			ok = true & ok;
		}else{
			helper.showErrorDialog(getResources().getString(R.string.error_reply_to_format));
			ok = false;
		}

		return ok;
	}

	/**
	 * The whole string must match Android's email pattern, so surrounding spaces fail.
	 */
	private boolean isValidEmail(String email) {
		if (email == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
	}
	
	@Background
	public void sendFollowUpEmail() {
		saveAlerts();
		try {
			sendAttachments();
			sendBatchAlerts();
			for (Contact contact : contacts) {
                NativeDBHelper.setContactFollowedUp(ContactBatchFollowUpActivity.this, contact.id);
			}
			afterSendAlertSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			hideFollowUpProgressDialog();
            helper.showErrorDialog(getString(R.string.network_error));
		}
	}

    /**
     * All drafts go in one request with send-now set. innerBatchAlert links them to the
     * attachments uploaded just before.
     */
    public void sendBatchAlerts() {
        innerBatchAlert.setAlertsAttributes(alerts);
        innerBatchAlert.setSendNow(true);
        api.batchAlert.batchAlertSend(new BatchAlertSendRequest() {{
            batchAlert = innerBatchAlert;
        }});
    }


    /**
     * Sends one multipart request per attachment, each with the batch uuid and send-now value. The
     * file and its uuid go under attribute index 0 of that request. When getPath finds no path,
     * the request carries only the batch fields.
     */
    public void sendAttachments() {
        for (int i = 0; i < attachments.size(); i++) {  // sending the attachment as file
            final Attachment attachment = attachments.get(i);
            api.batchAlert.createBatchAlert(new LinkedMultiValueMap<String, Object>() {{
                HttpHeaders o = new HttpHeaders() {{ setContentType(MediaType.MULTIPART_FORM_DATA); }};
                add("batch_alert[uuid]", innerBatchAlert.getUuid());
                add("batch_alert[send_now]", innerBatchAlert.getSendNow().toString());
                String filePath = followUpHelper.getPath(getApplicationContext(), attachment.getFileUri());
                if(filePath != null && !filePath.isEmpty()) {                                // if file is found
                    FileSystemResource fileSystemResource = new FileSystemResource(filePath);
                    add("batch_alert[email_attachments_attributes][0][attachment]", new HttpEntity<Object>(fileSystemResource, o)); // add array of email_attachments_attributes
                    add("batch_alert[email_attachments_attributes][0][uuid]", attachment.getUuid());                                // add uuid of each attachment
                }
            }});
        }
    }

	
	@UiThread
	public void afterSendAlertSuccess() {
		Toast.makeText(this, R.string.follow_up_success, Toast.LENGTH_LONG).show();
		hideFollowUpProgressDialog();
		finish();
	}

	/**
	 * Every alert shares one list built from the current attachments. Each alert gets the
	 * plain-text message merged with its own contact's name, while event and sender name are the
	 * same for all. Example: "Hi {{name}}" for Ann and Bob gives "Hi Ann" and "Hi Bob". A failed
	 * database write is logged and the loop moves on.
	 */
	public void saveAlerts() {
		ArrayList<EmailAttachment> emailAttachmentList = new ArrayList<EmailAttachment>();
		for (int j = 0; j < attachments.size(); j++) {
			emailAttachmentList.add(new EmailAttachment(attachments.get(j)));
		}
		
		for (int i = 0; i < contacts.size(); i++) {
			Alert alert = alerts.get(i);
			// getMailMergeData reads focusedContact, so its name entry is replaced with each
			// contact's name in turn; focusedContact itself stays the page on screen.
			Map<String, String> mergeData = getMailMergeData();
			mergeData.put("name", contacts.get(i).name);
			
			alert.setMessage(getMailMergedMessageText(mergeData));
			alert.setSenderName(editSenderName.getText().toString());
			alert.setReplyTo(editReplyTo.getText().toString());
			alert.setSubject(editSubject.getText().toString());
			alert.setCc(actionCc.isChecked());
			alert.setEmailAttachmentList(emailAttachmentList);
			try{
				db.alerts.createOrUpdate(alert);
			}catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sender and reply-to start from the stored user and are replaced with the form values in
	 * saveAlerts. Recipient fields are set only when non-blank.
	 */
	public Alert makeAlert(Contact contact) {
		Alert alert = new Alert();
		
		alert.setSenderName(user.name);
		alert.setReplyTo(user.email);
		
		alert.setExpoContactId(contact.id);
		if (contact.name != null && ! contact.name.trim().isEmpty()) {
			alert.setRecipientName(contact.name);
		}
		if (contact.email != null && ! contact.email.trim().isEmpty()) {
			alert.setRecipientEmail(contact.email);
		}
		
		return alert;
	}
	
	public void enlargePictureClick(View view) {
		enlargePicture();
	}
	
	/**
	 * Opens the full namecard only when the focused contact has both a name and an image uri,
	 * passed on as a string extra.
	 */
	public void enlargePicture() {
		if(focusedContact != null && focusedContact.getName() != null && focusedContact.getNamecardImageUri() != null){
			startActivity(new Intent(this, NamecardPreviewActivity_.class) {
				{
					putExtra("fileUri", focusedContact.getNamecardImageUri().toString());
				}
			});
		}
	}
	
	@Click({R.id.btnTemplate1, R.id.btnTemplate2, R.id.btnTemplate3})
	public void btnTemplatePressed(View view) {
		final int viewId = view.getId();
		
		if (dirty) {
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
	
	/**
	 * Highlights the button first, then loads that template's text.
	 */
	public void chooseTemplate(int viewId) {
		setTemplateButtonsLayout(viewId);
		assignTemplate(viewId);
	}
	
	/**
	 * Any other id highlights the first button, matching assignTemplate's fallback to template 1.
	 */
	public void setTemplateButtonsLayout(int viewId) {
		switch (viewId) {
			case R.id.btnTemplate1:
				btnTemplate1.setBackgroundResource(R.drawable.follow_up_btn_bg);
				btnTemplate2.setBackgroundResource(android.R.color.darker_gray);
				btnTemplate3.setBackgroundResource(android.R.color.darker_gray);
				break;
				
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
		}
	}
	
	/**
	 * Maps the button to a default message and a storage key, with template 1 for unknown ids.
	 * Those defaults, and a subject formatted with the sender name, are passed to followUpHelper
	 * along with the key. The message is kept as HTML and parsed back into the editor. In preview
	 * mode the preview is redrawn, and dirty is cleared because the loaded text matches what is
	 * stored.
	 */
	public void assignTemplate(int viewId) {
		String subject;
		String message;
		
		// set template pref key
		int templateMessageId;
		
		
		switch (viewId) {
			case R.id.btnTemplate1:
				templateMessageId = R.string.default_email_message_1;
				templatePrefKey = R.string.followup_template_1;
				break;
				
	        case R.id.btnTemplate2:
		            templateMessageId = R.string.default_email_message_2;
				templatePrefKey = R.string.followup_template_2;
		            break;

	        case R.id.btnTemplate3:
                templateMessageId = R.string.default_email_message_3;
                templatePrefKey = R.string.followup_template_3;
                break;

            default:
                templateMessageId = R.string.default_email_message_1;
                templatePrefKey = R.string.followup_template_1;
		}

		String defaultSubject = getString(R.string.default_email_subject, getSenderName());

		// get saved subject and message
		subject = followUpHelper.getSubject(templatePrefKey, defaultSubject);
		message = followUpHelper.getMessage(templatePrefKey, getString(templateMessageId));

		// set subject and message editboxes
		editSubject.setText(subject);
		editMessage.setText(Html.fromHtml(message));
		
		if (! editMode) {
			enterPreviewMode();
		}
		
		dirty = false;
	}

	/**
	 * Falls back to the user's name only when the field is empty, and maps null to an empty
	 * string. Example: "  Jo " gives "Jo", and a field of spaces gives "" without falling back.
	 */
	public String getSenderName() {
		String senderName = editSenderName.getText().toString();
		if (senderName.isEmpty()) {
			senderName = user.name;
		}
		return (senderName == null) ? "" : senderName.trim();
	}
	
	public String getMessageTextRaw() {
		return editMessage.getText().toString();
	}
	
	/**
	 * Wraps the plain editor text in a SpannableString so Html.toHtml escapes it and adds
	 * paragraph markup. This is the form saveTemplate stores.
	 */
	public String getMessageHTMLRaw() {
		return Html.toHtml(new SpannableString(getMessageTextRaw()));
	}
	
	/**
	 * Merges {{key}} tags into the plain editor text using the given values. saveAlerts uses this
	 * for the text that is sent.
	 */
	public String getMailMergedMessageText(Map<String, String> params) {
		return StringHelper.replaceMailMergeTag(getMessageTextRaw(), params, "{{", "}}");
	}
	
	/**
	 * Merges the HTML form using focusedContact's data, for the preview only.
	 */
	public String getMailMergedMessageHtml() {
		return StringHelper.replaceMailMergeTag(getMessageHTMLRaw(), getMailMergeData(), "{{", "}}");
	}
	
	public Spanned getMailMergedMessageForDisplay() {
		 // Parses the merged HTML back into styled text and passes it through StringHelper to
		 // remove an extra line before display.
		 return StringHelper.removeUnintentedExtraLineInSpannedString(Html.fromHtml(getMailMergedMessageHtml()));
	}
	
	/**
	 * Supplies the name, event and sender_name values. A new map is built on each call, so
	 * saveAlerts can overwrite name without affecting later calls.
	 */
	public Map<String, String> getMailMergeData() {
		return new HashMap<String, String>(){{
			put("name", focusedContact.name);
			put("event", party.name);
			put("sender_name", getSenderName());
		}};
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_FILE_SELECT:
                if (resultCode == RESULT_OK)
                    onFileSelectResult(true, data);
                else if(resultCode == RESULT_CANCELED){
                    onFileSelectResult(false, data);
                }
                break;
        }
	}
    
    /**
     * A cancelled pick or missing data adds nothing. A file that breaks a size limit is reported
     * and dropped before any state changes.
     */
    public void onFileSelectResult(boolean success, Intent data) {
		if (success) {
        	if (data != null) {
	        	Uri fileUri = data.getData();
		    	Attachment attachment = new Attachment(fileUri);
		    	
		    	if (! validateAttachmentSize(attachment)) {
		    		return;
		    	}
		    	attachments.add(attachment);
		    	totalAttachmentSize += attachment.getFileSize();
		    	addAttachmentToView(attachment);
        	}
		}
    }
    
    /**
     * The row is tagged with its Attachment, and its remove button is tagged with the row, so
     * removeAttachment can find both from the clicked button. The label then shows the new total
     * against the limit.
     */
    public void addAttachmentToView(Attachment attachment) {
    	viewAttachmentContainer.setVisibility(View.VISIBLE);
    	
    	LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout virtualView = (LinearLayout) inflater.inflate(R.layout.item_attachment, null);

        TextView tvFileName = virtualView.findViewById(R.id.tvFileName);
        tvFileName.setText(attachment.getFileNameAndSizeString());

		viewAttachmentContainer.addView(virtualView);

		virtualView.setTag(ATTACHMENT_KEY, attachment);
		virtualView.findViewById(R.id.removeAttachment).setTag(virtualView);
		
		labelAttachment.setText(getResources().getString(R.string.attachment_size_text, totalAttachmentSizeText(), ALL_ATTACHMENT_MEGA_LIMIT));
    }

    /**
     * Totals under 1 MB are whole kilobytes, e.g. 512000 bytes gives "500 KB". Larger totals are
     * megabytes to two places, e.g. 1572864 gives "1.50 MB".
     */
    public String totalAttachmentSizeText() {
    	if (totalAttachmentSize < Attachment.MEGA) {
    		return String.format(Locale.getDefault(), "%s KB", String.format(Locale.getDefault(), "%.0f", (float) totalAttachmentSize / Attachment.KILO));
    	} else {
    		return String.format(Locale.getDefault(), "%s MB", String.format(Locale.getDefault(), "%.2f", (float) totalAttachmentSize / Attachment.MEGA));
    	}
    }
    
    /**
     * Sizes exactly at a limit pass. Example: with 7 MB attached, a 4 MB file makes 11 MB and is
     * rejected by the total check. A file of unknown size counts as 0 and passes.
     */
    public boolean validateAttachmentSize(Attachment attachment) {
    	Long fileSize = attachment.getFileSize();
    	if (fileSize > INDIVIDUAL_FILE_MEGA_LIMIT * Attachment.MEGA) {
			helper.showErrorDialog(getResources().getString(R.string.error_individual_file_size_limit, INDIVIDUAL_FILE_MEGA_LIMIT));
			return false;
		}
		if (totalAttachmentSize + fileSize > ALL_ATTACHMENT_MEGA_LIMIT * Attachment.MEGA) {
			helper.showErrorDialog(getResources().getString(R.string.error_all_attachment_limit, ALL_ATTACHMENT_MEGA_LIMIT));
			return false;
		}
		
		return true;
    }
    
    /**
     * view is the remove button, whose tag is its row. Attachment does not override equals, so
     * list removal matches this exact object.
     */
    public void removeAttachment(View view) {
    	final LinearLayout layout = (LinearLayout) view.getTag();
    	Attachment value = (Attachment) layout.getTag(ATTACHMENT_KEY);
    	if (value == null) {
    		return;
    	}
    	attachments.remove(value);
    	
    	totalAttachmentSize -= value.getFileSize();
    	viewAttachmentContainer.removeView(layout);
    	
    	labelAttachment.setText(getResources().getString(R.string.attachment_size_text, totalAttachmentSizeText(), ALL_ATTACHMENT_MEGA_LIMIT));
    	if (attachments.isEmpty()) {
    		viewAttachmentContainer.setVisibility(View.GONE);
    	}
    }
	// Adapter for the viewpager 
    public class SlidingNamecard_Adapter extends PagerAdapter {
    	private LayoutInflater inflater;
    	private Context context;
    	private Drawable namecardDefaultImage; 
        public SlidingNamecard_Adapter(Context context, Drawable namecardDefaultImage) {
            this.context = context;
            this.namecardDefaultImage = namecardDefaultImage;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View myImageLayout = inflater.inflate(R.layout.sliding_namecard_layout, view, false);
            final ImageView namecardImg = (ImageView) myImageLayout.findViewById(R.id.image);
            Contact curContact = contacts.get(position);
            final Uri thumbUri = curContact.getNamecardThumbUri();
            Uri namecardImageUri = curContact.getNamecardImageUri();
            
            if(namecardImageUri == null){
            	ImageLoader.getInstance().cancelDisplayTask(namecardImg);
            	namecardImg.setImageDrawable(namecardDefaultImage);
            }else if(thumbUri != null){
            	ImageLoader.getInstance().displayImage(namecardImageUri.toString(),namecardImg,new SimpleImageLoadingListener() {
                	@Override
                	public void onLoadingStarted(String imageUri, View view) {
                	    helper.setNamecardLoadingView(thumbUri, namecardImg);
                	}
                });
            }else{
            	ImageLoader.getInstance().displayImage(namecardImageUri.toString(), namecardImg);
            }
            
            view.addView(myImageLayout, 0);

            return myImageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    };
    
    /**
     * Inner class because it queries through the activity's content resolver. MEGA is 1024 × 1024
     * = 1048576 bytes.
     */
    public class Attachment {
    	public static final long KILO = 1024;
    	public static final long MEGA = KILO * KILO;
    	
    	String fileName =  "Unknown";
    	String fileSizeString = "? MB";
        String uuid;
    	Uri fileUri;
		Long fileSize = 0L;
    	
    	/**
    	 * Reads the name and size from the content provider immediately and gives each attachment
    	 * its own random uuid, which is sent with its upload.
    	 */
    	public Attachment(Uri fileUri) {
			this.fileUri = fileUri;
			setFilenameAndSize();
            uuid = UUID.randomUUID().toString();
    	}
    	public String getFileNameAndSizeString() {
    		return fileName + " (" + fileSizeString + ")";
    	}
    	/**
    	 * Reads the display name and size from the first row. A null size keeps "? MB" and 0
    	 * bytes. Sizes over 1 MB are shown in MB, e.g. 2621440 bytes gives "2.50 MB"; smaller ones
    	 * in whole KB. The cursor is closed even if reading fails.
    	 */
    	private void setFilenameAndSize() {
    		Cursor returnCursor = getReturnCursor();
			// With no cursor, the name and size keep their placeholder text and fileSize stays
			// 0.
			if (returnCursor == null) {
				return;
			}
			int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
			int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);

			try {
			returnCursor.moveToFirst();
			
			
			fileName = returnCursor.getString(nameIndex);
			if (returnCursor.isNull(sizeIndex)) {
				return;
			}
			fileSize = Long.valueOf(returnCursor.getString(sizeIndex));
			Float fileSizeFloat = Float.valueOf(fileSize);
			if (fileSize > MEGA) {
				fileSizeString = String.format(Locale.getDefault(), "%s MB", String.format(Locale.getDefault(), "%.2f", fileSizeFloat / MEGA));
			} else {
				fileSizeString = String.format(Locale.getDefault(), "%s KB", String.format(Locale.getDefault(), "%.0f", fileSizeFloat / KILO));
			}
			
			} finally {
				returnCursor.close();
			}
    	}
    	/**
    	 * Queries every column for the uri; only the display name and size are read.
    	 */
    	private Cursor getReturnCursor() {
    		return getContentResolver().query(fileUri, null, null, null, null);
    	}
    	
    	public Long getFileSize() {
    		return fileSize;
    	}

        public String getUuid() { return uuid; }

        public Uri getFileUri(){
        	return fileUri;
        }
    }
}
