/*
 * Drives a single screen that creates or edits one booth contact from a camera namecard, an
 * attendee record or manual input, then saves it locally and starts a contact-list sync. onCreate
 * loads the booth, its party and the contact (creating and persisting an empty contact when no
 * UUID is given), then setupControllers configures the namecard and details panels by mode. In
 * camera mode the captured image is loaded, passed to a recognition helper, and the recognized
 * fields fill the form. Saving reads the form back into the contact, records any new or rotated
 * namecard file for upload, validates the name when required, and finishes. A dirty flag, set by
 * edits, tag changes, rotation and answered questions, makes back navigation show a warning
 * instead of leaving.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.controller.EmailFollowUpController;
import com.telritia.eventx.databinding.ActivityContactEntryBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.enums.View.ContactEntry.NamecardRotation;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.OnContactDeleteListener;
import com.telritia.eventx.helper.RecognitionHelper;
import com.telritia.eventx.helper.SyncWorkerHelper;
import com.telritia.eventx.lib.BitmapHelper;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.Question;
import com.telritia.eventx.worker.ContactListSyncWorker;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.greenfrvr.hashtagview.HashtagView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;

/**
 * Screen state is split between Android-saved fields marked InstanceState, launch extras marked
 * Extra, and plain fields rebuilt in onCreate; only the InstanceState ones survive recreation.
 */
@Deprecated
@EActivity
public class ContactEntryActivity extends AppCompatActivity {
    /**
     * Request codes routed by onActivityResult; capture results and tag results share the
     * tag-extraction tail of that method.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_CONTACT_TAG = 2;
    static final int REQUEST_CUSTOM_QUESTION = 3;
    ActivityContactEntryBinding mBinding;
    Menu menu;

    @InstanceState
    boolean firstRun = true;
    /**
     * Cumulative rotation of the namecard preview; anything other than NONE makes fillContact
     * overwrite the namecard file with the rotated bitmap before saving.
     */
    @InstanceState NamecardRotation rotation = NamecardRotation.NONE;
    @Extra("mode") Mode mode;
    @Extra("boothId") Integer boothId;
    /**
     * Also saved as instance state, so a contact created by fetchFromLocal is reloaded after
     * recreation instead of a second empty contact being inserted.
     */
    @Extra("contactUuid")
    @InstanceState String contactUuid;
    @Extra("defaultQrCode") boolean defaultQr;
    @SuppressWarnings("CanBeFinal") @Extra("startTime") long startTime;
    @Bean AppDB db;
    @Bean AppHelper helper;
    @Bean SyncWorkerHelper syncWorkerHelper;
    EditText[] editArray;

    /**
     * One-shot flag: set on the first camera-mode setup and cleared by setNamecardFile the first
     * time a namecard arrives, so the tag editor opens automatically at most once.
     */
    @InstanceState
    boolean openTaggingWhenSetNamecard = false;
    /**
     * True once a new file was captured or the rotation was written back; it decides whether the
     * local file, rather than the contact's stored URI, is shown, uploaded and copied to the
     * gallery.
     */
    boolean namecardFileChanged;

    Booth booth;
    Party party;
    File namecardFile;
    Contact contact;
    /**
     * True only when the booth has exactly one tag prefix and it is normal tagging; in that case
     * the tag editor is not opened automatically.
     */
    boolean hasOnlyNormalTagging;
    RecognitionHelper recHelper;
    EmailFollowUpController emailFollowUpController;

    /**
     * Set by text edits, tag results, custom-question results and rotation; checked by
     * onBackPressed to block leaving with unsaved changes.
     */
    Boolean dirty = false;

    public enum Mode {
        CREATE_FROM_CAMERA,
        CREATE_FROM_ATTENDEE,
        CREATE_FROM_INPUT,
        EDIT
    }

    /**
     * Details are mandatory only for manual input or edit, and only when the contact has neither
     * an attendee link nor a namecard to identify it.
     */
    public boolean isDetailsRequired(Contact contact) {
        return (mode == Mode.CREATE_FROM_INPUT || mode == Mode.EDIT) && !contact.isAttendeeContact() && !contact.hasNamecard();
    }

