/*
 * Confirms a contact's details, mainly its email, before showing the contact screen. onCreate
 * treats a missing contactUuid extra as a new contact; otherwise it loads the contact by UUID from
 * the local database, binds it to the layout and shows its namecard image. The confirm button
 * saves the contact only when the email text has changed, then opens ContactDetailsActivity with
 * the contact's UUID and booth and finishes. createNewContact is shared between onCreate and
 * saveContact, so only the first successful save inserts. Back presses and activity results are
 * ignored.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityContactContentConfirmBinding;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.sql.SQLException;

public class ContactContentConfirmActivity extends AppCompatActivity {

    public final static int REQUEST_NAMECARD_PREVIEW = 1;
    ActivityContactContentConfirmBinding mBinding;


    /**
     * Booth the contact belongs to; it is read from the intent, passed to saveNewContact and
     * forwarded to the details screen.
     */
    int boothId = 0;
    Contact mContact;

    boolean isEdited;
    Boolean createNewContact = false;

    Activity mActivity;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        mActivity = this;
        mBinding = DataBindingUtil.setContentView( this, R.layout.activity_contact_content_confirm );

        // Only the absence of the extra marks a new contact; when it is absent, contactUuid below
        // is null but never used because the new-contact branch runs.
        if( ! getIntent().hasExtra( "contactUuid" )){
            createNewContact = true;
        }

        String contactUuid = getIntent().getStringExtra( "contactUuid" );
        boothId =  getIntent().getIntExtra( "boothId", 0 );

        isEdited = getIntent().getBooleanExtra( "newlyCreated", false );


        if (createNewContact ) {
            mContact = new Contact();
        } else {
            mContact = NativeDBHelper.queryContactByUUID( this, contactUuid );
        }
        setSupportActionBar( mBinding.toolbar );
        getSupportActionBar().setDisplayShowTitleEnabled( true );
        mBinding.setContact( mContact );

        // The full URI is read only when hasNamecard() is true; otherwise null is passed and
        // setImage loads nothing, leaving the image view as the layout set it.
        String namecardUri = mContact.hasNamecard() ? mContact.getNamecardImageUri().toString() : null;
        setImage( namecardUri, mContact.getNamecardThumbUri() );

        mBinding.confirmButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !mBinding.etEmail.getText().toString().equals( mContact.email ) ) {

                    mContact.email = mBinding.etEmail.getText().toString();

                    if( !saveContact()) {
                        // On a failed save the user stays here with an error on the email field
                        // and can press confirm again.
                        mBinding.etEmail.setError( "please try again later" );
                    }else{
                        confirmImageResult(mContact);
                    }

                }else{
                    confirmImageResult(mContact);
                }
            }
        });

    }
    private void confirmImageResult(Contact contact) {

        // The new screen always receives newlyCreated and exchangeContact as true. finish() then
        // removes this screen, so back from the details screen does not return here.
        Intent result =  new Intent( ContactContentConfirmActivity.this, ContactDetailsActivity.class);
        result.putExtra( "boothId", boothId );
        result.putExtra( "contactUuid", contact.uuid );
        result.putExtra( "newlyCreated", true );
        result.putExtra( "exchangeContact", true);
        startActivity(result);

        finish();
    }

    /**
     * The thumbnail is displayed as a placeholder when the full-size load starts. On completion
     * the full bitmap replaces it, while failure or cancellation only logs and leaves the
     * thumbnail in place.
     */
    private void setImage(String fullImageUri, final Uri thumbnailUri) {

        if( fullImageUri != null ) {

            mBinding.imgNamecard.setScaleType( ImageView.ScaleType.FIT_CENTER );

            // Caches the full image on disk, so later loads of the same URI can skip the original
            // source.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk( true )
                    .build();

            // loadImage is not tied to a view, so onLoadingComplete must put the bitmap into
            // imgNamecard itself.
            ImageLoader.getInstance().loadImage( fullImageUri, options, new ImageLoadingListener() {

                                         @Override
                                         public void onLoadingStarted(String imageUri, View view) {
                                             Log.d( "imageloader", "onLoadingStarted" );
                                             // A contact may have a full image without a
                                             // thumbnail; in that case the view keeps its current
                                             // content until the full load completes.
                                             if(thumbnailUri != null){
                                                 ImageLoader.getInstance().displayImage(thumbnailUri.toString(),mBinding.imgNamecard);
                                             }
                                         }

                                         @Override
                                         public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                             Log.d( "imageloader", "onLoadingFailed" );
                                         }

                                         @Override
                                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                             Log.d( "imageloader", "onLoadingComplete" );
                                             mBinding.imgNamecard.setImageBitmap( loadedImage );
                                         }

                                         @Override
                                         public void onLoadingCancelled(String imageUri, View view) {
                                             Log.d( "imageloader", "onLoadingCancelled" );
                                         }

                                     }

            );
        }
    }

    /**
     * Returns false when isValid() fails or the save throws. After the first insert
     * createNewContact is cleared, so a later save updates instead of inserting a duplicate.
     */
    private boolean saveContact(){

        if (mContact.isValid()) {

            try {
                if (createNewContact) {
                    NativeDBHelper.saveNewContact( this, mContact, boothId );
                    createNewContact = false;
                } else {
                    NativeDBHelper.updateContact( this, mContact );
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The empty body turns the back key into a no-op, so this screen is left through the confirm
     * button.
     */
    @Override
    public void onBackPressed() { }


    /**
     * Results from any started activity are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) { }

}
