/*
 * Feeds a ViewPager a list of fragments kept in insertion order, where a page's position is its
 * index in that list. addFragment appends, and getItem and getCount read the list directly.
 */
package com.melmetra.fittr.v.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet; a
        // position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Appends only, so pages take the order in which they were added.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
    }
}
