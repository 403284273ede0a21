/*
 * Edits three comma-joined lists in an InfosheetResponse as removable chips inside a bottom sheet:
 * disabilities, allergies and illnesses. On view creation, setupViews splits each stored string
 * into chips. Tapping an add chip opens a GpCustomDialog tagged with that list's type int, and
 * onValueEntered adds the entered text as a chip in the matching group. Edits live only in the
 * chip groups until Done joins each group back into a string, stores it on the response and calls
 * onSave. Cancel calls onDismiss and leaves the response untouched.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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

public class MedicalHistorySheet extends BottomSheetDialogFragment implements View.OnClickListener, EnterValueListener {

    /**
     * Set only by newInstance; Done and Cancel check it for null before calling it.
     */
    private MedicalHistorySheetListener listener;
    private InfosheetResponse infoSheet;
    /**
     * Stored in onAttach. addChip, updateAddButton and the three dialog openers all read it.
     */
    private Context context;
    private View rootView;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private Chip addDisabilitiesChip, addAllergiesChip, addMedicalIssuesChip;
    private ChipGroup disabilitiesGroup, allergiesGroup, medicalIssuesGroup;
    private HorizontalScrollView disabilitiesScroll, allergiesScroll, medicalIssuesScroll;
    private TextView doneButton, cancelButton;

    /**
     * Type codes sent with each GpCustomDialog. onValueEntered, addChip and updateAddButton
     * compare against them to pick a group, so the three must stay distinct.
     */
    int disabilitiesType = 1;
    int allergiesType = 2;
    int medicalIssuesType = 3;

    /**
     * Counter for chip ids, shared by all three groups and incremented once per chip. No two chips
     * made by one sheet get the same id, and each close-icon handler finds its chip by that id.
     */
    int nextChipId = 0;

    public MedicalHistorySheet() {
    }

    /**
     * Takes the title and hint from the attached context and shows the dialog in the child
     * fragment manager with this sheet as listener. disabilitiesType goes along so onValueEntered
     * can pick the target group.
     */
    private void openDisabilitiesDialog() {
        GpCustomDialog customDialog =
                GpCustomDialog.newInstance(
                        context.getString(R.string.gp_popup_disabilities_title),
                        context.getString(R.string.please_enter_details),
                        disabilitiesType);
        customDialog.setListener(MedicalHistorySheet.this);
        customDialog.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Same as the disabilities dialog, tagged with allergiesType.
     */
    private void openAllergiesDialog() {
        GpCustomDialog customDialog =
                GpCustomDialog.newInstance(
                        context.getString(R.string.gp_popup_allergies_title),
                        context.getString(R.string.please_enter_details),
                        allergiesType);
        customDialog.setListener(MedicalHistorySheet.this);
        customDialog.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Same as the disabilities dialog, tagged with medicalIssuesType.
     */
    private void openMedicalIssuesDialog() {
        GpCustomDialog customDialog =
                GpCustomDialog.newInstance(
                        context.getString(R.string.gp_popup_medical_issue_title),
                        context.getString(R.string.please_enter_details),
                        medicalIssuesType);
        customDialog.setListener(MedicalHistorySheet.this);
        customDialog.show(getChildFragmentManager(), "GpCustomDialog");
    }

    /**
     * Joins chip texts in group order. A ", " goes in front of a chip whenever result is already
     * non-empty. Example: chips "Asthma" and "Diabetes" give "Asthma, Diabetes"; an empty group
     * gives "". Every child is cast to Chip, so the group must hold only chips.
     */
    private String joinDisabilities() {
        String result = "";
        for (int i=0; i< disabilitiesGroup.getChildCount(); i++) {
            if (result.isEmpty()) {
                result = ((Chip)disabilitiesGroup.getChildAt(i)).getText().toString();
            } else {
                result += ", " + ((Chip)disabilitiesGroup.getChildAt(i)).getText().toString();
            }
        }
        return result;
    }

    /**
     * Same join as joinDisabilities, over the allergies group.
     */
    private String joinAllergies() {
        String result = "";
        for (int i = 0; i< allergiesGroup.getChildCount(); i++) {
            if (result.isEmpty()) {
                result = ((Chip) allergiesGroup.getChildAt(i)).getText().toString();
            } else {
                result += ", " +((Chip)allergiesGroup.getChildAt(i)).getText().toString();
            }
        }
        return result;
    }

    /**
     * Same join as joinDisabilities, over the medical issues group.
     */
    private String joinMedicalIssues() {
        String result = "";
        for (int i = 0; i< medicalIssuesGroup.getChildCount(); i++) {
            if (result.isEmpty()) {
                result = ((Chip) medicalIssuesGroup.getChildAt(i)).getText().toString();
            } else {
                result += ", " +((Chip) medicalIssuesGroup.getChildAt(i)).getText().toString();
            }
        }
        return result;
    }

    /**
     * Connects Done, Cancel and the three add chips to onClick, then builds chips from the stored
     * strings.
     */
    private void setupViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);

        addDisabilitiesChip = view.findViewById(R.id.chip_add_disabilities);
        addAllergiesChip = view.findViewById(R.id.chip_add_allergies);
        addMedicalIssuesChip = view.findViewById(R.id.chip_add_medical_issues);

        disabilitiesGroup = view.findViewById(R.id.chip_group_disabilities);
        allergiesGroup = view.findViewById(R.id.chip_group_allergic);
        medicalIssuesGroup = view.findViewById(R.id.chip_group_medical_issue);

        disabilitiesScroll = view.findViewById(R.id.hv_disabilities);
        allergiesScroll = view.findViewById(R.id.hs_allergic);
        medicalIssuesScroll = view.findViewById(R.id.hs_medical_issue);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addDisabilitiesChip.setOnClickListener(this);
        addAllergiesChip.setOnClickListener(this);
        addMedicalIssuesChip.setOnClickListener(this);

        // Splits on commas and trims spaces around each piece. Null or empty values add no
        // chips and leave the add-chip label as set in the layout.
        if (infoSheet.getMedDisabilities() != null && !infoSheet.getMedDisabilities().isEmpty()) {
            // Example: "knee pain , asthma" becomes the chips "knee pain" and "asthma", and
            // updateAddButton then turns the add chip into "+".
            String[] strings = infoSheet.getMedDisabilities().split(",");
            for (int i=0; i<strings.length; i++)
                addChip(strings[i].trim(), disabilitiesType);
            updateAddButton(disabilitiesType);
        }

        if (infoSheet.getMedAllergies() != null && !infoSheet.getMedAllergies().isEmpty()) {
            String[] strings = infoSheet.getMedAllergies().split(",");
            for (int i=0; i<strings.length; i++)
                addChip(strings[i].trim(), allergiesType);
            updateAddButton(allergiesType);
        }

        if (infoSheet.getMedIllness() != null && !infoSheet.getMedIllness().isEmpty()) {
            String[] strings = infoSheet.getMedIllness().split(",");
            for (int i=0; i<strings.length; i++)
                addChip(strings[i].trim(), medicalIssuesType);
            updateAddButton(medicalIssuesType);
        }
    }

    /**
     * infoSheet goes into the arguments under "info_sheet", where onViewCreated reads it. The
     * listener is kept in a field, so a sheet recreated by the system has none.
     */
    public static MedicalHistorySheet newInstance(InfosheetResponse infoSheet, MedicalHistorySheetListener listener) {
        MedicalHistorySheet fragment = new MedicalHistorySheet();
        Bundle args = new Bundle();
        args.putParcelable("info_sheet", infoSheet);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Shows "+" when the group has at least one chip and the full prompt string otherwise. It is
     * called after the initial load, after each add and after each removal.
     */
    private void updateAddButton(int type) {
        if (type == disabilitiesType) {
            if (disabilitiesGroup.getChildCount() > 0) {
                addDisabilitiesChip.setText("+");
            } else {
                addDisabilitiesChip.setText(context.getString(R.string.add_disabilities));
            }
        } else if (type == allergiesType) {
            if (allergiesGroup.getChildCount() > 0) {
                addAllergiesChip.setText("+");
            } else {
                addAllergiesChip.setText(context.getString(R.string.add_allergic_food));
            }
        } else if (type == medicalIssuesType) {
            if (medicalIssuesGroup.getChildCount() > 0) {
                addMedicalIssuesChip.setText("+");
            } else {
                addMedicalIssuesChip.setText(context.getString(R.string.add_medical_issues));
            }
        }
    }

    /**
     * Builds a checkable chip with a close icon, gives it the next id and adds it to the group
     * chosen by type. A type matching none of the three creates the chip but adds it nowhere. The
     * text passes through AppUtils.capitalizeFirst, and Done saves that text, not the raw input.
     */
    private void addChip(String disability, final int type) {
        Chip actionChip = new Chip(context);
        int tempId = nextChipId++;
        actionChip.setId(tempId);
        actionChip.setText(AppUtils.capitalizeFirst(disability));
        actionChip.setCheckable(true);
        actionChip.setTextColor(ContextCompat.getColorStateList(context, R.color.chip_select_color));
        actionChip.setCheckedIconVisible(false);
        // close icon drawable resource
        actionChip.setCloseIcon(ContextCompat.getDrawable(context, R.drawable.ic_cancel_chip));
        actionChip.setCloseIconVisible(true);
        actionChip.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_regular));

        if (type == disabilitiesType) {
            // The tapped chip's id is searched for in the group because its index shifts as
            // earlier chips are removed. Example: with ids 0, 1 and 2, removing 0 first means
            // tapping 2's icon finds it at index 1.
            actionChip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0; i< disabilitiesGroup.getChildCount(); i++) {
                        if (view.getId() == disabilitiesGroup.getChildAt(i).getId()) {
                            disabilitiesGroup.removeViewAt(i);
                            // type is the captured final parameter, so this refreshes the label of
                            // this chip's own group.
                            updateAddButton(type);
                            break;
                        }
                    }
                }
            });
            disabilitiesGroup.addView(actionChip);
        } else if (type == allergiesType) {
            actionChip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0; i< allergiesGroup.getChildCount(); i++) {
                        if (view.getId() == allergiesGroup.getChildAt(i).getId()) {
                            allergiesGroup.removeViewAt(i);
                            updateAddButton(type);
                            break;
                        }
                    }
                }
            });
            allergiesGroup.addView(actionChip);
        } else if (type == medicalIssuesType) {
            actionChip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0; i< medicalIssuesGroup.getChildCount(); i++) {
                        if (view.getId() == medicalIssuesGroup.getChildAt(i).getId()) {
                            medicalIssuesGroup.removeViewAt(i);
                            updateAddButton(type);
                            break;
                        }
                    }
                }
            });
            medicalIssuesGroup.addView(actionChip);
        }
    }

    @Override
    public void onValueEntered(String value, int type) {
        // Empty input adds no chip, but the scroll below still runs.
        if (!value.isEmpty()) {
            addChip(value, type);
            updateAddButton(type);
        }
        if (type == disabilitiesType) {
            // Delayed 100 ms instead of run at once, which gives the group a chance to lay out the
            // new chip first. fullScroll to the right then brings the newest chip, the last in the
            // group, into view.
            disabilitiesScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disabilitiesScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        } else if (type == allergiesType) {
            allergiesScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    allergiesScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        } else if (type == medicalIssuesType) {
            medicalIssuesScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    medicalIssuesScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        }
    }

    /**
     * Nothing to undo here, because chips are only added through onValueEntered.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before anything else; later chip creation, labels and dialog strings all need it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                // close keyboard
                AppUtils.hideKeyboardForView(requireActivity(), view);

                // The only place infoSheet changes. Each group is joined and written back,
                // replacing the stored string; a group with every chip removed saves "".
                if (isValid()) {
                    infoSheet.setMedDisabilities(joinDisabilities());
                    infoSheet.setMedAllergies(joinAllergies());
                    infoSheet.setMedIllness(joinMedicalIssues());
                    if (listener != null) {
                        listener.onSave(infoSheet);
                    }
                    dismiss();
                }
                break;
            // Chips never reach infoSheet before Done, so Cancel has nothing to restore, unlike
            // the cancel path in LifestyleSheet.
            case R.id.cancel:
                if (listener != null) {
                    listener.onDismiss();
                }
                dismiss();
                break;
            // Opens the entry dialog only; the chip itself arrives later through onValueEntered.
            case R.id.chip_add_disabilities:
                openDisabilitiesDialog();
                break;
            case R.id.chip_add_allergies:
                openAllergiesDialog();
                break;
            case R.id.chip_add_medical_issues:
                openMedicalIssuesDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast depends on BottomSheetDialogFragment creating a BottomSheetDialog.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_gp_medical_history_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom sheet container and its behavior are looked up when the dialog is shown.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                    //Dragging the Bottom Sheet
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

                // Removes itself after the first layout, so the peek height is set once, to the
                // content's measured height.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = view.getMeasuredHeight();
                        bottomSheetBehavior.setPeekHeight(height);
                    }
                });
            }
        });

        Bundle args = getArguments();
        if (args != null && args.containsKey("info_sheet")) {
            infoSheet = args.getParcelable("info_sheet");
        }

        // setupViews needs both infoSheet and the context set. No snapshot is taken here because
        // edits stay in the chips until Done.
        rootView = view;
        setupViews(view);
    }

    /**
     * Always true, so Done always saves and closes.
     */
    private boolean isValid() {
        // no validation required now
        return true;
    }

    /**
     * Only onClick calls these methods: onSave from Done and onDismiss from Cancel.
     */
    public interface MedicalHistorySheetListener {
        /**
         * Called when sheet is saved.
         */
        void onSave(InfosheetResponse response);

        /**
         * Called when sheet is dismissed.
         */
        void onDismiss();
    }
}
