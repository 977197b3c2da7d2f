package com.fenvatia.android.bcr.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Decodes a card image into 24-bit RGB pixels for the OCR engine. getDataEx hands out a handle to
 * the decoded pixels, which stays valid until finalize.
 */
public class ImageEngine {

    private static final AtomicLong nextHandle = new AtomicLong(1);

    private int width;
    private int height;
    private int component;
    private byte[] pixels;
    private long handle;

    /**
     * Clears any earlier image. OcrEngine passes (1, 100); the decoder needs no settings.
     */
    public boolean init(int imageType, int quality) {
        finalize();
        return true;
    }

    public boolean load(byte[] data) {
        if (data == null) {
            return false;
        }
        return set(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    public boolean load(String path) {
        return set(BitmapFactory.decodeFile(path));
    }

    private boolean set(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        component = 3;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        bitmap.recycle();
        pixels = new byte[argb.length * component];
        for (int i = 0; i < argb.length; i++) {
            pixels[i * 3] = (byte) (argb[i] >> 16);
            pixels[i * 3 + 1] = (byte) (argb[i] >> 8);
            pixels[i * 3 + 2] = (byte) argb[i];
        }
        handle = nextHandle.getAndIncrement();
        return true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Bytes per pixel.
     */
    public int getComponent() {
        return component;
    }

    /**
     * 0 while no image is loaded.
     */
    public long getDataEx() {
        return handle;
    }

    /**
     * Frees the pixels; called explicitly once the engine is done with the image.
     */
    @Override
    public void finalize() {
        pixels = null;
        handle = 0;
        width = 0;
        height = 0;
        component = 0;
    }
}
