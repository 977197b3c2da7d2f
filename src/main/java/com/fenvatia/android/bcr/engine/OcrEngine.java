/*
 * Wraps a native business-card OCR library behind one stateful Java object that holds native
 * handles for the engine, the loaded image and the current recognized field. A run goes startBCR,
 * then loadImageMem, an optional blur check, perspective correction and doImageBCR, then walking
 * the field list into a Bizcard, then freeBFields, freeImage and closeBCR in that order. The two
 * recognize overloads drive this whole sequence from bytes or a file path, while recBCR takes a
 * batch path through Batchbcr. The chosen language, stored in ocrLang, decides how each native
 * byte buffer is decoded into a Java string.
 */
package com.fenvatia.android.bcr.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;

import com.fenvatia.android.bcr.other.StringUtil;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.fenvatia.android.bcr.vo.Field;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import scan.bcr.ch.NativeOcr;

/**
 * Not safe for concurrent runs: handles, ocrLang and the cancel flag are shared instance state
 * that each step reads from the one before.
 */
public class OcrEngine {

	/**
	 * Static, so cancel() on any instance affects every engine; the recognize overloads reset it
	 * to false at start and read it only in the blur check.
	 */
	private static boolean OPT_CANCEL = false;

	/**
	 * Language codes passed to the native engine as its lang argument and kept in ocrLang for
	 * choosing a text decoder.
	 */
	public static final int OCR_LAN_NIL 			= 0;
	public static final int OCR_LAN_ENGLISH 		= 1;
	public static final int OCR_LAN_CHINESE 		= 2;
	public static final int OCR_LAN_EUROPEAN 		= 3;
	public static final int OCR_LAN_RUSSIAN 		= 4;
	public static final int OCR_LAN_JAPAN 		    = 6;
	public static final int OCR_LAN_CENTEURO 	    = 7;

	/**
	 * Java-side only: recognize and recBCR store OCR_LAN_CHINESE in ocrLang when given this, and
	 * keep the original value to pick the traditional-script conversion.
	 */
	public static final int OCR_LAN_CHINESE_TW     = 100;

	// 识别语言
	private int ocrLang = OCR_LAN_CHINESE;

	/**
	 * Output encoding choices; getFieldText runs the native conversion and decodes as Big5 only
	 * for OCR_CODE_GB2B5 with Chinese, and codeConvert decodes as Big5 for OCR_CODE_GB with
	 * Chinese.
	 */
	public static final int OCR_CODE_NIL = 0;
	public static final int OCR_CODE_GB  = 1;
	public static final int OCR_CODE_B5  = 2;
	public static final int OCR_CODE_GB2B5 = 3;

	/**
	 * Result codes returned by recognize and recBCR; recognize also maps native start results 100
	 * and 200 to RECOG_TIMEOUT and RECOG_LICENSE_ERROR.
	 */
	public static final int RECOG_PROGRESS 		= 101;// 正在识别(进度条)
	public static final int RECOG_CANCEL 		= -1; // 取消识别
	public static final int RECOG_FAIL 			= -2; // 识别错误
	public static final int RECOG_NONE 			= 0;  // 无字段
	public static final int RECOG_OK 			= 1;  // 识别成功

	public static final int RECOG_LANGUAG_ERROR = 2; // 识别语言错误
	public static final int RECOG_BLUR 			= 3; // 图片模糊
	public static final int RECOG_TIMEOUT 		= 4; // 识别过期
	public static final int RECOG_LICENSE_ERROR = 5; // 授权错误

	/**
	 * One-element arrays used as out-parameters so native calls can write a handle back to Java.
	 */
	protected long[] ppEngine = null;
	protected long[] ppImage  = null;
	protected long[] ppField  = null;

	/**
	 * Copies of the handles used as plain inputs; pField is also the cursor that getNextField
	 * advances through the field list.
	 */
	protected long  pEngine = 0;
	protected long  pImage = 0;
	protected long  pField = 0;

	/**
	 * Each instance has its own NativeOcr; every native call in this class goes through it.
	 */
	protected NativeOcr mNativeOcr = null;

	// 用户是否取消识别
	protected boolean mBeCancel = false;

