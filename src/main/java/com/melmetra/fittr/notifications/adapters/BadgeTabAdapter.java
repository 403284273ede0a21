/*
 * Pager adapter over fragments added one by one in order. Each addFragment call appends to three
 * parallel lists, so index n holds the nth fragment, its tab title and its formatted badge text.
 */
package com.melmetra.fittr.notifications.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;

public class BadgeTabAdapter extends FragmentStatePagerAdapter {


    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles =new ArrayList<>();
    ArrayList<String> badges =new ArrayList<>();

    public BadgeTabAdapter(FragmentManager fm) {
        // 1 is FragmentStatePagerAdapter's behavior flag under which only the current page's
        // fragment is moved to the resumed state.
        super(fm, 1);
    }

    /**
     * Counts below 1 give an empty string, 1 to 9 give their digits and larger counts are capped,
     * for example 0 gives "", 7 gives "7" and 12 gives "9+".
     */
    public static String formatBadgeCount(int count){
        String formattedValue = "";

        if(count < 1) return formattedValue;

        if(count > 9){
            formattedValue = "9+";
        }
        else {
            formattedValue = String.valueOf(count);
        }

        return formattedValue;
    }

    public void addFragment(Fragment fragment, String title, int count) {
        fragments.add(fragment);
        titles.add(title);

        String formattedVal = formatBadgeCount(count);
        badges.add(formattedVal);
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
}
