/*
 * An IntentService that recognizes a scanned name card and stores it as a contact. Intents run one
 * at a time on the worker thread. An initialize or start action loads the image, then passes it
 * with its file to a RecognitionHelper. The helper's Handler callback either saves the recognized
 * card as an upload-pending contact for the current booth or reports failure. Results go out as an
 * ACTION_FINISH_RECOGNIZE broadcast with a boolean "recognizeResult".
 */
package com.telritia.eventx.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.RecognitionHelper;
import com.telritia.eventx.model.api.Contact;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvatia.android.bcr.vo.Bizcard;

import java.io.File;
import java.sql.SQLException;

public class RecognizeNamecardService extends IntentService {

    /**
     * Extra keys: FILE_URI holds the local path of the scanned file, and IMAGE_URI holds the
     * address the image loader reads the bitmap from.
     */
    public static final String FILE_URI = "file_uri";
    public static final String IMAGE_URI = "image_uri";

    public static final String ACTION_INITIALIZE = "RecognizeNamecardService.ACTION_INITIALIZE";
    public static final String ACTION_START_RECOGNIZE = "RecognizeNamecardService.ACTION_START_RECOGNIZE";
    public static final String ACTION_STOP_RECOGNIZE = "RecognizeNamecardService.ACTION_STOP_RECOGNIZE";
    /**
     * Broadcast action sent when recognition ends; notifyRecognizeFinished attaches the outcome as
     * "recognizeResult".
     */
    public static final String ACTION_FINSIH_RECOGNIZE = "RecognizeNamecardService.ACTION_FINISH_RECOGNIZE";


    private String mAction;
    /**
     * Only ACTION_INITIALIZE sets boothId, and the value persists for later intents while this
     * instance lives. A start action with no earlier initialize saves contacts under booth 0.
     */
    private int boothId;

    private String TAG = getClass().getName();


    RecognitionHelper recHelper;
    RecognitionHelper[] recHelpers;

    /**
     * The system creates services through a public no-argument constructor; the name given here
     * labels the worker thread.
     */
    public RecognizeNamecardService() {
        super("RecognizeNamecardService");
    }

    /**
     * Creates an IntentService.
     *
     * @param name Used to name the worker thread.
     */
    public RecognizeNamecardService(String name) {
        super(name);


    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mAction = intent.getAction();

        Log.d(TAG, String.format("onHandleIntent() action[%s]",mAction));
        switch (mAction){
            case ACTION_INITIALIZE:
                boothId = intent.getIntExtra("boothId",0);
                // falls through to start recognizing
            case ACTION_START_RECOGNIZE:
                // A fresh RecognitionHelper is created for every recognition request rather than
                // reused.
                recHelper = RecognitionHelper.newInstance(this);
                recognizeNamecard(intent.getStringExtra(IMAGE_URI), intent.getStringExtra(FILE_URI));
                break;
            case ACTION_STOP_RECOGNIZE:
                stopSelf();
                break;
            default:
                break;
        }
    }

    private void recognizeNamecard(String imageURL, String scannedFilePath){
        File file = new File(scannedFilePath);

        // loadImageSync blocks until the bitmap is decoded, which is acceptable here because
        // onHandleIntent runs on the IntentService worker thread, not the main thread.
        Bitmap bmp = ImageLoader.getInstance().loadImageSync(imageURL);

        boolean uploadImage = true;

        // The Handler is created on the worker thread, so the helper's result messages are
        // delivered through that thread's Looper.
        recHelper.recognizeNameCard(bmp, file, uploadImage, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Log.d("Rec", "msg=" + msg.what);
                switch (msg.what) {
                    // what 1 carries the recognized Bizcard in obj. A non-null card is saved; a
                    // null card ends with no broadcast. Any other what reports failure.
                    case 1:
                        Bizcard bizcard = (Bizcard) msg.obj;
                        if(bizcard != null){
                            saveLocalData(file, bizcard);
                        }
                        break;
                    default:
                        notifyRecognizeFinished(false);
                }
            }
        });

    }

    private void saveLocalData(File file, Bizcard bizcard){

        Contact contact = ContactHelper.getContactByBizcardInfo(bizcard.getBizcardInfo());
        // The contact keeps the scan's absolute path and is marked "upload_pending" so the image
        // can be uploaded later.
        contact.namecardUploadPath = file.getAbsolutePath();
        contact.namecardStatus = "upload_pending";


        try {
            // On a database error the contact is logged and a failure broadcast follows.
            NativeDBHelper.saveNewContact(this, contact, boothId);
            notifyRecognizeFinished(true);
        } catch (SQLException e) {
            e.printStackTrace();
            notifyRecognizeFinished(false);
        }

    }


    private void notifyRecognizeFinished(boolean success){
        Intent intent = new Intent(ACTION_FINSIH_RECOGNIZE);
        intent.putExtra("recognizeResult", success);

        // Sent through the application context, so it does not depend on this service instance's
        // own context.
        getApplicationContext().sendBroadcast(intent);
    }
}
