/*
 * Edits, inside a bottom sheet, how often the user works out and which activities they do, both
 * held on an InfosheetResponse from the fragment arguments. onViewCreated reads it and snapshots
 * the weekly value, then bindViews checks the matching radio button and makes a removable chip for
 * each comma-separated activity. A radio change is written to the infosheet at once, but chips
 * live only in the view until Done joins their texts into the activity field and calls onSave. New
 * activities arrive from a GpCustomDialog through onValueEntered. Cancel restores the weekly value
 * and calls onDismiss.
 */
package com.melmetra.fittr.profile.fragment.editsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.R;
import com.melmetra.fittr.goal_preferences.dialog.EnterValueListener;
import com.melmetra.fittr.goal_preferences.dialog.GpCustomDialog;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FontCache;

import java.util.ArrayList;

/**
 * Implements EnterValueListener so the add-activity dialog can return its text to this sheet.
 */
public class EditGpWorkoutHistoryDialog extends BottomSheetDialogFragment implements View.OnClickListener, EnterValueListener {

    private TextView cancelButton;
    private TextView doneButton;
    private RadioGroup workoutRadioGroup;
    private Chip addWorkTypeChip;
    private HorizontalScrollView workTypeScroll;
    private ChipGroup workTypeChipGroup;

    private View rootView;
    /**
     * Set by newInstance for this instance only; a sheet recreated by the system has none.
     */
    private WorkoutHistoryListener listener;
    private InfosheetResponse infosheet;
    /**
     * Weekly value read in onViewCreated; Cancel writes it back because radio changes reach the
     * infosheet immediately.
     */
    private String originalWorkoutInWeek;

    private BottomSheetBehavior sheetBehavior;
    private BottomSheetDialog sheetDialog;
    /**
     * Receives each entered value as typed, commas kept; the activity string Done saves is built
     * from the chips, not from this list.
     */
    ArrayList<String> addedWorkTypes = new ArrayList<>();
    private Context context;
    /**
     * Next id for a new chip, starting at 0 and rising by one per chip, so the chips in this sheet
     * have distinct ids for the close handler to match.
     */
    int nextChipId = 0;

    public EditGpWorkoutHistoryDialog() {
        // Required empty public constructor
    }

    private void bindViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        workoutRadioGroup = view.findViewById(R.id.rg_workout);
        addWorkTypeChip = view.findViewById(R.id.chip_add_work_type);
        workTypeChipGroup = view.findViewById(R.id.chip_group);
        workTypeScroll = view.findViewById(R.id.hs_workout_type);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addWorkTypeChip.setOnClickListener(this);

