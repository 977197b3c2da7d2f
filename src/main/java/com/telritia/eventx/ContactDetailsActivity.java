/*
 * Shows one contact's details, either loaded from the local database by the "contactUuid" extra or
 * started as a new empty contact, with its namecard image on top and profile, company and note
 * tabs below. The single mContact object is handed to all three tab fragments; they write their
 * fields back into it through acquireContactData before saveContact inserts or updates it.
 * fetchBoothFromLocal has to run before setTabs, because the fragments receive mBooth and mParty
 * when they are created. The card-exchange request reports back through the RequestCallback
 * methods, which all end in showResultDialog.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.databinding.ActivityContactDetailsBinding;
import com.telritia.eventx.fragment.FragmentContactDetails;
import com.telritia.eventx.fragment.FragmentContactDetailsCompany;
import com.telritia.eventx.fragment.FragmentContactDetailsNote;
import com.telritia.eventx.fragment.FragmentContactDetailsProfile;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.FragmentTabAdapterHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.OnContactDeleteListener;
import com.telritia.eventx.helper.UiHelper;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.sql.SQLException;

/**
 * Implements AppHelper.RequestCallback so the exchange request started from showExchangeDialog can
 * report its outcome to this screen.
 */
public class ContactDetailsActivity extends AppCompatActivity implements AppHelper.RequestCallback{

    /**
     * Used for both the camera capture and the full-size preview launches, so onActivityResult
     * handles both results the same way.
     */
    public static final int REQUEST_NAMECARD_PREVIEW = 1;
    public ApiClient api;
    ActivityContactDetailsBinding mBinding;
    FragmentContactDetailsProfile mProfileFragment;
    FragmentContactDetailsCompany mCompanyFragment;
    FragmentContactDetailsNote mNoteFragment;
    Booth mBooth;
    Party mParty;
    Activity mActivity;
    Contact mContact;
    /**
     * Set true when no UUID extra was given, and cleared after the first successful insert so that
     * later saves update the row instead of inserting it again.
     */
    Boolean createNewContact = false;
    /**
     * Shrink scales the width from 1 to 0 around the centre, and grow scales it from 0 back to 1;
     * run one after the other they look like the card turning over.
     */
    private ScaleAnimation shrinkAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    private ScaleAnimation growAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    /**
     * Starts from the "newlyCreated" extra and is set true when a new card image arrives;
     * onBackPressed uses it only to decide whether the saved toast appears.
     */
    boolean isEdited;
    /**
     * Tracks which side is on screen; the full-size preview click also reads it so the preview
     * opens on the same side.
     */
    boolean isBacksideNamecard = false;
    AppHelper helper;
    /**
     * Keeps the last exchange text so that reopening the dialog after a failed send fills it in
     * again.
     */
    String exchangeMessage;
    private ProgressDialog loadingDialog;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Without a contact UUID a new contact is being created
        if (!getIntent().hasExtra("contactUuid")) {
            createNewContact = true;
        }