	/* 名片的各个字段ID */
	static public final int BFID_NON 		= 0;
	/**
	 * Field IDs as returned by getFieldId; fields2Bizcard copies only the IDs listed in its switch
	 * and skips the rest.
	 */
	static public final int BFID_NAME 		= 1;
	static public final int BFID_NAME_FIRST	= 2;
	static public final int BFID_NAME_LAST 	= 3;
	static public final int BFID_DESIGNATION= 4;
	static public final int BFID_TITLE 		= 5;
	static public final int BFID_DEPARTMENT = 6;
	static public final int BFID_COMPANY    = 7;
	static public final int BFID_ADDRESS    = 8;
	static public final int BFID_POSTCODE   = 9;
	static public final int BFID_CITY		= 10;
	static public final int BFID_STATE		= 11;
	static public final int BFID_COUNTRY	= 12;
	static public final int BFID_POBOX      = 13;
	static public final int BFID_TEL		= 14;
	static public final int BFID_TELH 		= 15;
	static public final int BFID_HP			= 16;
	static public final int BFID_DID		= 17;
	static public final int BFID_FAX  		= 18;
	static public final int BFID_PAGER      = 19;
	static public final int BFID_EMAIL		= 20;// 邮箱
	static public final int BFID_WEB		= 21;
	static public final int BFID_TAXCODE    = 22; // 纳税人识别号

	/* 以下是扩展名片的各个字段ID */
	static public final int BFID_ACCOUNT    = 23; // 账号
	static public final int BFID_BANK       = 24; // 银行
	static public final int BFID_CHEQUE 	= 25; // 支票
	static public final int BFID_CABLE		= 26; // 电缆号
	static public final int BFID_TELEX		= 27; // 电传号
	static public final int BFID_ICQ 		= 28; // ICQ号

	/* 以下是扩展拆分地址的各个字段ID */
	static public final int BFID_ADD_COUNTRY = 29; // 国家
	static public final int BFID_ADD_PROVINCE = 30; // 省份
	static public final int BFID_ADD_CITY = 31; // 城市
	static public final int BFID_ADD_STREET	 = 32; // 街道
	static public final int BFID_ADD_BUILDING = 33; // 建筑
	static public final int BFID_ADD_NO	=34; 		//号码

	static public final int BFID_EXTRA 		= 35; // 未辨识字段(扩展名片适用)
	static public final int BFID_MEMO 		= 36; // 备忘信息

	static public final int BFID_SKYPE 	    = 37; // skype

	static public final int BFID_WECHAT 	= 38; // 微信

	static public final int BFID_WEIBO 	    = 39; // 微博

	/**
	 * Allocates the out-parameter arrays before any native call can write to them.
	 */
	public OcrEngine(){
		ppEngine = new long[1];
		ppImage  = new long[1];
		ppField  = new long[1];

		mNativeOcr = new NativeOcr();
	}

	/**
	 * Same as the default constructor but passes the Handler to NativeOcr.
	 */
	public OcrEngine(Handler msgHandler){
		ppEngine = new long[1];
		ppImage  = new long[1];
		ppField  = new long[1];

		mNativeOcr = new NativeOcr(msgHandler);
	}


	/**
	 * Only drops Java references and zeros two handles; it makes no native call, so native memory
	 * must be released with closeBCR, freeImage and freeBFields beforehand.
	 */
	@Override
	public void finalize(){

		ppEngine = null;
		ppImage  = null;
		ppField  = null;

		mNativeOcr = null;

		pEngine = 0;
		pImage  = 0;
	}



	/**
	 * Starts the native engine and returns its status; only a result of 1 stores the engine handle
	 * in pEngine, so later calls see 0 after a failed start.
	 */
	public int startBCR(String modename , String fn , int lan , AssetManager am){

		// Up to 256 bytes of the license.info asset are read in one call; if opening or reading
		// throws, the exception is swallowed and the buffer goes to native code as it stands.
		byte[] licinfo = new byte[256];
		try{
			InputStream in = am.open("license.info");
			in.read(licinfo);
			in.close();
		}catch(Exception e){}
		// Both strings go to the native side as converted byte strings; recognize passes empty
		// strings for both.
		int res  = mNativeOcr.startBCR(ppEngine ,StringUtil.convertUnicodeToAscii(fn),StringUtil.convertUnicodeToAscii(modename) , lan , licinfo);
		if(res == 1)
			pEngine = ppEngine[0];

		return res;
	}


	public int Expired(){
		return mNativeOcr.Expired(pEngine);
	}

