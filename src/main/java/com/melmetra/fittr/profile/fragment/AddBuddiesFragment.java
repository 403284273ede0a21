/*
 * Shows two tabs, suggested buddies and contacts, in a ViewPager linked to a TabLayout, and sends
 * analytics for the page view and for tab selections. All setup runs from onViewCreated. It turns
 * off the toolbar elevation when the host is a BaseActivity, logs the page view, then calls
 * findViews and then setupTabs. setupTabs depends on the views that findViews has just looked up.
 */
package com.melmetra.fittr.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.buddies.fragment.BuddiesSuggestionFragment;
import com.melmetra.fittr.search.adapter.TabPagerAdapter;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppResources;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public final class AddBuddiesFragment extends BaseFragment {

    private TabPagerAdapter pagerAdapter;

    private TabLayout tabLayout;

    private ViewPager viewPager;
    private HashMap viewCache;

    /**
     * Setup the view pager tabs
     */
    private void setupTabs() {

        // The child fragment manager ties the tab fragments to this fragment's lifecycle instead
        // of the activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());


        BuddiesSuggestionFragment buddiesSuggestionFragment = BuddiesSuggestionFragment.newInstance(true);
        BuddiesContactFragment buddiesContactFragment = new BuddiesContactFragment();

        // Tabs appear in the order they are added: suggested at position 0 and contacts at 1. The
        // selection listener below reports that position.
        pagerAdapter.addFragment(buddiesSuggestionFragment, AppResources.Companion.getString(R.string.suggested));
        pagerAdapter.addFragment(buddiesContactFragment, AppResources.Companion.getString(R.string.contacts));

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }

        // Track the first tab selection event
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Type", "Suggested");
        AnalyticsTracker.Companion.trackEventWithParams(getActivity(), "Add_Buddies", "M_Tab_Select", eventProperties);

        // Track tab selection events
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                HashMap<String, Object> eventProperties = new HashMap<>();
                // Type here is the tab index as a string, "0" or "1", not a label like the
                // "Suggested" sent at setup.
                eventProperties.put("Type", String.valueOf(tab.getPosition()));
                AnalyticsTracker.Companion.trackEventWithParams(getActivity(),
                        "Add_Buddies", "M_Tab_Select", eventProperties);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void findViews() {
        // getView() returns the layout inflated by onCreateView, because this runs from
        // onViewCreated.
        viewPager = this.getView().findViewById(R.id.view_pager);
        tabLayout = this.getView().findViewById(R.id.tab_layout);
    }

    public AddBuddiesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_buddies, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast only happens when the context is a BaseActivity. Any other host skips the
        // elevation change.
        BaseActivity activity = (BaseActivity) (getContext() instanceof BaseActivity ? getContext() : null);
        if (activity != null) {
            activity.setToolbarElevation(false);
        }

        AnalyticsTracker.Companion.trackEvent(getActivity(), "Add_Buddies", "M_Page_View");

        // findViews must run before setupTabs, which attaches the adapter to viewPager and
        // tabLayout.
        this.findViews();
        this.setupTabs();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
