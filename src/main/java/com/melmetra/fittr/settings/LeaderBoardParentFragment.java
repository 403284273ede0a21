/*
 * Hosts two leaderboard pages in a ViewPager with tabs: the buddies board first, then the global
 * board. Analytics logs a page view when the view is created, and a tab-select event both at setup
 * and on every later tab change.
 */
package com.melmetra.fittr.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.ui.adapter.FragmentListPagerAdapter;

import java.util.HashMap;

public class LeaderBoardParentFragment extends BaseFragment {

    /**
     * Set in onAttach and passed to every analytics call.
     */
    private Context attachedContext;
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leader_board_parent, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsTracker.logEvent(attachedContext, "Leaderboard", "M_Page_View");
        setupTabs();
    }

    void setupTabs() {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);

        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's. The order of addFragment calls sets the tab order: buddies (flag 1) first,
        // then global (flag 0).
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(LeaderBoardFragment.newInstance(true), ResourceUtils.getString(R.string.fitbuddies));
        pagerAdapter.addFragment(LeaderBoardFragment.newInstance(false), ResourceUtils.getString(R.string.global));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The first tab is logged by hand at setup because the listener is only added afterwards,
        // so the tab that starts out selected would never fire it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Type", "Fitbuddies");
        AnalyticsTracker.logEventWithParams(attachedContext, "Leaderboard", "M_Tab_Select", params);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HashMap<String, Object> params = new HashMap<>();
                // The logged type is the tab's displayed label, so it follows the string resources
                // and can differ by locale from the fixed "Fitbuddies" logged at setup.
                params.put("Type", tab.getText().toString());
                AnalyticsTracker.logEventWithParams(attachedContext, "Leaderboard", "M_Tab_Select", params);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
