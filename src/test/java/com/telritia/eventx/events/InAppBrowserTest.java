/*
 * Covers three parts of the in-app browser: the bearer cookie set for the server's host, the JS
 * bridge the business-matching page uses to save a booth's tags, and the handing of links for
 * other apps to the system. The first two tests sign in an exhibitor and sync first, so a token
 * exists and booth 201 of party 101 is in the database. The third opens a page without signing in.
 * The event-module test also checks that a long-pressed image is queued with the download manager
 * under its own file name.
 */
package com.telritia.eventx.events;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.AppTestSupport;
import com.telritia.eventx.ContactApp;
import com.telritia.eventx.InAppBrowserActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.BusinessMatchingHelper;
import com.telritia.eventx.model.MenuBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser's auth cookie, links for other apps, and the business-matching JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest extends EventsTestBase {

    @Test
    public void businessMatchingPageSavesTheBoothTags() throws Exception {
        signIn(true);
        syncedMain();

        // as the event home's business-matching card opens it, on the server's host
        String page = BusinessMatchingHelper.getBusinessMatchingSetTagUrl(101);
        // The extras carry the page URL, the tab key and the booth whose tags the bridge writes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("inAppBrowser_URL_STRING", page)
                .putExtra("inAppBrowser_TABKEY_STRING", "Business_Matching")
                .putExtra("inAppBrowser_BOOTH", 201);
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        String cookie = CookieManager.getInstance().getCookie(ContactApp.baseUrl());
        // The same cookie must come back for the base URL and for the page URL, since the page is
        // on the server's host.
        assertTrue(cookie, cookie.startsWith("http_authorization_override=Bearer"));
        assertEquals(cookie, CookieManager.getInstance().getCookie(page));

        WebView web = browser.findViewById(R.id.inAppBrowser);
        ((InAppBrowserActivity) shadowOf(web).getJavascriptInterface("android")).showMessageAction("Beverages,Packaging");
        AppTestSupport.settle(2000);
        // The comma-separated string is split into the list of tags stored on booth 201.
        assertEquals(Arrays.asList("Beverages", "Packaging"), new AppDB(browser).booths.queryForId(201).businessTags);
        // With tags saved, the business-matching step of the booth comes out as 3.
        assertEquals(3, BusinessMatchingHelper.checkBusinessMatchingStep(browser, new AppDB(browser).booths.queryForId(201), null));

        // every tag cleared on the page: one empty tag, so the incomplete profile is step 1 again
        ((InAppBrowserActivity) shadowOf(web).getJavascriptInterface("android")).showMessageAction("");
        AppTestSupport.settle(2000);
        assertEquals(1, BusinessMatchingHelper.checkBusinessMatchingStep(browser, new AppDB(browser).booths.queryForId(201), null));

    }

    @Test
    public void eventModulePageCarriesTheCookieAndALongPressedImageDownloadsUnderItsFileName() {
        signIn(true);
        syncedMain();
        // Cookies are cleared first, so any cookie found afterwards was set by the module screen.
        CookieManager.getInstance().removeAllCookie();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityEventMore.class)
                .putExtra("boothId", 201).putExtra("partyId", 101)
                .putExtra("moreItemType", MenuBar.Calendar).putExtra("moreItemObj", "{\"title\":\"Meetings\"}");
        Activity module = Robolectric.buildActivity(ActivityEventMore.class, open).setup().get();
        String cookie = CookieManager.getInstance().getCookie(ContactApp.baseUrl());
        assertTrue(cookie, cookie.startsWith("http_authorization_override=Bearer"));

        // The storage permission is granted ahead of the long press so the save can go to the
        // download manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView web = module.findViewById(R.id.inAppBrowser);
        // The hit-test result makes the WebView report a press on an image with this URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "https://cdn.example.org/hall/floor-plan.png"));
        // what a long press does once the window builds the context menu
        web.createContextMenu(new ContextMenuBuilder(module));
        DownloadManager downloads = module.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The destination ends with the last path segment of the image URL, floor-plan.png.
        Uri saved = shadowOf(shadowOf(downloads).getRequest(0)).getDestination();
        assertEquals("floor-plan.png", saved.getLastPathSegment());
    }

    @Test
    public void linksForOtherAppsGoToTheSystem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("inAppBrowser_URL_STRING", "https://www.example.org/contact");
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.inAppBrowser);
        WebViewClient client = shadowOf(web).getWebViewClient();

        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+85221234567"));
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:sales@example.org"));
        // The map intent names its package, as the intent: URL below does, so filterEquals
        // compares the package too.
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo://hall/?q=3A")).setPackage("org.example.maps");
        for (Intent link : new Intent[]{dial, mail, map}) {
            // Each link gets a resolving activity, so the package manager finds an app to hand it
            // to.
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "org.example.handler";
            app.activityInfo.name = "Handler";
            shadowOf(browser.getPackageManager()).addResolveInfoForIntent(link, app);
        }

        String[] links = {"tel:+85221234567", "mailto:sales@example.org",
                "intent://hall/?q=3A#Intent;scheme=geo;package=org.example.maps;end"};
        Intent[] handled = {dial, mail, map};
        for (int i = 0; i < links.length; i++) {
            // Returning true means the WebView does not load the link itself.
            assertTrue(client.shouldOverrideUrlLoading(web, links[i]));
            Intent started = shadowOf(browser).getNextStartedActivity();
            assertTrue(links[i] + " started " + started, handled[i].filterEquals(started));
        }
        // No further start is queued, so each link started exactly one activity.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }
}
