/*
 * Supplies a fragment pager with pages and tab titles kept in two parallel lists, so position i
 * picks both the fragment and its title.
 */
package com.melmetra.fittr.tools.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentTabsAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Appends to both lists together, which keeps them the same length for getCount and
     * getPageTitle.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * The saved state is ignored, so pages come only from addFragment calls.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public FragmentTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
