/*
 * Runs business-card OCR on a background thread and reports the outcome through a Handler. One
 * constructor takes a bitmap, which run converts to bytes; the other takes raw image bytes plus a
 * crop rectangle and a blur flag. run passes the bytes, the language setting and the image path to
 * the OCR engine. Success posts message 1 carrying the filled Bizcard, while a result other than
 * 1, an exception or a missing native library posts -2. Every outcome then calls the optional
 * listener.
 */
package com.telritia.eventx.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.listener.OnRecognizedListener;
import com.telritia.eventx.lib.BitmapHelper;
import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;

import java.io.File;

public class RecognitionThread extends Thread implements Runnable {
    private Handler mHandler;
    private byte[] data = null;
    private OcrEngine ocrEngine;
    private Rect rect;
    private boolean isPhoto;
    private boolean isBlurOn = true;
    private Bitmap bitmap;
    private String imgPath = "";
    private File file = null;
    private Context mContext;

    /**
     * Payload for a failed photo recognition, carrying the source file and the bitmap given to the
     * constructor.
     */
    public class RecognizeFailedObject {
        File file;
        Bitmap imageBtm;

        public RecognizeFailedObject(File file, Bitmap btm) {
            this.file = file;
            this.imageBtm = btm;
        }

        public void setFile(File f) {
            file = f;
        }

        public File getFile() {
            return this.file;
        }

        public Bitmap getImage() {
            return imageBtm;
        }
    }

    /**
     * Bitmap constructor: file must be non-null when isPhoto is true, since its path is read at
     * once; blur is always off, and rect and data stay unset.
     */
    public RecognitionThread(Handler handler, Bitmap bitmap, OcrEngine ocrEngine, File file, boolean isPhoto, Context mContext) {
        this.mHandler = handler;
        this.ocrEngine = ocrEngine;
        this.isPhoto = isPhoto;
        if (isPhoto) {
            this.file = file;
            this.imgPath = file.getPath();
        }
        this.isBlurOn = false;
        this.bitmap = bitmap;
        this.mContext = mContext;
    }

    /**
     * Byte constructor: no bitmap is kept, so run sends data to the engine as given.
     */
    public RecognitionThread(Handler handler, byte[] data, OcrEngine ocrEngine, Rect rect, boolean isPhoto, boolean isBlurOn, String imgPath) {
        this.mHandler = handler;
        this.data = data;
        this.ocrEngine = ocrEngine;
        this.rect = rect;
        this.isPhoto = isPhoto;
        this.isBlurOn = isBlurOn;
        this.imgPath = imgPath;
    }

    OnRecognizedListener mListener;

    public void setOnRecognizedListener(OnRecognizedListener l) {
        mListener = l;
    }

    @Override
    public void run() {
        // The bitmap, or the given data when no bitmap is set, is passed to the engine as bytes.
        byte[] tmpdata = bitmap != null ? BitmapHelper.getByteArray(bitmap) : data;
        BitmapHelper.measureImage(tmpdata);

        Message msg = mHandler.obtainMessage();
        Bizcard bizcard = new Bizcard();
        try {
            int retval = ocrEngine.recognize(tmpdata, AppUserStoreHelper.getFenvatiaLanguageFromSetting(mContext), isBlurOn, bizcard, mContext, imgPath);
            if (retval == 1) {
                msg.what = 1;
                msg.obj = bizcard;
                mHandler.sendMessage(msg);
                if (mListener != null)
                    mListener.onRecognized();
            } else {
                // Only photo failures attach a RecognizeFailedObject; other failures send -2 with
                // no object.
                if (isPhoto) {
                    RecognizeFailedObject recognizeFailedObject = new RecognizeFailedObject(file, bitmap);
                    msg.obj = recognizeFailedObject;
                    msg.what = -2;
                    mHandler.sendMessage(msg);
                    if (mListener != null)
                        mListener.onRecognized();
                } else {
                    msg.what = -2;
                    mHandler.sendMessage(msg);
                    if (mListener != null)
                        mListener.onRecognized();
                }
            }
        } catch (Exception | UnsatisfiedLinkError ex) {
            msg.what = -2;
            mHandler.sendMessage(msg);
            if (mListener != null)
                mListener.onRecognized();
        }
    }
}