    /**
     * With no UUID a blank contact tied to the current booth is inserted at once and its UUID
     * kept, so later question answers can reference it before the first save.
     */
    public void fetchFromLocal() {
        try {
            if (contactUuid == null) {
                contact = new Contact();
                contactUuid = contact.uuid;
                contact.booth = booth;
                db.contacts.create(contact);
            } else {
                contact = NativeDBHelper.queryContactByUUID(this, contactUuid);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the booth and then its party through the booth's party id; with no boothId both stay
     * null, and setupControllers dereferences them.
     */
    public void fetchBoothFromLocal() {
        if (boothId == null) {
            return;
        }
        try {
            booth = db.booths.queryForId(boothId);
            party = db.parties.queryForId(booth.party.id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: initView builds editArray before any method that loops over it, and the booth
     * must be loaded before fetchFromLocal attaches it to a new contact and before
     * setupControllers reads its tag prefixes and party questions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_entry);
        emailFollowUpController = new EmailFollowUpController(this);
        initView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fetchBoothFromLocal();
        fetchFromLocal();
        setupControllers();

        syncWorkerHelper.setWorker(new ContactListSyncWorker(boothId));
    }

    /**
     * Recounts answered questions on every resume so the questionnaire button reflects answers
     * given in the question screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initQuestions(Lists.newArrayList(party.questions));
    }

    @OptionsItem(R.id.action_destroy)
    public void destroy() {
        // The sync worker starts and the screen closes only from the delete callback, so nothing
        // happens here if the deletion does not report completion.
        ContactHelper.delete(this, contact, new OnContactDeleteListener() {
            @Override
            public void onContactDeleted() {
                syncWorkerHelper.startWorker();
                finish();
            }
        });
    }

    /**
     * Follow-up and delete apply only to an existing contact, so both menu items are visible only
     * in EDIT mode.
     */
    void menuFollowUpInjection(MenuItem item) {
        if (mode == Mode.EDIT) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
    }

    void menuDestroyInjection(MenuItem item) {
        if (mode == Mode.EDIT) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
    }

    @OptionsItem(R.id.action_followup)
    public void followUp() {
        emailFollowUpController.doFollowUp(contact);
    }

    /**
     * Form values are copied into the contact before validation, so a failed validation leaves the
     * edited values on the in-memory contact without saving.
     */
    @OptionsItem(R.id.action_save)
    public void save() {
        Contact contact = this.contact;
        if (contact == null) {
            contact = new Contact();
        }
        fillContact(contact);
        if (validateContact(contact)) {
            saveLocal(contact);
        }
    }

    public boolean validateContact(Contact contact) {
        if (!isDetailsRequired(contact)) {
            return true;
        }
        // Only the trimmed full name is checked; on failure the error appears under the name field
        // and saving stops.
        if (TextUtils.isEmpty(contact.name.trim())) {
            mBinding.detailsController.wrapperFullname.setError(getString(R.string.name_error));
            return false;
        }
        return true;
    }

    /**
     * A SQLException aborts without closing the screen, while an IOException from copying the
     * image to the gallery is logged and the save still counts as successful.
     */
    public void saveLocal(Contact contact) {
        try {
            ContactHelper.save(db, boothId, contact);
            if (namecardFileChanged) {
                // The gallery copy comes from the bitmap currently displayed, which already
                // carries any preview rotation.
                BitmapDrawable bitmapDrawable = ((BitmapDrawable) mBinding.namecardController.imgNamecard.getDrawable());
                Bitmap bitmap = bitmapDrawable.getBitmap();
                FileManager.saveNamecardImageToGallery(this, bitmap);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

        afterSaveSuccess(contact);
    }

    /**
     * Marked UiThread so it runs on the main thread even when reached from another thread.
     */
    @UiThread
    public void afterSaveSuccess(Contact contact) {
        syncWorkerHelper.startWorker();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tag results fall through to the tag-extraction block below; custom-question results
        // return early after marking the form dirty, and unknown codes are ignored.
        Log.d("result","result_options " + resultCode + " " + requestCode );

        switch (requestCode) {
            case REQUEST_CONTACT_TAG:
                break;
            case REQUEST_CUSTOM_QUESTION:
                if (resultCode == Activity.RESULT_OK) {
                    dirty = true;
                }
                return;
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // In camera mode, reset the view for the newly captured namecard.
                    if (mode == Mode.CREATE_FROM_CAMERA) {
                        clearDetails();
                        mBinding.namecardController.imgCapturePictureIcon.setEnabled(false);
                        mBinding.namecardController.imgNamecard.setAlpha(0.5f);
                    }
                    onNamecardCaptureResult(data);
                }
                break;
            default:
                return;
        }

        // Reached for the tag request and for capture results; the capture intent changes tags
        // only if it carries a "tags" list, otherwise the null check returns.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> tags = data.getStringArrayListExtra("tags");
            if (tags == null) {
                return;
            }

            setContactTags(tags);
            dirty = true;
        }
    }

    public void tagsEditClick(View view){
        tagsEdit();
    }

    public void enlargePictureClick(View view){
        // Prefers the freshly captured local file, then the contact's stored namecard URI,
        // otherwise sends a null URI, and passes the current rotation in degrees so the preview
        // matches the edited image.
        startActivity(new Intent(this, NamecardPreviewActivity_.class) {{
            String fileUri = null;
            if (namecardFileChanged && namecardFile != null) {
                fileUri = Uri.fromFile(namecardFile).toString();
            } else if (contact != null && contact.getNamecardImageUri() != null) {
                fileUri = contact.getNamecardImageUri().toString();
            }
            putExtra("fileUri", fileUri);
            putExtra("rotation", rotation.toRotatioDegree());
        }});
    }

    /**
     * The two flags choose which prompt overlays appear: camera mode shows neither, attendee mode
     * shows both, manual input shows only the namecard prompt, and edit shows none.
     */
    public void setupControllers() {
        boolean lookingNamecard = true;
        boolean lookingDetails = false;

        switch (mode) {
            case CREATE_FROM_CAMERA:
                // Set initial status for the camera mode.
                mBinding.namecardController.imgCapturePictureIcon.setEnabled(false);
                mBinding.namecardController.imgNamecard.setAlpha(0.5f);

                // Saved state keeps the flag after a recreation, so only the first setup sets it.
                if (firstRun) {
                    openTaggingWhenSetNamecard = true;
                }
                lookingNamecard = false;
                break;
            case CREATE_FROM_ATTENDEE:
                lookingDetails = true;
                break;
            case CREATE_FROM_INPUT:
                break;
            case EDIT:
                // For edits of attendee contacts whose token is invalid, touching a field first
                // shows an override warning.
                if (contact.isAttendeeTokenInvalid()) {
                    setOverrideHint();
                }
                lookingNamecard = false;
                break;
        }

        mBinding.namecardController.setNamecardPrompt(lookingNamecard);
        mBinding.detailsController.setDetailsPrompt(lookingDetails);

        initNamecard(contact);
        initDetails(contact);

        // Tag prefixes must be read before openTagEditIfFirstRun, because opening the tag editor
        // depends on hasOnlyNormalTagging.
        initTagPrefixes();
        initQuestions(Lists.newArrayList(party.questions));

        if (mode == Mode.CREATE_FROM_ATTENDEE) {
            openTagEditIfFirstRun();
        }
        // Cleared after the first-run checks above, so attendee mode opens tagging only on the
        // first creation, not after recreation.
        firstRun = false;

        if (mode == Mode.CREATE_FROM_CAMERA) {
            // The recognition helper is created before the launching intent is treated as a
            // capture result, because the image-load callback uses it in camera mode.
            recHelper = RecognitionHelper.newInstance(this);
            onNamecardCaptureResult(getIntent());
        }
    }

    public void initNamecard (Contact contact) {
        if (contact == null) {
            return;
        }

        // Loads the stored full image and uses the thumbnail as a placeholder while loading; a
        // contact without a namecard URI leaves the view untouched.
        loadNamecardUrl(contact.getNamecardImageUri(), contact.getNamecardThumbUri());
    }

    public void loadNamecardUrl(final Uri namecardUri, final Uri namecardThumbUri) {
        if (namecardUri != null) {
            // The full-size image is not cached in memory, so a file rewritten by rotation or a
            // new capture is reloaded from source.
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .build();
            // Receives the recognition outcome: what equal to 1 means success with a Bizcard in
            // obj; any other value restores the capture controls, stops the save spinner and shows
            // a failure toast.
            final Handler recHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.d("entry", "rec result" + msg.what);
                    // Clears the "loading" placeholders from all fields before either branch, so
                    // on success processBizcardInfo writes into empty fields.
                    setLoadingText(false);
                    if (msg.what != 1) {
                        mBinding.namecardController.imgCapturePictureIcon.setEnabled(true);
                        mBinding.namecardController.imgNamecard.setAlpha(1.0f);

                        menu.findItem(R.id.action_save).setActionView(null);
                        Toast.makeText(
                                ContactEntryActivity.this,
                                R.string.recognition_failed_title,
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {
                        Bizcard bizcard = (Bizcard) msg.obj;
                        processBizcardInfo(bizcard.getBizcardInfo());
                        // After recognition the image is redisplayed from namecardFile, and only
                        // when that load completes are save and capture made available again.
                        Uri newNamecardUri = Uri.fromFile(namecardFile);
                        ImageLoader.getInstance().displayImage(
                                newNamecardUri.toString(),
                                mBinding.namecardController.imgNamecard,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        menu.findItem(R.id.action_save).setActionView(null);
                                        mBinding.namecardController.imgCapturePictureIcon.setEnabled(true);
                                    }
                                }
                        );
                    }
                }
            };
            ImageLoader.getInstance().loadImage(namecardUri.toString(), options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (namecardThumbUri != null) { // Show namecard thumbnail while loading full size namecard.
                        helper.setNamecardLoadingView(
                                namecardThumbUri,
                                mBinding.namecardController.imgNamecard
                        );
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, final View view, Bitmap loadedImage) {
                    // Shows the decoded bitmap directly; this is the bitmap that rotation and
                    // saving later read back from the view.
                    mBinding.namecardController.imgNamecard.setImageBitmap(loadedImage);
                    // If the capturing from live camera,
                    // directly do the recognition after the receiving the picture.
                    if (mode == Mode.CREATE_FROM_CAMERA) {
                        // A toast warns when the engine is not initialised; recognition is
                        // requested either way, with the fields set to loading first.
                        if (!recHelper.isEngineInit()) {
                            Toast.makeText(
                                    ContactEntryActivity.this,
                                    R.string.recognition_failed_title,
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        setLoadingText(true);
                        recHelper.recognizeNameCard(
                                loadedImage,
                                namecardFile,
                                !party.isUbmEvent(),
                                recHandler
                        );
                    }
                    // The rotate button appears only once an image is in place, since rotation
                    // casts the view's drawable to a bitmap.
                    mBinding.namecardController.rotateNamecardBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * Applies to all fifteen detail fields: loading disables them with a placeholder text, and
     * finishing re-enables them with empty text.
     */
    private void setLoadingText(boolean isLoading) {
        for (EditText editText : editArray) {
            if (isLoading) {
                editText.setText(R.string.loading);
                editText.setEnabled(false);
            } else {
                editText.setText("");
                editText.setEnabled(true);
            }
        }
    }

    /**
     * Skips the tag editor when the booth offers only normal tagging.
     */
    public void openTagsEditForCapturedContact() {
        if (!hasOnlyNormalTagging) {
            tagsEdit();
        }
    }

    private void initView () {
        // Long-pressing the overlays dismisses them: the details overlay through the binding
        // prompt flag, the namecard overlay by hiding the view directly.
        mBinding.detailsController.overlayEditDetailManually.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mBinding.detailsController.setDetailsPrompt(false);
                return true;
            }
        });

        mBinding.detailsController.htvTags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                tagsEdit();
            }
        });

        mBinding.namecardController.overlayAttachNamecardPrompt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.setVisibility(View.GONE);
                return true;
            }
        });

