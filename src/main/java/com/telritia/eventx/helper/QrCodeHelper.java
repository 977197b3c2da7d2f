/*
 * Encodes a string into a QR code bitmap with ZXing. Width and height are both 360 dp converted to
 * pixels for the device's density, so the image keeps the same on-screen size; a WriterException
 * propagates when encoding fails.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeHelper {
    public static Bitmap generateQrCodeImage(String str, Context context) throws WriterException{
        BitMatrix bitMatrix;
        bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, (int) UiHelper.convertDpToPixel(360, context), (int) UiHelper.convertDpToPixel(360, context));
        return new BarcodeEncoder().createBitmap(bitMatrix);
    }
}
