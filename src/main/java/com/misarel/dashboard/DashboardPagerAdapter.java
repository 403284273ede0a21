package com.misarel.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The adapter class for handling the view pager, which displays all the fragments in dashboard page.
 */
public final class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * fragments to be loaded
     */
    private final ArrayList<Fragment> fragments;

    /**
     * titles to be displayed
     */
    private final String[] titles;

    public DashboardPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsArray, String[] titles) {
        // 1 is the behavior mode handed to the base adapter
        super(fm, 1);
        // Both arrays are kept as passed in, and page i pairs fragments[i] with titles[i].
        this.fragments = fragmentsArray;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least as many entries as
        // titles, or getItem fails for the extra positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
