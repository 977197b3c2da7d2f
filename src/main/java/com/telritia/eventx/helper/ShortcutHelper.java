/*
 * Adds and removes home-screen shortcuts that open EventXMainActivity for one party, using the
 * launcher's INSTALL_SHORTCUT and UNINSTALL_SHORTCUT broadcasts. Every shortcut wraps the intent
 * from getPartyShortcutIntent. The removal broadcasts rebuild the same name and intent that the
 * install used, so the launcher can match the shortcut. The one-argument removal walks every party
 * returned by NativeDBHelper.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Party;

import java.util.List;

public class ShortcutHelper {
    public static void addPartyHomescreenShortcut(Activity activity, final Party party, Bitmap bitmap) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getPartyShortcutIntent(activity, party.id));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,  party.name);
        // Tells the launcher not to add a second shortcut when one with the same name already
        // exists.
        shortcut.putExtra("duplicate", false);
        if (bitmap!=null) {
            // Scales the supplied icon to a 48 dp square in device pixels, with filtering off.
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON,
                    Bitmap.createScaledBitmap(bitmap,(int)UiHelper.convertDpToPixel(48,activity),(int) UiHelper.convertDpToPixel(48,activity), false));
        }
        else {
            // With no bitmap, the app's launcher icon is used as a resource reference.
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                    activity.getApplicationContext(),  R.mipmap.ic_launcher);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        }
        activity.getApplicationContext().sendBroadcast( shortcut);
    }


    public static void removePartyShorts(Activity activity)
    {
        List<Party> list = NativeDBHelper.queryParties(activity);
        // With no party list there is nothing to remove, so it returns without broadcasting.
        if(list == null)
            return;

        for(Party party: list)
        {
            Intent shortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");

            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, party.name);
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getPartyShortcutIntent(activity, party.id));
            activity.getApplicationContext().sendBroadcast(shortcutIntent);
        }

    }

    /**
     * Removes one party's shortcut; partyName and partyId must match the values used when it was
     * added, or the launcher finds no match.
     */
    public static void removePartyShorts(Activity activity, final String partyName, final int partyId, boolean willShortcutReplace)
    {
        Intent shortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, partyName);
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, getPartyShortcutIntent(activity, partyId));
        activity.getApplicationContext().sendBroadcast(shortcutIntent);

    }

    /**
     * The party id and an independentLaunch flag travel as extras, so shortcuts for different
     * parties differ only in these values.
     */
    public static Intent getPartyShortcutIntent(Activity activity, int partyId) {
        Intent intent = new Intent(activity.getApplication(), EventXMainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("partyId", partyId);
        intent.putExtra("independentLaunch", true);
        return intent;
    }
}
