/*
 * Pages through fragments added in order, each with the tab title given alongside it; the two
 * lists stay index-aligned because addFragment is the only method that adds to them.
 */
package com.melmetra.fittr.challenge.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;

public class FeedPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public FeedPagerAdapter(FragmentManager fm,Context context) {
        super(fm);

    }

    /**
     * Add every page before the adapter is attached, since nothing here calls
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment,String title)
    {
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
        // Uses the same index as getItem, so a page and its title always match.
        return titles.get(position);
    }




}
