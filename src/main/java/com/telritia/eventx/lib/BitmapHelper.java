package com.telritia.eventx.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Bitmap decoding, rotation and encoding for card images.
 */
public class BitmapHelper {

    public static Bitmap copyBitmap(Bitmap bitmap, boolean mutable) {
        return bitmap.copy(bitmap.getConfig(), mutable);
    }

    /**
     * Turns the bitmap clockwise by degrees and, when invertX is set, mirrors it left to right
     * afterwards. With nothing to do the same bitmap is returned, otherwise a new one; the input
     * is never recycled here.
     */
    public static Bitmap orientBitmap(Bitmap bitmap, int degrees, boolean invertX) {
        if (degrees % 360 == 0 && !invertX) {
            return bitmap;
        }
        Matrix matrix = makeMatrixWithRotation(degrees);
        if (invertX) {
            matrix.postScale(-1, 1);
        }
        return encodeBitmapWithMatrix(bitmap, matrix);
    }

    public static Bitmap orientBitmap(Bitmap bitmap, ExifOrientation orientation) {
        return orientBitmap(bitmap, orientation.getRotation(), orientation.isInvertX());
    }

    /**
     * UNDEFINED when the data holds no readable EXIF orientation.
     */
    public static ExifOrientation exifOrientationForImage(byte[] data) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
            return ExifOrientation.parseRaw(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        } catch (IOException | RuntimeException e) {
            return ExifOrientation.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * Decodes at the largest power-of-two reduction that keeps the longer side at least maxSize
     * pixels, e.g. a 4000x3000 image with maxSize 1200 is decoded at 2000x1500. Smaller images
     * are decoded in full.
     */
    public static Bitmap decodeBitmapSubsampled(byte[] data, int maxSize) {
        int[] size = measureImage(data);
        int longer = Math.max(size[0], size[1]);
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap encodeBitmapWithMatrix(Bitmap bitmap, Matrix matrix) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Matrix makeMatrixWithRotation(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }

    /**
     * The bitmap as JPEG bytes at full quality; null for no bitmap.
     */
    public static byte[] getByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Width and height of the encoded image without decoding its pixels; {-1, -1} when the data
     * is missing or not an image.
     */
    public static int[] measureImage(byte[] data) {
        if (data == null) {
            return new int[]{-1, -1};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The image loader's disk-cached copy of url, or null when it is not cached or the loader is
     * not set up yet.
     */
    public static File getCachedImageFile(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            return null;
        }
        return DiskCacheUtils.findInCache(url, loader.getDiskCache());
    }
}
