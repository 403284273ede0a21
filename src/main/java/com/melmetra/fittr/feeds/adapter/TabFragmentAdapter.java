/*
 * Pager adapter that keeps fragments and their titles in two parallel lists filled by
 * addFragment(). Page count, page fragment and page title are all read by the same index, and the
 * stored fragment instances are handed to the pager unchanged.
 */
package com.melmetra.fittr.feeds.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    ArrayList<Fragment> fragments=new ArrayList<>();
    ArrayList<String> titles=new ArrayList<>();
    public TabFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
    /**
     * Appends to both lists together so each title stays at its fragment's index.
     */
    public void addFragment(Fragment fragment, String title){
        this.fragments.add(fragment);
        this.titles.add(title);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
