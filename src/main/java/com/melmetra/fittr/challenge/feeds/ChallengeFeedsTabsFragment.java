/*
 * Hosts a challenge's three tabs — posts, the user's entries and the leaderboard — in a view pager
 * with button-styled custom tab views. onViewCreated sets up the host activity's toolbar, builds
 * the pager from the arguments that newInstance stores, then reads the challenge and sets the
 * title. createTabViews inflates the custom tab views once, and highlightTab restyles them
 * whenever onPageSelected updates currentPage. The info menu item opens the group info screen with
 * request code 3, and an OK result finishes the host activity. getContext is cast to
 * ChallengeFeedsActivity, so that activity must host this fragment.
 */
package com.melmetra.fittr.challenge.feeds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.challenge.list.ChallengeLeaderboardFragment;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsActivity;
import com.melmetra.fittr.feeds.activity.GroupInfoActivity;
import com.melmetra.fittr.feeds.adapter.TabFragmentAdapter;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomViewPager;

import java.util.ArrayList;

public class ChallengeFeedsTabsFragment extends BaseFragment {

    private View rootView;
    private Context context;
    private TabLayout tabLayout;
    /**
     * Tab labels in page order. Index i must match the i-th adapter fragment and TabLayout
     * position i, because both tab methods pair them by position.
     */
    private ArrayList<Tab> tabs = new ArrayList();
    private Challenge challenge;
    /**
     * Starts at 0 and is updated on every page selection. setupViewPager uses it to pick the first
     * page and the first highlighted tab.
     */
    private int currentPage;

    public ChallengeFeedsTabsFragment() {

    }

