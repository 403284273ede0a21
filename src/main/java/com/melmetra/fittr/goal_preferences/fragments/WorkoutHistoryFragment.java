/*
 * Collects workout types as removable chips and the current fitness level from a radio group, and
 * writes both into the infosheet held by a view model shared with the parent fragment. Tapping the
 * add chip opens GpCustomDialog with this fragment as its listener. Each non-empty entry is
 * appended to workoutTypes and shown as a chip, and closing a chip removes the entry at the same
 * index. After every change, saveWorkoutTypes joins the list into the infosheet's fitness
 * activity. The view model is looked up in onActivityCreated, after onCreateView has created the
 * binding it is attached to.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;
import com.melmetra.fittr.R;
import com.melmetra.fittr.ViewIds;
import com.melmetra.fittr.databinding.GoalPreferencesBinding;
import com.melmetra.fittr.goal_preferences.dialog.EnterValueListener;
import com.melmetra.fittr.goal_preferences.dialog.GpCustomDialog;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FontCache;

import java.util.ArrayList;

public final class WorkoutHistoryFragment extends Fragment implements EnterValueListener {
    public static final Factory factory = new Factory();
    public GoalPreferencesBinding binding;
    private GoalPreferencesViewModel viewModel;
    public Context mContext;
    /**
     * Holds the last id given to a chip. It is incremented before use, so ids run 1, 2, 3 and each
     * chip in this fragment instance gets a distinct id for the close-icon lookup.
     */
    private int chipCounter;
    /**
     * Kept in the same order as the children of chipGroup: entry i is the text of the chip at
     * index i, and the close handler relies on this.
     */
    private ArrayList<String> workoutTypes = new ArrayList<>();

    @Override
    public void onValueEntered(String enterValue, int dialogId) {
        // Empty entries are ignored, which also keeps saveWorkoutTypes' isEmpty test reliable for
        // spotting the first item. The label is set to "+" directly because a chip was just added.
        if (enterValue.length() > 0) {
            workoutTypes.add(enterValue);
            saveWorkoutTypes();
            addWorkoutChip(enterValue);
            binding.chipAddWorkType.setText("+");
        }
    }

    private void updateAddChipText() {
        // Shows "+" while any chip exists and the full add_workout_type string once the last chip
        // has been removed.
        binding.chipAddWorkType.setText(
                binding.chipGroup.getChildCount() > 0 ? "+" : mContext.getString(
                        R.string.add_workout_type
                )
        );
    }

    @SuppressLint("ResourceType")
    private void addWorkoutChip(String workout) {
        Chip newChipEntry = new Chip(mContext);
        newChipEntry.setId(++chipCounter);
        newChipEntry.setText(AppUtils.capitalizeFirst(workout));
        newChipEntry.setCheckable(true);

        newChipEntry.setTextColor(ContextCompat.getColor(mContext, R.color.chip_select_color));
        newChipEntry.setCheckedIconVisible(false);
        // Close icon drawable
        newChipEntry.setCloseIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_cancel_chip));
        newChipEntry.setCloseIconVisible(true);
        newChipEntry.setTypeface(FontCache.getFontByWeight(mContext, R.integer.roboto_style_medium));
        // Finds the closed chip's position by matching view ids. It then removes both the chip and
        // the workoutTypes entry at that same index, saves the shorter list and refreshes the
        // add-chip label; the return stops the scan after the first match.
        newChipEntry.setOnCloseIconClickListener(view -> {
            int chipsCount = getBinding().chipGroup.getChildCount();
            for (int iTemp = 0; iTemp <= chipsCount; iTemp++) {
                if (view.getId() == getBinding().chipGroup.getChildAt(iTemp).getId()) {
                    getBinding().chipGroup.removeViewAt(iTemp);
                    getWorkoutTypes().remove(iTemp);
                    saveWorkoutTypes();
                    updateAddChipText();
                    return;
                }
            }
        });
        binding.chipGroup.addView(newChipEntry);
    }

    private void showAddWorkoutDialog() {
        Context context = getContext();
        // Each string falls back to null when there is no context, and the dialog turns a missing
        // title or hint into "". The two-argument factory gives the dialog id -1, which
        // onValueEntered here does not use.
        String title = context != null ? context.getString(R.string.gp_popup_workout_title) : null;
        Context context1 = getContext();
        GpCustomDialog dialog = GpCustomDialog.factory.createInstance(
                title, context1 != null ? context1.getString(R.string.please_enter_details) : null
        );
        dialog.setListener(this);
        // The child fragment manager is used, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "GpCustomDialog");
    }

    private void saveWorkoutTypes() {
        // Joins entries with ", ": for example ["Yoga", "Running"] becomes "Yoga, Running", and an
        // empty list gives "". Nothing is written while the view model or its infosheet is still
        // null.
        String typeList = "";
        for (String workout : workoutTypes) {
            if (typeList.isEmpty()) typeList = workout; else typeList = typeList + ", " + workout;
        }
        if (viewModel != null) {
            InfosheetResponse infosheet = viewModel.getInfosheet();
            if (infosheet != null) {
                infosheet.setFitnessActivity(typeList);
            }
        }
    }

    public GoalPreferencesBinding getBinding() {
        return binding;
    }

    public GoalPreferencesViewModel getViewModel() {
        return viewModel;
    }

    public ArrayList<String> getWorkoutTypes() {
        return workoutTypes;
    }

    @Override
    public void onActivityCreated(Bundle save) {
        super.onActivityCreated(save);
        // Get Shared View model
        viewModel = new ViewModelProvider(getParentFragment()).get(GoalPreferencesViewModel.class);
        binding.setPreferenceListener(viewModel);

        binding.chipAddWorkType.setOnClickListener(v -> showAddWorkoutDialog());

        ((RadioGroup) binding.getRoot().findViewById(ViewIds.rg_current_fitness_level)).setOnCheckedChangeListener((group, checkedId) -> {
            // Looks up the group's checked button. A checked button's label text is stored as
            // workoutInWeek, and "" is stored when the button found is not checked; if no button
            // is found, nothing is written.
            RadioButton rb = group != null ? (RadioButton) group.findViewById(group.getCheckedRadioButtonId()) : null;
            if (rb != null) {
                GoalPreferencesViewModel model = getViewModel();
                if (rb.isChecked()) {
                    if (model != null) {
                        InfosheetResponse infosheet = model.getInfosheet();
                        if (infosheet != null) {
                            infosheet.setWorkoutInWeek(rb.getText().toString());
                        }
                    }
                } else {
                    if (model != null) {
                        InfosheetResponse infosheet = model.getInfosheet();
                        if (infosheet != null) {
                            infosheet.setWorkoutInWeek("");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for building chips and resolving strings; it is set here, before the
        // view callbacks that use it.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_gp_workout_history, container, false
        );

        return binding.getRoot();
    }

    /**
     * Cancelling needs no action here, since nothing is added until a value is entered.
     */
    @Override
    public void onCancel() {}

    public static final class Factory {
        private Factory() {}

        public WorkoutHistoryFragment createInstance() {
            WorkoutHistoryFragment fragment = new WorkoutHistoryFragment();
            Bundle args = new Bundle();
            // The arguments bundle is left empty.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
