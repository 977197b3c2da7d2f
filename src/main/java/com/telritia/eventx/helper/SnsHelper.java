/*
 * Opens a contact's profile page for a given social network in whatever app handles ACTION_VIEW
 * for that URL. It takes the first profile whose typeId equals the requested type, and does
 * nothing when no profile matches.
 */
package com.telritia.eventx.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.SocialProfile;

public class SnsHelper {

    /**
     * contact.socialProfiles and each profile's typeId must be non-null, because the loop iterates
     * the list and calls equals on typeId.
     */
    void openSocialNetwork(SocialProfile.Type type, Contact contact, Context cntx) {

        SocialProfile selectedSnsProfile = null;
        for(SocialProfile snsProfile:contact.socialProfiles){
            Log.d("ContactApp", "openSocialNetwork: "+snsProfile.typeId);
            if(snsProfile.typeId.equals(type)) {
                selectedSnsProfile = snsProfile;
                break;
            }
        }
        Uri url = null;
        if (selectedSnsProfile != null) {
            url = Uri.parse(selectedSnsProfile.url);
        }

        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            cntx.startActivity(intent);
        }
    }
}
