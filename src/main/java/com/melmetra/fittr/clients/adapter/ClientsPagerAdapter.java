/*
 * Pager adapter that returns fragments in the order `addFragment` added them, with the matching
 * titles.
 */
package com.melmetra.fittr.clients.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class ClientsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Kept in step with `titles`, since `addFragment` appends to both lists, so the same position
     * gives a fragment and its title.
     */
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public ClientsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        if (fm == null) {
            throw new NullPointerException();
        }
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
