package com.telritia.eventx;

import com.telritia.eventx.fragment.FragmentPartyList;
import com.telritia.stub.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * A test of the app against the backend stand-in (see {@link AppTestSupport}): the backend for the
 * class, the test's Application, and the app's singletons and chosen event fresh for the next test.
 */
public abstract class AppTestCase {

    protected static BackendServer server;

    protected final ContactApp app = (ContactApp) RuntimeEnvironment.getApplication();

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
        // the app keeps the current event and the shown list in statics
        EventXMainActivity.mParty = null;
        EventXMainActivity.mBooth = null;
        FragmentPartyList.parties.clear();
        AppTestSupport.resetSingletons();
    }

    /** Runs the main looper until done says so, or fails after the timeout. */
    protected static void await(String what, long timeoutMillis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        AppTestSupport.settle(500);
    }
}