        mBinding.namecardController.rotateNamecardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNameCardPreviewOrientation();
            }
        });

        // Fixed list of the detail inputs shared by the loading, clearing, override-hint and
        // text-watcher code; a new detail field must be added here to take part in those
        // behaviours.
        editArray = new EditText[]{
            mBinding.detailsController.etFullname,
            mBinding.detailsController.etFirstName,
            mBinding.detailsController.etLastName,
            mBinding.detailsController.etEmail,
            mBinding.detailsController.etMobilePhone,
            mBinding.detailsController.etWorkPhone,
            mBinding.detailsController.etCompany,
            mBinding.detailsController.etTitle,
            mBinding.detailsController.etProvince,
            mBinding.detailsController.etStreet,
            mBinding.detailsController.etCompanyAddress,
            mBinding.detailsController.etCompanyWebsite,
            mBinding.detailsController.etPostalCode,
            mBinding.detailsController.etCity,
            mBinding.detailsController.etCountry
        };
    }

    /**
     * Each press rotates the displayed bitmap by one clockwise step from NONE, while rotation
     * records the running total that enlargePictureClick and fillContact use.
     */
    public void changeNameCardPreviewOrientation () {
        BitmapDrawable namecardDrawable = (BitmapDrawable) mBinding.namecardController.imgNamecard.getDrawable();
        Bitmap bmp = namecardDrawable.getBitmap();
        // Works on a copy so the displayed bitmap is not modified while it is still shown.
        Bitmap newBmp = BitmapHelper.copyBitmap(bmp, true);
        rotation = rotation.rotateClockwise();

        Bitmap cloned = BitmapHelper.orientBitmap(newBmp, NamecardRotation.NONE.rotateClockwise().toRotatioDegree(), false);

        // orientBitmap may return its input; the copy is recycled only when a separate rotated
        // bitmap was produced, otherwise the image about to be shown would be recycled.
        if (newBmp != cloned) {
            newBmp.recycle();
        }
        mBinding.namecardController.imgNamecard.setImageDrawable(new BitmapDrawable(getResources(), cloned));
        dirty = true;
    }

    public void clearDetails() {
        for(EditText editText: editArray) {
            if (editText != null) editText.setText("");
        }
    }

    /**
     * Also bound to the toolbar home button, so both back paths show the unsaved-changes warning
     * while dirty is set.
     */
    @OptionsItem(android.R.id.home)
    @Override
    public void onBackPressed() {
        if (dirty) {
            helper.showQuitWithoutSavingWaring();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("onCreateOptionsMenu", "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_contact_edition, menu);
        menuFollowUpInjection(menu.findItem(R.id.action_followup));
        menuDestroyInjection(menu.findItem(R.id.action_destroy));
        // Kept so the recognition callbacks can later remove the progress view from the save item.
        this.menu = menu;
        if (mode == Mode.CREATE_FROM_CAMERA) {
            // In camera mode the save action shows a progress view until recognition finishes,
            // preventing a save before fields are filled.
            menu.findItem(R.id.action_save).setActionView(R.layout.layout_menu_progress);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onNamecardCaptureResult(Intent data) {
        if (data != null) {
            if (mode == Mode.CREATE_FROM_CAMERA && menu != null) {
                menu.findItem(R.id.action_save).setActionView(R.layout.layout_menu_progress);
            }
            // Only an intent with a data URI counts as a capture; its path becomes the namecard
            // file.
            if (data.getData() != null) { // for the capture result from camera
                setNamecardFile(new File(data.getData().getPath()));
            }
        }
    }

    /**
     * REUSE runs the body immediately when already on the main thread and otherwise posts it
     * there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setNamecardFile(File picFile) {
        namecardFile = picFile;
        namecardFileChanged = true;
        Uri namecardFileUri = Uri.fromFile(namecardFile);
        // The contact's existing thumbnail is reused as the placeholder while the new file loads.
        loadNamecardUrl(namecardFileUri, contact.getNamecardThumbUri());

        if (openTaggingWhenSetNamecard) {
            openTaggingWhenSetNamecard = false;
            openTagsEditForCapturedContact();
        }
    }

    /**
     * The recognized values are bound to the form only; they reach the real contact when
     * fillContact reads the fields back on save.
     */
    public void processBizcardInfo(BizcardInfo bizcardInfo) {
        Contact contact = ContactHelper.getContactByBizcardInfo(bizcardInfo);
        mBinding.detailsController.setContact(contact);
    }

    @Click(R.id.img_capture_picture_icon)
    public void capturePicture() {
        // Opens the camera screen for a single namecard shot, with QR and batch scanning turned
        // off; the result returns as REQUEST_IMAGE_CAPTURE.
        Intent intent = new Intent(this, CamerasActivity.class);
        intent.putExtra("boothId", boothId);
        intent.putExtra("shouldShowQrCodeBtn", false);
        intent.putExtra("batchScanEnabled", false);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Returns the new local file when one was set, null when the contact has no stored namecard,
     * otherwise the contact's cached image file.
     */
    public File getNamecardFile() {
        Contact contact = this.contact;
        if (namecardFileChanged && namecardFile != null){
            return namecardFile;
        } else if (contact == null || contact.getNamecardImageUri() == null) {
            return null;
        }

        return contact.getCachedNamecardImageFile();
    }

    /**
     * Makes the preview rotation permanent by writing the displayed bitmap over the namecard file
     * as JPEG at quality 100, falling back to the contact's stored URI path when no local file
     * exists.
     */
    public void applyNameCardOrientation() {
        try {
            if (namecardFile == null) {
                namecardFile = new File(contact.getNamecardImageUri().getPath());
            }
            if (namecardFile == null) {
                return;
            }

            FileOutputStream fout;

            Bitmap bmp = ((BitmapDrawable) mBinding.namecardController.imgNamecard.getDrawable()).getBitmap();

            fout = new FileOutputStream(namecardFile, false);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();

            // Evicts the file's URI from both image-loader caches so later loads show the
            // rewritten pixels instead of the old image.
            MemoryCacheUtils.removeFromCache(Uri.fromFile(namecardFile).toString(), ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(Uri.fromFile(namecardFile).toString(), ImageLoader.getInstance().getDiskCache());

            // Marks the file as changed so fillContact queues it for upload.
            namecardFileChanged = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOverrideHint() {
        mBinding.detailsController.overrideHint.setVisibility(View.VISIBLE);

        // A single listener instance is shared by every field, so isAlerted makes the warning
        // appear once per screen rather than once per field.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            boolean isAlerted;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isAlerted) {
                    Dialog dialog = DialogHelper.getDialog(ContactEntryActivity.this, R.string.override_alert_title, R.string.override_alert_msg, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the warning removes the listener from all fields,
                                    // so later touches pass straight through.
                                    for (EditText editText: editArray) {
                                        editText.setOnTouchListener(null);
                                    }
                                }
                    });

                    dialog.setCancelable(false);
                    dialog.show();
                }

                isAlerted = true;

                // Returning false lets the touch continue, so the field still gains focus behind
                // the dialog.
                return false;
            }
        };

        for(EditText editText: editArray) {
            editText.setOnTouchListener(touchListener);
        }
    }

    public void openTagEditIfFirstRun() {
        if (firstRun) {
            openTagsEditForCapturedContact();
        }
    }

    public void initDetails(Contact contact) {
        if (contact == null) {
            // Without a contact, the tag view still shows the default "add tag" placeholder.
            fillTagsView(new ArrayList<String>());
            return;
        }

        fillDetails(contact);
    }

    public void initTagPrefixes() {
        List<BoothTagPrefix> tagPrefixes = Lists.newArrayList(booth.tagPrefixes);
        // For example, a booth with a single normal-tagging prefix gives true, while two prefixes
        // give false even if both are normal.
        hasOnlyNormalTagging = tagPrefixes.size() == 1 && tagPrefixes.get(0).isNormalTagging();
    }

    public void initQuestions(List<Question> pQuestions) {
        if (pQuestions.isEmpty()) {
            mBinding.detailsController.layoutQuestionnaire.setVisibility(View.GONE);
        } else {
            setQuestionnaireTitle(pQuestions);
        }
    }

    /**
     * Counts questions with a stored answer that the question accepts as answered, e.g. two of
     * three gives the resource string formatted with 2 and 3; a lookup error skips that question.
     */
    private void setQuestionnaireTitle(List<Question> pQuestions) {
        int count = 0;

        Answer answer;
        for (Question q: pQuestions) {
            try {
                answer = NativeDBHelper.getAnswer(this, contactUuid, q.id);
                if (answer != null && q.isAnswered(answer)) {
                    ++count;
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        mBinding.detailsController.btnCustomQuestion.setText(getString(R.string.question_completed, count, pQuestions.size()));
    }

    public void fillDetails(Contact contact) {
        mBinding.detailsController.setContact(contact);
        setContactTags(contact.getTags());

        // The watchers are attached only when this posted runnable runs, so text set before then
        // does not mark the form dirty.
        mBinding.detailsController.getRoot().post(new Runnable() {
            @Override
            public void run() {
                setUpTextWatcher();
            }
        });
    }

    public void setUpTextWatcher() {
        // Each call adds a new watcher to every field; any text change, including the loading
        // placeholders, sets dirty.
        for (EditText editText: editArray) {
            editText.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("edt", "afterTextChanged");
                    dirty = true;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public void fillContact(Contact contact) {
        // The rotation is written to the file before the upload path is recorded, so the pending
        // upload contains the rotated image.
        if (rotation != NamecardRotation.NONE) {
            applyNameCardOrientation();
        }

        // A new or rewritten local file is queued for upload by storing its absolute path and
        // marking its status upload_pending.
        if (namecardFileChanged && namecardFile != null) {
            contact.namecardUploadPath = namecardFile.getAbsolutePath();
            contact.namecardStatus = "upload_pending";
        }

        ContactHelper.getContactValueFromEditText(mBinding.detailsController, contact);

        // The tag list is wrapped read-only before saving.
        contact.saveTags = Collections.unmodifiableList(contact.saveTags);
    }

    @Click(R.id.btn_custom_question)
    public void openCustomQuestion() {
        Intent intent = new Intent();
        intent.putExtra("partyId", party.id);
        intent.putExtra("contactUuid", contactUuid);

        // Contacts that already have answers open the question list; others start the step-by-step
        // questionnaire.
        if (contact != null && contact.answers != null && !contact.answers.isEmpty()) {
            intent.setClass(this, CustomQuestionListActivity_.class);
        } else {
            intent.setClass(this, CustomQuestionStepper.class);
        }
        startActivityForResult(intent, REQUEST_CUSTOM_QUESTION);
    }

    public void tagsEdit() {
        // A booth with no tag prefixes has nothing to edit, so no editor is opened.
        final List<Integer> tagPrefixEditItemIds = fetchTagPrefixEditItemIds();
        if (tagPrefixEditItemIds.isEmpty()) {
            return;
        }

        startActivityForResult(new Intent(this, ContactTagActivity_.class) {{
            // Tags and prefix ids are copied into ArrayLists as the Intent extras require; the
            // result comes back as REQUEST_CONTACT_TAG.
            putExtra("tags", new ArrayList<>(contact.saveTags));
            putExtra("tagPrefixEditItemIds", new ArrayList<>(tagPrefixEditItemIds));
            putExtra("partyId", booth.party.id);
        }}, REQUEST_CONTACT_TAG);
    }

    /**
     * Maps the booth's tag prefixes to their ids in their original order.
     */
    public List<Integer> fetchTagPrefixEditItemIds() {
        List<BoothTagPrefix> prefixes = Lists.newArrayList(booth.tagPrefixes);
        return Lists.newArrayList(Iterables.transform(prefixes, new Function<BoothTagPrefix, Integer>() {
            @Nullable
            @Override
            public Integer apply(BoothTagPrefix input) {
                return input.id;
            }
        }));
    }

    /**
     * Replaces the contact's tag list and refreshes the tag view to match.
     */
    public void setContactTags(List<String> tags) {
        contact.saveTags = tags;
        fillTagsView(tags);
    }

    public void fillTagsView(final List<String> tags) {
        // An empty or null list shows a single default "add tag" entry, so the tag view always has
        // something to tap.
        mBinding.detailsController.htvTags.setData(new ArrayList<String>(){{
            if (tags != null && tags.size() > 0) {
                addAll(tags);
            } else {
                add(getString(R.string.add_tag_default_tag));
            }
        }});
    }
}
