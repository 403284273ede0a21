/*
 * Records the user's current fitness level answer in the infosheet of a view model shared with the
 * parent fragment. onCreateView inflates the layout and keeps the binding, and onActivityCreated
 * takes the view model from the parent's scope, sets it on the binding and attaches one radio
 * group listener. The listener copies the checked button's label into the infosheet's fitnessGoal
 * field, skipping the write while the view model or infosheet is null.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.ViewIds;
import com.melmetra.fittr.databinding.FragmentGpFitnessGoalBinding;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FitnessGoalFragment extends Fragment {
    /**
     * The only Factory instance, because Factory's constructor is private.
     */
    public static final Factory factory = new Factory();
    /**
     * Null until onActivityCreated; the listener reads it each time it fires.
     */
    private GoalPreferencesViewModel viewModel;
    @NotNull
    public FragmentGpFitnessGoalBinding binding;
    private HashMap viewCache;

    @Nullable
    public final GoalPreferencesViewModel getViewModel() {
        return this.viewModel;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment parentFragment = this.getParentFragment();
        // The view model comes from the parent's scope, so a fragment without a parent fails here
        // with a NullPointerException.
        if (parentFragment == null) {
            Intrinsics.throwNpe();
        }

        // View model scoped to the parent fragment
        this.viewModel = (GoalPreferencesViewModel)(new ViewModelProvider(parentFragment)).get(GoalPreferencesViewModel.class);
        FragmentGpFitnessGoalBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // This layout's binding exposes the view model through setViewModel rather than
        // setGoalPreference.
        currentBinding.setViewModel(viewModel);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The fitness level group is looked up under the binding's root, so the layout must
        // contain that id.
        View root = currentBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");

        // Stores the checked option's text, or an empty value when nothing is checked
        ((RadioGroup)root.findViewById(ViewIds.rg_current_fitness_level)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(@Nullable RadioGroup radioGroup, int i) {
                RadioButton checkedButton= null;
                Object found= null;
                if (radioGroup != null) {
                    // The id argument is not used; the group's checked id is read instead, and a
                    // cleared group's -1 matches no child, so nothing is written.
                    found = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                }

                if (found instanceof RadioButton) {
                    checkedButton= (RadioButton)found;
                }

                // Writes happen only when a button was found; otherwise fitnessGoal keeps its
                // previous value.
                if (checkedButton != null) {
                    if (checkedButton.isChecked()) {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // Stores the visible label, e.g. checking a button labelled
                                // "Beginner" sets fitnessGoal to "Beginner".
                                String text = checkedButton.getText().toString();
                                infosheet.setFitnessGoal(text);
                            }
                        }
                    } else {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // A found but unchecked button resets fitnessGoal to an empty
                                // string.
                                String text = "";
                                infosheet.setFitnessGoal(text);
                            }
                        }
                    }
                }

            }
        });
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false, so the container only supplies layout parameters and the
        // fragment manager attaches the returned root.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_gp_fitness_goal, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026s_goal, container, false)");
        this.binding = (FragmentGpFitnessGoalBinding)inflated;
        FragmentGpFitnessGoalBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding.getRoot();
    }

    public void _$_clearFindViewByIdCache() {
        // A null cache is skipped, so this is safe to call before any cache exists.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final class Factory {
        @NotNull
        public final FitnessGoalFragment newInstance() {
            // Attaches an empty argument Bundle, so getArguments returns non-null for fragments
            // built here.
            FitnessGoalFragment fragment = new FitnessGoalFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

    }
}
