/*
 * Feeds a ViewPager with fragments that already exist, taking each page's fragment and title from
 * an AdapterItem list that setItems replaces as a whole. After a swap, item ids move past the ones
 * handed out before, and fragments missing from the new list report POSITION_NONE, so the pager
 * drops the old pages and asks getItem for the new ones.
 */
package com.telritia.eventx.adapter.lib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ready-made fragments, each with its tab title.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<AdapterItem> items;
    /**
     * Added to each position to form the item id, which FragmentPagerAdapter uses to find
     * fragments it already made. Each setItems adds the old list's size: 3 old items followed by 2
     * new ones give ids 3 and 4, not 0 and 1, so the old fragments are not reused.
     */
    private long idOffset;

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        this(fm, new ArrayList<AdapterItem>());
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, List<AdapterItem> items) {
        super(fm);
        this.items = items;
    }

    public void setItems(ArrayList<AdapterItem> items) {
        idOffset += this.items.size();
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public long getItemId(int position) {
        return idOffset + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches by identity, not equals.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFragment() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    public static class AdapterItem {
        private final String title;
        private final Fragment fragment;

        public AdapterItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
