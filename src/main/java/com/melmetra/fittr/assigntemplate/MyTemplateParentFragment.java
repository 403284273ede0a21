/*
 * Hosts a two-page ViewPager with tabs: a diet page at index 0 and a training-templates page at
 * index 1, opening on the training page. setupTabs builds the pages in onViewCreated, after
 * binding exists, and only then wires the floating button. The button handler reads the pager's
 * current page; on the training page it asks the training fragment to open template creation, and
 * on the diet page it does nothing.
 */
package com.melmetra.fittr.assigntemplate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.consultant.training_tool.fragment.PreloadedTrainingChartsFragment;
import com.melmetra.fittr.databinding.FragmentMyTemplateParentBinding;
import com.melmetra.fittr.notifications.ui.NotificationListFragment;
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;

import java.util.HashMap;

public final class MyTemplateParentFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    private FragmentTitlePagerAdapter pagerAdapter;
    private PreloadedTrainingChartsFragment trainingFragment;
    private FragmentMyTemplateParentBinding binding;
    /**
     * These indexes must match the order pages are added in setupTabs: diet first, training
     * second.
     */
    private int trainingTabIndex = 1;
    private int dietTabIndex = 0;
    private HashMap viewCache;

    /**
     * Relies on trainingFragment, which setupTabs assigns before calling this.
     */
    private final void setupButtonListener() {
        if(binding != null && binding.floatingButton != null) {
            binding.floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ViewPager pager = binding.pager;
                    // The pager is read at click time, so the action follows whichever tab is
                    // showing when tapped.
                    if(pager.getCurrentItem() == trainingTabIndex) {
                        trainingFragment.openCreateTemplate();
                    } else {
                        pager = binding.pager;
                        int currentTab = pager.getCurrentItem();
                        if(currentTab == dietTabIndex) {
                            // nothing to do on the diet tab
                            ;
                        }
                    }

                }
            });
        }

    }

    private final void setupTabs() {
        // Child fragment manager, so the pages are nested inside this fragment.
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new NotificationListFragment(), AppResources.Companion.getString(R.string.diet));
        // Kept in a field so the button handler can call openCreateTemplate on the same instance
        // shown in the pager.
        trainingFragment = PreloadedTrainingChartsFragment.Companion.newForMyTemplates(true);
        trainingFragment.templateType = 1;
        trainingFragment.registerEventBus();
        pagerAdapter.addFragment(trainingFragment, AppResources.Companion.getString(R.string.training_str));
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // Opens on index 1, the training page.
        binding.pager.setCurrentItem(1);
        // Wired last, once trainingFragment has been assigned.
        setupButtonListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_template_parent, container, false);
        return binding != null?binding.getRoot():null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, and only while attached to an activity.
        FragmentActivity activity = getBaseActivity();
        if(activity != null) {
            AppUtils.logScreenView(activity, activity, "screen_notification");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are built here, after onCreateView has assigned binding.
        setupTabs();
    }

    public void _$_clearFindViewByIdCache() {
        if(viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        /**
         * No arguments are set on the new fragment.
         */
        public final MyTemplateParentFragment newInstance() {
            return new MyTemplateParentFragment();
        }

        private Companion() {
        }
    }
}
