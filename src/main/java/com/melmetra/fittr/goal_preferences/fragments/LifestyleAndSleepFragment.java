/*
 * Turns the lifestyle-and-sleep answers into strings on the infosheet held by a view model shared
 * with the parent fragment. The layout is inflated with data binding in onCreateView.
 * onActivityCreated then binds the view model as presenter and attaches one listener per question,
 * and each listener writes its field as soon as the answer changes.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.ViewIds;
import com.melmetra.fittr.databinding.FragmentGpLifestyleAndSleepBinding;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Goal-preferences step for lifestyle and sleep. Answers are written into the shared infosheet in
 * the same form the infosheet screen uses: consumption "Alcohol,Tobacco,Smoke", gym access
 * "Yes"/"No", travel "0" regularly / "1" occasionally, sleep hours "1"-"4", sleep quality "1"-"3"
 * (good, average, bad).
 */
public final class LifestyleAndSleepFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private FragmentGpLifestyleAndSleepBinding binding;
    private GoalPreferencesViewModel viewModel;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated needs the same binding later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gp_lifestyle_and_sleep, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the parent fragment so every step under it shares one GoalPreferencesViewModel
        // and one infosheet. This fragment must be a child fragment, since getParentFragment()
        // returns null otherwise and there is no owner to pass.
        viewModel = new ViewModelProvider(getParentFragment()).get(GoalPreferencesViewModel.class);
        binding.setPresenter(viewModel);
        View root = binding.getRoot();

        final CheckBox alcohol = root.findViewById(ViewIds.cb_do_you_consume_alcohol);
        final CheckBox tobacco = root.findViewById(ViewIds.hv_do_you_consume_tobacco);
        final CheckBox smoke = root.findViewById(ViewIds.hv_do_you_consume_smoke);
        // Rebuilds the whole string from all three boxes on each change, so the order is fixed
        // whatever the click order. Checking Smoke then Alcohol gives "Alcohol,Smoke", and with
        // none checked the join is an empty string.
        CompoundButton.OnCheckedChangeListener consumptionListener = (button, checked) -> {
            List<String> consumed = new ArrayList<>();
            if (alcohol.isChecked()) consumed.add("Alcohol");
            if (tobacco.isChecked()) consumed.add("Tobacco");
            if (smoke.isChecked()) consumed.add("Smoke");
            infosheet().setConsumption(TextUtils.join(",", consumed));
        };
        // One listener can serve all three boxes because it reads every box, not just the one that
        // changed.
        alcohol.setOnCheckedChangeListener(consumptionListener);
        tobacco.setOnCheckedChangeListener(consumptionListener);
        smoke.setOnCheckedChangeListener(consumptionListener);

        ((RadioGroup) root.findViewById(ViewIds.rg_have_access_to_gym)).setOnCheckedChangeListener((group, checkedId) ->
                infosheet().setGymAccess(checkedId == ViewIds.rb_have_access_to_gym_yes ? "Yes" : "No"));
        ((RadioGroup) root.findViewById(ViewIds.rg_i_travel)).setOnCheckedChangeListener((group, checkedId) ->
                infosheet().setTravelFrequency(checkedId == ViewIds.rb_i_travel_regularly ? "0" : "1"));
        ((RadioGroup) root.findViewById(ViewIds.rg_i_sleep_at_least)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any button other than the first three, and the -1 that RadioGroup sends when
            // cleared, falls through to "4".
            String hours = checkedId == ViewIds.rb_i_sleep_at_least_1_to_4 ? "1"
                    : checkedId == ViewIds.rb_i_sleep_at_least_5_to_8 ? "2"
                    : checkedId == ViewIds.rb_i_sleep_at_least_8_to_10 ? "3" : "4";
            infosheet().setSleepHours(hours);
        });
        ((RadioGroup) root.findViewById(ViewIds.rg_sleep_quality)).setOnCheckedChangeListener((group, checkedId) -> {
            // Likewise, any id other than good and average, including -1, maps to "3".
            String quality = checkedId == ViewIds.rb_sleep_quality_good ? "1"
                    : checkedId == ViewIds.rb_sleep_quality_avarage ? "2" : "3";
            infosheet().setSleepQuality(quality);
        });
    }

    /**
     * Fetched from the view model on each answer, so writes go to whatever infosheet it holds at
     * that moment.
     */
    private InfosheetResponse infosheet() {
        return viewModel.getInfosheet();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Arguments are an empty Bundle; the fragment reads none of them.
         */
        public LifestyleAndSleepFragment newInstance() {
            LifestyleAndSleepFragment fragment = new LifestyleAndSleepFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
