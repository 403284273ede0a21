/*
 * Hosts the one-rep-max tool as two swipeable tabs, "New" with RmCalculatorFragment and "History"
 * with RmHistoryFragment. The tabs are built once in onViewCreated. Each onResume turns the
 * toolbar elevation off and attaches a listener that logs tab clicks to analytics. onPause removes
 * that same listener, so it is only registered while the fragment is resumed. The host must be a
 * ToolDetailsActivity, because onResume casts the stored context to it.
 */
package com.melmetra.fittr.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.adapter.FragmentTabsAdapter;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class RmToolFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{

    private Context context;
    private View rootView;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private FragmentTabsAdapter pagerAdapter;
    private RmCalculatorFragment newFragment;
    private RmHistoryFragment historyFragment;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public RmToolFragment() {
        new ArrayList<>();
    }

    private void setupTabs(){
        viewPager = null; tabLayout = null;
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.disableScroll(false);
        // The child fragment manager makes both tab fragments children of this fragment, so they
        // follow its lifecycle.
        pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        newFragment = new RmCalculatorFragment();
        historyFragment = new RmHistoryFragment();
        // These titles become the tab labels through setupWithViewPager, and so they are the
        // "Name" values that the analytics listener logs.
        pagerAdapter.addFragment(newFragment, "New");
        pagerAdapter.addFragment(historyFragment, "History");
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2, both pages stay created when the user switches tabs, so neither page
        // is rebuilt.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rm_tool, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{ setupTabs(); }
        catch(Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ToolDetailsActivity)context).setToolbarElevation(false);
        // Of the three callbacks, only onTabSelected logs an analytics event, with the tab's text as
        // "Name". requireNonNull throws if that text is null.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HashMap<String, Object> analytics = new HashMap<>();
                analytics.put("Name", Objects.requireNonNull(tab.getText()).toString());
                AnalyticsTracker.logEventWithParams(context, "Rm_Calculator", "M_Tab_Click", analytics);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // A new listener is made on each resume and the previous one is removed in onPause, so
        // listeners never pile up over resume cycles.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the exact instance added in onResume, which is why the listener is kept in a
        // field.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }
}
