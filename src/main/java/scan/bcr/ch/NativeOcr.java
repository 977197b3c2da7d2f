/*
 * Wraps a native OCR library, loaded once when the class initializes, and exposes its functions as
 * native methods that pass engines, images and result fields as raw long handles. Progress is kept
 * in static fields shared by every instance. Progress updates it and forwards the value to the
 * stored Handler, and getProgress lets callers poll it.
 */
package scan.bcr.ch;

import android.os.Handler;
import android.util.Log;

public class NativeOcr {

	private static final String TAG = "NativeOcr";
	private static final String LIB = "ocrengine";
	/**
	 * Static, so the last NativeOcr(Handler) built replaces the target for every instance; the
	 * no-argument constructor leaves it unchanged.
	 */
	private static Handler mHandler;
	private static int mProgress;
	private static boolean mCancel;
	static {
		try {
			// A load failure is only logged, so the class still initializes, but later native
			// calls throw UnsatisfiedLinkError.
			System.loadLibrary(LIB);
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.e(LIB, "", e);

		}
		mProgress = 0;
		mCancel = false;
	}

	//OCR-------------------------------------------------------------
	public native long   loadImageMem(long hBcrHandle, long pPixelDatat, int iWidth, int iHeight, int iStoreWide);
	public native int    startBCR(long[] hBcrHandle,byte[] pVersionRC, byte[] pSettingPath, int iLanguageCode, byte byLicence[]);
	public native int    imageChecking(long hBcrHandle, long hImgHandle, int tCheckLevel);
	public native int    doImageBCR(long hBcrHandle, long hImgHandle, long[] pResultList);
	public native int    doImageBCR(long hBcrHandle, long hImgHandle, long[] pResultList, byte[] proname);
	public native int    closeBCR(long[] hBcrHandle);
	public native int    Batchbcr(long hInstance,int LanguageCode, int ImageCheckLevel, int outLevel, byte[] inStr, byte[] outStr);

	//IMAGE-------------------------------------------------------------
	public native long getVersionString(byte[] psVersionString, int iMaxSize);
	public native int  getImageangle(long hImgHandle);
	public native int  freeImage(long hBcrHandle, long[] hImgHandle); 
	public native int  SaveImage(long hBcrHandle, long hImgHandle, byte[] pFileName, int iImageType, int iQuality);
	public native int  GetBcrPerspectiveImg(long hImgHandle, byte[] pFileName, long hBcrHandle);
	
	//-------------------------------------------------------------
	public native int  codeConvert(long hBcrHandle, byte[] fieldStr, int iMaxSize);
	public native void freeBField(long hBcrHandle, long hResultList, int iResultIx );
	public native int  getFieldId(long hHandle);
	public native int  getFieldRect(long hHandle, int [] Rects);
	public native int  getFieldText(long hHandle, byte[] ppCharPtr, int iMaxSize);
	public native long getNextField(long hHandle);
	public native int  setoption(long hBcrHandle, byte[] pSetting, byte[] pValue);

	public native int  LicenseStr(byte[] serial);
	public native int  Expired(long value);
	
	
	public native void setProgressFunc(long hBcrHandle, boolean ptFctnHndl);

	public NativeOcr() {

	}

	public NativeOcr(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void finalize() {
	}

	
	/**
	 * Returns 0 until the first Progress call.
	 */
	public static int getProgress() {
		return mProgress;
	}

	// Progress callback: a non-zero add accumulates, otherwise the value is set; the result is posted as message 101.
	public static int Progress(int id, int add) {
		if (add != 0) {
			// The amount added is id, not add: from 30, Progress(20, 1) gives 50, while
			// Progress(20, 0) gives 20.
			mProgress += id;
		} else {
			mProgress = id;
		}
		if (mHandler!=null) {
			// Message what is 101 and obj is the boxed progress value; with no Handler the value
			// is only stored.
			mHandler.sendMessage(mHandler.obtainMessage(101, mProgress));
		}
		return mProgress;
	}

}
