/*
 * FragmentStatePagerAdapter whose pages are added one at a time with addPage. Each page has a
 * fragment, a title and an id, kept in three lists indexed by page position. getItem and
 * getPageTitle read from those lists.
 */
package com.melmetra.fittr.goal_preferences.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 *
 * Question Pager adapter to set fragment in diiferent page of viewPager
 *
 */

public final  class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The fragments, titles and pageIds lists are parallel: index i in each one describes page i,
     * and only addPage appends to them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> pageIds = new ArrayList<>();


    /**
     * Appends to all three lists together, so their sizes stay equal; getCount uses the fragments
     * list's size.
     */
    public final void addPage( Fragment fragment,  String title, int pageId) {
        this.fragments.add(fragment);
        this.titles.add(title);
        this.pageIds.add(pageId);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }


    /**
     * The empty body skips the base class's state restore, so the pages come only from the
     * fragments added through addPage.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public  QuestionPagerAdapter( FragmentManager fm) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
    }
}
