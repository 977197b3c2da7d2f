package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.telritia.eventx.ContactListDrawerMapActivity;
import com.telritia.eventx.ContactListDrawerScanGameActivity_;
import com.telritia.eventx.ContactListDrawerShowQrCodeActivity;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.User;

/**
 * The event drawer of the branding screen: one entry per item of the party's tab bar.
 */
public class ContactDrawerHelper {

    /**
     * Fills the drawer and opens the screen of the tapped entry: an item with a url opens in the
     * in-app browser, the badge shows the booth's QR code, scan starts the scan game and a
     * floor plan without a url shows the event map. A party without a tab bar leaves the drawer
     * empty.
     */
    public static void setUpNavigationDrawerClickListener(final Party party, final Booth booth, final Activity activity, NavigationView navigationView) {
        Menu menu = navigationView.getMenu();
        menu.clear();
        final MenuBar menuBar = party.getTabBar(activity);
        if (menuBar == null) {
            return;
        }
        for (int i = 0; i < menuBar.getSize(); i++) {
            MenuBar.MenuBarItem item = menuBar.getMenuItem(i);
            String title = item.getTitle(activity);
            menu.add(Menu.NONE, i, i, title != null ? title : item.getTabKey());
        }

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                MenuBar.MenuBarItem item = menuBar.getMenuItem(menuItem.getItemId());
                if (item.isWebBasedPage()) {
                    AppHelper.openWebView(activity, menuItem.getTitle().toString(), String.valueOf(item.getItemValue("url")), item.getTabKey());
                    return true;
                }
                switch (item.getType()) {
                    case MenuBar.Badge: {
                        Intent intent = new Intent(activity, ContactListDrawerShowQrCodeActivity.class);
                        intent.putExtra("qrCodeString", booth.qrCode);
                        User user = AppUserStoreHelper.get(activity);
                        intent.putExtra("name", user != null ? user.name : booth.name);
                        activity.startActivity(intent);
                        return true;
                    }
                    case MenuBar.Scan: {
                        Intent intent = new Intent(activity, ContactListDrawerScanGameActivity_.class);
                        intent.putExtra("eventCode", party.eventCode);
                        activity.startActivity(intent);
                        return true;
                    }
                    default:
                        if ("floorplan".equals(item.getTabKey())) {
                            Intent intent = new Intent(activity, ContactListDrawerMapActivity.class);
                            intent.putExtra("eventCode", party.eventCode);
                            activity.startActivity(intent);
                            return true;
                        }
                        return false;
                }
            }
        });
    }
}
