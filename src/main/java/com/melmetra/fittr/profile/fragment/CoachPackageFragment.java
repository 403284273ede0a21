/*
 * Shows a trainer's packages and a fixed list of steps describing how coaching proceeds. The
 * Trainer comes from the fragment arguments under "trainer", and its packages are copied into the
 * list backing the package adapter. Taps on packages come back as sticky EventBus events from
 * TrainerPackagesAdapter: a select event expands one package and collapses the rest, and a message
 * event shows a banner. The fragment registers with the bus in onAttach(Activity) and unregisters
 * in onDetach.
 */
package com.melmetra.fittr.profile.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.chart.list.VerticalStepperAdapter;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;
import com.melmetra.fittr.search.adapter.TrainerPackagesAdapter;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import com.shasin.notificationbanner.Banner;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoachPackageFragment extends BaseFragment {

    private View rootView;

    private Context context;

    private ArrayList<TrainerPackage> packages = new ArrayList<>();
    private Trainer trainer;
    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView.Adapter packageAdapter;
    private RecyclerView packageList;
    private RecyclerView stepperList;
    private ArrayList<String> stepperItems = new ArrayList<>();
    private RecyclerView.Adapter stepperAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_coach_package_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A missing argument or a value of the wrong type throws here; the exception is caught
            // below and leaves both lists unbound.
            trainer = (Trainer) getArguments().get("trainer");
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        packageList = rootView.findViewById(R.id.coach_package_list);
        stepperList = rootView.findViewById(R.id.rv_custom_stepper);
        setupPackages();
        setupStepper();
    }

    /**
     * Runs after setupPackages and assigns layoutManager again, so the field ends up holding the
     * stepper's manager.
     */
    private void setupStepper() {
        populateStepperItems();
        stepperAdapter = new VerticalStepperAdapter(stepperItems, context);
        stepperList.setAdapter(stepperAdapter);
        stepperList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        stepperList.setLayoutManager(layoutManager);
        // With nested scrolling off, the stepper scrolls with its parent rather than on its own.
        stepperList.setNestedScrollingEnabled(false);
    }

    /**
     * Copies the trainer's packages into the field list that both the adapter and onEvent use, so
     * event positions index the same items the adapter shows.
     */
    private void setupPackages() {
        if (packages != null) {
            packages.clear();
        }
        packages.addAll(trainer.getPackages());
        packageAdapter = new TrainerPackagesAdapter(packages, trainer, context);
        packageList.setAdapter(packageAdapter);
        packageList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        packageList.setLayoutManager(layoutManager);
    }

    /**
     * Adds seven fixed steps in display order. Clearing first keeps them from doubling if setup
     * runs again.
     */
    private void populateStepperItems() {
        if (stepperItems != null)
            stepperItems.clear();

        stepperItems.add(ResourceUtils.getString(R.string.you_enrol_in_a_package_of_your_choice));
        stepperItems.add(ResourceUtils.getString(R.string.your_additional_key_details_like_food_preferences));
        stepperItems.add(ResourceUtils.getString(R.string.coach_calls_you_within_24_hours_at_your_preferred_time));
        stepperItems.add(ResourceUtils.getString(R.string.coach_understands_your_goals_sets_expectations_about_how_this_will_work));
        stepperItems.add(ResourceUtils.getString(R.string.coach_evaluates_and_prepares_the_best_plan_for_you));
        stepperItems.add(ResourceUtils.getString(R.string.coach_assesses_your_weekly_progress_and_makes_course_adjustments));
        stepperItems.add(ResourceUtils.getString(R.string.you_get_results));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering a subscriber with sticky handlers delivers the last posted event of each
        // type at once, which can happen before the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostEventMessage(TrainerPackagesAdapter.PackageMessageEvent event) {
        // A sticky event delivered at registration arrives before onCreateView, so rootView is
        // still null and no banner is shown. The banner is also skipped while the activity is
        // finishing.
        if (rootView != null && context != null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AppUtils.showBanner(rootView, context, event.getMessage(), Banner.INFO);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TrainerPackagesAdapter.PackageSelectEvent event) {
        // Matches the selected package by reference: that one flips its expanded state and every
        // other one is collapsed, so at most one package is open. For example, tapping an open
        // package closes it and leaves all of them closed.
        for (final TrainerPackage tp : packages) {
            if (tp == event.getTrainerPackage()) {
                // Indexes by the event position, which assumes it is the same place as the matched
                // object in packages.
                packages.get(event.getPosition()).setExpandable(!event.getTrainerPackage().isExpandable());
                packageList.scrollToPosition(event.getPosition());
                // Log which package was opened
                HashMap<String, Object> packageDetailsHashMap = new HashMap<>();
                // The analytics event is sent on every selection, including one that collapses the
                // package.
                packageDetailsHashMap.put("Name", packages.get(event.getPosition()).getTitle());
                packageDetailsHashMap.put("Price", packages.get(event.getPosition()).getPrice());
                packageDetailsHashMap.put("CoachName", trainer.getName());
                packageDetailsHashMap.put("CoachId", trainer.getUserId());
                packageDetailsHashMap.put("Tier_Name", trainer.getTierName());
                AnalyticsTracker.events.trackEventWithParams(context, "Select_Plan", "M_Coach_Package_Description_View", packageDetailsHashMap);
            } else {
                tp.setExpandable(false);
            }
        }
        // One full redraw after the loop covers both the toggled row and the collapsed ones.
        packageAdapter.notifyDataSetChanged();
    }

}
