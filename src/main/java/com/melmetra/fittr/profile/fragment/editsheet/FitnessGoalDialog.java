/*
 * Edits a single field, the fitness goal, of an InfosheetResponse passed as a Parcelable argument,
 * using one radio group in a bottom sheet. The stored goal checks the button whose label equals it
 * exactly. Each later choice is written straight into infoSheet. Done passes the edited object to
 * onSave, and Cancel restores the value saved on opening and calls onDismiss. If no listener came
 * through newInstance, onAttach looks for one on the parent fragment and then the host context.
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

public class FitnessGoalDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private View rootView;

    private InfosheetResponse infoSheet;
    /**
     * Captured in onViewCreated before the change listener is attached, and restored by the Cancel
     * branch of onClick.
     */
    private String originalFitnessGoal;

    private TextView doneButton;
    private TextView cancelButton;
    private RadioGroup fitnessGroup;

    /**
     * Set by newInstance; after recreation it is taken from the parent fragment or activity if
     * either implements FitnessGoalListener.
     */
    private FitnessGoalListener listener;

    private void initViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        fitnessGroup = view.findViewById(R.id.rg_current_fitness_level);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Unlike the diet sheet, this match is case-sensitive: a stored "lose weight" does not
        // check a button labelled "Lose weight". A null or empty goal leaves nothing checked.
        if (infoSheet.getFitnessGoal() != null && !infoSheet.getFitnessGoal().isEmpty()) {
            for (int i = 0; i < fitnessGroup.getChildCount(); i++) {
                if (fitnessGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) fitnessGroup.getChildAt(i)).getText().toString()
                            .equals(infoSheet.getFitnessGoal())) {
                        ((RadioButton) fitnessGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // Attached after preselection, so checking the stored goal does not trigger a write. Later
        // choices write the label text into infoSheet immediately.
        fitnessGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            String value = button.getText().toString();
            infoSheet.setFitnessGoal(value);
        });
    }

    /**
     * The info sheet is stored as a Parcelable under "info_sheet", and the listener is set
     * directly on this instance.
     */
    public static FitnessGoalDialog newInstance(InfosheetResponse infosheetResponse,
                                                FitnessGoalListener fl) {
        FitnessGoalDialog dialog = new FitnessGoalDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info_sheet", infosheetResponse);
        dialog.setArguments(bundle);
        dialog.listener = fl;
        return dialog;
    }

    /**
     * Gate for Done; it returns true as written, so Done always saves and closes.
     */
    private boolean isValid() {
        return true;
    }

    public interface FitnessGoalListener {
        void onSave(InfosheetResponse infosheet);

        void onDismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs only when newInstance set no listener. The parent fragment is checked first, so it
        // wins over the activity when both implement FitnessGoalListener. If neither does,
        // listener stays null and Done and Cancel only close the sheet.
        if (listener == null) {
            if (getParentFragment() instanceof FitnessGoalListener) {
                listener = (FitnessGoalListener) getParentFragment();
            } else if (context instanceof FitnessGoalListener) {
                listener = (FitnessGoalListener) context;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                AppUtils.hideKeyboardForView(requireActivity(), v);
                if (isValid()) {
                    if (listener != null) {
                        // Hands back the infoSheet with the goal already updated by the change
                        // listener.
                        listener.onSave(infoSheet);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                // The choice already written into infoSheet is put back to the value held on opening.
                infoSheet.setFitnessGoal(originalFitnessGoal);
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
        // Set before onCreateDialog builds the dialog, so the custom bottom sheet theme applies.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_gp_fitness_goals_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After the dialog is shown, the bottom sheet behavior is looked up. Its peek height is
        // set once from the content's measured height on the first layout.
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

        // infoSheet is read without a check below, so "info_sheet" must be present in the
        // arguments.
        Bundle args = getArguments();
        if (args != null && args.containsKey("info_sheet")) {
            infoSheet = args.getParcelable("info_sheet");
        }

        // Captured before initViews attaches the change listener, so Cancel restores the value
        // held when the sheet opened.
        originalFitnessGoal = infoSheet.getFitnessGoal();
        rootView = view;
        initViews(view);
    }
}
