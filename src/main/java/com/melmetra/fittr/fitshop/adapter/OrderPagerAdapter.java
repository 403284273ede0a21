/*
 * Pages through fragments in the order they were given to addFragment, each paired with a tab
 * title. Fragments and titles sit in two parallel lists, and addFragment always grows both
 * together, so getItem and getPageTitle refer to the same page for each index.
 */
package com.melmetra.fittr.fitshop.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * PagerAdapter
 *
 */
public final class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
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
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The empty body skips FragmentStatePagerAdapter's restore of saved fragment states, so the
     * pages come only from the fragments added to this adapter.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        //Intentional !
    }
}
