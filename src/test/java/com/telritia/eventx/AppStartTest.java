/*
 * Opens the app as the launcher would and checks that the splash hands over to the main screen,
 * which lists the events served by the backend AppTestCase runs.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherOpensTheMainScreenListingThePublicEvents() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();
        AppTestSupport.settle(5000);

        // Builds the screen the splash started; null means it started none.
        Activity main = AppTestSupport.followStartedActivity(splash);
        assertEquals(EventXMainActivity.class, main.getClass());
        AppTestSupport.settle(5000);

        List<String> texts = AppTestSupport.visibleTexts(main.getWindow().getDecorView());
        // The collected texts are the message, showing what was on screen when an event name is
        // missing.
        assertTrue(texts.toString(), texts.contains("Regional Logistics Forum"));
        assertTrue(texts.toString(), texts.contains("Asia Food & Beverage Expo 2025"));
    }
}
