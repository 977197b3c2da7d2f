package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README "Start the app"): the host's part only. Starts the backend stand-in, points the
 * app's setting at it, starts the app from its launcher intent (optionally with -Deventx.link as the
 * intent data), follows the screens it hands on to, then prints the screen shown with its visible
 * texts and saves a PNG of it (-Deventx.png, default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String link = System.getProperty("eventx.link");
            if (link != null && !link.isEmpty()) {
                launch.setData(Uri.parse(link));
            }
            Activity shown = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            AppTestSupport.settle(5000);
            for (Activity next = AppTestSupport.followStartedActivity(shown); next != null;
                 next = AppTestSupport.followStartedActivity(shown)) {
                shown = next;
                AppTestSupport.settle(5000);
            }
            View root = shown.getWindow().getDecorView();
            System.out.println("Screen: " + shown.getClass().getName());
            for (String text : AppTestSupport.visibleTexts(root)) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("eventx.png", "target/start-screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }
    }
}
