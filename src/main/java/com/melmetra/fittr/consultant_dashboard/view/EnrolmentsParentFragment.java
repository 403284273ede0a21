/*
 * Hosts two tabs, Enrolments and Settlements, in a ViewPager whose tab titles carry badge counts
 * read from FittrPreferences. The fragment is registered with the default EventBus while it is
 * attached. Each NotificationBadgeCountUpdateEvent makes updateTabTitles reread both stored counts
 * and rewrite the labels. The adapter and tabs exist only after onViewCreated has called
 * setupViewPager, so title updates that arrive earlier are skipped.
 */
package com.melmetra.fittr.consultant_dashboard.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant_enrolments.view.EnrolmentsFragment;
import com.melmetra.fittr.consultant_settlements.view.SettlementsFragment;
import com.melmetra.fittr.notifications.adapters.BadgeTabAdapter;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.FittrPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EnrolmentsParentFragment extends BaseFragment {

    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set in onAttach and used for preference reads and analytics; it stays null before
     * attachment.
     */
    private Context context;
    private BadgeTabAdapter pagerAdapter;

    /**
     * Adds Enrolments at index 0 and Settlements at index 1; updateTabTitles relies on this order,
     * pairing index 0 with the notification count and index 1 with the announcement count.
     */
    private void setupViewPager() {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        pagerAdapter = new BadgeTabAdapter(getChildFragmentManager());

        pagerAdapter.addFragment(new EnrolmentsFragment(), "Enrolments",
                FittrPreferences.getNotificationCount(context));
        pagerAdapter.addFragment(new SettlementsFragment(), "Settlements",
                FittrPreferences.getAnnouncementCount(context));

        viewPager.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the TabLayout build one tab per adapter page, which
        // getTabAt later reads.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    // Appends the current badge count to each tab title, e.g. "Enrolments (3)"
    private void updateTabTitles() {
        // The null check matters because a sticky event can be delivered during onAttach, before
        // setupViewPager has built the adapter; the count check keeps getTabAt(0) in range.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            int notificationCount = FittrPreferences.getNotificationCount(context);

            String formattedCount = BadgeTabAdapter.formatBadgeCount(notificationCount);
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            // When formatBadgeCount returns an empty string, the plain page title is restored
            // rather than leaving an older count on the tab.
            if (!formattedCount.isEmpty()) {
                String title = pagerAdapter.getPageTitle(0) + " (" + formattedCount + ")";
                tab.setText(title);
            } else {
                tab.setText(pagerAdapter.getPageTitle(0));
            }
        }

        // Same guard for the second tab, so with a single page the Settlements title is never
        // touched.
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            int announcementCount = FittrPreferences.getAnnouncementCount(context);
            String formattedCount = BadgeTabAdapter.formatBadgeCount(announcementCount);

            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (!formattedCount.isEmpty()) {
                String title = pagerAdapter.getPageTitle(1) + " (" + formattedCount + ")";
                tab.setText(title);
            } else {
                tab.setText(pagerAdapter.getPageTitle(1));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registering here rather than after the view exists means a sticky event is handed over
        // at once, while pagerAdapter is still null, and updateTabTitles then does nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept so that setupViewPager can find the tab layout and pager by id.
        rootView = layoutInflater.inflate(R.layout.fragment_enrolment_parent, viewGroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView has stored rootView, because setupViewPager reads it.
        setupViewPager();
        AnalyticsTracker.logEvent(context, "Enrolments_And_Settlements", "M_Page_View");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onAttach, so the bus drops this fragment once it leaves its
        // host.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are ignored; every delivery just rereads both counts from preferences,
     * and sticky = true also delivers the last posted event on registration.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(NotificationBadgeCountUpdateEvent notificationBadgeCountUpdateEvent) {
        updateTabTitles();
    }
}
