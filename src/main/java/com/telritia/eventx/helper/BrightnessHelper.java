/*
 * Forces one Activity's window to full brightness and later hands its brightness back to the
 * system setting.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessHelper {

    public static void setBrightest(Activity activity){
        WindowManager.LayoutParams lp = activity. getWindow(). getAttributes();
        // 1f is the top of the 0 to 1 brightness range.
        lp.screenBrightness = 1f;
        // Changes to lp only take effect once they are written back through setAttributes.
        activity. getWindow(). setAttributes(lp);
    }

    public static void resetBright(Activity activity){
        WindowManager.LayoutParams lp = activity. getWindow(). getAttributes();
        // Removes the window's override so the system brightness applies again.
        lp. screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE ;
        activity. getWindow(). setAttributes(lp);
    }
}
