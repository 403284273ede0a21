/*
 * Lets the user pick where to forward the messages from the "chatmessage" extra, in a two-page
 * pager of recent chats and contacts with an icon tab for each page. onPostCreate reads the
 * messages, sets up the toolbar and builds the pager, whose adapter hands the messages to both
 * fragments and keeps references to them. Typing in the toolbar search lowercases the text, stores
 * it in searchQuery and filters only the fragment on the page now shown. Changing page retitles
 * the toolbar.
 */
package com.misarel.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.MenuIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.settings.ForwardContactsFragment;
import com.misarel.settings.ForwardRecentsFragment;
import com.misarel.utils.ToolbarUtils;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.LogMessage;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * <p>
 * Provide an interface to forward the messages to any of the recipient.
 * </p>
 *
 */
public class ForwardMessageActivity extends CfBaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private List<String> forwardMessages;

    private String searchQuery;

    private ForwardRecentsFragment chatsFragment;

    private ForwardContactsFragment contactsFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the dashboard layout, which supplies the toolbar, view_pager and tabs views found
        // later.
        setContentView(LayoutIds.activity_dashboard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_search, menu);
        final SearchView searchView = (SearchView)menu.findItem(ResourceIds.action_search).getActionView();
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Lets the expanded search field take the whole toolbar width instead of its
                // default maximum.
                searchView.setMaxWidth(Integer.MAX_VALUE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String searchQuery) {
                // Filters on every keystroke; returning false leaves the SearchView's own handling
                // in place.
                applySearchQuery(searchQuery);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(final String searchQuery) {
                // Submit adds nothing, since the list is already filtered as the text changes.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            final Toolbar toolbar = (Toolbar)findViewById(ResourceIds.toolbar);
            // Starts empty so getSearchQuery returns an empty string before any search.
            searchQuery = "";
            // Must be read before setupViewPager, because getItem hands these messages to the
            // fragments.
            forwardMessages = getIntent().getStringArrayListExtra("chatmessage");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // No up arrow is shown on the toolbar.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), getString(StringResources.action_select_chat));
            toolbar.setContentInsetStartWithNavigation(1);
            setupViewPager();
        } catch (final Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Apply the search query on the fragments.
     *
     * @param searchQuery, which should be applied on filters
     */
    private void applySearchQuery(final String searchQuery) {
        // Stored lowercased, e.g. "Ann" becomes "ann", and that same value goes to the fragment.
        this.searchQuery = searchQuery.toLowerCase();
        // Page 0 is chats and page 1 is contacts, matching getItem.
        if (viewPager.getCurrentItem() == 0) {
            // A page whose fragment does not exist yet is skipped, and the query stays only in
            // searchQuery.
            if (chatsFragment != null) {
                chatsFragment.filterList(this.searchQuery);
            }
        } else {
            if (contactsFragment != null) {
                contactsFragment.filterList(this.searchQuery);
            }
        }
    }

    /**
     * Configure the view pagers and handle the fragments in the viewpagers.
     */
    private void setupViewPager() {
        try {
            viewPager = (ViewPager)findViewById(ResourceIds.view_pager);
            final ForwardPagerAdapter adapter =
                    new ForwardPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            final TabLayout tabLayout = (TabLayout)findViewById(ResourceIds.tabs);
            tabLayout.setupWithViewPager(viewPager);
            // Icons are set after setupWithViewPager, which builds the tabs from the adapter;
            // indexes 0 and 1 match its two pages.
            tabLayout.getTabAt(0).setIcon(DrawableResources.ic_chats);
            tabLayout.getTabAt(1).setIcon(DrawableResources.ic_contact);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Each tab icon is tinted with the text colour using MULTIPLY.
                tabLayout.getTabAt(i).getIcon().
                        setColorFilter(ContextCompat.getColor(appContext, ColorIds.color_text), PorterDuff.Mode.MULTIPLY);
            }
            // Page changes reach onPageSelected, which retitles the toolbar.
            viewPager.addOnPageChangeListener(this);
        } catch (final Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        LogMessage.v("onPageScrollStateChanged", "::state" + state);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
        LogMessage.v("onPageScrolled", "::position" + position);
    }

    @Override
    public void onPageSelected(final int position) {
        // Page 1 gets the contacts title and any other page the chats title.
        final String title = position == 1 ? getString(StringResources.action_select_contact)
                : getString(StringResources.action_select_chat);
        ToolbarUtils.setupToolbar(this, (Toolbar) findViewById(ResourceIds.toolbar), getSupportActionBar(), title);
    }

    private class ForwardPagerAdapter extends FragmentStatePagerAdapter {

        private ForwardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(final int position) {
            // Position 0 makes the recents fragment and any other position the contacts fragment;
            // both receive the same message list.
            if (position == 0) {
                chatsFragment = ForwardRecentsFragment.newInstance(forwardMessages);
                return chatsFragment;
            }
            contactsFragment = ForwardContactsFragment.newInstance(forwardMessages);
            return contactsFragment;
        }

        @Override
        public int getCount() {
            // Two fixed pages, matching the two tab icons.
            return 2;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Restored fragments do not pass through getItem, so the fields are set here as well.
            final Object item = super.instantiateItem(container, position);
            if (position == 0) {
                chatsFragment = (ForwardRecentsFragment) item;
            } else {
                contactsFragment = (ForwardContactsFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // No titles, so the tabs show only their icons.
            return null;
        }

    }

    /**
     * Returns the last lowercased query, or an empty string before any search.
     */
    public String getSearchQuery() {
        return searchQuery;
    }
}
