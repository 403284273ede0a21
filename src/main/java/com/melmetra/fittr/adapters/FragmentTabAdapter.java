/*
 * Supplies fragments and tab titles to a view pager from two parallel lists that addFragment
 * always extends together, so one position indexes both. The page count follows the fragment list,
 * and since restoreState does nothing, pages come only from addFragment calls.
 */
package com.melmetra.fittr.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentTabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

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
        Fragment fragment = this.fragments.get(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    // Saved pager state is ignored.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
