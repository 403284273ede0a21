/*
 * Builds a two-page challenge screen: a TabLayout bound to a CustomViewPager whose adapter holds
 * an explore list and a my-challenges list. Once the view exists, onViewCreated runs setupTabs,
 * which fills tabs and the adapter in step, binds the TabLayout and calls styleTabs(0) to give
 * every tab an inflated custom button styled for the first page. After that, each page change
 * stores selectedPosition and calls updateTabStyles, which restyles those existing buttons in
 * place and logs a tab-select event. The context kept in onAttach serves every color, font,
 * inflation and preference lookup.
 */
package com.melmetra.fittr.challenge.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.adapter.FeedPagerAdapter;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Hosts two pages: the explore list (ExploreChallengeListFragment) at position 0 and MyChallengeListFragment
 * at position 1. Entries in tabs must stay in the order the fragments are added to the adapter,
 * because one position indexes both.
 */
public class ChallengeListFragment extends BaseFragment {
    /**
     * Kept from onAttach; every color, font, inflater and preference lookup here reads it, and
     * updateTabStyles does nothing while it is null.
     */
    private Context context;
    private View rootView;
    private TabLayout tabLayout;
    /**
     * Index of the current page, written only by the page-change listener; 0 matches the page
     * shown first.
     */
    private int selectedPosition = 0;
    private ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * Has to run after onCreateView, since every view lookup goes through rootView.
     */
    private void setupTabs() {
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_layout);
        CustomViewPager customViewPager = (CustomViewPager) this.rootView.findViewById(R.id.view_pager);
        customViewPager.disableScroll(false);
        FeedPagerAdapter feedPagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), this.context);
        // Cleared first so that building the view again starts from two entries rather than four.
        this.tabs.clear();
        Tab tab = new Tab();
        tab.setTabName(ResourceUtils.getString(R.string.explore_article));
        this.tabs.add(tab);
        Bundle bundle = new Bundle();
        Fragment exploreChallengeListFragment = new ExploreChallengeListFragment();
        exploreChallengeListFragment.setArguments(bundle);
        // Added right after its Tab so that adapter position 0 and tabs index 0 describe the same
        // page; the text the user sees comes from the custom view that styleTabs installs, not
        // from this empty title.
        feedPagerAdapter.addFragment(exploreChallengeListFragment, "");
        Tab tab2 = new Tab();
        tab2.setTabName(ResourceUtils.getString(R.string.my_challenges));
        this.tabs.add(tab2);
        Bundle bundle1 = new Bundle();
        // Final so that the page listener below can reach it to reload its list.
        final MyChallengeListFragment myChallengeFragment = new MyChallengeListFragment();
        myChallengeFragment.setArguments(bundle1);
        feedPagerAdapter.addFragment(myChallengeFragment, "");
        customViewPager.setAdapter(feedPagerAdapter);
        // Binding creates one TabLayout tab per adapter page, and styleTabs and updateTabStyles
        // look those tabs up by the same index.
        this.tabLayout.setupWithViewPager(customViewPager);
        this.tabLayout.setTabIndicatorFullWidth(false);
        customViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // Only onPageSelected acts; the scroll callbacks are left empty.
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                ChallengeListFragment.this.selectedPosition = i;
                // Returning to the first tab reloads the "my challenges" list from its first page
                if (ChallengeListFragment.this.selectedPosition == 0) {
                    myChallengeFragment.loadChallenges(1);
                }
                ChallengeListFragment challengeListFragment = ChallengeListFragment.this;
                // Restyles the buttons installed by styleTabs; for example, swiping to page 1
                // turns button 1 black on the enabled background and button 0 grey on the disabled
                // one.
                challengeListFragment.updateTabStyles(challengeListFragment.selectedPosition);
            }
        });
        customViewPager.setCurrentItem(0);
        // Styles the first tab as selected directly instead of waiting for onPageSelected, and
        // this call is what installs the custom views that updateTabStyles later edits.
        styleTabs(0);
    }

    // Inflates a custom view for every tab and styles the selected one
    private void styleTabs(int i) {
        try {

            // position advances in step with the iterator, so it matches both the TabLayout tab
            // index and i.
            int position = 0;
            Iterator<Tab> it = this.tabs.iterator();

            while (it.hasNext()) {
                Tab tab = it.next();
                // Inflated with no parent, so each tab gets a fresh view that it then takes as its
                // custom view.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.challenge_tab, null);
                Button button = (Button) inflate.findViewById(R.id.name);
                button.setElevation(0.0f);
                button.setStateListAnimator(null);
                // The wrapped drawable is taken from the background before setBackgroundColor
                // runs, so the later setBackground(r) puts the original drawable back, now tinted,
                // in place of the plain color.
                Drawable r = DrawableCompat.wrap(button.getBackground());
                if (i == position) {
                    button.setText(tab.getTabName());
                    button.setTextColor(ContextCompat.getColor(this.context, R.color.black_color));
                    button.setBackgroundColor(ContextCompat.getColor(this.context, R.color.tab_enalble_background_color));
                    DrawableCompat.setTint(r, ContextCompat.getColor(this.context, R.color.tab_selected_state));
                    button.setBackground(r);
                    button.setTypeface(FontCache.getTypeface(this.context, R.integer.roboto_style_medium));
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("Name", tab.getTabName());
                    hashMap.put("User_Id", FittrPreferences.getUserId(this.context));
                    // The select event is logged here only for the tab matching i, once per
                    // styleTabs call.
                    AnalyticsTracker.trackEventWithProperties(getHostActivity(), "Challenges", "M_Tab_Select", hashMap);
                } else {
                    button.setText(tab.getTabName());
                    button.setTextColor(ContextCompat.getColor(this.context, R.color.tab_disable_text_color));
                    button.setBackgroundColor(ContextCompat.getColor(this.context, R.color.home_quick_link_bg));
                    DrawableCompat.setTint(r, ContextCompat.getColor(this.context, R.color.tab_disabled_state));
                    button.setBackground(r);
                    // A null typeface with the normal style falls back to the default
                    // font, undoing the medium font of the selected state.
                    button.setTypeface(null, Typeface.NORMAL);
                }
                TabLayout tabLayout2 = this.tabLayout;
                // A tab is skipped when the TabLayout is unset or has fewer tabs than the list,
                // and that tab then keeps no custom view.
                if (tabLayout2 != null && tabLayout2.getTabAt(position) != null) {
                    this.tabLayout.getTabAt(position).setCustomView(inflate);
                }
                position ++;
            }

        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; any other exception propagates to setupTabs.
            e.printStackTrace();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView and onViewCreated run, so setupTabs and styleTabs can already
        // use it.
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_challenge_list_main, viewGroup, false);
        return this.rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Tabs are built only once the view exists, because setupTabs reads its views from
        // rootView.
        setupTabs();
        AnalyticsTracker.trackEvent(getHostActivity(), "Challenges", "M_Page_View");
    }
    /**
     * Restyles the buttons already installed as tab custom views, so styleTabs must have run
     * first; any exception, such as from a tab without a custom view or from an i outside the list
     * at tabs.get(i), is caught and printed, and the styling done so far is kept.
     */
    public void updateTabStyles(int i) {
        Context context = this.context;
        // Skipped while detached, when the context and the fragment's resources can't be used.
        if (context != null && isAdded()) {
            try {
                int position = 0;
                Iterator<Tab> it = this.tabs.iterator();

                while (it.hasNext()) {
                    Tab tab = it.next();
                    Button button = (Button) this.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.name);
                    button.setElevation(0.0f);
                    button.setStateListAnimator(null);
                    Drawable r= DrawableCompat.wrap(button.getBackground());
                    if (i == position) {
                        button.setText(tab.getTabName());
                        button.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                        button.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_enalble_background_color));
                        DrawableCompat.setTint(r, ContextCompat.getColor(context, R.color.tab_selected_state));
                        button.setBackground(r);
                        button.setTypeface(FontCache.getTypeface(context, R.integer.roboto_style_medium));

                    } else {
                        button.setText(tab.getTabName());
                        button.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                        button.setBackgroundColor(ContextCompat.getColor(context, R.color.home_quick_link_bg));
                        DrawableCompat.setTint(r, ContextCompat.getColor(context, R.color.tab_disabled_state));
                        button.setBackground(r);
                        button.setTypeface(null, Typeface.NORMAL);
                    }
                    position ++;
                }
                // Unlike in styleTabs, the select event is built after the loop from tabs.get(i),
                // once per page change.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Name", this.tabs.get(i).getTabName());
                hashMap.put("User_Id", FittrPreferences.getUserId(context));
                AnalyticsTracker.trackEventWithProperties(getHostActivity(), "Challenges", "M_Tab_Select", hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
