/*
 * Backs a pager with fragments and tab titles kept in two parallel lists. addFragment fills both
 * in step, so index i holds fragment i and its title, and getCount follows the fragment list.
 */
package com.melmetra.fittr.tools.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    @NonNull
    private final ArrayList<Fragment> fragments;
    @NonNull
    private final ArrayList<String> titles;

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Does not notify, so pages added after the adapter is attached appear only once
     * notifyDataSetChanged is called.
     */
    public final void addFragment(@NonNull Fragment fragment, @NonNull String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public TabFragmentAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }
}
