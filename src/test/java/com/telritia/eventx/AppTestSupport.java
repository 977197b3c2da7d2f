package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.lib.worker.WorkerManager;
import com.telritia.stub.backend.BackendServer;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host does for the app under Robolectric: the backend stand-in on 127.0.0.1 with the app's
 * setting pointed at it, the app's singletons fresh for each Application, and following the screens the
 * app starts. Robolectric creates the Application before each test method, so the backend starts in
 * {@code @BeforeClass} (the app's clients read the setting when they are made), and the singletons are
 * reset in {@code @After}, ready for the next test's Application.
 */
public final class AppTestSupport {

    private static final String[] SINGLETONS = {
            "com.telritia.eventx.api.request.LoggableApiInterceptor_",
            "com.telritia.eventx.api.request.ApiAuthStore_",
            "com.telritia.eventx.api.request.AuthedApiInterceptor_",
            "com.telritia.eventx.helper.ChatHelper_",
            "com.telritia.eventx.service.AppWorkerManager_",
            "com.telritia.eventx.service.AppEventBus_",
            "com.telritia.eventx.db.AppDB_",
    };

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in (bundled organiser data) and points the app's setting at it; also
     * drops singletons an earlier test class left behind.
     */
    public static BackendServer startBackend() throws Exception {
        resetSingletons();
        BackendServer server = BackendServer.start(0, null);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        return server;
    }

    public static void stopBackend(BackendServer server) {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * AndroidAnnotations singletons, the static database openers and the image loaders (Universal Image
     * Loader, Picasso) keep the Application of an earlier test; each test gets its own.
     */
    public static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field instance = Class.forName(name).getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        for (Class<?> holder : new Class<?>[]{AppDB.class, NativeDBHelper.class}) {
            Field opener = holder.getDeclaredField("dbOpener");
            opener.setAccessible(true);
            opener.set(null, null);
        }
        // the image loaders too: their caches and threads belong to the earlier Application
        // (Picasso's class needs the main looper, which a @BeforeClass doesn't have yet)
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        if (Looper.getMainLooper() != null) {
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
        }
    }

    /**
     * Runs the main looper until it, the AndroidAnnotations background executor and the app's worker
     * pool (party and contact sync, logo downloads) have been quiet for a while, or the timeout.
     */
    public static void settle(long timeoutMillis) {
        ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        long end = System.currentTimeMillis() + timeoutMillis;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            boolean idle = ShadowLooper.getShadowMainLooper().isIdle() && isQuiet(background)
                    && isQuiet(workerPool());
            quiet = idle ? quiet + 1 : 0;
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean isQuiet(ThreadPoolExecutor executor) {
        return executor == null || (executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
    }

    private static ThreadPoolExecutor workerPool() {
        Object app = RuntimeEnvironment.getApplication();
        if (!(app instanceof ContactApp) || ((ContactApp) app).workerManager == null) {
            return null;
        }
        try {
            Field executor = WorkerManager.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(((ContactApp) app).workerManager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last, or returns null. */
    public static Activity followStartedActivity(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
