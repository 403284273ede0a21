/*
 * Hosts two tabbed pages, followers and following, for the profile named in the fragment
 * arguments, and opens on the tab those arguments select. Both pages are BuddiesListFragment
 * instances that differ only in list type. The views are looked up and the pager is built once the
 * fragment's view exists.
 */
package com.melmetra.fittr.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.search.adapter.TabPagerAdapter;
import com.melmetra.fittr.utils.ResourceUtils;

public class BuddiesFollowersFollowingFragment extends BaseFragment {

    /**
     * TabLayout reference
     */
    private TabLayout tabLayout;

    /**
     * Viewpager reference
     */
    private ViewPager viewPager;

    /**
     * Adapter for Viewpager
     */
    private TabPagerAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_buddies_followers_following_list, container, false);
    }


    /**
     * Initialize UI components references
     */
    private void findViews() {

        // getView() is non-null here because this runs from onViewCreated.
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        tabLayout = (TabLayout) getView().findViewById(R.id.tab_layout);

    }

    /**
     * Setup fragments for pager adapter
     */
    private void setupViewPager() {

        // Without arguments no adapter is set, so the pager stays empty.
        if (getArguments() == null) {
            return;
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        String selectedTab = getArguments().getString("buddies_type");
        String clickedBuddyId = null;
        String clickedBuddyName = null;
        String superBuddy = null;

        // Optional keys stay null when absent and are passed to both pages as null.
        if(getArguments().containsKey("profile_id")){
            clickedBuddyId =  getArguments().getString("profile_id");
        }
        if(getArguments().containsKey("profile_name")){
            clickedBuddyName =  getArguments().getString("profile_name");
        }
        if(getArguments().containsKey("user_name")){
            superBuddy =  getArguments().getString("user_name");
        }
        /**
         * Followers list
         */
        BuddiesListFragment buddiesListFragment1 = BuddiesListFragment.newInstance(clickedBuddyId, clickedBuddyName, "FOLLOWERS", superBuddy);
        /**
         * Following list
         */
        BuddiesListFragment buddiesListFragment2 = BuddiesListFragment.newInstance(clickedBuddyId, clickedBuddyName, "FOLLOWINGS", superBuddy);

        // The order sets the page indices, followers at 0 and following at 1, which the
        // setCurrentItem call below relies on.
        pagerAdapter.addFragment(buddiesListFragment1, ResourceUtils.getString(R.string.followers));
        pagerAdapter.addFragment(buddiesListFragment2, ResourceUtils.getString(R.string.following));

        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page titles and follow swipes between pages.
        tabLayout.setupWithViewPager(viewPager);

        // Only "FOLLOWINGS" moves to the second page; any other value stays on followers.
        if (selectedTab.equals("FOLLOWINGS")) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must come first because setupViewPager uses viewPager and tabLayout.
        findViews();
        setupViewPager();
    }
}