	/**
	 * Guarded against a finalized object; zeroing both the array slot and pEngine keeps later
	 * guarded calls such as setProgressFunc from using a closed engine.
	 */
	public void closeBCR(){

		if(ppEngine != null && mNativeOcr != null){
			mNativeOcr.closeBCR(ppEngine);
			ppEngine[0] = 0;
		    pEngine = 0;
		}
	}

	// 加载识别图片
	public boolean loadImageMem(long dataEx , int width , int height , int componet){
		// A zero data pointer or a zero native result leaves pImage unchanged and returns false.
		if( dataEx != 0 ){
			pImage = mNativeOcr.loadImageMem(pEngine , dataEx , width , height , componet);
	    	if(pImage != 0){
	    		ppImage[0] = pImage;
	    		return true;
	    	}
		}

		return false;
	}


	// image , first , rect
	public boolean doImageBCR(){
		// The cancel flag is cleared per run so isCancel reflects only this call.
		mBeCancel = false;

	    // Sets the native option "-fmt" with a null value before each recognition; the name is
	    // passed as-is.
	    mNativeOcr.setoption(pEngine,StringUtil.convertToUnicode("-fmt"),null);

	    int res = mNativeOcr.doImageBCR( pEngine , pImage , ppField);

	    // On success the native call has written the head of the field list into ppField[0];
	    // pField starts iteration from there.
	    if(res == RECOG_OK){
	    	pField = ppField[0];
	    	return true;
	    } else if(res == 3) {  // 被取消
	    	mBeCancel = true;
	    }

	    return false;
	}

	// image , first , rect
	public boolean doImageBCR(String filepath){
		mBeCancel = false;

		mNativeOcr.setoption(pEngine,StringUtil.convertToUnicode("-fmt"),null);
		// Appending one placeholder char and then overwriting the last encoded byte with 0 yields
		// a NUL-terminated GBK string: "a.jpg" becomes 6 bytes ending in 0, and "" becomes a
		// single 0 byte.
		StringBuffer sb = new StringBuffer(filepath);
		sb.append('0');
		byte[] destPath = null;
		try{
			destPath = sb.toString().getBytes("gbk");
		}catch(Exception e){
			e.printStackTrace();
		}
		// GBK encodes the ASCII '0' as one byte, so the last byte is always the placeholder.
		destPath[destPath.length-1] = 0;
	    Log.d("tag", "<1>");
		int res = mNativeOcr.doImageBCR(pEngine, pImage, ppField, destPath);

	    Log.d("tag", "<2>");
		if(res == RECOG_OK){
			pField = ppField[0];
			return true;
		} else if(res == 3) {  // 被取消
			mBeCancel = true;
		}

		return false;
	}

