/*
 * Records four single-choice answers about eating habits in the infosheet held by a view model
 * shared with the parent fragment. onCreateView inflates the layout and keeps the binding.
 * onActivityCreated takes the view model from the parent's scope, passes it to the binding and
 * attaches a listener to each of four radio groups. Each listener looks up the group's checked
 * button and writes its text into one infosheet field: diet type, daily caffeine consumption,
 * meals per day or consumed supplements. Writes are skipped silently while the view model or its
 * infosheet is null, so answers are only stored once both exist.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.content.Context;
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
import com.melmetra.fittr.databinding.FragmentGpDietaryHabitsBinding;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryHabitsFragment extends Fragment {
    /**
     * The only Factory instance, because Factory's constructor is private.
     */
    public static final Factory factory = new Factory();
    /**
     * Stays null until onActivityCreated runs; each listener reads this field when it fires, not
     * when it is attached.
     */
    private GoalPreferencesViewModel viewModel;
    @NotNull
    public FragmentGpDietaryHabitsBinding binding;
    private HashMap viewCache;

    @Nullable
    public final GoalPreferencesViewModel getViewModel() {
        return this.viewModel;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment parentFragment = this.getParentFragment();
        // A parent fragment is required because the view model is shared through the parent's
        // scope; without one this throws a NullPointerException.
        if (parentFragment == null) {
            Intrinsics.throwNpe();
        }

        // View model scoped to the parent fragment
        this.viewModel = (GoalPreferencesViewModel)(new ViewModelProvider(parentFragment)).get(GoalPreferencesViewModel.class);
        FragmentGpDietaryHabitsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The binding gets the shared view model so layout expressions read the same instance the
        // listeners write to.
        currentBinding.setGoalPreference(viewModel);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // All four groups are looked up under this root, so the layout must contain each of the
        // four group ids or the cast and listener call fail.
        View root = currentBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");

        // Each group stores the checked option's text, or an empty value when nothing is checked
        ((RadioGroup)root.findViewById(ViewIds.rg_i_prefer)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The id argument is not used; the group is asked again for its checked id and that
            // child is looked up.
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedButton = null;
                Object found= null;
                if (radioGroup != null) {
                    // When the group has no checked button the id is -1, which matches no child,
                    // so the lookup is null and no field is written.
                    found = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                }
                if (found instanceof RadioButton) {
                    checkedButton= (RadioButton)found;
                }

                // Only a found button leads to a write; the diet type keeps its last value
                // otherwise.
                if (checkedButton != null) {
                    if (checkedButton.isChecked()) {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // The button's visible label is stored, e.g. checking a button
                                // labelled "Vegetarian" sets dietType to "Vegetarian".
                                String text = checkedButton.getText().toString();
                                infosheet.setDietType(text);
                            }
                        }
                    } else {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // A found but unchecked button clears the diet type to an empty
                                // string.
                                String text = "";
                                infosheet.setDietType(text);
                            }
                        }
                    }
                }

            }

        });

        ((RadioGroup)root.findViewById(ViewIds.rg_caffeine_consumption)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Mirrors the diet listener but writes the caffeine field, so a label such as "1 cup"
            // becomes the stored dailyCaffieneConsumption.
            public final void onCheckedChanged(@Nullable RadioGroup radioGroup, int i) {
                RadioButton checkedButton= null;
                Object found = null;
                if (radioGroup != null) {
                    found = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                }

                if (found instanceof RadioButton) {
                    checkedButton = (RadioButton)found;
                }

                // No button found leaves the caffeine field unchanged.
                if (checkedButton != null) {
                    if (checkedButton.isChecked()) {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // The text comes from the button's label, so changing label
                                // strings changes the stored values.
                                String text= checkedButton.getText().toString();
                                infosheet.setDailyCaffieneConsumption(text);
                            }
                        }
                    } else {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // An unchecked button resets the caffeine answer to an empty
                                // string.
                                String text = "";
                                infosheet.setDailyCaffieneConsumption(text);
                            }
                        }
                    }
                }

            }

        });

        ((RadioGroup)root.findViewById(ViewIds.rg_meals_per_day)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Same pattern for meals per day: checking a button labelled "3" stores "3" in
            // mealsConsumePerDay.
            public final void onCheckedChanged(@Nullable RadioGroup radioGroup, int i) {
                RadioButton checkedButton= null;
                Object found = null;
                if (radioGroup != null) {
                    found = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                }

                if (found instanceof RadioButton) {
                    checkedButton = (RadioButton)found;
                }

                // A null lookup result writes nothing, so the previous meals answer stays.
                if (checkedButton != null) {
                    if (checkedButton.isChecked()) {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                String text = checkedButton.getText().toString();
                                infosheet.setMealsConsumePerDay(text);
                            }
                        }
                    } else {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // An unchecked button stores an empty meals answer.
                                String text = "";
                                infosheet.setMealsConsumePerDay(text);
                            }
                        }
                    }
                }

            }
        });
        // The binding is unchanged since the earlier reads, so this yields the same root as
        // before.
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        root = currentBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");

        ((RadioGroup)root.findViewById(ViewIds.rg_tv_consumed_supplement)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Same pattern for supplements: the checked label goes into consumedSupplements.
            public final void onCheckedChanged(@Nullable RadioGroup radioGroup, int i) {
                RadioButton checkedButton= null;
                Object found= null;
                if (radioGroup != null) {
                    found = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                }

                if (found instanceof RadioButton) {
                    checkedButton = (RadioButton)found;
                }

                // No button found leaves consumedSupplements as it was.
                if (checkedButton != null) {
                    if (checkedButton.isChecked()) {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                String text = checkedButton.getText().toString();
                                infosheet.setConsumedSupplements(text);
                            }
                        }
                    } else {
                        GoalPreferencesViewModel model = viewModel;
                        if (model != null) {
                            InfosheetResponse infosheet = model.getInfosheet();
                            if (infosheet != null) {
                                // An unchecked button clears consumedSupplements to an empty
                                // string.
                                String text = "";
                                infosheet.setConsumedSupplements(text);
                            }
                        }
                    }
                }

            }
        });
    }


    public void onAttach(@NotNull Context context) {
        // Only checks that the context is non-null; unlike the additional-info screen it keeps no
        // reference to it.
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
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
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_gp_dietary_habits, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026habits, container, false)");
        this.binding = (FragmentGpDietaryHabitsBinding)inflated;
        FragmentGpDietaryHabitsBinding currentBinding = this.binding;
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
        public final DietaryHabitsFragment newInstance() {
            // Attaches an empty argument Bundle, so getArguments returns non-null for fragments
            // built here.
            DietaryHabitsFragment fragment = new DietaryHabitsFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

    }
}
