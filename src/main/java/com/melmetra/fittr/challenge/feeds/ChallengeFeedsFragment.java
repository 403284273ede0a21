/*
 * Hosts three tabbed lists of challenge posts: pending, approved and rejected. Each tab is a
 * ChallengeFeedListFragment that gets the same challenge and group id plus its own type string.
 * newInstance packs the group id and challenge into arguments, and onViewCreated reads them back
 * and calls setupTabs. setupTabs fills the tab list and the pager adapter in matching order, links
 * the TabLayout to the ViewPager, then installs custom tab views. Each page change records the
 * position, posts a sticky PageSelectedEvent on the EventBus and recolours the tab labels.
 */
package com.melmetra.fittr.challenge.feeds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.feeds.adapter.SectionFragmentAdapter;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChallengeFeedsFragment extends BaseFragment {

    private Context context;
    private View rootView;
    private String groupId;
    private Challenge challenge;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SectionFragmentAdapter pagerAdapter;
    /**
     * Index of the highlighted page. It starts at 0, the pending tab, and is updated on every page
     * change.
     */
    private int selectedPosition = 0;
    private ChallengeFeedListFragment pendingFragment, approvedFragment, rejectedFragment;


    /**
     * Tab names in pager order. Entry i here is matched with tab i of the TabLayout, so both must
     * be filled in the same order.
     */
    private ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * Needs rootView, so it can only run after onCreateView. Clearing tabs first means a repeated
     * call does not add the three entries twice.
     */
    private void setupTabs() {

        tabLayout = rootView.findViewById(R.id.challenge_feeds_type_tab_layout);
        viewPager = rootView.findViewById(R.id.challenge_feeds_type_view_pager);
        pagerAdapter = new SectionFragmentAdapter(getChildFragmentManager());
        tabs.clear();

        // Each child gets "challenge_type" plus the challenge and group id. The challenge goes
        // under "challenge" here, not under "EXTRA_CHALLENGE" as in newInstance.
        Bundle pendingBundle = new Bundle();
        pendingBundle.putString("challenge_type", "pending");
        pendingBundle.putParcelable("challenge", challenge);
        pendingBundle.putString("EXTRA_GROUP_ID", groupId);
        Tab pendingTab = new Tab();
        pendingTab.setTabName(ResourceUtils.getString(R.string.challenge_post_pending));
        tabs.add(pendingTab);
        pendingFragment = new ChallengeFeedListFragment();
        pendingFragment.setArguments(pendingBundle);
        pagerAdapter.addFragment(pendingFragment, ResourceUtils.getString(R.string.challenge_post_pending));


        Bundle approvedBundle = new Bundle();
        approvedBundle.putString("challenge_type", "approved");
        approvedBundle.putParcelable("challenge", challenge);
        approvedBundle.putString("EXTRA_GROUP_ID", groupId);
        Tab approvedTab = new Tab();
        approvedTab.setTabName(ResourceUtils.getString(R.string.challenge_post_Approved));
        tabs.add(approvedTab);
        approvedFragment = new ChallengeFeedListFragment();
        approvedFragment.setArguments(approvedBundle);
        pagerAdapter.addFragment(approvedFragment, ResourceUtils.getString(R.string.challenge_post_Approved));



        Bundle rejectedBundle = new Bundle();
        rejectedBundle.putString("challenge_type", "rejected");
        rejectedBundle.putParcelable("challenge", challenge);
        rejectedBundle.putString("EXTRA_GROUP_ID", groupId);
        Tab rejectedTab = new Tab();
        rejectedTab.setTabName(ResourceUtils.getString(R.string.challenge_post_rejected));
        tabs.add(rejectedTab);
        rejectedFragment = new ChallengeFeedListFragment();
        rejectedFragment.setArguments(rejectedBundle);
        pagerAdapter.addFragment(rejectedFragment, ResourceUtils.getString(R.string.challenge_post_rejected));

        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild the child lists.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter titles, which is why the custom tab
        // views are set afterwards, at the end of this method.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before the event is posted and the tabs are recoloured,
                // so both see the new selection.
                selectedPosition = position;
                postPageSelectedEvent(position);
                updateTabColors(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // On first setup this is 0, so the pending tab opens.
        viewPager.setCurrentItem(selectedPosition);
        // The tab of the currently selected page is highlighted here.
        setupTabViews(selectedPosition);
    }

    /**
     * Posts a sticky event with no payload. Because it is sticky, a subscriber that registers
     * later still receives the most recent one.
     */
    private void postPageSelectedEvent(int position) {
        EventBus.getDefault().postSticky(new PageSelectedEvent());
    }

    public static class PageSelectedEvent {
    }

    /**
     * Creates the fragment with the group id and challenge in its arguments. onViewCreated reads
     * them back under the same two keys.
     */
    public static ChallengeFeedsFragment newInstance(String groupId, Challenge challenge) {
        ChallengeFeedsFragment fragment = new ChallengeFeedsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_GROUP_ID", groupId);
        bundle.putParcelable("EXTRA_CHALLENGE", challenge);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_challenges_feeds, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Both values are read only when the group id key is present. Otherwise they stay null and
        // are passed on as null to the child tabs.
        if (bundle != null && bundle.containsKey("EXTRA_GROUP_ID")) {
            groupId = bundle.getString("EXTRA_GROUP_ID");
            challenge = bundle.getParcelable("EXTRA_CHALLENGE");
        }
        setupTabs();
    }

    /**
     * Recolours the existing custom tab views, using the link colour for the given index and grey
     * for the others. For example, position 2 colours the rejected tab and greys pending and
     * approved. Any exception, such as one from tabs that have no custom view yet, is caught and
     * ignored.
     */
    public void updateTabColors(int position) {
        try {
            int i = 0;
            for (Tab tabs : tabs) {
                if (position == i) {
                    CustomFittrTextView tabName = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_name);
                    tabName.setText(tabs.getTabName());
                    tabName.setTextColor(context.getColor(R.color.app_link_color));
                } else {
                    CustomFittrTextView tabName = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_name);
                    tabName.setText(tabs.getTabName());
                    tabName.setTextColor(context.getColor(R.color.grey_color));
                }
                i++;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Inflates a fresh custom view for each tab, with the given index in the link colour, and sets
     * it in place of the default tab view. An exception ends the loop silently, so the remaining
     * tabs keep their default views.
     */
    public void setupTabViews(int position) {
        try {
            int i = 0;
            for (Tab tabs : tabs) {

                View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_challenge_post_type, null);
                CustomFittrTextView tabName = v.findViewById(R.id.tab_name);

                if (position == i) {
                    tabName.setText(tabs.getTabName());
                    tabName.setTextColor(context.getColor(R.color.app_link_color));
                } else {
                    tabName.setText(tabs.getTabName());
                    tabName.setTextColor(context.getColor(R.color.grey_color));
                }
                tabLayout.getTabAt(i).setCustomView(v);
                i++;
            }
        } catch (Exception e) {

        }
    }
}
