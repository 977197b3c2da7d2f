/*
 * Runs business-card OCR jobs one at a time on a single-thread executor and shares one OcrEngine
 * across them. recognizeNameCard wraps each request in a RecognitionThread that reports through
 * the caller's Handler. Its completion callback clears isRecognizing and notifies the registered
 * listener only when nothing else is waiting in the queue, so the listener fires when a batch
 * drains rather than after each card. Instances are created through newInstance.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.telritia.eventx.controller.RecognitionThread;
import com.telritia.eventx.helper.listener.OnRecognizedListener;
import com.fenvatia.android.bcr.engine.OcrEngine;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecognitionHelper {

    OcrEngine mOcrEngine;
    boolean isRecognizing = false;
    OnRecognizedListener mListener;
    Context context;
    ThreadPoolExecutor poolExecutor ;
    int ret;


    private RecognitionHelper(Context context) {
        this.context = context;
        // One core and one maximum thread with an unbounded queue, so jobs run strictly in
        // submission order and extra jobs wait instead of being rejected.
        poolExecutor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        mOcrEngine = new OcrEngine();
    }

    public static RecognitionHelper newInstance(Context context){
        return new RecognitionHelper(context);
    }

    public void setOnRecognizeListener(OnRecognizedListener mListener) {
        this.mListener = mListener;
    }

    public boolean isRecognizing() {
        return isRecognizing;
    }

    public boolean isEngineInit() {
        return ret == 1;
    }

    /**
     * Synchronized so concurrent callers set the flag and submit their jobs one after another.
     */
    public synchronized void recognizeNameCard(Bitmap bitmap, File image, boolean isEdit, Handler mHandler) {
        try {
            isRecognizing = true;
            RecognitionThread thread = new RecognitionThread(mHandler, bitmap, mOcrEngine, image, isEdit, context);
            thread.setOnRecognizedListener(new OnRecognizedListener() {
                @Override
                public void onRecognized() {
                    // A non-empty queue means another recognition will still run and report, so
                    // the flag stays set and the listener is held back.
                    if(poolExecutor.getQueue().size() == 0){
                        isRecognizing = false;
                        if(mListener != null)
                            mListener.onRecognized();
                    }

                }
            });
            poolExecutor.submit(thread);
        } catch (Exception e) {
            // On failure the flag is cleared only if no other job is waiting, and the Handler gets
            // a message with what = -2.
            if(poolExecutor.getQueue().size() == 0){
                isRecognizing = false;
            }
            mHandler.sendMessage(mHandler.obtainMessage(-2));
        }
    }
}
