/*
 * Loads the PT packages of one category and shows each package as its own page. onViewCreated
 * reads the category from the arguments and scopes UserPlanViewModel to this fragment and
 * SlotViewModel to the activity. The packages request runs on start and on each swipe refresh. Its
 * reply comes back through LiveData to showPackages, which rebuilds the pager each time and stores
 * the packages in SlotViewModel before the pages are added. Page changes and More/Less messages
 * both go out through postUpdateUi with the current page index.
 */
package com.melmetra.fittr.timeslot.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.ArrayFragmentPagerAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.consultant.model.pt.PTCategory;
import com.melmetra.fittr.consultant.model.pt.PTClient;
import com.melmetra.fittr.consultant.model.pt.PTPackages;
import com.melmetra.fittr.databinding.PagerRefreshBinding;
import com.melmetra.fittr.time_slot.model.UpdateUI;
import com.melmetra.fittr.viewmodel.SlotViewModel;
import com.melmetra.fittr.viewmodel.UserPlanViewModel;

/**
 * The PT part of My Plan for one PT category: one page per subscribed PT package (coach, slot,
 * partners), paged horizontally. The packages are shared with the pages through the activity's
 * SlotViewModel; the selected page index goes out as UpdateUI, as does a page's More/Less message. An
 * empty reply shows the empty text.
 */
public class MyPlanFragment extends BaseFragment {
    /**
     * A static instance like a Kotlin companion object, so callers write
     * MyPlanFragment.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    private static final String PT_CLIENT_KEY = "EXTRA_PT_CLIENT";
    private static final String IS_CLIENT_KEY = "EXTRA_IS_CLIENT";
    private static final String STATUS_KEY = "EXTRA_CLIENT_STATUS";
    private static final String PT_CATEGORY_KEY = "EXTRA_PT_CATEGORY";

    private PagerRefreshBinding binding;
    private UserPlanViewModel viewModel;
    private SlotViewModel slotViewModel;
    private PTCategory ptCategory;
    /**
     * Each swipe posts the new index with the flag false, the same flag that a More/Less message
     * fills from isExpand.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            slotViewModel.postUpdateUi(new UpdateUI(false, position));
        }
    };

    /**
     * These getters give out the argument keys so that code outside can use the same Bundle
     * entries.
     */
    public static String getPtClientKey() {
        return PT_CLIENT_KEY;
    }

    public static String getIsClientKey() {
        return IS_CLIENT_KEY;
    }

    public static String getStatusKey() {
        return STATUS_KEY;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_plan_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the category is null, and loadPackages then asks for category 0.
        ptCategory = getArguments() != null ? getArguments().getParcelable(PT_CATEGORY_KEY) : null;
        viewModel = new ViewModelProvider(this).get(UserPlanViewModel.class);
        slotViewModel = new ViewModelProvider(requireActivity()).get(SlotViewModel.class);
        // Observing with the view's lifecycle drops these observers when the view is destroyed, so
        // a rebuilt view does not get duplicates.
        viewModel.getPackagesResponse().observe(getViewLifecycleOwner(), this::showPackages);
        // A page's More/Less posts its message here; it goes on to every page for the page on screen.
        slotViewModel.getMessage().observe(getViewLifecycleOwner(), message ->
                slotViewModel.postUpdateUi(new UpdateUI(message.isExpand(), binding.viewPager.getCurrentItem())));
        binding.swipeRefresh.setOnRefreshListener(this::loadPackages);
        loadPackages();
    }

    private void loadPackages() {
        // A category with id 7 requests category 7. A null category, or one with a null id,
        // requests 0.
        int category = ptCategory != null && ptCategory.getId() != null ? ptCategory.getId() : 0;
        viewModel.fetchMyPlanSlots(requireContext(), category, 1);
    }

    private void showPackages(ResponseData<PTPackages> response) {
        // Every reply, failures included, stops the spinner, because both the first load and
        // pull-to-refresh end here.
        binding.swipeRefresh.setRefreshing(false);
        // A failed reply, a missing body and an empty package list all show the empty text instead
        // of the pager.
        boolean hasPackages = response != null && response.getStatus() == ResponseData.DataStatus.SUCCESS
                && response.getData() != null && !response.getData().getPackages().isEmpty();
        binding.emptyText.setVisibility(hasPackages ? View.GONE : View.VISIBLE);
        binding.viewPager.setVisibility(hasPackages ? View.VISIBLE : View.GONE);
        if (!hasPackages) {
            return;
        }
        // The packages are stored before the pages are built, so each page can read them from the
        // shared model.
        slotViewModel.setPackages(response.getData().getPackages());
        // A new adapter on every reply replaces all pages. The child fragment manager ties the
        // pages to this fragment.
        ArrayFragmentPagerAdapter adapter = new ArrayFragmentPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < response.getData().getPackages().size(); i++) {
            // The pages differ only in their index in the pager; each one gets the same category.
            adapter.addFragment(CoachPartnerFragment.Companion.newInstance(ptCategory), "");
        }
        binding.viewPager.setAdapter(adapter);
        binding.pagerIndicator.attachToPager(binding.viewPager);
        // Removing the listener before adding it keeps it registered only once after many
        // refreshes, so each swipe posts once.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // setAdapter shows page 0 without a page-change callback, so the first page's index is
        // posted here.
        slotViewModel.postUpdateUi(new UpdateUI(false, 0));
    }

    public static final class Companion {
        private Companion() {
        }

        /** The signed-in client's own PT plan for one category. */
        public MyPlanFragment newInstance(PTCategory ptCategory) {
            // No client is passed and isClient is false.
            return newInstanceWithClient(null, ptCategory, false);
        }

        public MyPlanFragment newInstanceWithClient(PTClient ptClient, PTCategory ptCategory, boolean isClient) {
            MyPlanFragment fragment = new MyPlanFragment();
            Bundle bundle = new Bundle();
            // A null client is stored as a null entry.
            bundle.putParcelable(PT_CLIENT_KEY, ptClient);
            bundle.putParcelable(PT_CATEGORY_KEY, ptCategory);
            bundle.putBoolean(IS_CLIENT_KEY, isClient);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
