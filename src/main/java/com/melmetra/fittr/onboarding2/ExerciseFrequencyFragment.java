/*
 * Offers six exercise-frequency answers and stores the chosen one as a fixed English phrase in the
 * status message LiveData of the activity-scoped BodyMetricsViewModel. The answer is kept as
 * display text rather than as a code. onCreateView sets the binding and the model and passes the
 * model to the layout as goalOption. onViewCreated then calls setupListeners, which wires each
 * radio view to its phrase and the description label to NextStepFragment.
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
import com.melmetra.fittr.databinding.GoalOptionsBinding;

import java.util.Objects;

/**
 * Screen for choosing how often the user exercises.
 */
public final class ExerciseFrequencyFragment extends BaseFragment {

    private GoalOptionsBinding binding;
    private BodyMetricsViewModel viewModel;


    /**
     * Each radio view is tied to one phrase; the mapping goes by view, not by the number in its
     * name, so radioSix stores 3–5 times, radioFive stores 6–7 times and radioOne stores more than
     * 7.
     */
    private void setupListeners() {
        if (binding != null && binding.radioTwo != null) {
            binding.radioTwo.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    // A later click on another option overwrites the value, so only the last
                    // chosen phrase is kept.
                    viewModel.getStatusMessage().setValue("No, I dont");
                }
            });
        }

        if (binding != null && binding.radioThree != null) {
            binding.radioThree.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    viewModel.getStatusMessage().setValue("Once in a week");
                }
            });
        }

        if (binding != null && binding.radioFour != null) {
            binding.radioFour.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    viewModel.getStatusMessage().setValue("1–3 times in a week");
                }
            });
        }

        if (binding != null && binding.radioSix != null) {
            binding.radioSix.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    viewModel.getStatusMessage().setValue("3–5 times in a week");
                }
            });
        }

        if (binding != null && binding.radioFive != null) {
            binding.radioFive.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    viewModel.getStatusMessage().setValue("6–7 times in a week");
                }
            });
        }

        if (binding != null && binding.radioOne != null) {
            binding.radioOne.setOnClickListener(v -> {
                if (viewModel != null && viewModel.getStatusMessage() != null) {
                    viewModel.getStatusMessage().setValue("More than 7 times in a week");
                }
            });
        }


        // This line has no null guard, so it relies on onCreateView having set binding before
        // setupListeners runs.
        binding.descriptionLabel.setOnClickListener(v ->
                showInActivity((AppCompatActivity) getContext(), new NextStepFragment(), false));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_exercise_frequency, container, false);
        // The model is shared through the activity, so the stored phrase outlives this fragment.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(BodyMetricsViewModel.class);
        binding.setLifecycleOwner(this);
        // The layout's goalOption variable receives the view model so its expressions can read the
        // shared state.
        binding.setGoalOption(viewModel);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring waits until the view exists, because every listener is attached to a view of the
        // binding.
        setupListeners();
    }
}
