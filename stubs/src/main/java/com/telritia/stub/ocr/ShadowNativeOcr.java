// Stand-in for the native OCR library libocrengine behind scan.bcr.ch.NativeOcr (a proprietary NDK
// binary that is not in the tree and cannot load on the JVM): a Robolectric shadow of every native
// and of the static initializer, so System.loadLibrary is not run. The engine's licence check stays
// in force: no licence ships and none is made here, so startBCR refuses every start with 200 (the
// engine's licence error) and hands out no engine handle. Every native that needs an open engine, an
// image loaded into one or a field list it produced therefore finds none and fails or yields nothing.
// Register with shadows= and instrumentedPackages=scan.bcr.ch in robolectric.properties.
package com.telritia.stub.ocr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "scan.bcr.ch.NativeOcr", isInAndroidSdk = false)
public class ShadowNativeOcr {

    /** startBCR: the licence is missing or not valid. */
    public static final int LICENCE_ERROR = 200;
    /** What a call on a handle the engine never gave out returns (OcrEngine's RECOG_FAIL). */
    public static final int NO_ENGINE = -2;

    @Implementation
    protected static void __staticInitializer__() {
    }

    // OCR -------------------------------------------------------------

    /** Returns the image handle, 0 as there is no engine to load into. */
    @Implementation
    protected long loadImageMem(long hBcrHandle, long pPixelData, int iWidth, int iHeight, int iStoreWide) {
        return 0;
    }

    /** 1 and an engine handle in hBcrHandle[0] with a valid licence; without one, 200 and no handle. */
    @Implementation
    protected int startBCR(long[] hBcrHandle, byte[] pVersionRC, byte[] pSettingPath, int iLanguageCode, byte[] byLicence) {
        hBcrHandle[0] = 0;
        return LICENCE_ERROR;
    }

    /** 2 means blurred. */
    @Implementation
    protected int imageChecking(long hBcrHandle, long hImgHandle, int tCheckLevel) {
        return NO_ENGINE;
    }

    /** 1 with the field list head in pResultList[0]; 3 when cancelled. */
    @Implementation
    protected int doImageBCR(long hBcrHandle, long hImgHandle, long[] pResultList) {
        pResultList[0] = 0;
        return NO_ENGINE;
    }

    @Implementation
    protected int doImageBCR(long hBcrHandle, long hImgHandle, long[] pResultList, byte[] proname) {
        pResultList[0] = 0;
        return NO_ENGINE;
    }

    @Implementation
    protected int closeBCR(long[] hBcrHandle) {
        return NO_ENGINE;
    }

    /** Recognises the loaded image hInstance into outStr; there is none, so outStr stays empty. */
    @Implementation
    protected int Batchbcr(long hInstance, int languageCode, int imageCheckLevel, int outLevel, byte[] inStr, byte[] outStr) {
        return NO_ENGINE;
    }

    // IMAGE -----------------------------------------------------------

    /** Writes the engine's version text; no engine library is loaded, so nothing is written. */
    @Implementation
    protected long getVersionString(byte[] psVersionString, int iMaxSize) {
        return 0;
    }

    @Implementation
    protected int getImageangle(long hImgHandle) {
        return 0;
    }

    @Implementation
    protected int freeImage(long hBcrHandle, long[] hImgHandle) {
        return NO_ENGINE;
    }

    // -----------------------------------------------------------------

    @Implementation
    protected int codeConvert(long hBcrHandle, byte[] fieldStr, int iMaxSize) {
        return NO_ENGINE;
    }

    @Implementation
    protected void freeBField(long hBcrHandle, long hResultList, int iResultIx) {
    }

    /** BFID_NON: no field. */
    @Implementation
    protected int getFieldId(long hHandle) {
        return 0;
    }

    @Implementation
    protected int getFieldRect(long hHandle, int[] rects) {
        return 0;
    }

    @Implementation
    protected int getFieldText(long hHandle, byte[] ppCharPtr, int iMaxSize) {
        return 0;
    }

    /** 0 ends the field list. */
    @Implementation
    protected long getNextField(long hHandle) {
        return 0;
    }

    @Implementation
    protected int setoption(long hBcrHandle, byte[] pSetting, byte[] pValue) {
        return NO_ENGINE;
    }

    /** Writes the licence text; no licence is installed, so nothing is written. */
    @Implementation
    protected int LicenseStr(byte[] serial) {
        return 0;
    }

    @Implementation
    protected int Expired(long value) {
        return LICENCE_ERROR;
    }

    @Implementation
    protected void setProgressFunc(long hBcrHandle, boolean ptFctnHndl) {
    }

    @Implementation
    protected int SaveImage(long hBcrHandle, long hImgHandle, byte[] destPath, int type, int quality) {
        return NO_ENGINE;
    }

    @Implementation
    protected int GetBcrPerspectiveImg(long hImgHandle, byte[] destPath, long hBcrHandle) {
        return NO_ENGINE;
    }
}