    /**
     * Labels and fragments are added in the same three-item order. With an offscreen limit of 2
     * and only 3 pages, every page stays alive; for example, on page 0, pages 1 and 2 are kept.
     */
    private void setupViewPager(){
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        CustomViewPager viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        TabFragmentAdapter viewPagerAdapter = new TabFragmentAdapter(getChildFragmentManager());

        // Clearing first prevents duplicate labels if the view is created again.
        tabs.clear();
        Tab tabItem = new Tab();
        tabItem.setTabName(ResourceUtils.getString(R.string.posts));
        tabs.add(tabItem);

        tabItem = new Tab();
        tabItem.setTabName(ResourceUtils.getString(R.string.my_entries));
        tabs.add(tabItem);

        tabItem = new Tab();
        tabItem.setTabName(ResourceUtils.getString(R.string.leaderboard));
        tabs.add(tabItem);

        // The first two pages receive the group id and the challenge, while the leaderboard
        // receives only the challenge. Titles are empty because custom views supply the tab text.
        viewPagerAdapter.addFragment(ChallengePostsFragment.newInstance(getArguments().getString("EXTRA_GROUP_ID"), (Challenge) getArguments().getParcelable("EXTRA_CHALLENGE")), "");
        viewPagerAdapter.addFragment(UserChallengeJourneyFragment.newInstance(getArguments().getString("EXTRA_GROUP_ID"), (Challenge) getArguments().getParcelable("EXTRA_CHALLENGE")), "");
        viewPagerAdapter.addFragment(ChallengeLeaderboardFragment.newInstance((Challenge) getArguments().getParcelable("EXTRA_CHALLENGE")), "");

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, so custom views can only be
        // attached afterwards by createTabViews.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(context, R.color.black_color));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        // Each selection records the page and restyles all tab views to mark it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                highlightTab(currentPage);
            }
        });

        viewPager.setCurrentItem(currentPage);

        createTabViews(currentPage);

    }

    /**
     * The keys stored here, EXTRA_GROUP_ID and EXTRA_CHALLENGE, are the ones setupViewPager and
     * onViewCreated read back.
     */
    public static ChallengeFeedsTabsFragment newInstance(String groupId, Challenge challenge) {
        ChallengeFeedsTabsFragment fragment = new ChallengeFeedsTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_GROUP_ID", groupId);
        bundle.putParcelable("EXTRA_CHALLENGE", challenge);

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Needs challenge to be set and the host to be a ChallengeFeedsActivity.
     */
    private void showChallengeTitle() {
        challenge.getTitle();
        ((ChallengeFeedsActivity) getContext()).setToolbarTitleText(challenge.getTitle());
    }

    /**
     * Request code 3 comes from the info menu item. On RESULT_OK the host activity finishes, but
     * only when AppUtils.canUpdateUi allows it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && AppUtils.canUpdateUi(context, getBaseActivity(), this)) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Supplies the info item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_payment_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_challenge_feeds_main, container, false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts the info screen for a result tagged 3, which onActivityResult checks. Launch
        // failures are printed, and the item still counts as handled.
        if (item.getItemId() == R.id.toolbar_menu_info) {
            try {
                startActivityForResult(GroupInfoActivity.newIntent(context, challenge, "1"), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters here: the toolbar is configured, then the pager and tabs are built, then the
     * challenge is read for the title. The pager does not depend on the challenge field, because
     * it reads the arguments directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ChallengeFeedsActivity) getContext()).setToolbarVisibility(true);
        ((ChallengeFeedsActivity) getContext()).setBackButtonVisibility(true);
        ((ChallengeFeedsActivity) getContext()).setToolbarElevation(false);

        setupViewPager();

        setHasOptionsMenu(true);
        if (getArguments().containsKey("EXTRA_CHALLENGE")) {
            challenge = (Challenge) getArguments().getParcelable("EXTRA_CHALLENGE");
            showChallengeTitle();
        }
    }

    /**
     * Restyles every tab. The selected one gets black text, the selected tint, the enabled
     * background and a medium font; the others get the disabled colours and normal type. It does
     * nothing when detached, and it relies on createTabViews having set the custom views, with any
     * exception printed.
     */
    public void highlightTab(final int selectedPos) {

        if (context != null && ChallengeFeedsTabsFragment.this.isAdded()) {
            try {

                int pos = 0;
                for (Tab tb : tabs) {
                    // pos advances with the loop, so label i is styled on TabLayout position i.
                    final TabLayout.Tab tab = tabLayout.getTabAt(pos);
                    View v = tab.getCustomView();
                    Button tabTextView = (Button) v.findViewById(R.id.name);
                    tabTextView.setElevation(0f);
                    tabTextView.setStateListAnimator(null);

                    Drawable buttonDrawable = tabTextView.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);

                    if (selectedPos == pos) {
                        tabTextView.setText(tb.getTabName());
                        tabTextView.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                        DrawableCompat.setTint(buttonDrawable, ContextCompat.getColor(context, R.color.tab_selected_state));
                        tabTextView.setBackground(buttonDrawable);
                        tabTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_enalble_background_color));
                        tabTextView.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_medium));
                    } else {
                        tabTextView.setText(tb.getTabName());
                        tabTextView.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                        DrawableCompat.setTint(buttonDrawable, ContextCompat.getColor(context, R.color.tab_disabled_state));
                        tabTextView.setBackground(buttonDrawable);
                        tabTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_quick_link_bg));
                        tabTextView.setTypeface(null, Typeface.NORMAL);
                    }
                    pos++;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Inflates one challenge_tab view per label, styled like highlightTab, and attaches it as the
     * custom view at the same index. Tabs that do not exist are skipped. Only
     * Resources.NotFoundException is caught, so other failures propagate to setupViewPager.
     */
    public void createTabViews(final int selectedPos) {
        try {
            int pos = 0;
            for (Tab tabItem : tabs) {
                View v = LayoutInflater.from(this.context).inflate(R.layout.challenge_tab, null);
                Button tabTextView = (Button) v.findViewById(R.id.name);
                tabTextView.setElevation(0f);
                tabTextView.setStateListAnimator(null);

                Drawable buttonDrawable = tabTextView.getBackground();
                buttonDrawable = DrawableCompat.wrap(buttonDrawable);

                if (selectedPos == pos) {

                    tabTextView.setText(tabItem.getTabName());
                    tabTextView.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                    DrawableCompat.setTint(buttonDrawable, ContextCompat.getColor(context, R.color.tab_selected_state));
                    tabTextView.setBackground(buttonDrawable);
                    tabTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_enalble_background_color));
                    tabTextView.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_medium));
                } else {
                    tabTextView.setText(tabItem.getTabName());
                    tabTextView.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                    DrawableCompat.setTint(buttonDrawable, ContextCompat.getColor(context, R.color.tab_disabled_state));
                    tabTextView.setBackground(buttonDrawable);
                    tabTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_quick_link_bg));
                    tabTextView.setTypeface(null, Typeface.NORMAL);
                    tabTextView.setStateListAnimator(null);
                }
                if (tabLayout != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(pos);
                    if (tab != null) {
                        tab.setCustomView(v);
                    }
                }
                pos++;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
