/*
 * Shows a body fat entry screen bound to a BodyMetricsViewModel that belongs to the hosting
 * activity, so other fragments that ask the same activity for that model see the same values.
 * onCreateView inflates the layout, fetches the model and hands it to the binding. onViewCreated
 * then relies on both fields being set: it mirrors the model's body fat error LiveData onto the
 * text field and makes the title text open NextStepFragment.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.databinding.ProfileEditBinding;

import java.util.Objects;

/**
 * Screen for entering the current body fat.
 */
public final class CurrentBodyFatFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; onViewCreated null-checks it and its views before touching them.
     */
    private ProfileEditBinding binding;
    private BodyMetricsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_current_body_fat,
                container,
                false);
        // Scoping the provider to the activity returns the instance already held there rather than
        // a new one; requireNonNull throws if the fragment is not attached.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(BodyMetricsViewModel.class);
        // Without a lifecycle owner the binding does not observe LiveData, so layout expressions
        // reading the model would not refresh.
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            LiveData<String> heightError = viewModel.getBodyFatError();
            if (heightError != null) {
                // Observing with the view lifecycle removes the observer when the view is
                // destroyed, so a recreated view does not stack a second observer; each emitted
                // string becomes the field's error text.
                heightError.observe(getViewLifecycleOwner(), error -> {
                    if (binding != null && binding.nameEditText != null) {
                        binding.nameEditText.setError(error);
                    }
                });
            }
        }

        if (binding != null && binding.titleText != null) {
            // The context is cast to AppCompatActivity, which throws ClassCastException if the
            // host is any other kind of context.
            binding.titleText.setOnClickListener(v ->
                    showInActivity((AppCompatActivity) getContext(), new NextStepFragment(), false));
        }
    }
}
