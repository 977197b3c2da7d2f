/*
 * Fits a TabLayout to a menu layout: the tab bar starts with five tabs that are trimmed from the
 * end, and the tabs that remain take their icons and titles from the MenuBar items in order. The
 * helper also reads the nested item list and the banner url from a More item's JSON, and finds
 * where the Contacts item sits.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.view.View;

import com.telritia.eventx.R;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Party;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuBarHelper {

    public static void setDefaultTabBar(Party party, TabLayout tabLayout) {
        // Assumes five tabs, and removes the higher index first so the lower indices stay valid;
        // this leaves three tabs, or two when the party hides the QR code tab at index 2.
        tabLayout.removeTabAt(4);
        tabLayout.removeTabAt(3);

        if (!party.shouldShowQrCodeBtn())
            tabLayout.removeTabAt(2);

    }

    /**
     * Throws for any item that is not More, and returns null when its JSON has no "items" array.
     */
    public static MenuBar setMoreMenuBar(Context context, MenuBar.MenuBarItem menuBarItem) {
        // type 4 is the "more" menu item
        if (menuBarItem.getType() != MenuBar.More) {
            throw new IllegalStateException("This is not a more object");
        }

        try {
            JSONArray jsonArray = menuBarItem.getJSONItem().getJSONArray("items");
            return new MenuBar(context, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBannerUrl(MenuBar.MenuBarItem menuBarItem) {
        if (menuBarItem.getType() != MenuBar.More) {
            throw new IllegalStateException("This is not a more object");
        }

        try {
            return menuBarItem.getJSONItem().getString("banner_url");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the index of the first Contacts item, or -1 if there is none.
     */
    public static int getContactListPosition(MenuBar menuBar) {
        int position = -1;
        for (int i = 0; i < menuBar.getSize(); i++) {
            // type 3 is the contact list item
            if (menuBar.getMenuItem(i).getType() == MenuBar.Contacts) {
                return i;
            }
        }
        return position;
    }

    public static void setTabBar(MenuBar menuBar, TabLayout tabLayout) {

        int menuBarSize = menuBar.getSize();

        // Example: 3 items give tabCount 2, which removes tabs 4 and then 3 and leaves tabs 0 to 2
        // for items 0 to 2.
        if (menuBarSize < 5) {
            int tabCount = 5 - menuBarSize;
            for (int i = 0; i < tabCount; i++) {
                tabLayout.removeTabAt(4 - i);
            }
        }

        for (int i = 0; i < menuBarSize; i++) {
            MenuBar.MenuBarItem menuBarItem = menuBar.getMenuItem(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setIcon(menuBarItem.getIconRes());
            tab.setText(menuBarItem.getTitle(tabLayout.getContext()));
            if (menuBarItem.getType() == MenuBar.More) {
                // The More tab shows its badge while the user's completion rate is not 100; this
                // needs the tab's custom view to contain a badge view.
                if (AppHelper.getUserCompleteRate(AppUserStoreHelper.get(tabLayout.getContext())) != 100)
                    tab.getCustomView().findViewById(R.id.badge).setVisibility(View.VISIBLE);
            }
        }

    }


}
