/*
 * Wraps a Party as one entry of the picker list, with a null party standing for a catch-all entry
 * named "Uncategorized Contacts" that has no logo and no URI. getAllItems builds the full list
 * from FragmentPartyList.parties, keeping only parties that have at least one booth, and appends
 * the null-party entry last.
 */
package com.telritia.eventx.view.listpicker;

import android.content.Context;
import android.net.Uri;

import com.telritia.eventx.fragment.FragmentPartyList;
import com.telritia.eventx.helper.FileManager;
import com.telritia.eventx.model.api.Party;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Item {

    public Party party;

    public Item(Party p) {
        party = p;
    }

    public String name() {
        if(party != null) {
            return party.name;
        }
        else {
            return "Uncategorized Contacts";
        }
    }

    public boolean hasLogo() {
        if(party != null) {
            return party.hasLogo();
        }

        return false;
    }

    public Uri getURI(Context context) {
        if(party != null) {
            File file = FileManager.getPartyLogoFile(context, party);
            return Uri.fromFile(file);
        }

        return null;
    }

    public static List<Item> getAllItems() {
        List<Item> itemList = new ArrayList<Item>();
        for(Party p : FragmentPartyList.parties) {
            if(p.booths != null && p.booths.size() > 0)
                itemList.add(new Item(p));
        }
        addDefaultItem(itemList);

        return itemList;
    }

    /**
     * Adds exactly one null-party entry per call, so calling it twice on the same list gives two
     * catch-all entries.
     */
    public static void addDefaultItem(List list)
    {
        list.add(new Item(null));
    }
}
