/*
 * Feeds a view pager with fragments and tab titles kept in two parallel lists. addFragment appends
 * to both at once, so a title always sits at the same index as its fragment. The page count comes
 * from the fragment list.
 */
package com.melmetra.fittr.clients.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments must be added before the pager is given this adapter, or pages beyond those
     * already counted are not shown until a refresh.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }

    /**
     * Empty body: saved pager state passed in is ignored, and pages come only from the fragment
     * list.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
