/*
 * Lets the user pick one of three fitness levels and stores the choice as a number in the
 * activity-scoped BodyMetricsViewModel, which the layout also receives as its binding variable.
 * onCreateView has to run first to set the binding and model fields. onViewCreated then calls
 * setupListeners, which wires the three options to the model's selected level and the title to
 * NextStepFragment.
 */
package com.melmetra.fittr.onboarding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.databinding.RadioGroupOptionsBinding;

import java.util.Objects;

/**
 * Screen for choosing the current fitness level.
 */
public final class CurrentFitnessLevelFragment extends BaseFragment {

    private RadioGroupOptionsBinding binding;
    private BodyMetricsViewModel viewModel;


    /**
     * Each guard skips wiring silently when the binding or view is absent, and each click does
     * nothing if the model or its LiveData is null.
     */
    private void setupListeners() {
        if (binding != null && binding.firstOption != null) {
            binding.firstOption.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getSelectedLevel() != null) {
                    // Levels follow option order starting at 1, so the first option stores 1 and
                    // the third stores 3; setValue is allowed here because click listeners run on
                    // the main thread.
                    viewModel.getSelectedLevel().setValue(1);
                }
            });
        }

        if (binding != null && binding.secondOption != null) {
            binding.secondOption.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getSelectedLevel() != null) {
                    viewModel.getSelectedLevel().setValue(2);
                }
            });
        }

        if (binding != null && binding.thirdOption != null) {
            binding.thirdOption.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getSelectedLevel() != null) {
                    viewModel.getSelectedLevel().setValue(3);
                }
            });
        }

        if (binding != null && binding.title != null) {
            // The title doubles as the forward action to the next step, casting the context to
            // AppCompatActivity.
            binding.title.setOnClickListener(v ->
                    showInActivity((AppCompatActivity) getContext(), new NextStepFragment(), false));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_fitness_level, container, false);
        // The model comes from the activity, so the level set here is kept after this fragment is
        // replaced.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(BodyMetricsViewModel.class);
        binding.setLifecycleOwner(this);
        // The layout names its model variable selectedOption, so the view model itself is passed
        // in under that name.
        binding.setSelectedOption(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after the view exists, since setupListeners reads views from
        // the binding.
        setupListeners();
    }
}
