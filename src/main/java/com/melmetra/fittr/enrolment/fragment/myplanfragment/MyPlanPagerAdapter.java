/*
 * Feeds a ViewPager from pages added with addPage. Fragments and titles are kept in two parallel
 * lists, so index i gives both a page and its tab title, and the page count follows the fragment
 * list.
 */
package com.melmetra.fittr.enrolment.fragment.myplanfragment;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class MyPlanPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    public MyPlanPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adds the fragment and its title together so both lists stay the same length and aligned by
     * index.
     */
    public final void addPage(Fragment fragment, String title) {
        this.fragmentList.add(fragment);
        this.titleList.add(title);
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<String> getTitles() {
        return this.titleList;
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titleList.get(i);
    }

    /**
     * Has an empty body, so state saved by FragmentStatePagerAdapter is not reapplied; pages
     * always come from fragmentList.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
