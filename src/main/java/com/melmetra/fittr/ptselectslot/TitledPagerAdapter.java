/*
 * Feeds a ViewPager from two parallel lists, where position i gives both the fragment and its tab
 * title; addFragment appends to both, so they stay the same length.
 */
package com.melmetra.fittr.ptselectslot;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TitledPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public TitledPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The order of adding is the tab order; nothing notifies the adapter here, so adding after it
     * is attached needs notifyDataSetChanged.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