	/**
	 * Runs native batch recognition on the already loaded pImage and writes the decoded text into
	 * bizcard; the native result code is returned unchanged.
	 */
	public int Batchbcr(int codeType , int rotateType , Bizcard bizcard , String filepath){

		// The native side writes its text output into this fixed 8192-byte buffer, which is then
		// decoded in full by codeConvert.
		byte[] textBuffer = new byte[8192];
		StringBuffer sb = new StringBuffer(filepath);
		byte[] pathBuffer = null;
		sb.append('0');
		try {
			pathBuffer = sb.toString().getBytes("gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		pathBuffer[pathBuffer.length-1] = 0;
		Log.d("tag","<1>");
		int res =  mNativeOcr.Batchbcr(pImage, ocrLang,codeType, rotateType, textBuffer,pathBuffer);
		Log.d("tag","<2>");
		bizcard.setJsonResult(codeConvert(textBuffer,codeType));

		return res;
	}

	public boolean isCancel(){
		return mBeCancel;
	}

	/**
	 * Frees through the array slot, then zeros both copies so a repeated call passes a zero image
	 * handle.
	 */
	public void freeImage(){
		if(mNativeOcr != null){
			mNativeOcr.freeImage(pEngine, ppImage);
			ppImage[0] = 0;
	    	pImage = 0;
		}
	}

	/**
	 * Frees from ppField[0], which still holds the list head, because fields2Bizcard advances
	 * pField to 0 while walking the list.
	 */
	public void freeBFields(){
		if(mNativeOcr != null){
			mNativeOcr.freeBField(pEngine, ppField[0], 0);
			ppField[0] = 0;
	    	pField = 0;
		}
	}

	public boolean isBlurImage(){
		if(mNativeOcr != null){
			// A native check result of 2 is reported as blurry; any other result, or a finalized
			// object, gives false.
			int res = mNativeOcr.imageChecking(pEngine,pImage, 0);
			if(res == 2)
				return true;
		}
		return false;
	}

	public int getFieldId(){
		return mNativeOcr.getFieldId(pField);
	}

	/**
	 * Fills a len-byte buffer with the current field's text and decodes it by ocrLang: European,
	 * Japanese and Russian use their own decoders, anything else GBK.
	 */
	public String getFieldText(int codeType , int len){
		byte[] fieldBuffer = new byte[len];
		mNativeOcr.getFieldText(pField ,fieldBuffer,len);

		// For OCR_CODE_GB2B5 with Chinese, the native call converts the buffer in place first,
		// which is why it is then decoded as Big5 instead of GBK.
		if(codeType == OCR_CODE_GB2B5 && ocrLang == OCR_LAN_CHINESE ){
			mNativeOcr.codeConvert(pEngine,fieldBuffer,codeType);
			return StringUtil.convertBig5ToUnicode(fieldBuffer);
		}

		if( ocrLang == OCR_LAN_EUROPEAN)
			return StringUtil.convertAscIIToUnicode(fieldBuffer);
		else if(ocrLang == OCR_LAN_JAPAN)
			return StringUtil.convertAscIIToUnicodeJP(fieldBuffer);
		else if(ocrLang == OCR_LAN_RUSSIAN)
			return  StringUtil.convertAscIIToUnicodeRUSSIAN(fieldBuffer);

		return StringUtil.convertGbkToUnicode(fieldBuffer);
	}

	/**
	 * Decodes a buffer by the same rules as getFieldText but with no native conversion; recBCR
	 * passes OCR_CODE_GB for traditional Chinese, so that batch text is decoded here as Big5.
	 */
	public String codeConvert( byte[] buffer, int codeType){
		if(codeType == OCR_CODE_GB && ocrLang == OCR_LAN_CHINESE ){
			return StringUtil.convertBig5ToUnicode(buffer);
		}

		if( ocrLang == OCR_LAN_EUROPEAN)
			return StringUtil.convertAscIIToUnicode(buffer);
		else if(ocrLang == OCR_LAN_JAPAN)
			return StringUtil.convertAscIIToUnicodeJP(buffer);
		else if(ocrLang == OCR_LAN_RUSSIAN)
			return  StringUtil.convertAscIIToUnicodeRUSSIAN(buffer);

		return StringUtil.convertGbkToUnicode(buffer);
	}

	/**
	 * Returns four ints filled by native code for the current field.
	 */
	public int[] getFieldRect(){
		int[] fieldValues = new int[4];
		mNativeOcr.getFieldRect(pField , fieldValues);
		return fieldValues;
	}

	/**
	 * Once pField is 0 the call does nothing, so stepping past the end is harmless.
	 */
	public void getNextField(){
		if(!isFieldEnd())
			pField = mNativeOcr.getNextField(pField);
	}

	public boolean isFieldEnd(){
		return (pField == 0);
	}

	public void setProgressFunc(boolean res){
		if( pEngine != 0 && mNativeOcr != null ){
			mNativeOcr.setProgressFunc( pEngine , res);
		}
	}

	/**
	 * Static, so it can be called without a reference to the running engine.
	 */
	public static void cancel(){
		OPT_CANCEL = true;
	}

	/**
	 * Reads the angle from the current field, so it must run before fields2Bizcard moves pField to
	 * 0.
	 */
	public int getAngle(){
		return mNativeOcr.getImageangle(pField);
	}
	@SuppressWarnings("unused")
	public static void setCancel(boolean isCancel) {
		OPT_CANCEL = isCancel;
	}

	/**
	 * Walks the native field list from pField to its end, appending one Field with its rect per
	 * recognized ID; a null bizcard returns false before walking, and otherwise the result is
	 * always true, even with no fields.
	 */
	public boolean fields2Bizcard(Bizcard bizcard,  int codeType){

		Field field;

		if(bizcard == null){
			return false;
		}

		// Consumes the list: afterwards pField is 0, so getFieldText and getFieldRect must not be
		// called again without a new recognition.
		while(isFieldEnd() == false){

			field = null;

			switch(getFieldId()){

			// Address and street texts get a 1024-byte buffer, every other copied field 256 bytes;
			// longer native text would be limited to that buffer size.
			case BFID_ADDRESS:
			{
				field = new Field(BFID_ADDRESS, getFieldText(codeType, 1024));
			}
			break;

			case BFID_COMPANY:
				field = new Field( BFID_COMPANY , getFieldText(codeType,256) );
			break;

			case BFID_TITLE:
				field = new Field(BFID_TITLE , getFieldText(codeType,256) );
			break;

			case BFID_DESIGNATION:
				field = new Field( BFID_DESIGNATION , getFieldText(codeType,256) );
			break;

			case BFID_NAME:
				field = new Field( BFID_NAME , getFieldText(codeType,256) );
			break;

			case BFID_NAME_FIRST:
				field = new Field( BFID_NAME_FIRST , getFieldText(codeType,256) );
			break;

			case BFID_NAME_LAST:
				field = new Field( BFID_NAME_LAST , getFieldText(codeType,256) );
			break;

			case BFID_DEPARTMENT:
				field = new Field( BFID_DEPARTMENT , getFieldText(codeType,256) );
			break;

			case BFID_STATE:
				field = new Field( BFID_STATE , getFieldText(codeType,256) );
			break;

			case BFID_CITY:
				field = new Field( BFID_CITY , getFieldText(codeType,256) );
			break;

			case BFID_COUNTRY:
				field = new Field( BFID_COUNTRY , getFieldText(codeType,256) );
			break;

			case BFID_TEL:
				field = new Field( BFID_TEL , getFieldText(codeType,256) );
			break;

			case BFID_TELH:
				field = new Field( BFID_TELH , getFieldText(codeType,256) );
			break;

			case BFID_HP:
				field = new Field( BFID_HP , getFieldText(codeType,256) );
			break;

			case BFID_DID:
				field = new Field( BFID_DID , getFieldText(codeType,256) );
			break;

			case BFID_FAX:
				field = new Field( BFID_FAX , getFieldText(codeType,256) );
			break;

			case BFID_EMAIL:
				field = new Field( BFID_EMAIL , getFieldText(codeType,256) );
			break;

			case BFID_WEB:
				field = new Field( BFID_WEB , getFieldText(codeType,256) );
			break;

			case BFID_POSTCODE:
				field = new Field( BFID_POSTCODE , getFieldText(codeType,256) );
			break;
			case BFID_ADD_COUNTRY:
				field = new Field( BFID_ADD_COUNTRY , getFieldText(codeType,256) );
				break;
			case BFID_ADD_PROVINCE:
				field = new Field( BFID_ADD_PROVINCE , getFieldText(codeType,256) );
				break;
			case BFID_ADD_STREET:
				field = new Field( BFID_ADD_STREET , getFieldText(codeType,1024) );
				break;
			case BFID_ADD_BUILDING:
				field = new Field( BFID_ADD_BUILDING , getFieldText(codeType,256) );
				break;
			case BFID_ADD_NO:
				field = new Field( BFID_ADD_NO , getFieldText(codeType,256) );
				break;
			case BFID_ADD_CITY:
				field = new Field( BFID_ADD_CITY , getFieldText(codeType,256) );
				break;

			case BFID_WECHAT:
				field = new Field( BFID_WECHAT , getFieldText(codeType,256) );
				break;

			case BFID_CABLE:
				field = new Field( BFID_CABLE , getFieldText(codeType,256) );
				break;

			/* 名片扩展字段 */
			case BFID_ICQ:
				field = new Field( BFID_ICQ , getFieldText(codeType,256) );
				break;

			case BFID_PAGER:
				field = new Field( BFID_PAGER , getFieldText(codeType,256) );
				break;

			case BFID_SKYPE:
				field = new Field( BFID_SKYPE , getFieldText(codeType,256) );
				break;
			case BFID_WEIBO:
				field = new Field( BFID_WEIBO , getFieldText(codeType,256) );
				break;
			}

			// Unlisted IDs leave field null and are skipped, but the loop still advances past
			// them.
			if(field != null){
				field.setRect(getFieldRect());
				bizcard.fields.add(field);
			}

			getNextField();
		}

		return true;
	}

	/**
	 * Runs one complete recognition from in-memory image bytes and fills bizcard; each native
	 * resource it acquires is released before returning, including on the early blur return.
	 */
	public int recognize(byte[] data , int lang , boolean checkBlur , Bizcard bizcard , Context context , String fbzPath){

		OPT_CANCEL = false;

		// The native engine is started with simplified Chinese for the traditional request, while
		// lang keeps 100 so the GB2B5 conversion is chosen later.
		if(lang == OCR_LAN_CHINESE_TW){
			ocrLang = OCR_LAN_CHINESE;
		}else{
			ocrLang = lang;
		}

		int res = RECOG_FAIL;

		// A start result other than 1, 100 or 200 is returned as-is, and no image work or closeBCR
		// happens on that path.
		res = startBCR("" , "" , ocrLang, context.getAssets());

		Log.d("tag","--ret------->"+res);

		if(res == RECOG_OK){
			res = RECOG_FAIL;

			ImageEngine imageEngine = new ImageEngine();

			// From here res stays RECOG_FAIL unless fields are copied or a cancel is seen.
			if(imageEngine.init(1 ,  100) == true){

				if(imageEngine.load(data)){

					int width 	= imageEngine.getWidth();
					int height 	= imageEngine.getHeight();
					int componet =  imageEngine.getComponent();

					if(loadImageMem(imageEngine.getDataEx() , width ,  height , componet)){

						// 识别进度函数开始接收通知
						setProgressFunc(true);

						// 检查模糊
						if(checkBlur && isBlurImage() && !OPT_CANCEL ){
							// Frees the image, finalizes the image engine and closes the native
							// engine before leaving, so the early return leaks nothing.
							freeImage();
							imageEngine.finalize();
							closeBCR();
							return RECOG_BLUR;
						}

						// 识别名片图片
						GetBcrPerspectiveImg("");

						// Perspective correction runs with an empty save path on pImage before
						// recognition.
						if(doImageBCR("")){
							// 识别成功后保存图片
							if(!fbzPath.equals("")) saveImg(fbzPath);
							// Saving must happen before freeImage, and the angle must be read
							// before fields2Bizcard walks pField to 0.
							bizcard.angle = getAngle();

							// 将识别得到字段赋值到bizcard中
							if(lang == OCR_LAN_CHINESE_TW){
								if( fields2Bizcard(bizcard, OCR_CODE_GB2B5)){
									bizcard.ocrPath = fbzPath;
									res = RECOG_OK;
								}

							}else{
								if( fields2Bizcard(bizcard, OCR_CODE_GB)){
									bizcard.ocrPath = fbzPath;
									res = RECOG_OK;
								}
							}

							// Freed after copying because the Field objects already hold decoded
							// Java strings.
							freeBFields();

						} else {
							// 用户取消后释放识别字段
							if(isCancel()){
								res = RECOG_CANCEL;
								freeBFields();
							}
						}

						// 释放图片
						freeImage();
					}
				}
			}
			// Runs on every path after a successful start, even when init, load or loadImageMem
			// failed.
			imageEngine.finalize();
			closeBCR();

		}else if(res == 100){
			// Only these two native start results are mapped to public codes.
			res = RECOG_TIMEOUT;
		}else if(res==200){
			res =RECOG_LICENSE_ERROR;
		}

		return res;
	}

	/**
	 * lang:simple chinese 2 ,Traditional Chinese 100
	 * */
	public int recBCR(String data , int lang ,int rotateType, Bizcard bizcard ,String fbzPath){

		// Unlike recognize, no startBCR call is made here; pEngine is whatever the object already
		// holds, and closeBCR still runs at the end.
		if(lang == OCR_LAN_CHINESE_TW){
			ocrLang = OCR_LAN_CHINESE;
		}else{
			ocrLang = lang;
		}

		int res = RECOG_FAIL;

		// Image engine setup mirrors recognize, but the path comes from a string and the batch
		// call replaces the field walk.
		ImageEngine imageEngine = new ImageEngine();
		if(imageEngine.init(1 ,  100) == true){
			if(imageEngine.load(data)){
				int width 	= imageEngine.getWidth();
				int height 	= imageEngine.getHeight();
				int componet =  imageEngine.getComponent();
				if(loadImageMem(imageEngine.getDataEx() , width ,  height , componet)){
					// Traditional Chinese asks for OCR_CODE_GB so codeConvert decodes the batch
					// text as Big5; other languages pass OCR_CODE_NIL and decode by ocrLang.
					if(lang == OCR_LAN_CHINESE_TW){
						res = Batchbcr(OCR_CODE_GB , rotateType , bizcard , fbzPath);
					}else{
						res = Batchbcr(OCR_CODE_NIL , rotateType , bizcard , fbzPath);
					}
					// 释放图片
					freeImage();
				}
			}
		}
		imageEngine.finalize();
		closeBCR();

		return res;
	}

	/**
	 * Same sequence, cleanup and result mapping as the byte-array recognize, except the image is
	 * loaded from a file path.
	 */
	public int recognize(String path , int lang , boolean checkBlur , Bizcard bizcard , Context context , String fbzPath){

		OPT_CANCEL = false;

		if(lang == OCR_LAN_CHINESE_TW){
			ocrLang = OCR_LAN_CHINESE;
		}else{
			ocrLang = lang;
		}

		int res = RECOG_FAIL;

		res = startBCR("" , "" , ocrLang, context.getAssets());
		Log.d("tag","--ret------->"+res);

		if(res == RECOG_OK){
			res = RECOG_FAIL;

			ImageEngine imageEngine = new ImageEngine();

			if(imageEngine.init(1 ,  100) == true){
				if(imageEngine.load(path)){
					int width 	= imageEngine.getWidth();
					int height 	= imageEngine.getHeight();
					int componet =  imageEngine.getComponent();
					if(loadImageMem(imageEngine.getDataEx() , width ,  height , componet)){
						// 识别进度函数开始接收通知
						setProgressFunc(true);
						// 检查模糊
						if(checkBlur && isBlurImage()  && !OPT_CANCEL){
							freeImage();
							imageEngine.finalize();
							closeBCR();
							return RECOG_BLUR;
						}

						// 识别名片图片
						GetBcrPerspectiveImg("");
						if(doImageBCR("")){
							// 识别成功后保存图片
							if(!fbzPath.equals("")) saveImg(fbzPath);
							bizcard.angle = getAngle();

							// 将识别得到字段赋值到bizcard中
							if(lang == OCR_LAN_CHINESE_TW){
								if( fields2Bizcard(bizcard, OCR_CODE_GB2B5)){
									bizcard.ocrPath = fbzPath;
									res = RECOG_OK;
								}
							}else{
								if( fields2Bizcard(bizcard, OCR_CODE_GB)){
									bizcard.ocrPath = fbzPath;
									res = RECOG_OK;
								}
							}

							freeBFields();

						} else {
							// 用户取消后释放识别字段
							if(isCancel()){
								res = RECOG_CANCEL;
								freeBFields();
							}
						}

						// 释放图片
						freeImage();

					}

				}
			}

			imageEngine.finalize();
			closeBCR();

		}else if(res == 100){
			res = RECOG_TIMEOUT;
		}else if(res==200){
			res =RECOG_LICENSE_ERROR;
		}

		return res;
	}
	/**
	 * Decodes the whole 1024-byte native buffer as GBK, so trailing zero bytes stay in the string
	 * as NUL characters; if GBK is unsupported the exception text is returned instead.
	 */
	public String getLicense(){
		byte [] str = new byte[1024];
		mNativeOcr.LicenseStr(str);
		String result = "";
		try {
			 result = new String(str,"gbk");
		} catch (UnsupportedEncodingException e) {
			result = e.toString();
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same decoding and error handling as getLicense, with a 256-byte buffer whose length is also
	 * passed to the native call.
	 */
	public String getVersion(){
		byte [] str = new byte[256];
		mNativeOcr.getVersionString(str,str.length);
		String result = "";
		try {
			 result = new String(str,"gbk");
		} catch (UnsupportedEncodingException e) {
			result = e.toString();
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * 识别后保存图片的接口
	 * */
	public void saveImg(String fbzPath){
		// Uses the same NUL-terminated GBK path encoding as doImageBCR; the 0 and 100 arguments go
		// to the native save as given.
		StringBuffer sb = new StringBuffer(fbzPath);//识别后保存路径
		byte[] destPath = null;
		try {
			destPath = sb.append('0').toString().getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Needs a live pImage, so callers must save before freeImage.
		destPath[destPath.length - 1] = 0;
		mNativeOcr.SaveImage(pEngine,pImage,destPath,0,100);
	}
	/**
	 * 透视校正图片接口
	 * */
	public void GetBcrPerspectiveImg(String path){
		// An empty path, as recognize passes, encodes to a single 0 byte.
		StringBuffer sb = new StringBuffer(path);//边角校正后保存路径
		byte[] destPath = null;
		try {
			destPath = sb.append('0').toString().getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		destPath[destPath.length - 1] = 0;
		// Handle order differs from most calls here: image first, engine last.
		mNativeOcr.GetBcrPerspectiveImg(pImage,destPath,pEngine);
	}
}
