/*
 * Serves a fixed set of fragments to a ViewPager, one per page, with a title for each tab label.
 * Callers register pages through addFragment before the adapter is attached, and a position
 * indexes both lists.
 */
package com.melmetra.fittr.diet.tabs.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept index-aligned with titles: addFragment appends to both, so position n maps to one
     * fragment and its title.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the registered instance rather than building a new one.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Restored pages are tracked again so they are not added a second time
        super.restoreState(state, loader);
    }
}