        // Checks the first radio button whose label exactly equals the stored value; if none
        // matches, nothing is checked.
        if(infosheet.getWorkoutInWeek() != null && !infosheet.getWorkoutInWeek().isEmpty()){

            for (int i = 0; i < workoutRadioGroup.getChildCount(); i++) {
                if (workoutRadioGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) workoutRadioGroup.getChildAt(i)).getText().toString().equals(infosheet.getWorkoutInWeek())) {
                        ((RadioButton) workoutRadioGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        if(infosheet.getFitnessActivity()!= null && !infosheet.getFitnessActivity().isEmpty())
        {
            // Splits on "," and trims the space that Done writes after each separator.
            String[] activities = infosheet.getFitnessActivity().split(",");
            // For example, "Yoga, Running" splits into "Yoga" and " Running", which become chips
            // Yoga and Running after trimming.
            for (int i = 0; i < activities.length; i++) {
                addChip(activities[i].trim());
            }
            updateAddChipLabel();
        }

        // Attached only after the saved selection has been restored above, so that restoring it
        // does not write back into the infosheet; from here on, every change is stored as the
        // chosen button's label text.
        workoutRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                String selectedWorkout = radioButton.getText().toString();
                infosheet.setWorkoutInWeek(selectedWorkout);
            }
        });
    }

    public static EditGpWorkoutHistoryDialog newInstance(InfosheetResponse response, WorkoutHistoryListener listener) {
        EditGpWorkoutHistoryDialog dialog = new EditGpWorkoutHistoryDialog();
        Bundle args = new Bundle();
        args.putParcelable("info_sheet", response);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Shows "+" once any chip exists and the full add_workout_type text when the group is empty,
     * so removing the last chip brings the long label back.
     */
    private void updateAddChipLabel(){
        if (workTypeChipGroup.getChildCount() > 0) {
            addWorkTypeChip.setText("+");
        } else {
            addWorkTypeChip.setText(context.getString(R.string.add_workout_type));
        }
    }

    /**
     * Builds a checkable chip with a close icon and appends it to the group. Its text passes
     * through AppUtils.capitalizeFirst, and with the checked icon hidden, the checked state shows
     * through the chip_select_color text colors.
     */
    private void addChip(String text) {
        Chip chip = new Chip(context);
        chip.setId(nextChipId++);
        chip.setText(AppUtils.capitalizeFirst(text));
        chip.setCheckable(true);
        chip.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.chip_select_color));
        chip.setCheckedIconVisible(false);
        chip.setCloseIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_round_close));
        chip.setCloseIconVisible(true);
        chip.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_regular));
        // The clicked view is the chip itself; it is found in the group by the id assigned above
        // and removed, and then the add label is refreshed.
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < workTypeChipGroup.getChildCount(); i++) {
                    if(v.getId() == workTypeChipGroup.getChildAt(i).getId()){
                        workTypeChipGroup.removeViewAt(i);
                        updateAddChipLabel();
                        break;
                    }
                }
            }
        });
        workTypeChipGroup.addView(chip);
    }

    private void showAddWorkTypeDialog(){
        // The dialog runs under this fragment's child fragment manager and reports back through
        // this sheet's EnterValueListener methods.
        GpCustomDialog dialog = GpCustomDialog.newInstance(context.getString(R.string.gp_popup_workout_title), context.getString(R.string.please_enter_details), -1);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "GpCustomDialog");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onValueEntered(String value, int importance) {
        // Empty text adds nothing.
        if(!value.isEmpty()){
            addedWorkTypes.add(value);
            // Commas are stripped because Done joins chips with ", " and bindViews splits on ",";
            // "Swim, bike" becomes the single chip "Swim bike" instead of two chips on the next
            // load.
            addChip(value.replace(",", ""));
            // A chip now exists, so the short label is set directly.
            addWorkTypeChip.setText("+");
            // Scrolls to the right end after 100 ms so that the new chip, which is added last,
            // comes into view once it has been laid out.
            workTypeScroll.postDelayed(new Runnable() { @Override public void run() { workTypeScroll.fullScroll(View.FOCUS_RIGHT); } }, 100);
        }
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // Filled only in the Done branch, by joining chip texts in group order.
        String workTypes = "";
        switch (view.getId()) {

            case R.id.chip_add_work_type:
                showAddWorkTypeDialog();
                break;

            case R.id.done:
                // close keyboard if open
                AppUtils.hideKeyboardForView(this.requireActivity(), view);

                if (isValid()) {
                    // For example, chips Yoga and Running give "Yoga, Running"; with no chips, the
                    // activity is saved as an empty string.
                    for (int i = 0; i < workTypeChipGroup.getChildCount(); i++) {
                        if(workTypes.isEmpty()){
                            workTypes = ((Chip)workTypeChipGroup.getChildAt(i)).getText().toString();
                        }else{
                            workTypes += ", "+((Chip)workTypeChipGroup.getChildAt(i)).getText().toString();
                        }
                    }
                    infosheet.setFitnessActivity(workTypes);
                    if (listener != null) {
                        listener.onSave(infosheet);
                    }
                    dismiss();
                }
                break;
            // Chip edits never reach the infosheet, since only Done writes the activity field, so
            // the weekly value is the only one that needs restoring.
            case R.id.cancel:
                // The radio selection was already written into infosheet when it changed, so the
                // value held on opening is put back.
                infosheet.setWorkoutInWeek(originalWorkoutInWeek);
                if (listener != null) {
                    listener.onDismiss();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it is set here in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is dropped when the sheet is destroyed outside a configuration change, or
        // with no activity, so the sheet no longer refers to the caller; during a configuration
        // change it is kept.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            listener = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, so this cast holds.
        sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return sheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_gp_workout_history_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container and its behavior can be reached only once the dialog is shown, so
        // they are looked up in the show listener.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet);
                sheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
                sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    }
                });
                // Removes itself on the first call so the peek height is set once, to the
                // content's full measured height.
                view.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
// gets called after layout has been done,
// so the measured height of the content is available
                                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                int height = view.getMeasuredHeight();
                                sheetBehavior.setPeekHeight(height);
                            }
                        });
            }
        });
        // The arguments must hold info_sheet, as newInstance provides; without it infosheet stays
        // null and the read below fails.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("info_sheet")) {
            this.infosheet = (InfosheetResponse) bundle.getParcelable("info_sheet");
        }
        // Taken before bindViews; because bindViews restores the saved selection before attaching
        // its listener, this stays the value loaded from the arguments.
        this.originalWorkoutInWeek = infosheet.getWorkoutInWeek();
        this.rootView = view;
        bindViews(view);
    }

    private boolean isValid() {
        return true;
    }

    /**
     * onSave receives the infosheet after Done has written the activity string; onDismiss follows
     * Cancel.
     */
    public interface WorkoutHistoryListener {
        void onSave(InfosheetResponse info);
        void onDismiss();
    }
}
