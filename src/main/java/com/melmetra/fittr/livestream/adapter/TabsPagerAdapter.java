/*
 * Supplies tab fragments and their titles to a pager, in the order they were added.
 */
package com.melmetra.fittr.livestream.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * fragments and titles stay index-aligned only because addFragment appends to both together; a
     * position is valid only if it is below getCount.
     */
    private final ArrayList<Fragment> fragments = new ArrayList();
    private final ArrayList<String> titles = new ArrayList();

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.fragments.get(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }

    public final void addFragment(@NotNull Fragment fragment, @NotNull String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public TabsPagerAdapter(FragmentManager fm) {
        // A null FragmentManager fails here with NullPointerException instead of inside the pager.
        super(Objects.requireNonNull(fm));
    }
}
