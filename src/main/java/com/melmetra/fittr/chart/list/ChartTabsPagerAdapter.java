/*
 * Supplies a ViewPager with tab pages registered through addFragment; the pager reads the count,
 * each fragment and each tab label by one shared index, and restoreState is overridden with an
 * empty body, so saved pager state is not read back.
 */
package com.melmetra.fittr.chart.list;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class ChartTabsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ArrayList<String> titles = new ArrayList<>();

    public ChartTabsPagerAdapter(FragmentManager fm) {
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
    public void restoreState(Parcelable parcelable, ClassLoader loader) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no registered tab throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);

        return fragment;
    }
}
