/*
 * Shows the weight slide of onboarding, bound through setFormModel to the BodyMetricsViewModel
 * scoped to the host activity, which the other slides share. onCreateView looks up the view model
 * and then inflates the layout. onViewCreated attaches three listeners: unitView and valueView
 * write the flag from getUsesImperialUnits, and warningView moves on to a new NextStepFragment.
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
import com.melmetra.fittr.databinding.ProfileFormBinding;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WeightSlideFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; each listener registration checks it for null.
     */
    private ProfileFormBinding binding;
    /**
     * Null until onCreateView runs with an attached activity; read at click time by the unit
     * listeners.
     */
    private BodyMetricsViewModel viewModel;
    // View lookup cache; cleared when the view is destroyed.
    private HashMap viewCache;

    public WeightSlideFragment() {
    }

    /**
     * All three registrations are skipped when the binding or their view is null, so a missing
     * binding leaves the slide without listeners and does not throw.
     */
    private void bindClickListeners() {
        if (this.binding != null) {
            if (this.binding.unitView != null) {
                // unitView sets the unit flag to true and valueView sets it to false.
                // This is getUsesImperialUnits, a different LiveData from the default flag the
                // height slide writes.
                this.binding.unitView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = WeightSlideFragment.this.viewModel;
                        if (model != null) {
                            // setValue runs on the main thread in the click callback and notifies
                            // observers even if the flag already holds that value.
                            MutableLiveData<Boolean> usesImperialUnits = model.getUsesImperialUnits();
                            if (usesImperialUnits != null) {
                                usesImperialUnits.setValue(true);
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.valueView != null) {
                this.binding.valueView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = WeightSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<Boolean> usesImperialUnits = model.getUsesImperialUnits();
                            if (usesImperialUnits != null) {
                                usesImperialUnits.setValue(false);
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.warningView != null) {
                this.binding.warningView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // getContext() is cast to AppCompatActivity, so a host of another type
                        // throws ClassCastException; each tap builds a fresh NextStepFragment.
                        WeightSlideFragment.this.showInActivity(((AppCompatActivity) WeightSlideFragment.this.getContext()), new NextStepFragment(), false);
                    }

                });
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // An unattached fragment ends in throwNpe before the layout is inflated.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The same activity-scoped instance the height and food slides obtain, so values
            // written here are visible to them.
            this.viewModel = (BodyMetricsViewModel) (new ViewModelProvider(activity)).get(BodyMetricsViewModel.class);
            this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_weight, container, false);
            if (this.binding != null) {
                // Lets LiveData in layout expressions update the views while this fragment is
                // active.
                this.binding.setLifecycleOwner(this);
            }

            if (this.binding != null) {
                // The layout variable here is formModel, not viewModel as on the other slides, so
                // layout expressions must use that name.
                this.binding.setFormModel(this.viewModel);
            }

            if (this.binding == null) {
                Intrinsics.throwNpe();
            }

            return this.binding.getRoot();
        } else {
            // throwNpe always throws, so this null is never returned.
            Intrinsics.throwNpe();
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after onCreateView has assigned binding and viewModel.
        this.bindClickListeners();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the superclass call; does nothing if the map was never created.
        this._$_clearFindViewByIdCache();
    }

}
