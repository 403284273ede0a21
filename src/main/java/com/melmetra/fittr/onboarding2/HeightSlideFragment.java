/*
 * Shows the height slide of onboarding, bound to the BodyMetricsViewModel scoped to the host
 * activity, and lets the user pick a unit system. onCreateView looks up the view model first and
 * then inflates the layout. onViewCreated wires three listeners: centerLabel sets the LiveData
 * from getUsesImperialUnitsDefault to true, rightLabel sets it to false, and leftLabel moves on to
 * a new NextStepFragment.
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
import com.melmetra.fittr.databinding.FormInputBinding;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HeightSlideFragment extends BaseFragment {

    private BodyMetricsViewModel viewModel;
    /**
     * Assigned in onCreateView; the first two listener registrations tolerate it being null, the
     * last does not.
     */
    private FormInputBinding binding;
    // View lookup cache; cleared when the view is destroyed.
    private HashMap viewCache;

    public HeightSlideFragment() {
    }

    /**
     * The centerLabel and rightLabel listeners are skipped when the binding or view is null, but
     * the leftLabel registration throws a NullPointerException when the binding is null.
     */
    private void bindClickListeners() {
        if (this.binding != null) {
            if (this.binding.centerLabel != null) {
                this.binding.centerLabel.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = HeightSlideFragment.this.viewModel;
                        if (model != null) {
                            // The view model is read at click time, and setValue runs on the main
                            // thread inside the click callback.
                            MutableLiveData<Boolean> usesImperialUnits = model.getUsesImperialUnitsDefault();
                            if (usesImperialUnits != null) {
                                usesImperialUnits.setValue(true);
                            }
                        }
                    }
                });
            }
        }

        if (this.binding != null) {
            if (this.binding.rightLabel != null) {
                this.binding.rightLabel.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BodyMetricsViewModel model = HeightSlideFragment.this.viewModel;
                        if (model != null) {
                            MutableLiveData<Boolean> usesImperialUnits = model.getUsesImperialUnitsDefault();
                            if (usesImperialUnits != null) {
                                usesImperialUnits.setValue(false);
                            }
                        }
                    }
                });
            }
        }

        if (this.binding == null) {
            Intrinsics.throwNpe();
        }
        this.binding.leftLabel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Casts getContext() to AppCompatActivity; a host of another type throws
                // ClassCastException.
                HeightSlideFragment.this.showInActivity(((AppCompatActivity) HeightSlideFragment.this.getContext()), new NextStepFragment(), false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The inflater is not null-checked here, unlike on the food slide; an unattached fragment
        // ends in throwNpe instead.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.viewModel = (BodyMetricsViewModel) (new ViewModelProvider(activity)).get(BodyMetricsViewModel.class);
            // Inflated after the view model lookup, so a detached fragment throws before any
            // layout work is done.
            this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_height, container, false);
            if (this.binding != null) {
                // Lets LiveData in layout expressions update the views while this fragment is
                // active.
                this.binding.setLifecycleOwner(this);
            }

            if (this.binding != null) {
                // Exposes the same view model instance the listeners write to as the layout's
                // viewModel variable.
                this.binding.setViewModel(this.viewModel);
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
