/*
 * Edits five lifestyle answers held in an InfosheetResponse inside a bottom sheet: gym access,
 * travel frequency, sleep hours, sleep quality and a comma-joined consumption list. newInstance
 * puts the response into the arguments and keeps the listener. onViewCreated reads the response
 * back and snapshots the five values. setupViews then checks the matching radio buttons and boxes,
 * and only afterwards attaches listeners that write each change straight into the response. Done
 * passes the already edited response to onSave, and Cancel writes the snapshot back before calling
 * onDismiss.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LifestyleSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set by newInstance for this instance only; a sheet recreated by the system has none.
     */
    private LifestyleSheetListener listener;
    /**
     * Read from the arguments in onViewCreated. The radio and checkbox listeners change it in
     * place, so by the time Done is pressed it already holds every edit.
     */
    private InfosheetResponse infoSheet;
    /**
     * Snapshot of the five fields, taken in onViewCreated before any listener exists. Cancel
     * writes these back as they are, nulls included.
     */
    private String originalGymAccess, originalTravel, originalSleepHours, originalSleepQuality, originalConsumption;
    private View rootView;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private RadioGroup gymAccessGroup, travelGroup, sleepHoursGroup, sleepQualityGroup;
    private CheckBox alcoholCheckBox, tobaccoCheckBox, smokingCheckBox;
    private TextView doneButton, cancelButton;

    /**
     * Empty constructor the framework needs to recreate the fragment. Only newInstance also
     * supplies the arguments and the listener.
     */
    public LifestyleSheet() {
    }

    /**
     * Looks up the controls, pre-selects them from infoSheet, and only then attaches the change
     * listeners. Because setChecked runs while no listener is set yet, opening the sheet writes
     * nothing back into infoSheet.
     */
    private void setupViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);
        gymAccessGroup = (RadioGroup) view.findViewById(R.id.rg_have_access_to_gym);
        travelGroup = (RadioGroup) view.findViewById(R.id.rg_i_travel);
        sleepHoursGroup = (RadioGroup) view.findViewById(R.id.rg_i_sleep_at_least);
        sleepQualityGroup = (RadioGroup) view.findViewById(R.id.rg_sleep_quality);
        alcoholCheckBox = view.findViewById(R.id.cb_do_you_consume_alcohol);
        tobaccoCheckBox = view.findViewById(R.id.hv_do_you_consume_tobacco);
        smokingCheckBox = view.findViewById(R.id.hv_do_you_consume_smoke);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Compares the stored value to each radio button's label, ignoring case. The first match
        // is checked and the loop stops. Children that are not RadioButtons are skipped, and a
        // value that matches no label leaves the group as the layout set it. Example: a stored
        // "yes" checks a button labelled "Yes".
        if (infoSheet.getGymAccess() != null && !infoSheet.getGymAccess().isEmpty()) {
            for (int i = 0; i < gymAccessGroup.getChildCount(); i++) {
                if (gymAccessGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) gymAccessGroup.getChildAt(i)).getText().toString().toLowerCase().equals(infoSheet.getGymAccess().toLowerCase())) {
                        ((RadioButton) gymAccessGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // Uses the same label matching as the gym group, this time for travel frequency.
        if (infoSheet.getTravelFrequency() != null && !infoSheet.getTravelFrequency().isEmpty()) {
            for (int i =0; i< travelGroup.getChildCount(); i++) {
                if (travelGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) travelGroup.getChildAt(i)).getText().toString().toLowerCase().equals(infoSheet.getTravelFrequency().toLowerCase())) {
                        ((RadioButton) travelGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // Uses the same matching for sleep hours; a null or empty value skips the loop entirely.
        if (infoSheet.getSleepHours() != null && !infoSheet.getSleepHours().isEmpty()) {
            for (int i = 0; i < sleepHoursGroup.getChildCount(); i++) {
                if (sleepHoursGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) sleepHoursGroup.getChildAt(i)).getText().toString().toLowerCase().equals(infoSheet.getSleepHours().toLowerCase())) {
                        ((RadioButton) sleepHoursGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        if (infoSheet.getSleepQuality() != null && !infoSheet.getSleepQuality().isEmpty()) {
            for (int i = 0; i < sleepQualityGroup.getChildCount(); i++) {
                if (sleepQualityGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) sleepQualityGroup.getChildAt(i)).getText().toString().toLowerCase().equals(infoSheet.getSleepQuality().toLowerCase())) {
                        ((RadioButton) sleepQualityGroup.getChildAt(i)).setChecked(true);
                        break;
                    }
                }
            }
        }

        // Sets each box from a substring test on the lowercased string. Example: "Alcohol,
        // Smoking" becomes "alcohol, smoking", which checks alcohol and smoking and unchecks
        // tobacco. A null or empty value leaves all three boxes as the layout set them.
        if (infoSheet.getConsumption() != null && !infoSheet.getConsumption().isEmpty()) {
            String consumptionString = infoSheet.getConsumption().toLowerCase();
            alcoholCheckBox.setChecked(consumptionString.contains("alcohol"));
            tobaccoCheckBox.setChecked(consumptionString.contains("tobacco"));
            smokingCheckBox.setChecked(consumptionString.contains("smoking"));
        }

        // Stores the checked button's label text exactly as displayed, not lowercased. The next
        // opening can still match it because the comparison in setupViews ignores case.
        gymAccessGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        String gymAccessString = rb.getText().toString();
                        infoSheet.setGymAccess(gymAccessString);
                    }
                });

        travelGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        String travelFrequencyString = rb.getText().toString();
                        infoSheet.setTravelFrequency(travelFrequencyString);
                    }
                });

        sleepHoursGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        String sleepHoursString = rb.getText().toString();
                        infoSheet.setSleepHours(sleepHoursString);
                    }
                });

        sleepQualityGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        String sleepQualityString = rb.getText().toString();
                        infoSheet.setSleepQuality(sleepQualityString);
                    }
                });

        // One listener is shared by all three boxes. It ignores which box changed and rebuilds the
        // whole consumption string from all three current states.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StringBuilder sb = new StringBuilder();
                List<String> consumptionList = new ArrayList<>();
                // Items always come out in the fixed order Alcohol, Tobacco, Smoking, whatever the
                // click order was.
                if (alcoholCheckBox.isChecked())
                    consumptionList.add("Alcohol");
                if (tobaccoCheckBox.isChecked())
                    consumptionList.add("Tobacco");
                if (smokingCheckBox.isChecked())
                    consumptionList.add("Smoking");

                // fistOne turns true after the first item, so ", " goes only between items.
                // Example: tobacco and smoking checked gives "Tobacco, Smoking"; nothing checked
                // gives "", which setupViews treats as no value on the next opening.
                boolean fistOne = false;
                for (String s : consumptionList) {
                    if (!s.isEmpty()) {
                        if (fistOne)
                            sb.append(", ");
                        fistOne = true;
                        sb.append(s);
                    }
                }

                infoSheet.setConsumption(sb.toString());
            }
        };

        alcoholCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        tobaccoCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        smokingCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * infoSheet travels in the arguments under "info_sheet", where onViewCreated expects it. The
     * listener goes into this instance's field instead of the bundle.
     */
    public static LifestyleSheet newInstance(InfosheetResponse infoSheet, LifestyleSheetListener listener) {
        LifestyleSheet fragment = new LifestyleSheet();
        Bundle args = new Bundle();
        args.putParcelable("info_sheet", infoSheet);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // infoSheet already carries the edits, so it is handed over as it is. With no listener
            // the sheet still closes, and the edits stay only in the object.
            case R.id.done:
                // close keyboard
                AppUtils.hideKeyboardForView(requireActivity(), view);

                if (isValid()) {
                    if (listener != null) {
                        listener.onSave(infoSheet);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                // The radio and checkbox listeners have already written into infoSheet, so the
                // values held on opening are put back.
                infoSheet.setGymAccess(originalGymAccess);
                infoSheet.setTravelFrequency(originalTravel);
                infoSheet.setSleepHours(originalSleepHours);
                infoSheet.setSleepQuality(originalSleepQuality);
                infoSheet.setConsumption(originalConsumption);
                // Called after the restore, so the listener sees the values as they were on
                // opening.
                if (listener != null) {
                    listener.onDismiss();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before onCreateDialog builds the dialog, for it to apply.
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
        return inflater.inflate(R.layout.edit_gp_lifestyle_sleep_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The design_bottom_sheet container and its behavior are looked up when the dialog is
        // shown, not here during view creation.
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

                // Removes itself on its first call, so the peek height is set once from the
                // content's first measured height. The collapsed sheet then shows the whole
                // content.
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

        // The snapshot and setupViews below both dereference infoSheet, so they need it to be set
        // here.
        Bundle args = getArguments();
        if (args != null && args.containsKey("info_sheet")) {
            infoSheet = args.getParcelable("info_sheet");
        }

        // Taken before setupViews attaches its listeners, so these hold the values as opened and
        // not any later edit.
        originalGymAccess = infoSheet.getGymAccess();
        originalTravel = infoSheet.getTravelFrequency();
        originalSleepHours = infoSheet.getSleepHours();
        originalSleepQuality = infoSheet.getSleepQuality();
        originalConsumption = infoSheet.getConsumption();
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
    public interface LifestyleSheetListener {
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
