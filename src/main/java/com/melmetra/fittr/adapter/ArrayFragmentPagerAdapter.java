/*
 * Feeds a ViewPager from two parallel lists filled by addFragment, where the fragment at each
 * index is a page and the string at the same index is its title.
 */
package com.melmetra.fittr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class ArrayFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Appends to both lists together, so they stay the same length and index i in one always
     * matches index i in the other.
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

    public ArrayFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

}
