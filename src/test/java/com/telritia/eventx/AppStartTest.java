package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;

import com.telritia.stub.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend(server);
    }

    @After
    public void resetApp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void launcherOpensTheMainScreenListingThePublicEvents() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();
        AppTestSupport.settle(5000);

        Activity main = AppTestSupport.followStartedActivity(splash);
        assertEquals(EventXMainActivity.class, main.getClass());
        AppTestSupport.settle(5000);

        List<String> texts = AppTestSupport.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Regional Logistics Forum"));
        assertTrue(texts.toString(), texts.contains("Asia Food & Beverage Expo 2025"));
    }
}
