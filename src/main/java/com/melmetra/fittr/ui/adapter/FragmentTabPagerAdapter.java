package com.melmetra.fittr.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * A pager adapter that adds fragments and page titles
 * dynamically. This class takes in a {@link ArrayList} of {@link Fragment}s and
 * a {@link ArrayList} of {@link String}s.
 */
public final class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> pageIds = new ArrayList<>();

    public FragmentTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The three lists are parallel, so a page's fragment, title and id share one index. For
     * example, the third call fills index 2 in each list.
     */
    public final void addFragment(Fragment fragment, String title, int pageId) {
        fragments.add(fragment);
        titles.add(title);
        pageIds.add(pageId);
    }

    /**
     * Returns the adapter's own list, so changes made through it change this adapter's ids.
     */
    public final ArrayList<Integer> getPageIds() {
        return pageIds;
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

    /**
     * The method body is empty, so any state passed in on recreation is dropped.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
