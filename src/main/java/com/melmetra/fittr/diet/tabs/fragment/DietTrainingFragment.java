/*
 * Hosts a two-page tab screen, nutrition first and training second, inside a pager the user moves
 * through only by the tabs. newInstance stores which page to open in the arguments, and
 * onViewCreated reads that flag before setupViews runs. setupViews builds the adapter, links the
 * TabLayout and selects the starting page. A page-change listener keeps currentPosition in step
 * with the visible page.
 */
package com.melmetra.fittr.diet.tabs.fragment;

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
import com.melmetra.fittr.diet.tabs.adapter.TabPagerAdapter;
import com.melmetra.fittr.enrolment.model.Tab;
import com.melmetra.fittr.tools.fragment.DietToolFragment;
import com.melmetra.fittr.training_tool_v2.add_exercise.TrainingToolTabsFragment;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomViewPager;

import java.util.ArrayList;

public class DietTrainingFragment extends BaseFragment {


    private TabLayout tabLayout;
    private int currentPosition;

    private ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * Set from the IS_TRAINING_TAB argument in onViewCreated; it stays false when the argument is
     * absent, which opens nutrition.
     */
    private boolean startOnTrainingTab = false;

    private void setupViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        CustomViewPager viewPager = view.findViewById(R.id.view_pager);

        viewPager.disableScroll(true);

        // The child fragment manager makes both pages nested fragments owned by this one.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        Tab tab = new Tab();
        tab.setTabName(ResourceUtils.getString(R.string.nutrition));
        tabs.add(tab);
        DietToolFragment dietFragment = DietToolFragment.Companion.newInstanceNutritional(true);

        tab = new Tab();
        tab.setTabName(ResourceUtils.getString(R.string.training_str));
        tabs.add(tab);
        TrainingToolTabsFragment trainingFragment =  TrainingToolTabsFragment.Companion.newInstance(true);

        // Registration order fixes positions: nutrition is 0 and training is 1, which the
        // setCurrentItem calls below rely on.
        tabAdapter.addFragment(dietFragment, ResourceUtils.getString(R.string.nutrition));
        tabAdapter.addFragment(trainingFragment, ResourceUtils.getString(R.string.training_str));

        viewPager.setAdapter(tabAdapter);
        // A limit of 2 covers both pages, so neither is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setSelected(true);
        // Builds the tabs from the adapter's page titles, so tab labels come from the strings
        // passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the selected index: 0 for nutrition, 1 for training.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setScrollPosition(0, 0f, true);

        // Example: newInstance(true) stores true, onViewCreated copies it here, and the pager
        // opens on index 1, the training page.
        if (startOnTrainingTab) {
            viewPager.setCurrentItem(1);
        }
        else {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * The flag travels in the arguments bundle under IS_TRAINING_TAB, which the framework keeps
     * when it recreates the fragment.
     */
    public static DietTrainingFragment newInstance(boolean isTraining) {
        DietTrainingFragment fragment = new DietTrainingFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_TRAINING_TAB", isTraining);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_default_diet_training_tool_main, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupViews, which reads startOnTrainingTab to choose the first page.
        if (getArguments() != null && getArguments().containsKey("IS_TRAINING_TAB")) {
            startOnTrainingTab = getArguments().getBoolean("IS_TRAINING_TAB");
        }
        setupViews(view);
    }
}