        String contactUUID = getIntent().getStringExtra("contactUuid");
        // A booth id of 0 means no booth; fetchBoothFromLocal then clears both mBooth and mParty.
        int currentBoothID = getIntent().getIntExtra("boothId", 0);
        isEdited = getIntent().getBooleanExtra("newlyCreated", false);
        boolean isExchange = getIntent().getBooleanExtra("exchangeContact", false);
        // Must come before setTabs, because each fragment is given mBooth and mParty when it is
        // created.
        fetchBoothFromLocal(currentBoothID);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_details);

        if (createNewContact) {
            mContact = new Contact();
        } else {
            // The rest of onCreate dereferences mContact, so this lookup is expected to find the
            // contact for the UUID.
            mContact = NativeDBHelper.queryContactByUUID(this, contactUUID);
        }

        /** Setup Actionbar **/
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_18px);

        mBinding.setContact(mContact);

        /* Picture loading and tabs */
        setImage(mContact.hasNamecard() ? mContact.getNamecardImageUri().toString() : null, mContact.getNamecardThumbUri());
        // Needs mBinding, mContact and the booth data already set, because the fragments are built
        // from them.
        setTabs();

        /** Rotating Namecard Action **/
        if (!mContact.hasBackNamecard()){
            // The flip button only makes sense when a back side exists.
            mBinding.flipNamecard.setVisibility(View.GONE);
        }

        mBinding.flipNamecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is toggled before the call, so the end of the shrink animation loads
                // the side that was just selected.
                isBacksideNamecard = !isBacksideNamecard;
                setFlipNamecardAction(isBacksideNamecard);
            }
        });

        /************* Animation Panel *****************/
        shrinkAnimation.setDuration(500);
        growAnimation.setDuration(500);

        // The exchange dialog opens only when the "exchangeContact" extra asked for it, the user
        // status check passes and the contact has an email to send to.
        if (isExchange && AppHelper.checkUserStatus(this)) {
            if (mContact.email != null && !mContact.email.isEmpty()) {
                showExchangeDialog();
            }
        }
        // api and helper are only used when the exchange dialog's OK button is pressed, which
        // happens after onCreate has finished, so creating them here is early enough.
        api = new ApiClient(this);

        helper = AppHelper_.getInstance_(this);
    }

    // Shows the front or back side of the namecard with a flip animation
    public void setFlipNamecardAction(boolean isBacksideNamecard) {
        // The listener is replaced on every flip. The image is swapped only when the shrink ends
        // and the card is edge-on at zero width, and the grow animation then reveals the new side.
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isBacksideNamecard) {
                    setImage(mContact.hasBackNamecard() ? mContact.getBackNamecardImageUri().toString() : null, mContact.getBackNamecardThumbUri());
                } else {
                    setImage(mContact.hasNamecard() ? mContact.getNamecardImageUri().toString() : null, mContact.getNamecardThumbUri());
                }

                mBinding.imgNamecard.startAnimation(growAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBinding.imgNamecard.startAnimation(shrinkAnimation);
    }

    /**
     * Callers pass the thumbnail Uri as largeUri. It is shown at once while the full image at
     * pathUri loads, and the loaded bitmap then replaces it. A null pathUri shows a camera icon
     * that opens the capture screen instead.
     */
    private void setImage(String pathUri, Uri largeUri) {
        if (pathUri != null) {
            mBinding.imgNamecard.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // With disk caching on, showing the same side again after a flip reads the image from
            // the disk cache.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
            ImageLoader.getInstance().loadImage(pathUri, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    Log.d("imageloader", "onLoadingCancelled");
                    if (largeUri != null) {
                        ImageLoader.getInstance().displayImage(largeUri.toString(), mBinding.imgNamecard);
                    }
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    Log.d("imageloader", "onLoadingFailed");
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    Log.d("imageloader", "onLoadingComplete");
                    mBinding.imgNamecard.setImageBitmap(bitmap);
                    // The tap-to-preview handler is attached only after the full image has loaded.
                    // It always sends the front image as "fileUri", adds the back image when one
                    // exists, and sends the current side so the preview opens on it.
                    mBinding.imgNamecard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // start full size view
                            Intent intent = new Intent(ContactDetailsActivity.this, NamecardImageActivity.class);
                            intent.putExtra("fileUri", mContact.getNamecardImageUri().toString());
                            if (mContact.hasBackNamecard()) {
                                intent.putExtra("backNamecardUri", mContact.getBackNamecardImageUri().toString());
                            }
                            intent.putExtra("isBackNamecard", isBacksideNamecard);
                            startActivityForResult(intent, REQUEST_NAMECARD_PREVIEW);
                        }
                    });
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    Log.d("imageloader", "onLoadingCancelled");
                }
            });
        } else {
            // namecardImagePath is null
            // set image -> capture image
            mBinding.imgNamecard.setScaleType(ImageView.ScaleType.CENTER);
            mBinding.imgNamecard.setImageResource(R.drawable.ic_photo_camera_white_48dp);
            mBinding.imgNamecard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(ContactDetailsActivity.this, SingleCameraActivity.class);
                    // Uses the same request code as the preview, so a captured card comes back
                    // through the same branch of onActivityResult.
                    startActivityForResult(intent, REQUEST_NAMECARD_PREVIEW);
                }
            });
        }
    }

    /**
     * Exchange Card
     */
    public void showExchangeDialog() {
        // The dialog header shows the user's full name on the first line and then "position at
        // company", just the position, or just the company; for example, position Manager with
        // company X gives "Manager at X".
        User user = AppUserStoreHelper.get(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.exchange_contact_view, null);

        builder.setView(dialogView);
        builder.setTitle(R.string.exchange_contact_title);
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The wait dialog stays up until showResultDialog dismisses it, once one of the
                // callback methods has been called.
                dialogToggle(true);
                TextInputEditText et = dialogView.findViewById(R.id.etMessage);
                if (et.getText().toString() != null) {
                    exchangeMessage = et.getText().toString();
                }
                // Passing this activity as the callback routes the outcome to signInError,
                // networkError, unexpectedError or expectedError.
                helper.requestExchangeContact(api, exchangeMessage, mContact, ContactDetailsActivity.this);
            }
        });

        TextView profileTxt = dialogView.findViewById(R.id.profile_title_text);
        String profileTxtStr = user.firstName + " " + user.lastName + "\n";

        if (user.position != null && !user.position.isEmpty()) {
            profileTxtStr += user.position;
            if (user.company != null && !user.company.isEmpty()) {
                profileTxtStr += " at " + user.company;
            }
        } else {
            if (user.company != null && !user.company.isEmpty()) {
                profileTxtStr += user.company;
            }
        }
        profileTxt.setText(profileTxtStr);

        TextInputEditText et = dialogView.findViewById(R.id.etMessage);
        String message = exchangeMessage;

        // Refills the message kept from an earlier attempt, which matters when the dialog reopens
        // after a failed send.
        if (exchangeMessage != null) {
            et.setText(message);
        }

        // Puts the cursor after any refilled text.
        et.setSelection(et.getText().length());

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((TextInputEditText) v).setHint("Hi, View/Save my contact card");
                } else {
                    ((TextInputEditText) v).setHint(R.string.exchange_contact_input_placeholder);
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Only the two buttons can close the dialog, so the wait dialog starts only on a
        // deliberate OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Log.d("result", "result_options " + resultCode + " " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera and the preview screens return here. Parsed card fields, if present, are
        // copied into mContact, and the returned front and back image files become the upload
        // paths.
        if (resultCode == RESULT_OK && requestCode == REQUEST_NAMECARD_PREVIEW && data != null) {
            BizcardInfo info = (BizcardInfo) data.getSerializableExtra("BizcardInfo");
            File frontFile = (File) data.getSerializableExtra("fileUri");
            File backFile = (File) data.getSerializableExtra("backNamecardUri");
            if (info != null) {
                ContactHelper.updateContactValueFromCardInfo(info, mContact);
            }
            updateContactInfo(mContact, frontFile, backFile);

            if (frontFile != null || backFile != null) {
                // A new front or back image marks the namecard as waiting to be uploaded.
                mContact.namecardStatus = "upload_pending";
            }
            isEdited = true;
        }
    }

    /**
     * Records the new upload paths, shows the front side again and resets the flip state to match,
     * then pushes the changed contact into the profile and company fragments so their fields show
     * the parsed card data. The fragments must already exist, so this runs only after setTabs.
     */
    private void updateContactInfo(Contact contact, File imageFile, File backImageFile) {
        if (imageFile != null) {
            contact.namecardUploadPath = imageFile.getAbsolutePath();
        }
        if (backImageFile != null) {
            contact.backNamecardUploadPath = backImageFile.getAbsolutePath();
        }

        isBacksideNamecard = false;
        setImage(contact.getNamecardImageUri().toString(), contact.getNamecardThumbUri());
        mProfileFragment.updateContact(contact);
        mCompanyFragment.updateContact(contact);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_destroy) {
            // The screen closes only from the deletion callback, after the toast, so it stays open
            // until ContactHelper reports the contact deleted.
            ContactHelper.delete(this, mContact, new OnContactDeleteListener() {
                @Override
                public void onContactDeleted() {
                    Log.d("delete", "delete");
                    Toast.makeText(ContactDetailsActivity.this, R.string.contact_deleted, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_edition, menu);
        // this screen saves on back and has no follow-up: only ContactEntryActivity runs those two
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_followup).setVisible(false);

        // Whether this item is visible is decided once, by hideMenu, when the menu is built.
        final MenuItem settingItem = menu.findItem(R.id.action_settings);
        hideMenu(settingItem);

        mBinding.namecardAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Blend the icon colour by how far the app bar has scrolled, capped at 240dp

                float fraction = Math.abs(i / UiHelper.convertDpToPixel(240, mActivity));
                fraction *= 1.02f;
                // The 1.02 scale and the cap at 1 keep the fraction from passing 1, so the blend
                // never goes beyond the target colour.
                fraction = fraction > 1f ? 1f : fraction;
                int color = ColorUtils.blendARGB(getResources().getColor(R.color.white), getResources().getColor(R.color.trans_vul), fraction);

                // Only tint the settings icon while it is shown
                if (settingItem.isVisible()) {
                    settingItem.getIcon().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                }
                // The back arrow is tinted on every offset change, whatever the settings item's
                // visibility.
                mBinding.toolbar.getNavigationIcon().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    void hideMenu(MenuItem settingItem) {
        // Settings are hidden for drafts, for new contacts that are not saved yet, and for
        // attendee contacts that are waiting for an update or whose token is invalid.
        if (mContact.draft || createNewContact || mContact.isAttendeeAwaitUpdate() || mContact.isAttendeeTokenInvalid()) {
            settingItem.setVisible(false);
        }
    }

    public int getCurrentBoothID() {
        // Returns 0 when there is no booth, the same value as the "boothId" extra's default;
        // saveNewContact receives this id.
        return (mBooth != null) ? mBooth.id : 0;
    }

    public void fetchBoothFromLocal(int boothID) {
        // Id 0 clears any booth and party set earlier.
        if (boothID == 0) {
            mParty = null;
            mBooth = null;
        } else {
            try {
                // If an SQLException is thrown, mBooth and mParty keep their earlier values, which
                // are null on the first call, and the error is only printed.
                mBooth = NativeDBHelper.getBoothById(this, boothID);
                mParty = NativeDBHelper.getPartyById(this, mBooth.party.id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fragment manipulation
     */
    private void setTabs() {
        FragmentTabAdapterHelper adapter = new FragmentTabAdapterHelper(getSupportFragmentManager());

        // One factory builds all three tabs from the indexes 1, 2 and 3, and each result is cast
        // to the matching concrete fragment type; all of them share the same binding and contact
        // object.
        mProfileFragment = (FragmentContactDetailsProfile) FragmentContactDetails.newInstance(1, mBinding, mContact, mBooth, mParty);
        mCompanyFragment = (FragmentContactDetailsCompany) FragmentContactDetails.newInstance(2, mBinding, mContact, mBooth, mParty);
        mNoteFragment = (FragmentContactDetailsNote) FragmentContactDetails.newInstance(3, mBinding, mContact, mBooth, mParty);

        // The order of the fragment added is related to which item will display first
        adapter.add(getString(R.string.tab_title_profile), mProfileFragment);
        adapter.add(getString(R.string.tab_title_company), mCompanyFragment);
        adapter.add(getString(R.string.tab_title_note), mNoteFragment);

        mBinding.viewpager.setAdapter(adapter.setUpAdapter());
        // With a limit of 3, all three pages stay alive, so onBackPressed and onPageSelected can
        // query every fragment whichever tab is showing.
        mBinding.viewpager.setOffscreenPageLimit(3);
        mBinding.profileTabs.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the third tab added, the note tab. For a new contact, opening it
                // collects the fields from every tab and tries to save. createNewContact is
                // cleared only when that save succeeds, so this repeats on later visits until it
                // does.
                if (position == 2 && createNewContact) {
                    mProfileFragment.acquireContactData();
                    mCompanyFragment.acquireContactData();
                    mNoteFragment.acquireContactData();
                    if (mContact.name == null || mContact.name.isEmpty()) {
                        Toast.makeText(ContactDetailsActivity.this, "please enter full name first", Toast.LENGTH_SHORT).show();
                        saveContact();
                    } else {
                        saveContact();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        mBinding.namecardAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The elevation is the same fixed 16 at every offset; only the listener's call
                // timing depends on scrolling.
                float divider = 16f;
                ViewCompat.setElevation(appBarLayout, divider);
            }
        });
    }

    @Override
    public void onBackPressed() {
        boolean show_save_toast = false;
        // Records whether anything changed, either from the intent or in any fragment, so the
        // saved toast appears only after real edits.
        if (isEdited || mProfileFragment.isContactEditded() || mCompanyFragment.isContactEditded() || mNoteFragment.isContactEditded()) {
            show_save_toast = true;
        }

        mProfileFragment.acquireContactData();
        mCompanyFragment.acquireContactData();
        mNoteFragment.acquireContactData();

        // A new contact whose name, company, title, email, mobile, first and last name are all
        // empty is dropped without saving; for example, opening a new contact and pressing back at
        // once just leaves the screen.
        if (createNewContact && TextUtils.isEmpty(mContact.name) && TextUtils.isEmpty(mContact.company)
                && TextUtils.isEmpty(mContact.title)
                && TextUtils.isEmpty(mContact.email)
                && TextUtils.isEmpty(mContact.mobilePhone)
                && TextUtils.isEmpty(mContact.firstName)
                && TextUtils.isEmpty(mContact.lastName)) {
            super.onBackPressed();
            return;
        }

        /*Save the contact before leaving*/
        if (saveContact()) {
            if (show_save_toast) {
                Toast.makeText(this, R.string.contact_saved, Toast.LENGTH_SHORT).show();
            }
            // In batch scanning, the launching intent is sent back with RESULT_OK and the front
            // image Uri under "fileUri" instead of a plain back navigation.
            if (getIntent().hasExtra("batchScanPosition")) {
                getIntent().putExtra("fileUri", mContact.getNamecardImageUri());
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            // When the save fails, an error dialog explains why; its cancel button finishes the
            // screen and drops the unsaved changes.
            AlertDialog dialog = DialogHelper.getDialog(this, R.string.error, R.string.save_contact_required_error);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    /*Leave without saving the contact*/
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Saving Logic
     */
    private boolean saveContact() {
        // Returns false when the contact is invalid or a SQLException occurs while saving.
        if (mContact.isValid()) {
            try {
                // The contact is inserted under the current booth id, 0 if there is none. Clearing
                // the flag afterwards makes the next tab visit or back press update the saved row.
                if (createNewContact) {
                    NativeDBHelper.saveNewContact(this, mContact, getCurrentBoothID());
                    createNewContact = false;
                } else {
                    NativeDBHelper.updateContact(this, mContact);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    private void dialogToggle(boolean b) {
        // The wait dialog is created on first use and reused by later toggles.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getPleaseWaitDialog(this, R.style.onBoardingAlertDialogTheme);
        }

        if (b) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    public void showResultDialog(final boolean result, final String title, final String msg) {

        // The callbacks may be called off the UI thread, so the dialog work is posted to it, and
        // the wait dialog is dismissed before the result is shown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogToggle(false);
                if (result) {
                    Toast emailSentToast = Toast.makeText(mActivity, R.string.exchange_contact_sent_succeed, Toast.LENGTH_SHORT);
                    emailSentToast.setGravity(Gravity.CENTER, 0, 0);
                    emailSentToast.show();
                } else {
                    // On failure the error dialog's button reopens the exchange dialog, which
                    // refills the message kept in exchangeMessage.
                    DialogHelper.getDialog(mActivity, title, msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!result) {
                                showExchangeDialog();
                            }
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void signInError(Object errorMsg) {
        // This callback also reports success: a null error object means the exchange was sent and
        // shows the success toast, while any other value shows the failure dialog.
        if (errorMsg == null) {
            showResultDialog(true, null, null);
        } else {
            showResultDialog(false, "error", getString(R.string.exchange_contact_sent_failed));
        }
    }

    @Override
    public void networkError() {
        showResultDialog(false, "error", getString(R.string.no_network_msg));
    }

    @Override
    public void unexpectedError() {
        showResultDialog(false, "error", getString(R.string.unexpected_error));
    }

    @Override
    public void expectedError(Object errorObject) {
        // The error object is not read; the user sees the same generic message as for
        // unexpectedError.
        showResultDialog(false, "error", getString(R.string.unexpected_error));
    }

    @Override
    public void succeed() {
    }
}
