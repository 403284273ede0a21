/*
 * Shows the food-preference slide of onboarding and writes the user's diet choice into the
 * BodyMetricsViewModel scoped to the host activity. onCreateView inflates the layout, gets the
 * view model from a ViewModelProvider built on the activity, and gives both to the binding.
 * onViewCreated then wires the click listeners, so they are attached only once the binding exists.
 * Five option views each write one FoodType value into the string LiveData returned by
 * getUnitLabel, and the label view replaces the slide with a new NextStepFragment.
 */
package com.melmetra.fittr.onboarding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.FragmentFoodPrefBinding;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.profile.model.FoodType;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FoodPreferenceSlideFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and null before it; each listener registration checks it, so a
     * missing binding skips that wiring instead of throwing.
     */
    private FragmentFoodPrefBinding binding;
    /**
     * Null until onCreateView runs with an attached activity. Listeners read this field at click
     * time instead of capturing it, so they use whatever instance is current when tapped.
     */
    private BodyMetricsViewModel viewModel;
    // View lookup cache; cleared when the view is destroyed.
    private HashMap viewCache;

    public FoodPreferenceSlideFragment() {
    }

    /**
     * Registers six listeners, each skipped when the binding or its view is null. The view names
     * do not follow the FoodType order: fourthOption gives veg, thirdOption nonVeg, fifthOption
     * vegan, secondOption jain, firstOption eggetarian.
     */
    private void bindClickListeners() {

        if (this.binding != null) {
            if (this.binding.fourthOption != null) {
                this.binding.fourthOption.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = FoodPreferenceSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<String> foodPreference = model.getUnitLabel();
                            if (foodPreference != null) {
                                FoodType foodType = FoodType.veg;
                                // Throws an exception naming the expression if the enum constant
                                // were null; for a loaded enum constant it always passes.
                                Intrinsics.checkExpressionValueIsNotNull(foodType, "FoodType.veg");
                                // setValue must run on the main thread, which click callbacks do;
                                // tapping the same option twice sets the same string again and
                                // still notifies observers.
                                foodPreference.setValue(foodType.getValue());
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.thirdOption != null) {
                this.binding.thirdOption.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = FoodPreferenceSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<String> foodPreference = model.getUnitLabel();
                            if (foodPreference != null) {
                                FoodType foodType = FoodType.nonVeg;
                                Intrinsics.checkExpressionValueIsNotNull(foodType, "FoodType.nonVeg");
                                foodPreference.setValue(foodType.getValue());
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.fifthOption != null) {
                this.binding.fifthOption.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = FoodPreferenceSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<String> foodPreference = model.getUnitLabel();
                            if (foodPreference != null) {
                                FoodType foodType = FoodType.vegan;
                                Intrinsics.checkExpressionValueIsNotNull(foodType, "FoodType.vegan");
                                foodPreference.setValue(foodType.getValue());
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.secondOption != null) {
                this.binding.secondOption.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = FoodPreferenceSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<String> foodPreference = model.getUnitLabel();
                            if (foodPreference != null) {
                                FoodType foodType = FoodType.jain;
                                Intrinsics.checkExpressionValueIsNotNull(foodType, "FoodType.jain");
                                foodPreference.setValue(foodType.getValue());
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.firstOption != null) {
                this.binding.firstOption.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = FoodPreferenceSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<String> foodPreference = model.getUnitLabel();
                            if (foodPreference != null) {
                                FoodType foodType = FoodType.eggetarian;
                                Intrinsics.checkExpressionValueIsNotNull(foodType, "FoodType.eggetarian");
                                foodPreference.setValue(foodType.getValue());
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.label != null) {
                this.binding.label.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // getContext() is cast to AppCompatActivity, so a host of another type
                        // throws ClassCastException; each tap builds a fresh NextStepFragment.
                        FoodPreferenceSlideFragment.this.showInActivity(((AppCompatActivity) FoodPreferenceSlideFragment.this.getContext()), new NextStepFragment(), false);
                    }
                });
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // Throws at once if the framework passes a null inflater, before any layout work.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_pref, container, false);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Using the activity as the ViewModelStoreOwner gives every slide built this way the
            // same BodyMetricsViewModel instance.
            this.viewModel = (BodyMetricsViewModel) (new ViewModelProvider(activity)).get(BodyMetricsViewModel.class);
            if (this.binding != null) {
                // With a lifecycle owner set, LiveData used in layout expressions updates the
                // views while this fragment is active.
                this.binding.setLifecycleOwner(this);
            }

            if (this.binding != null) {
                this.binding.setViewModel(this.viewModel);
            }

            // binding is only null here if inflate returned null, and then a NullPointerException
            // ends view creation.
            if (this.binding == null) {
                Intrinsics.throwNpe();
            }

            return this.binding.getRoot();
        } else {
            // throwNpe always throws, so the null after it is never returned; a view is returned
            // only when the view model was set.
            Intrinsics.throwNpe();
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding and viewModel are already assigned when listeners
        // are attached.
        this.bindClickListeners();
    }

    /**
     * Does nothing when the map was never created.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass call so cached view references go with the destroyed view.
        this._$_clearFindViewByIdCache();
    }

}
