/*
 * Runs a single business-card scan: the user captures a front image and, optionally, a back image,
 * switching sides with a toggle button, then confirms to run recognition on the front image and
 * store a contact. Captured bitmaps arrive through onTakenImageProcessed and are held in fields;
 * the back image is written to an internal file straight away, while the front image is written
 * only when recognition starts. takingNamecardUI and previewNamecardUI switch the screen between
 * the live camera and a still preview. Recognition answers through a Handler that either saves the
 * contact or offers a retry dialog. A saved contact opens a follow-up screen, and the host
 * activity is finished.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.telritia.eventx.ContactContentConfirmActivity;
import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.RecognitionHelper;
import com.telritia.eventx.lib.BitmapHelper;
import com.telritia.eventx.lib.ExifOrientation;
import com.telritia.eventx.model.api.Contact;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class NamecardSingleScannerFragment extends NamecardScannerFragment {

    /**
     * Created in initView, so recognizeSingleNameCard works only after initView has run.
     */
    RecognitionHelper recHelper;
    /**
     * Selects the side that capture, retake and preview act on; the side toggle button flips it.
     */
    boolean isBacksideScan = false;
    /**
     * Front capture. When this is null and backsideNamecardFile is null, takingNamecardUI
     * re-enables the camera-type tabs.
     */
    Bitmap namecardImage;
    Bitmap backsideNamecardImage;
    AlertDialog pleaseWaitDialog;
    /**
     * The back side counts as taken when this saved file exists, not when backsideNamecardImage is
     * set; saveContact stores its path.
     */
    File backsideNamecardFile = null;
    /**
     * Scales the preview's width from full to zero around its centre, giving a flip effect;
     * fadeInAnimation does the reverse. Both durations are set in initView.
     */
    private ScaleAnimation fadeOutAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    private ScaleAnimation fadeInAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);

    @Override
    public void initView(){
        super.initView();

        recHelper = RecognitionHelper.newInstance(getActivity());
        mBinding.imageRecyclerviewWrapper.setVisibility(View.GONE);

        // Set single backside button text
        setButtonText(isBacksideScan);

        // Set listener for single backside button click
        parentBinding.singleBacksideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the side and immediately re-renders the preview or camera for the newly
                // chosen side.
                isBacksideScan = (isBacksideScan) ? false : true;
                setButtonText(isBacksideScan);
            }
        });

        fadeOutAnimation.setDuration(500);
        fadeInAnimation.setDuration(500);

        parentBinding.buttonCaptureConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parentBinding.camera.pause();
                        // With no front image, confirm skips recognition and saves a contact with
                        // no recognized fields, carrying only the back image path if one was
                        // saved.
                        if (namecardImage != null) {
                            toggleBatchScanDialog(true);
                            recognizeSingleNameCard(namecardImage);
                        } else {
                            namecardRecognized(null, null);
                        }
                    }
                });
            }
        });

        parentBinding.buttonRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake clears only the side being shown, so a capture of the other side survives
                // and the tabs stay disabled.
                if (isBacksideScan) {
                    backsideNamecardFile = null;
                    backsideNamecardImage = null;
                } else {
                    namecardImage = null;
                }

                takingNamecardUI();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bitmaps and closes any wait dialog so it does not outlive the view.
        destoryImagesCache();
    }

    /**
     * Does not change any text in this code. It swaps the preview to the chosen side: the fade-out
     * starts on the preview, and if the chosen side has a capture the image is replaced and a
     * fade-in is started on the same view; otherwise the live camera returns.
     */
    public void setButtonText(boolean isBacksideScan) {
        if (isBacksideScan) {
            if (namecardImage != null) {
                parentBinding.namecardPreviewImage.startAnimation(fadeOutAnimation);
            }
            // The back side is judged by its saved file, so a back capture whose file failed to
            // save shows the camera again.
            if (backsideNamecardFile == null) {
                takingNamecardUI();
            } else {
                previewNamecardUI(backsideNamecardImage);
                parentBinding.namecardPreviewImage.startAnimation(fadeInAnimation);
            }
        } else {
            if (backsideNamecardFile != null) {
                parentBinding.namecardPreviewImage.startAnimation(fadeOutAnimation);
            }
            if (namecardImage == null) {
                takingNamecardUI();
            } else {
                previewNamecardUI(namecardImage);
                parentBinding.namecardPreviewImage.startAnimation(fadeInAnimation);
            }
        }
    }

    @Override
    public void selectImageFromGallery() {
        //Get Data from gallery
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT){{
            // Asks the picker for one image only, since just one card is recognized.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            setType("image/*");
        }};
        startActivityForResult(intent, REQUEST_GALLERY_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code matches the one used in selectImageFromGallery.
        if(requestCode == REQUEST_GALLERY_SELECT && resultCode == Activity.RESULT_OK){
            if (data.getData() != null){
                saveFileFromGallerySelection(data.getData());
            }
        }
    }

    /**
     * Clears both captures and hides the wait dialog. It is called when the view is destroyed and
     * after a contact is saved.
     */
    public void destoryImagesCache() {
        backsideNamecardFile = null;
        backsideNamecardImage = null;
        namecardImage = null;
        if (pleaseWaitDialog != null) {
            pleaseWaitDialog.dismiss();
        }
    }

    /**
     * A null bitmap leaves the previous image in the view, which is then hidden or shown as-is.
     */
    public void namecardPreview(int visibility, Bitmap bitmap) {
        parentBinding.namecardPreviewFrame.setVisibility(visibility);
        if (bitmap != null) {
            parentBinding.namecardPreviewImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Hides the scanner-type tabs and locks paging while a capture exists, so the page cannot
     * change with an unsaved capture pending.
     */
    public void disabledCameraType() {
        parentBinding.tabLayout.setVisibility(View.GONE);
        parentBinding.tabLayout.setEnabled(false);
        parentBinding.viewpager.setPagingEnabled(false);
    }

    public void enabledCameraType() {
        parentBinding.tabLayout.setVisibility(View.VISIBLE);
        parentBinding.tabLayout.setEnabled(true);
        parentBinding.viewpager.setPagingEnabled(true);
    }

    public void takingNamecardUI() {
        parentBinding.camera.setVisibility(View.VISIBLE);
        parentBinding.camera.resume();
        if (mBinding != null) {
            mBinding.scannerFinderFrame.setVisibility(View.VISIBLE);
        }
        namecardPreview(View.GONE, null);
        parentBinding.buttonCaptureConfirm.setVisibility(View.GONE);
        // Clears the inherited capture lock so the capture button works again.
        lock = false;
        parentBinding.buttonCapture.setEnabled(true);
        parentBinding.buttonRetake.setVisibility(View.GONE);
        // The tabs come back only when neither the front nor the back side has a capture.
        if (namecardImage == null && backsideNamecardFile == null) {
            parentBinding.singleBacksideButton.setVisibility(View.GONE);
            enabledCameraType();
        } else {
            parentBinding.singleBacksideButton.setVisibility(View.VISIBLE);
            disabledCameraType();
        }
    }

    public void previewNamecardUI(Bitmap bitmap) {
        parentBinding.camera.setVisibility(View.GONE);
        parentBinding.camera.pause();
        if (mBinding != null) {
            mBinding.scannerFinderFrame.setVisibility(View.GONE);
        }
        namecardPreview(View.VISIBLE, bitmap);
        parentBinding.buttonCaptureConfirm.setVisibility(View.VISIBLE);
        lock = false;
        parentBinding.buttonCapture.setEnabled(true);
        parentBinding.buttonRetake.setVisibility(View.VISIBLE);
        parentBinding.singleBacksideButton.setVisibility(View.VISIBLE);
        disabledCameraType();
    }

    @Override
    public void onTakenImageProcessed(final Bitmap image) {
        Log.d("onTakenImageProcessed", "signle");
        // Logs the capture to tracking before storing it.
        firebaseTracking("SingleCardScan");
        if (isBacksideScan) {
            backsideNamecardImage = image;
            try {
                long timestamp = System.currentTimeMillis();
                // Writes to a new internal file obtained for the current time.
                backsideNamecardFile = FileManager.getInternalNamecardFile(getActivity(), timestamp);
                // The back image is rotated 270 degrees before it is saved;
                // recognizeSingleNameCard saves the front bitmap as received.
                Bitmap rotatedBitmap = BitmapHelper.encodeBitmapWithMatrix(image, BitmapHelper.makeMatrixWithRotation(270));
                FileManager.saveNamecardImageInternal(rotatedBitmap, backsideNamecardFile);
            } catch (IOException e) {
                // On a write failure the file is reset to null, so the back side is treated as not
                // taken, even though backsideNamecardImage is set.
                backsideNamecardFile = null;
                e.printStackTrace();
            }
            // View changes are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewNamecardUI(image);
                }
            });
        } else {
            namecardImage = image;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewNamecardUI(image);
                }
            });
        }
    }

    public void toggleBatchScanDialog(boolean show) {
        // The first call creates and shows the dialog even when show is false; the branch below
        // then dismisses it, so toggleBatchScanDialog(false) on a null dialog ends hidden.
        if (pleaseWaitDialog == null) {
            pleaseWaitDialog = new AlertDialog.Builder(getActivity(), R.style.onBoardingAlertDialogTheme).create();
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.batch_waiting_dialog, null);
            ((TextView) dialogView.findViewById(R.id.title)).setText(R.string.please_wait);
            pleaseWaitDialog.setView(dialogView);
            // Not cancelable, so the user cannot back out while recognition runs.
            pleaseWaitDialog.setCancelable(false);
            pleaseWaitDialog.show();
        }
        if (show) {
            if (!pleaseWaitDialog.isShowing()) {
                pleaseWaitDialog.show();
            }
        } else {
            if (pleaseWaitDialog.isShowing()) {
                pleaseWaitDialog.dismiss();
            }
        }
    }

    public synchronized void recognizeSingleNameCard(final Bitmap bitmap) {
        long timestamp = System.currentTimeMillis();
        // The front image gets its own time-based file, which becomes the contact's upload path.
        final File namecardFile = FileManager.getInternalNamecardFile(getActivity(), timestamp);
        try {
            // A failed save is only logged; recognition still proceeds and the same file path is
            // still passed on.
            FileManager.saveNamecardImageInternal(bitmap, namecardFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The Handler is bound to the calling thread's Looper. Both callers, the confirm click and
        // the gallery result, run on the UI thread.
        recHelper.recognizeNameCard(bitmap, namecardFile, true, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1 carries a result; any other value is treated as a failed
                // recognition.
                if (msg.what == 1) {
                    Bizcard bizcard = (Bizcard) msg.obj;
                    if (bizcard != null) {
                        // The card is accepted if at least one of name, company or title is
                        // non-empty. For example, a card read with only a phone number goes to
                        // scanFailed.
                        if (!TextUtils.isEmpty(bizcard.getBizcardInfo().getName().toString())
                                || !TextUtils.isEmpty(bizcard.getBizcardInfo().getCompany().toString())
                                || !TextUtils.isEmpty(bizcard.getBizcardInfo().getTitle().toString())) {
                            namecardRecognized(bizcard.getBizcardInfo(), namecardFile);
                        } else {
                            scanFailed(namecardFile);
                        }
                    } else {
                        scanFailed(namecardFile);
                    }
                } else {
                    scanFailed(namecardFile);
                }
            }
        });
    }

    private void scanFailed(final File namecardFile) {
        // Cancel saves the contact without recognized fields but keeps the image path. Retry
        // discards only the front capture and returns to the camera, keeping any back capture.
        AlertDialog dialog = DialogHelper.getDialog(getActivity(),
                R.style.onBoardingAlertDialogTheme,
                R.string.recognition_failed_title,
                R.string.recognition_failed_msg);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toggleBatchScanDialog(false);
                        namecardRecognized(null, namecardFile);
                    }
                });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        parentBinding.camera.setVisibility(View.VISIBLE);
                        parentBinding.camera.resume();
                        namecardImage = null;
                        takingNamecardUI();
                        toggleBatchScanDialog(false);
                        lock = false;
                        parentBinding.buttonCapture.setEnabled(true);
                    }
                });
        dialog.show();
    }

    protected void namecardRecognized(BizcardInfo bizcardInfo, File namecardFile) {
        Contact contact = saveContact(bizcardInfo, namecardFile);
        // If the database save fails, the wait dialog is closed and the user stays on the scanner
        // with the captures intact.
        if (contact == null) {
            if (pleaseWaitDialog != null) {
                pleaseWaitDialog.dismiss();
            }
            return;
        }
        // returnImageResult starts the next screen and finishes the activity before the captures
        // are cleared.
        returnImageResult(contact);
        destoryImagesCache();
    }

    private Contact saveContact(BizcardInfo bizcardInfo, File namecardFile) {
        Contact contact;
        // Without recognition data the contact starts empty and holds only image paths.
        if (bizcardInfo != null) {
            contact = ContactHelper.getContactByBizcardInfo(bizcardInfo);
        } else {
            contact = new Contact();
        }
        if (namecardFile != null) {
            contact.namecardUploadPath = namecardFile.getAbsolutePath();
        }
        if (backsideNamecardFile != null) {
            contact.backNamecardUploadPath = backsideNamecardFile.getAbsolutePath();
        }
        try {
            // mBoothId comes from the parent fragment and ties the contact to the current booth;
            // it is also passed to the next screen.
            NativeDBHelper.saveNewContact(getActivity(), contact, mBoothId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return contact;
    }

    public void saveFileFromGallerySelection(Uri galleryUri){
        try{
            // Any failure in reading, decoding or recognition setup is only logged. If setImage
            // has already run, the camera stays hidden and paused.
            byte[] imageBytes = FileManager.retrieveImageFromGallerySelection(getActivity(), galleryUri);

            // Convert imageBitmap
            Bitmap imageBitmap = imageDataToBitmap(imageBytes);

            // Only hides and pauses the camera; the selected bitmap is never shown in the preview.
            setImage(imageBitmap);
            // Start OCR Conversion
            recognizeSingleNameCard(imageBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setImage(Bitmap imageBitmap) {
        parentBinding.camera.setVisibility(View.INVISIBLE);
        parentBinding.camera.pause();
    }

    public void returnImageResult(Contact contact){
        Intent intentStartContactDetails;
        // With auto follow-up enabled, the new contact opens in the confirm screen; otherwise it
        // opens in the details screen.
        if(PreferenceManager.getAutoFollowUpSetting(getContext()) == true){
            intentStartContactDetails = new Intent(getActivity(), ContactContentConfirmActivity.class);
        }else {
            intentStartContactDetails = new Intent(getActivity(), ContactDetailsActivity.class);

        }
        intentStartContactDetails.putExtra("boothId", mBoothId);
        intentStartContactDetails.putExtra("contactUuid", contact.uuid);
        // Marks the contact as just created for the receiving screen.
        intentStartContactDetails.putExtra("newlyCreated", true);
        getActivity().startActivity(intentStartContactDetails);
        // Finishing the host activity ends the scanning flow after a single card.
        getActivity().finish();
    }

    public Bitmap imageDataToBitmap(byte[] data) {
        ExifOrientation exifOrientation = BitmapHelper.exifOrientationForImage(data);
        // The bytes are decoded with subsampling, using 1200 as the size argument, and then turned
        // upright using the EXIF orientation read from the raw bytes.
        Bitmap originalBitmap = BitmapHelper.decodeBitmapSubsampled(data, 1200);
        Bitmap newBitmap = BitmapHelper.orientBitmap(originalBitmap, exifOrientation);
        // The original bitmap is recycled only when orientBitmap returned a different instance; if
        // it returned the same one, recycling it would destroy the result.
        if (originalBitmap != newBitmap) {
            originalBitmap.recycle();
        }
        return newBitmap;
    }
}
