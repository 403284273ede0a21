/*
 * Hosts the notification and announcement lists as ViewPager tabs and keeps the tab titles in step
 * with badge counts. setupTabs builds the adapter with both fragments and their stored counts,
 * then binds the TabLayout to the pager. When a NotificationBadgeCountUpdateEvent arrives,
 * updateTabTitles reads the counts from FittrPreferences, not from the event. onResume logs the
 * screen view and keeps exactly one tab-selection listener for analytics.
 */
package com.melmetra.fittr.notifications.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.notifications.adapters.BadgeTabAdapter;
import com.melmetra.fittr.notifications.model.NotificationBadgeCountUpdateEvent;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts two tabs: index 0 is notifications and index 1 is announcements. Tab titles get a count
 * suffix from FittrPreferences.
 */
public class NotificationParentFragment extends BaseFragment {
    /**
     * Set in onAttach and used for preferences and analytics; it is null before attach.
     */
    private Context context;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BadgeTabAdapter pagerAdapter;
    private View rootView;
    /**
     * Kept so onResume can remove the previous listener before adding a new one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_parent, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        
        // Log fragment view
        AnalyticsTracker.logEvent(context, "Notification", "M_Page_View");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Because the subscriber is sticky, EventBus may call onAwardSuccess during this
        // registration, before setupTabs has run.
        EventBus.getDefault().register(this);
    }
    
    /**
     * Uses EventBus's default POSTING mode, so it runs on the thread that posted the event.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(NotificationBadgeCountUpdateEvent event) {
        updateTabTitles();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void setupTabs() {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);

        // Setup adapter with badge support
        pagerAdapter = new BadgeTabAdapter(getChildFragmentManager());
        
        // Add fragments with initial badge counts
        pagerAdapter.addFragment(new NotificationListFragment(), ResourceUtils.getStringResource(R.string.notification),
                FittrPreferences.getNotificationCount(context));
        pagerAdapter.addFragment(new AnnouncementFragment(), ResourceUtils.getStringResource(R.string.announcements),
                FittrPreferences.getAnnouncementCount(context));

        // Binding the TabLayout after both pages are added creates one tab per page, so tab
        // indexes 0 and 1 exist for updateTabTitles.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        
        // Set initial page
        viewPager.setCurrentItem(0);
    }
    
    /**
     * Rebuilds each tab's text from its page title and stored count. For example, if
     * formatBadgeCount returns "5", the tab reads the title followed by " (5)", and an empty
     * result leaves the plain title. A null pagerAdapter means setupTabs has not run yet, as when
     * a sticky event arrives during onAttach.
     */
    private void updateTabTitles() {
        // Update notification tab title
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            int notificationCount = FittrPreferences.getNotificationCount(context);
            String formattedCount = BadgeTabAdapter.formatBadgeCount(notificationCount);
            TabLayout.Tab notificationTab = tabLayout.getTabAt(0);
            if (!formattedCount.isEmpty()) {
                notificationTab.setText(pagerAdapter.getPageTitle(0) + " (" + formattedCount + ")");
            } else {
                notificationTab.setText(pagerAdapter.getPageTitle(0));
            }
        }
        
        // Update announcement tab title
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            // Same as the first tab, for index 1, which needs at least two pages.
            int announcementCount = FittrPreferences.getAnnouncementCount(context);
            String formattedCount = BadgeTabAdapter.formatBadgeCount(announcementCount);
            TabLayout.Tab announcementTab = tabLayout.getTabAt(1);
            if (!formattedCount.isEmpty()) {
                announcementTab.setText(pagerAdapter.getPageTitle(1) + " (" + formattedCount + ")");
            } else {
                announcementTab.setText(pagerAdapter.getPageTitle(1));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Logged on every resume, so each return to this screen is counted again.
            AppUtils.logScreenView(activity, activity, "screen_notification");
        }

        // Add listener to track tab selection
        if (tabSelectedListener != null) {
            // Removing the old listener first leaves one listener after repeated resumes, so each
            // selection is logged once.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab index. Any tab other than index 0 is logged as
                // announcements.
                if (tab.getPosition() == 0) {
                    AnalyticsTracker.logEvent(context, "Notification", "M_Notifications_Select");
                } else {
                    AnalyticsTracker.logEvent(context, "Notification", "M_Announcements_Select");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Not needed
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Not needed
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
}
