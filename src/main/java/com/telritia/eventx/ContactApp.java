/*
 * Holds app-wide state: the storage, API, event bus, worker and export services assigned by its
 * subclass, plus a static self reference. After those services are in place, init sets the static
 * instance, opens the file logger, and sets up chat, push messaging, image loading, the link
 * session and analytics. Static helpers build server URLs from the base address.
 * launchApplicationUpdater opens the update screen from any context, and getAppSignature returns a
 * fixed name, platform and number string.
 */
package com.telritia.eventx;

import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.ChatHelper_;
import com.telritia.eventx.helper.DataExporter;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.helper.OneSignalHelper;
import com.telritia.eventx.service.AppEventBus;
import com.telritia.eventx.service.AppWorkerManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.branch.referral.Branch;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.UiThread;

@EApplication
public class ContactApp extends MultiDexApplication
{

    public static final String APP_NAME = "TelriTiaExpo";

    public static final String APP_PLATFORM = "Android";

    /**
     * Set by init; get() returns null until init has run.
     */
    private static ContactApp instance;

    @Bean
    public AppDB db;

    @Bean
    public ApiClient api;

    @Bean
    public AppEventBus eventBus;

    @Bean
    public AppWorkerManager workerManager;

    @Bean
    public DataExporter dataExporter;

    public ImageLoaderConfiguration imageLoaderConfig;

    public FirebaseAnalytics mFirebaseAnalytics;

    public Logger.FileLogger logger;


    @AfterInject
    public void init()
    {
        // Assigned first, so get() already returns this app during every later setup call in init.
        instance = this;

        // The logger is opened before the other setup steps, so it exists once they run.
        initLogger();
        ChatHelper_.getInstance_(this).setup();

        OneSignalHelper.setOneSignal(this);
        initImageLoader();
        Branch.getAutoInstance(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }



    public void initImageLoader() {
        // These options become the default for any image shown without its own options, so such
        // images are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        imageLoaderConfig = new ImageLoaderConfiguration
                .Builder(this)
                .defaultDisplayImageOptions(options)
                .diskCacheSize(56 * 1024 * 1024) // 56 Mb
                .build();
        // ImageLoader is a single shared instance for the process; it must be initialized before
        // images are displayed.
        ImageLoader.getInstance().init(imageLoaderConfig);
    }


    public void initLogger()
    {
        // getExternalFilesDir returns null when shared storage is not available, which the check
        // below handles.
        File logsFolder = getExternalFilesDir("Logs");
        if (logsFolder == null) {
            logsFolder = new File(getFilesDir(), "Logs");
        }
        // mkdirs leaves an existing folder as it is. Logs are written under the app-specific
        // external files folder "Logs", or under the internal files folder "Logs" when shared
        // storage is unavailable.
        logsFolder.mkdirs();
        File logFile = new File(logsFolder, "pocknet.log");
        this.logger = new Logger.FileLogger(logFile);
        this.logger.log("application start");
        // BRAND and MODEL are joined with no separator, so brand "Acme" and model "X1" log as
        // "device: AcmeX1".
        this.logger.log("device: " + android.os.Build.BRAND + android.os.Build.MODEL);
        this.logger.log("api level: " + android.os.Build.VERSION.SDK_INT);
    }

    public static ContactApp get()
    {
        return instance;
    }

    /**
     * With REUSE, a call already on the main thread runs directly; the subclass override posts
     * calls from other threads to the main thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
     public void launchApplicationUpdater() {
         // The isActive check keeps a second update screen from opening while one is showing.
         if (!ApplicationUpdateActivity.isActive()) {
             Intent intent = new Intent(this, ApplicationUpdateActivity_.class);
             // NEW_TASK is needed because the activity is started from the Application context,
             // not from an Activity.
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             startActivity(intent);
         }
     }

    public static String urlForPath(String path)
    {
        // The path is appended directly to the base address with no separator added, so it should
        // not begin with a slash when the base ends with one.
        return baseUrl() + path;
    }

    public static String baseUrl()
    {
        // The default address is passed to ApiClient.serverUrl, and the value it returns is used
        // as the base.
        return ApiClient.serverUrl("https://api.service.example/");
    }

    public String getAppSignature()
    {
        // Produces "TelriTiaExpo/Android/112".
        return APP_NAME + "/" + APP_PLATFORM + "/112";
    }
}
