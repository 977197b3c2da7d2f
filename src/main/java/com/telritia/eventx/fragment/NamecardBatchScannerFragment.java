/*
 * Runs batch business-card scanning. Each captured or gallery-picked bitmap is written to an
 * internal file, saved at once as a draft contact, appended to a horizontal thumbnail list, and
 * handed to a recognition helper whose result fills in and updates that contact. The list's
 * adapter also drives a delete mode that removes the draft rows and image files, and a details
 * screen can replace an item's image file. imagesList backs the adapter and is read by the
 * recognition callbacks and by the details result handler. Pressing done waits for running
 * recognitions to finish, then saves the drafts and closes the activity.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.DeletableRecyclerViewAdapter;
import com.telritia.eventx.databinding.ItemCameraGalleryBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.RecognitionHelper;
import com.telritia.eventx.helper.listener.OnRecognizedListener;
import com.telritia.eventx.model.BatchScanListItem;
import com.telritia.eventx.model.api.Contact;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.fenvatia.android.bcr.vo.Bizcard;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class NamecardBatchScannerFragment extends NamecardScannerFragment{

    private String TAG = getClass().getName();
    RecognitionHelper recHelper1;

    /**
     * Helpers that recognition work is spread over by list position; initView fills it with one
     * helper, so every image goes to the same one.
     */
    RecognitionHelper[] recHelpers;

    DeletableRecyclerViewAdapter mAdapter;

    /**
     * Backs the thumbnail adapter, so an index here is the adapter position that is sent to and
     * returned from the details screen.
     */
    ArrayList<BatchScanListItem> imagesList = new ArrayList<>();
    public static final int REQUESTCODE_NAMECARD_DETAILS = 201;

    @Override
    public void initView() {
        super.initView();
        mBinding.imageRecyclerviewWrapper.setVisibility(View.VISIBLE);
        recHelper1 = RecognitionHelper.newInstance(getActivity());
        // Built after super.initView, so the binding the base class prepared is already in place.
        recHelpers = new RecognitionHelper[]{recHelper1};
        setBatchListAdapter();
        parentBinding.batchDoneButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Disabled before anything else so that further taps cannot open a second waiting
                // dialog and start another save.
                parentBinding.batchDoneButton.setEnabled(false);
                batchScanDone();
            }
        });
    }

    /**
     * Shows a non-cancelable waiting dialog and counts the helpers still recognizing. Each busy
     * helper gets a listener that lowers the count, updates the dialog text and saves once the
     * count reaches zero.
     */
    private void batchScanDone() {
        AlertDialog finalDialog = new AlertDialog.Builder(getActivity(), R.style.onBoardingAlertDialogTheme).create();
        finalDialog.setView(getLayoutInflater().inflate(R.layout.batch_waiting_dialog, null));
        finalDialog.setCancelable(false);
        finalDialog.show();
        // A one-element array, so the anonymous listener can change the counter that the enclosing
        // method also reads.
        final int [] isRecognizing = {0};
        for(RecognitionHelper helper : recHelpers){
            if(helper.isRecognizing()){
                isRecognizing[0]++;
                helper.setOnRecognizeListener(new OnRecognizedListener(){

                    @Override
                    public void onRecognized() {
                        isRecognizing[0]--;
                        Log.d("recognized", "recognized "+ isRecognizing[0]);
                        notifyDialogTextChange(finalDialog, isRecognizing[0]);
                        if(isRecognizing[0] == 0){
                            saveBatchContacts();
                        }
                    }
                });
            }
            // Checked on each loop pass. With the single helper, an idle helper leads to an
            // immediate save, while a busy one leaves the save to its listener. For example, a
            // busy helper raises the count to 1 and the listener drops it back to 0 before saving.
            if(isRecognizing[0] == 0){
                saveBatchContacts();
            }
        }
    }

    /**
     * Switches to the UI thread and waits 720 ms, then saves the draft contacts and finishes the
     * activity. The finish still runs if the save throws SQLException. The whole step is skipped
     * once the fragment has no activity.
     */
    private void saveBatchContacts() {
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NativeDBHelper.saveDraftContacts(getActivity());
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            if(getActivity()!=null) {
                                getActivity().finish();
                            }
                        }
                    }, 720L);
                }
            });

        }

    }

    /**
     * Runs on the UI thread whichever thread the recognition listener calls from, and writes the
     * remaining count into the dialog's title view.
     */
    private void notifyDialogTextChange(Dialog finalDialog, int count) {
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView textView = finalDialog.findViewById(R.id.title);
                    textView.setText(getString(R.string.batch_scan_dialog_title, count));
                }
            });
        }
    }

    private void setBatchListAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.imageRecyclerview.setLayoutManager(mLayoutManager);
        mBinding.imageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // Binds one thumbnail per BatchScanListItem. The adapter also owns the delete mode, the
        // item selection and the removal of items from imagesList.
        mAdapter = new DeletableRecyclerViewAdapter<BatchScanListItem> (imagesList, R.layout.item_camera_gallery){
            @Override
            public void bindView(BaseBindingHolder holder, int position, BatchScanListItem item) {
                Log.d("bindview", "position="+ position+"/"+item.toString());
                ItemCameraGalleryBinding itemViewBinding = (ItemCameraGalleryBinding)holder.binding;
                // Clears Picasso's cached copy first, because a details edit can write a new image
                // under the same file and the thumbnail must reload.
                Picasso.with(getActivity()).invalidate(item.getNamecardFile());
                Picasso.with(getActivity()).load(item.getNamecardFile()).into(itemViewBinding.image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Log.d("load error", "eorrrr");
                    }
                });

                // The spinner shows, and taps are ignored, until recognition has marked the item,
                // so details never opens for a contact that is still being filled in.
                itemViewBinding.progressBar.setVisibility(item.isRecognized()?View.GONE:View.VISIBLE);
                itemViewBinding.image.setEnabled(item.isRecognized());
                itemViewBinding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ContactDetailsActivity.class);
                        intent.putExtra("boothId", mBoothId);
                        intent.putExtra("contactUuid", item.getContactId());
                        // Sends the position captured at bind time; onActivityResult uses it to
                        // find the item whose image file changed.
                        intent.putExtra("batchScanPosition", position);
                        startActivityForResult(intent, REQUESTCODE_NAMECARD_DETAILS);
                    }
                });
            }
        };
        mBinding.imageRecyclerview.setAdapter(mAdapter);
        mAdapter.setDeleteButtons(mBinding.delete, parentBinding.delete);
        mAdapter.setOnModeSwitchListener(new DeletableRecyclerViewAdapter.OnModeSwitchListener() {
            @Override
            public void onModeSwitched(boolean isDeleteing) {
                parentBinding.deleteMask.setVisibility(isDeleteing?View.VISIBLE:View.GONE);
                parentBinding.deleteHint.setText(R.string.batch_scan_delete_hint);
                // The done label carries the current item count, for example 3 items gives the
                // batch_scan_done string formatted with 3.
                parentBinding.batchDoneButton.setText(getString(R.string.batch_scan_done, imagesList.size()));
                parentBinding.batchDoneButton.setVisibility(isDeleteing?View.GONE:View.VISIBLE);
                // Leaving delete mode after every item was removed keeps the done button hidden,
                // since there is nothing to save.
                if(!isDeleteing && imagesList.size() == 0){
                    parentBinding.batchDoneButton.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setonItemSelectedListener(new DeletableRecyclerViewAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean isSelected, int count) {
                // Reads the adapter's own count rather than the callback's count argument.
                if(mAdapter.selectedItemsCount() > 0){
                    parentBinding.deleteHint.setText(getString(R.string.batch_scan_delete_choosen_image_hint, mAdapter.selectedItemsCount()));
                }else{
                    parentBinding.deleteHint.setText(R.string.batch_scan_delete_hint);
                }
            }
        });
        mAdapter.setonItemsDeletedListener(new DeletableRecyclerViewAdapter.OnItemsDeletedListener() {
            @Override
            public void onDeleted(ArrayList itemsToDelete) {

                // For each removed item: drops the cached thumbnail, deletes its draft contact row
                // and removes the image file if it is still on disk.
                for (Object o : itemsToDelete) {
                    BatchScanListItem item = (BatchScanListItem) o;
                    Picasso.with(getContext()).invalidate(item.getNamecardFile());
                    NativeDBHelper.removeDraftContacts(getActivity(), item.getContactId());
                    File file = item.getNamecardFile();
                    if(file.exists()){
                        file.delete();
                    }
                }
                // Re-enabled because the deletion may bring the list back under the size limit
                // that disabled capture in addImageToList.
                parentBinding.buttonCapture.setEnabled(true);
            }
        });
    }

    /**
     * Runs when the first item is added: shows delete, hides the hint, and locks the pager and
     * tabs so the user cannot switch scan mode in the middle of a batch.
     */
    private void firstImageCaptured(){
        mBinding.delete.setVisibility(View.VISIBLE);
        mBinding.batchScanHint.setVisibility(View.GONE);
        parentBinding.viewpager.setPagingEnabled(false);
        parentBinding.tabLayout.setVisibility(View.GONE);
        parentBinding.batchDoneButton.setVisibility(View.VISIBLE);
    }


    @Override
    void onTakenImageProcessed(Bitmap bitmap) {
        firebaseTracking("BatchCardScan");
        // The current time in milliseconds names the internal file, so each capture gets its own
        // file unless two land in the same millisecond.
        long temp = System.currentTimeMillis();
        File namecardFile = FileManager.getInternalNamecardFile(getActivity(), temp);
        try {
            FileManager.saveNamecardImageInternal(bitmap, namecardFile);
            // Only reached when the save succeeded; an IOException adds nothing to the list.
            addImageToList(bitmap, namecardFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Lets the picker return several images at once; they arrive as ClipData rather than
        // through getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");

        // REQUEST_GALLERY_SELECT is an arbitrary code that we can later check if triggered from our own code.
        startActivityForResult(Intent.createChooser(intent, "Select Pictures"), REQUEST_GALLERY_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY_SELECT && resultCode == Activity.RESULT_OK) {
            // ClipData is preferred whenever it is present, because a multi-selection fills it. A
            // single pick that only sets getData takes the else branch. Each URI then follows the
            // same loading path as a camera capture.
            if (data.getData() != null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && data.getClipData() != null)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            saveFileFromGallerySelection(uri);
                        }
                    }
                } else {
                    Uri uri = data.getData();
                    saveFileFromGallerySelection(uri);
                }
            }

        }

        if(requestCode == REQUESTCODE_NAMECARD_DETAILS && resultCode == Activity.RESULT_OK){
            // A result without batchScanPosition gives -1 and is ignored.
            int position = data.getIntExtra("batchScanPosition", -1);
            if(position != -1){
                Log.d("position", "position="+position);
                Uri uri = data.getParcelableExtra("fileUri");
                // Points the item at the edited image file; the rebind that notifyItemChanged
                // triggers invalidates Picasso's cache for that file, so the new image is shown.
                imagesList.get(position).setNamecardFile(new File(uri.getPath()));
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    public @interface CameraStatus {}

    public void addImageToList(Bitmap bitmap, File imageFile){
        Log.d("ImageP","add images to list");
        // The limit depends on AppHelper's available-memory value. Above 900 allows 30 images,
        // above 500 allows 20, and anything else allows 15. For example, a value of 650 allows 20,
        // so a 21st image is refused.
        double availableMemory = AppHelper.getMemoryAvailableSize(getContext());
        int MAX_IMAGES_ALLOWED = 15;
        if(availableMemory> 900){
            /**
             * > 900  MAX_IMAGES_ALLOWED = 30;
             */
            MAX_IMAGES_ALLOWED = 30;
        }else if(availableMemory>500){
            MAX_IMAGES_ALLOWED = 20;
            /**
             * > 500  MAX_IMAGES_ALLOWED = 20;
             */
        }else{
            /**
             * <= 500  MAX_IMAGES_ALLOWED = 15;
             */
            MAX_IMAGES_ALLOWED = 15;
        }
        // When the list is full, capture is disabled and a toast is shown. Nothing is saved and
        // the bitmap is not recognized.
        if(imagesList.size() >= MAX_IMAGES_ALLOWED){
            parentBinding.buttonCapture.setEnabled(false);
            Toast.makeText(getActivity(), R.string.batch_scan_limitation, Toast.LENGTH_LONG).show();
            return;
        }
        // Saved at once, so the draft row exists even before recognition has filled it in.
        Contact contact = saveDraftContact(imageFile);
        mBinding.imageRecyclerview.post(new Runnable() {
            @Override
            public void run() {
                // Checked before the add, so firstImageCaptured runs only for the very first item.
                if(imagesList.size() == 0){
                    firstImageCaptured();
                }
                BatchScanListItem item = new BatchScanListItem(contact.uuid, false, imageFile);
                imagesList.add(item);
                mAdapter.notifyItemInserted(imagesList.size()-1);
                // Scrolls one visible width plus 10 px to the right, bringing the new thumbnail
                // into view.
                mBinding.imageRecyclerview.smoothScrollBy(mBinding.imageRecyclerview.computeHorizontalScrollExtent()+10, 0);

                // After 360 ms, capture is re-enabled and the done label shows the new count;
                // takePicture left the button disabled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentBinding.buttonCapture.setEnabled(true);
                        parentBinding.batchDoneButton.setText(getString(R.string.batch_scan_done, imagesList.size()));
                    }
                }, (long)3*120);

                final int position = imagesList.size() - 1;
                // Spreads work over the helpers by position. With one helper, superPos is always
                // 0.
                int superPos = position % recHelpers.length;
                recHelpers[superPos].recognizeNameCard(bitmap, imageFile, true, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The bitmap is recycled as soon as any result arrives, so nothing may
                        // draw from it after this point.
                        bitmap.recycle();
                        if(null != item) {
                            // A message with what equal to 1 and a non-null Bizcard copies the
                            // card fields into the draft contact, writes it back and marks the
                            // item recognized. Any other what value only marks the item
                            // recognized. When what is 1 but obj is null, the item stays unmarked.
                            if(msg.what == 1) {
                                Bizcard finalCard = (Bizcard) msg.obj;
                                if(null != finalCard) {
                                    ContactHelper.updateContactValueFromCardInfo(finalCard.getBizcardInfo(), contact);
                                    try {
                                        NativeDBHelper.updateContact(getActivity(), contact);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    item.setRecognized(true);
                                }
                            }else{
                                item.setRecognized(true);
                            }
                            mBinding.imageRecyclerview.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.imageRecyclerview.smoothScrollBy(mBinding.imageRecyclerview.computeHorizontalScrollExtent()+160, 0);
                                }
                            }, 4*120);
                            // Looks the item up again, because a deletion while recognition ran
                            // may have shifted its index or removed it. A result of -1 means the
                            // item is gone and nothing is refreshed.
                            int currentPosition = imagesList.indexOf(item);
                            if(currentPosition != -1) {
                                mAdapter.notifyItemChanged(currentPosition);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the image path and the draft flag, then inserts the row under mBoothId. On
     * SQLException the contact is still returned, but without a stored row.
     */
    private Contact saveDraftContact(File imageFile){
        Contact contact = new Contact();
        contact.namecardUploadPath = imageFile.getAbsolutePath();
        contact.draft = true;
        try {
            NativeDBHelper.saveNewContact(getActivity(), contact, mBoothId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * Builds a contact from the recognized card fields, or an empty contact when the card is null,
     * then saves it as a draft for this booth with the image path.
     */
    private void saveRecognizedResult(Bizcard bizcard, File imageFile) {
        try {
            Contact contact;
            if(bizcard != null){
                contact = ContactHelper.getContactByBizcardInfo(bizcard.getBizcardInfo());
            }else{
                contact = new Contact();
            }
            contact.namecardUploadPath = imageFile.getAbsolutePath();
            contact.draft = true;
            NativeDBHelper.saveNewContact(getActivity(), contact, mBoothId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveFileFromGallerySelection(Uri uri){
        try {
            // Universal Image Loader decodes the URI asynchronously. A decoded bitmap then takes
            // the same path as a camera capture, while a failure only shows a toast.
            ImageLoader.getInstance().loadImage(uri.toString(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    Toast.makeText(getContext(), "Load Failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    onTakenImageProcessed(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false after using the press to leave delete mode, and true otherwise.
     */
    public boolean onBackPressed(){
        if(mAdapter.isDeleteMode()){
            mAdapter.switchMode();
            return false;
        }else{
            return true;
        }
    }
}
