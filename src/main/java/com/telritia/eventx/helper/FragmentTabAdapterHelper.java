/*
 * Gathers titled fragments with add, in call order, and then gives that list to a single
 * ViewPagerFragmentAdapter built from the FragmentManager. Call setUpAdapter after every add so
 * the adapter sees all pages.
 */
package com.telritia.eventx.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telritia.eventx.adapter.lib.ViewPagerFragmentAdapter;

import java.util.ArrayList;

public class FragmentTabAdapterHelper {

    FragmentManager mFragmentManager;
    ViewPagerFragmentAdapter mAdapter;
    ArrayList<ViewPagerFragmentAdapter.AdapterItem> mItems = new ArrayList<ViewPagerFragmentAdapter.AdapterItem>();

    public FragmentTabAdapterHelper(FragmentManager fm) {
        mAdapter = new ViewPagerFragmentAdapter(fm);
    }

    public void add(String pageTitle, Fragment fragment){

        ViewPagerFragmentAdapter.AdapterItem adapterItem = new ViewPagerFragmentAdapter.AdapterItem(pageTitle, fragment);

        mItems.add(adapterItem);

    }

    /**
     * Each call returns the same adapter created in the constructor, handed the same list object.
     */
    public ViewPagerFragmentAdapter setUpAdapter(){

        mAdapter.setItems(mItems);

        return mAdapter;
    }


}
