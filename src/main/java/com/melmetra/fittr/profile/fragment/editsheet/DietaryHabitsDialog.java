/*
 * Edits four diet fields of an InfosheetResponse in a bottom sheet, one radio group per field. The
 * info sheet arrives as a Parcelable argument, and its opening values are saved before any change
 * listener is attached. initViews checks the button whose label matches each stored value. It then
 * attaches listeners that write every new choice straight into infoSheet. Done passes that edited
 * object to onSave, and Cancel restores the four saved values before calling onDismiss.
 */
package com.melmetra.fittr.profile.fragment.editsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;

import org.jetbrains.annotations.NotNull;

public class DietaryHabitsDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private View rootView;

    /**
     * The four original strings are captured in onViewCreated, and only the Cancel branch of
     * onClick uses them.
     */
    private InfosheetResponse infoSheet;
    private String originalDietType, originalCaffeine, originalMeals, originalSupplements;

    private TextView doneButton;
    private TextView cancelButton;
    /**
     * Each group edits one field: diet type, daily caffeine consumption, meals per day and
     * consumed supplements.
     */
    private RadioGroup dietGroup, caffeineGroup, mealsGroup, supplementsGroup;

    /**
     * Set by newInstance for this instance only; a sheet recreated by the system has none.
     */
    private DietaryHabitsListener listener;

    private void initViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        dietGroup = view.findViewById(R.id.rg_i_prefer);
        caffeineGroup = view.findViewById(R.id.rg_caffeine_consumption);
        mealsGroup = view.findViewById(R.id.rg_meals_per_day);
        supplementsGroup = view.findViewById(R.id.rg_past_supplements);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Preselects a button by a case-insensitive match of its label to the stored value, so a
        // stored "veg" checks a button labelled "Veg". Only the first match is checked.
        // Non-RadioButton children are skipped, and a null or empty value leaves nothing checked.
        if (infoSheet.getDietType() != null && !infoSheet.getDietType().isEmpty()) {
            for (int i = 0; i < dietGroup.getChildCount(); i++) {
                if (dietGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) dietGroup.getChildAt(i)).getText().toString()
                            .toLowerCase().equals(infoSheet.getDietType().toLowerCase())) {
                        ((RadioButton) dietGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }
        if (infoSheet.getDailyCaffieneConsumption() != null && !infoSheet.getDailyCaffieneConsumption().isEmpty()) {
            for (int i = 0; i < caffeineGroup.getChildCount(); i++) {
                if (caffeineGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) caffeineGroup.getChildAt(i)).getText().toString()
                            .toLowerCase().equals(infoSheet.getDailyCaffieneConsumption().toLowerCase())) {
                        ((RadioButton) caffeineGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // This and the caffeine and supplements blocks repeat the same matching for their own
        // field. All run before the change listeners are attached, so preselection never rewrites
        // a stored value with the label's casing.
        if (infoSheet.getMealsConsumePerDay() != null && !infoSheet.getMealsConsumePerDay().isEmpty()) {
            for (int i = 0; i < mealsGroup.getChildCount(); i++) {
                if (mealsGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) mealsGroup.getChildAt(i)).getText().toString()
                            .toLowerCase().equals(infoSheet.getMealsConsumePerDay().toLowerCase())) {
                        ((RadioButton) mealsGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }
        if (infoSheet.getConsumedSupplements() != null && !infoSheet.getConsumedSupplements().isEmpty()) {
            for (int i = 0; i < supplementsGroup.getChildCount(); i++) {
                if (supplementsGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) supplementsGroup.getChildAt(i)).getText().toString()
                            .toLowerCase().equals(infoSheet.getConsumedSupplements().toLowerCase())) {
                        ((RadioButton) supplementsGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // Each change writes the checked button's label, with its exact casing, into infoSheet at
        // once. infoSheet therefore already holds the edits before Done or Cancel is pressed.
        dietGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            String value = button.getText().toString();
            infoSheet.setDietType(value);
        });

        caffeineGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            String value = button.getText().toString();
            infoSheet.setDailyCaffieneConsumption(value);
        });

        mealsGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            String value = button.getText().toString();
            infoSheet.setMealsConsumePerDay(value);
        });

        supplementsGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            String value = button.getText().toString();
            infoSheet.setConsumedSupplements(value);
        });
    }

    /**
     * The info sheet is stored as a Parcelable under "info_sheet", and onViewCreated reads it back
     * from there.
     */
    public static DietaryHabitsDialog newInstance(InfosheetResponse infosheetResponse,
                                                  DietaryHabitsListener dl) {
        DietaryHabitsDialog dialog = new DietaryHabitsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info_sheet", infosheetResponse);
        dialog.setArguments(bundle);
        dialog.listener = dl;
        return dialog;
    }

    /**
     * Gate for Done; it returns true as written, so Done always saves and closes.
     */
    private boolean isValid() {
        return true;
    }

    public interface DietaryHabitsListener {
        void onSave(InfosheetResponse infosheet);

        void onDismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                AppUtils.hideKeyboardForView(requireActivity(), v);
                if (isValid()) {
                    if (listener != null) {
                        // Hands back the infoSheet holding every selection made in the sheet.
                        listener.onSave(infoSheet);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                // Selections already written into infoSheet are put back to the values held on opening.
                infoSheet.setDietType(originalDietType);
                infoSheet.setDailyCaffieneConsumption(originalCaffeine);
                infoSheet.setMealsConsumePerDay(originalMeals);
                infoSheet.setConsumedSupplements(originalSupplements);
                if (listener != null) {
                    listener.onDismiss();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog runs, so the dialog picks up the custom bottom sheet theme.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_gp_dietary_habits_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Once the dialog is shown, the peek height is set to the content's measured height after
        // the first layout. The layout listener then removes itself.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            View bottomSheet = d
                    .findViewById(R.id.design_bottom_sheet);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View view, float v) {

                }

                @Override
                public void onStateChanged(@NonNull View view, int i) {

                }
            });

            // Once laid out, hand the content's measured height to the sheet behavior
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    int peekHeight = view.getMeasuredHeight();

                    behavior.setPeekHeight(peekHeight);
                }
            });
        });

        // The lines below read infoSheet without a check, so the sheet must be created through
        // newInstance with "info_sheet" present.
        Bundle args = getArguments();
        if (args != null && args.containsKey("info_sheet")) {
            infoSheet = args.getParcelable("info_sheet");
        }

        // These are captured before initViews attaches the change listeners, so they hold the
        // values from opening, which Cancel restores.
        originalDietType = infoSheet.getDietType();
        originalCaffeine = infoSheet.getDailyCaffieneConsumption();
        originalMeals = infoSheet.getMealsConsumePerDay();
        originalSupplements = infoSheet.getConsumedSupplements();

        rootView = view;
        initViews(view);
    }
}
