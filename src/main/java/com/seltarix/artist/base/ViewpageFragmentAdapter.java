/*
 * Backs a ViewPager with a list of (title, fragment) pairs. The count comes from the list's size,
 * and each position's fragment and title come from that pair.
 */
package com.seltarix.artist.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.List;

/**
 * Pages given as (title, fragment) pairs; the tab layout reads the titles.
 */
public class ViewpageFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<Pair<String, T>> mItems;

    public ViewpageFragmentAdapter(FragmentManager fm, List<Pair<String, T>> items) {
        super(fm);
        // Holds the caller's list as it is. Changes to it show only after the pager is notified.
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when it has no fragment for that position
        // yet. The instance from the pair is used as it is, not a new one.
        return mItems.get(position).second;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).first;
    }
}
