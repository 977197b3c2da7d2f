// Stand-in for the native JPEG encoder behind android.graphics.YuvImage (libandroid_runtime's
// nativeCompressToJpeg), which Robolectric does not provide: part of the camera stand-in, since a
// camera frame (com.journeyapps.barcodescanner.SourceData#getBitmap) becomes a picture through
// YuvImage.compressToJpeg. YuvImage's own Java code checks the rectangle and works out the plane
// offsets and strides; this converts that NV21 region to colour and writes it as a JPEG with the
// given quality. Other YUV formats are refused (false), as the camera stand-in gives NV21 only.
// Register with shadows= (with ShadowCameraInstance).
package com.telritia.stub.camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;

@Implements(YuvImage.class)
public class ShadowCameraYuvImage {

    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] oriYuv, int format, int width, int height,
            int[] offsets, int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        if (format != ImageFormat.NV21) {
            return false;
        }
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = oriYuv[offsets[0] + y * strides[0] + x] & 0xff;
                int chroma = offsets[1] + (y / 2) * strides[1] + (x / 2) * 2;
                int v = (oriYuv[chroma] & 0xff) - 128;
                int u = (oriYuv[chroma + 1] & 0xff) - 128;
                int c = 298 * Math.max(luma - 16, 0);
                int r = ShadowCameraInstance.clamp((c + 409 * v + 128) >> 8);
                int g = ShadowCameraInstance.clamp((c - 100 * u - 208 * v + 128) >> 8);
                int b = ShadowCameraInstance.clamp((c + 516 * u + 128) >> 8);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
