/*
 * Shows appointment slots split into Morning, Afternoon and Evening tabs, each a separate
 * AppointmentSlotTypeFragment page in a ViewPager linked to a TabLayout. onViewCreated takes the
 * AppointmentSlots parcelable from the "slots" argument and then builds the tabs, so every page
 * receives the same slots object together with its own appointment_type key. The selected page
 * index is tracked by a page listener and used to set the pager's current item.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.model.AppointmentSlots;
import com.melmetra.fittr.enrolment.model.myplanmodel.AppointmentTypeTab;
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppointmentTimeFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentTitlePagerAdapter tabPagerAdapter;
    /**
     * Set from the arguments before setupTabs runs, because each tab's bundle is given this value.
     * If the arguments are null, the read throws before the tabs are built, and the catch leaves
     * the pager without an adapter.
     */
    public AppointmentSlots appointmentSlots;

    // Hold the tab description
    private ArrayList<AppointmentTypeTab> tabs = new ArrayList<>();
    /**
     * Index of the page last selected in the pager; it stays 0 until a page change is reported.
     */
    private int selectedPage;


    /**
     * Must run after onCreateView, because it looks up the tab layout and pager in rootView. Pages
     * are added through the child fragment manager so they belong to this fragment. The order of
     * the additions fixes the tab index: 0 is morning, 1 is afternoon and 2 is evening. The tabs
     * list receives each name in that same order.
     */
    private void setupTabs() {
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tab_layout);

        // Setup view pagers.
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.view_pager);
        this.tabPagerAdapter = new FragmentTitlePagerAdapter(this.getChildFragmentManager());

        // Constructing the tabs
        Bundle bundle;
        Fragment fragment;
        AppointmentTypeTab appointmentTypeTab;

        // Each tab repeats the same steps: a bundle with a lowercase type key and the shared
        // slots, a new page given those arguments, a name entry in tabs, and the page added to the
        // adapter under its display title.
        bundle = new Bundle();
        bundle.putString("appointment_type", "morning");
        bundle.putParcelable("appointment_slot", appointmentSlots);
        fragment = new AppointmentSlotTypeFragment();
        fragment.setArguments(bundle);
        appointmentTypeTab = new AppointmentTypeTab();
        appointmentTypeTab.setTabName("Morning");
        this.tabs.add(appointmentTypeTab);
        this.tabPagerAdapter.addFragment(fragment, "Morning");

        bundle = new Bundle();
        bundle.putString("appointment_type", "afternoon");
        bundle.putParcelable("appointment_slot", appointmentSlots);
        fragment = new AppointmentSlotTypeFragment();
        fragment.setArguments(bundle);
        appointmentTypeTab = new AppointmentTypeTab();
        appointmentTypeTab.setTabName("Afternoon");
        this.tabs.add(appointmentTypeTab);
        this.tabPagerAdapter.addFragment(fragment, "Afternoon");

        bundle = new Bundle();
        bundle.putString("appointment_type", "evening");
        bundle.putParcelable("appointment_slot", appointmentSlots);
        fragment = new AppointmentSlotTypeFragment();
        fragment.setArguments(bundle);
        appointmentTypeTab = new AppointmentTypeTab();
        appointmentTypeTab.setTabName("Evening");
        this.tabs.add(appointmentTypeTab);
        this.tabPagerAdapter.addFragment(fragment, "Evening");

        this.viewPager.setAdapter(this.tabPagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // Records the index of each newly selected page in selectedPage; the scroll callbacks do
        // nothing.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                selectedPage = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens on the page recorded in selectedPage, which is 0 (Morning) on a first call.
        this.viewPager.setCurrentItem(this.selectedPage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initialise the root view.
        this.rootView = inflater.inflate(R.layout.fragment_book_appointment_data, container, false);

        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Bundle bundle;

            bundle = this.getArguments();

            // The slots arrive under the "slots" key and are passed on to each tab under
            // "appointment_slot".
            this.appointmentSlots = (AppointmentSlots) bundle.getParcelable("slots");

            this.setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // No handling for the response
    @Override
    public void onResponse(int request, JSONObject jsonObject) {

    }
}
