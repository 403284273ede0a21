/*
 * Hosts a three-page statistics screen: a ViewPager of overall, muscle and exercise stats
 * fragments, with a TabLayout of custom button tabs above it. The lifecycle fixes the order of
 * work. onAttach stores the context, onCreateView inflates and keeps the data binding, and
 * onActivityCreated reads the int argument into initialPosition and then builds the pager, passing
 * that value to each page's factory. Pager and tabs stay in step through two page listeners: one
 * moves the tab selection, the other restyles the buttons through highlightTab. The binding and
 * the context live in fields that the helpers read again before each use.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.TrainingToolStatisticsFragmentBinding;
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity;
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter;
import com.melmetra.fittr.training_tool_v2.exercise.TrainingToolHostViewModel;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticsFragment extends BaseFragment {
    /**
     * Holds the newInstance factory, which packs the argument that readArguments looks for.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView; most helpers null-check it and skip their pager or tab step when it is
     * null.
     */
    private TrainingToolStatisticsFragmentBinding binding;
    /**
     * Stored in onAttach and used to inflate tab views and resolve colors; highlightTab does
     * nothing while it is null.
     */
    private Context attachedContext;
    /**
     * Created in setupViewPager on the child fragment manager, so the three pages are children of
     * this fragment, not of the activity.
     */
    private FragmentTitlePagerAdapter pagerAdapter;
    private HashMap viewIdCache;
    /**
     * Passed to every page's newInstance; it stays -1 unless the arguments hold the client id key.
     */
    private int initialPosition = -1;

    /**
     * Replaces all tabs with one custom button tab per title, in list order, then styles the first
     * tab as selected. Each tab view is inflated from custom_tab_group with no parent, and its
     * Button with id name gets the title. If the binding or its tab layout is null, no tab is
     * added, but highlightTab(0) still runs. Only a missing resource is caught; other exceptions
     * reach the caller.
     */
    private final void addTabs(ArrayList<String> titles) {
        TabLayout clearTabs;
        TabLayout tabLayout;
        try {
            TrainingToolStatisticsFragmentBinding clearBinding = this.binding;
            // Clearing first drops the plain tabs that setupWithViewPager built from the adapter's
            // empty page titles, so only the custom tabs remain.
            if (clearBinding != null && (clearTabs = clearBinding.tabs) != null) {
                clearTabs.removeAllTabs();
            }
            for (String title : titles) {
                View inflate = LayoutInflater.from(this.attachedContext).inflate(R.layout.custom_tab_group, null);
                Button tabName = (Button) inflate.findViewById(R.id.name);
                Intrinsics.checkExpressionValueIsNotNull(tabName, "tabName");
                tabName.setText(title);
                TrainingToolStatisticsFragmentBinding tabBinding = this.binding;
                if (tabBinding != null && (tabLayout = tabBinding.tabs) != null) {
                    // Both checks already passed in this branch, so newTab supplies the tab; the
                    // null path throws a NullPointerException.
                    TabLayout.Tab tab = (tabBinding == null || tabLayout == null) ? null : tabLayout.newTab();
                    if (tab == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    tab.setCustomView(inflate);
                    tabLayout.addTab(tab);
                }
            }
            // Styles tab 0 first because a fresh pager shows page 0; the runnable posted in
            // setupViewPager later restyles for the page actually current.
            highlightTab(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the int stored under the client id key into initialPosition, leaving -1 when the key
     * is absent. A fragment with no arguments bundle at all fails here with a
     * NullPointerException, so it has to be built through newInstance or otherwise given
     * arguments.
     */
    private final void readArguments() {
        Bundle arguments = getArguments();
        Boolean bool = null;
        if (arguments != null) {
            bool = Boolean.valueOf(arguments.containsKey(TrainingToolStatisticsActivity.Companion.getClientIdKey()));
        }
        if (bool == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (bool.booleanValue()) {
            this.initialPosition = arguments.getInt(TrainingToolStatisticsActivity.Companion.getClientIdKey(), -1);
        }
    }

    /**
     * Builds the three pages and wires pager and tabs together. Titles and fragments share the
     * order overall, muscle, exercise, so tab index i names page i. Pages enter the adapter with
     * empty titles because the visible names come from the custom tabs that addTabs adds after
     * setupWithViewPager. The selection listener is attached after addTabs, and a posted runnable
     * finally highlights the tab of the page really showing.
     */
    private final void setupViewPager() {
        ViewPager postPager;
        ViewPager selectionPager;
        ViewPager indicatorPager;
        ViewPager limitPager;
        TabLayout colorTabs;
        TabLayout setupTabs;
        ViewPager adapterPager;
        ArrayList<String> titles = new ArrayList<>();
        ResourceUtils.Companion resourceUtils = ResourceUtils.Companion;
        // Each title is resolved through ResourceUtils; the list order must match the order of the
        // addFragment calls below.
        titles.add(resourceUtils.getString4(R.string.overall_stats));
        titles.add(resourceUtils.getString4(R.string.muscle_specific));
        titles.add(resourceUtils.getString4(R.string.exercise_specific));
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        this.pagerAdapter = new FragmentTitlePagerAdapter(childFragmentManager);
        // All three pages get the same initialPosition, so readArguments must have run before this
        // point.
        OverallStatsFragment overallStatsFragment = OverallStatsFragment.Companion.newInstance(this.initialPosition);
        MuscleStatsFragment muscleStatsFragment = MuscleStatsFragment.Companion.newInstance(this.initialPosition);
        ExerciseStatsFragment exerciseStatsFragment = ExerciseStatsFragment.Companion.newInstance(this.initialPosition);
        FragmentTitlePagerAdapter overallAdapter = this.pagerAdapter;
        if (overallAdapter != null) {
            overallAdapter.addFragment(overallStatsFragment, "");
        }
        FragmentTitlePagerAdapter muscleAdapter = this.pagerAdapter;
        if (muscleAdapter != null) {
            muscleAdapter.addFragment(muscleStatsFragment, "");
        }
        FragmentTitlePagerAdapter exerciseAdapter = this.pagerAdapter;
        if (exerciseAdapter != null) {
            exerciseAdapter.addFragment(exerciseStatsFragment, "");
        }
        TrainingToolStatisticsFragmentBinding adapterBinding = this.binding;
        if (!(adapterBinding == null || (adapterPager = adapterBinding.pager) == null)) {
            adapterPager.setAdapter(this.pagerAdapter);
        }
        TrainingToolStatisticsFragmentBinding limitBinding = this.binding;
        if (!(limitBinding == null || (limitPager = limitBinding.pager) == null)) {
            // Keeps pages within one step of the current one; on page 0, the exercise page lies
            // outside that range.
            limitPager.setOffscreenPageLimit(1);
        }
        TrainingToolStatisticsFragmentBinding setupBinding = this.binding;
        if (!(setupBinding == null || (setupTabs = setupBinding.tabs) == null)) {
            // setupWithViewPager fills the tabs from the adapter's page titles; addTabs replaces
            // those empty tabs further down.
            setupTabs.setupWithViewPager(setupBinding != null ? setupBinding.pager : null);
        }
        TrainingToolStatisticsFragmentBinding colorBinding = this.binding;
        if (!(colorBinding == null || (colorTabs = colorBinding.tabs) == null)) {
            Context context = this.attachedContext;
            // A null context throws a NullPointerException here instead of skipping the color
            // step.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            colorTabs.setTabTextColors(ContextCompat.getColorStateList(context, R.color.black_color));
        }
        TrainingToolStatisticsFragmentBinding indicatorBinding = this.binding;
        if (!(indicatorBinding == null || (indicatorPager = indicatorBinding.pager) == null)) {
            TabLayout indicatorTabs = indicatorBinding != null ? indicatorBinding.tabs : null;
            // Moves the tab selection when the user swipes; restyling the buttons is left to the
            // listener below.
            indicatorPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(indicatorTabs));
        }
        // Only onPageSelected does work, restyling the buttons for the new page. The variable is
        // final so the posted runnable can call the same listener.
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                StatisticsFragment.this.highlightTab(position);
            }
        };
        // Runs after setupWithViewPager so that its removeAllTabs clears the title-less tabs that
        // call created.
        addTabs(titles);
        TrainingToolStatisticsFragmentBinding selectionBinding = this.binding;
        if (!(selectionBinding == null || (selectionPager = selectionBinding.pager) == null)) {
            selectionPager.addOnPageChangeListener(pageChangeListener);
        }
        TrainingToolStatisticsFragmentBinding postBinding = this.binding;
        if (!(postBinding == null || (postPager = postBinding.pager) == null)) {
            // Highlight the tab of the page shown once the pager is laid out
            postPager.post(new Runnable() {

                @Override // java.lang.Runnable
                public final void run() {
                    // The current item is read when the runnable runs, not when it was posted, so
                    // a pager that opens on a page other than 0 still gets its tab styled.
                    ViewPager.OnPageChangeListener listener = pageChangeListener;
                    TrainingToolStatisticsFragmentBinding currentBinding = StatisticsFragment.getBinding(StatisticsFragment.this);
                    ViewPager currentPager;
                    Integer currentItem = null;
                    if (!(currentBinding == null || (currentPager = currentBinding.pager) == null)) {
                        currentItem = Integer.valueOf(currentPager.getCurrentItem());
                    }
                    if (currentItem != null) {
                        listener.onPageSelected(currentItem.intValue());
                    } else {
                        // If the binding or pager is gone by then, this throws a
                        // NullPointerException on the main thread.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ViewModel viewModel = new ViewModelProvider(this).get(TrainingToolHostViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this).\u2026icsViewModel::class.java)");
        readArguments();
        setupViewPager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        TrainingToolStatisticsFragmentBinding inflatedBinding = (TrainingToolStatisticsFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.training_tool_statistics_fragment, viewGroup, false);
        this.binding = inflatedBinding;
        View root = inflatedBinding != null ? inflatedBinding.getRoot() : null;
        if (root != null) {
            return root;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Restyles every tab button. The one at position gets the selected text color, background,
     * tint and medium Roboto typeface; all others get the disabled colors and a normal typeface.
     * Tabs without a custom view are skipped. With three tabs and position 1, tab 1 is styled
     * selected and tabs 0 and 2 unselected. Before attach or after the fragment leaves its host it
     * does nothing. Any exception is printed and swallowed, leaving the tabs styled up to that
     * point.
     */
    public final void highlightTab(int position) {
        Button button;
        TabLayout tabLayout;
        // The isAdded check stops listener and posted calls from styling tabs once the fragment
        // has left its activity.
        if (this.attachedContext != null && isAdded()) {
            try {
                TrainingToolStatisticsFragmentBinding countBinding = this.binding;
                Integer tabCount = null;
                if (!(countBinding == null || (tabLayout = countBinding.tabs) == null)) {
                    tabCount = Integer.valueOf(tabLayout.getTabCount());
                }
                if (tabCount != null) {
                    for (int index = 0; index < tabCount.intValue(); index++) {
                        TrainingToolStatisticsFragmentBinding tabBinding = this.binding;
                        TabLayout.Tab tab = (tabBinding == null || (tabLayout = tabBinding.tabs) == null) ? null : tabLayout.getTabAt(index);
                        if (tab == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            button = (Button) customView.findViewById(R.id.name);
                            // Tab index matches pager position one to one, because addTabs adds
                            // one tab per page in page order.
                            if (position == index) {
                                Context context = this.attachedContext;
                                if (context != null) {
                                    button.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                                    Context backgroundContext = this.attachedContext;
                                    if (backgroundContext != null) {
                                        // The background color is set before the tint list, and
                                        // the tint is then applied over it.
                                        button.setBackgroundColor(ContextCompat.getColor(backgroundContext, R.color.tab_enalble_background_color));
                                        Intrinsics.checkExpressionValueIsNotNull(button, "tabName");
                                        Context tintContext = this.attachedContext;
                                        if (tintContext != null) {
                                            button.setBackgroundTintList(ContextCompat.getColorStateList(tintContext, R.color.tab_selected_state));
                                            Typeface typeface = FontCache.getRobotoTypeface(getContext(), (int) R.integer.roboto_style_medium);
                                            Intrinsics.checkExpressionValueIsNotNull(typeface, "FontUtils.getRobotoTypef\u2026eger.roboto_style_medium)");
                                            button.setTypeface(typeface);
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Context context = this.attachedContext;
                                if (context != null) {
                                    button.setTextColor(ContextCompat.getColor(context, R.color.tab_disable_text_color));
                                    Context backgroundContext = this.attachedContext;
                                    if (backgroundContext != null) {
                                        button.setBackgroundColor(ContextCompat.getColor(backgroundContext, R.color.home_quick_link_bg));
                                        // Unselected buttons also lose their state list animator;
                                        // the selected branch leaves the animator as it is.
                                        button.setTypeface(null, Typeface.NORMAL);
                                        Intrinsics.checkExpressionValueIsNotNull(button, "tabName");
                                        button.setStateListAnimator(null);
                                        Context tintContext = this.attachedContext;
                                        if (tintContext != null) {
                                            button.setBackgroundTintList(ContextCompat.getColorStateList(tintContext, R.color.tab_disabled_state));
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                    }
                } else {
                    // A null count, from a missing binding or tab layout, throws here and is
                    // caught below, so no tab is restyled.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception e) {
                // Because Exception is caught, a broken tab view stops the loop midway without the
                // error reaching the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the view cache map if one exists; onDestroyView calls this.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores clientId under the same key that readArguments reads, so the new fragment's
         * initialPosition becomes clientId, even when it is -1.
         */
        public final StatisticsFragment newInstance(int clientId) {
            StatisticsFragment statisticsFragment = new StatisticsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(TrainingToolStatisticsActivity.Companion.getClientIdKey(), clientId);
            statisticsFragment.setArguments(bundle);
            return statisticsFragment;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static read of the binding field, used by the posted runnable so that it sees the field's
     * value when it runs.
     */
    public static final /* synthetic */ TrainingToolStatisticsFragmentBinding getBinding(StatisticsFragment statisticsFragment) {
        return statisticsFragment.binding;
    }
}
