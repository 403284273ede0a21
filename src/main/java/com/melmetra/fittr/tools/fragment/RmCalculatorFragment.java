/*
 * Estimates a one-rep max from a lifted weight and a rep count for an exercise picked from a
 * bottom sheet, then opens RmResultFragment with the result. onAttach keeps the context and
 * registers on EventBus, and onViewCreated loads the unit preference and wires the views, so it
 * must run after onAttach. While the user types, a text watcher stores the weight in kgWeight or
 * poundsWeight, depending on the preferred unit. A UnitChangedEvent converts that stored value and
 * rewrites the field. Pressing Get RM validates both fields before computing.
 */
package com.melmetra.fittr.tools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.ExerciseRmCalculatorBottomsheetBinding;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.adapter.RMExerciseAdapter;
import com.melmetra.fittr.tools.model.RMExerciseModel;
import com.melmetra.fittr.tools.model.RmModel;
import com.melmetra.fittr.units.UnitPreferenceSheet;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FormulaTextBuilder;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.UnitConverter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RmCalculatorFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Static, so one instance and the rounding mode set on it in setupViews are shared by every
     * fragment instance.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    private CustomFittrTextView weightUnitLabel;

    private CustomEditText weightLiftedEdit;

    private CustomEditText repsEdit;

    private View rootView;

    private LinearLayout llRmCalculator;

    private Button getRmButton;

    private EditText exerciseEdit;

    private RMExerciseAdapter exerciseAdapter;

    /**
     * Written into the result model. It keeps this value until a picker selection replaces it;
     * validation checks the field text instead.
     */
    private String exercise = "Legs";

    /**
     * Compared case-insensitively everywhere, so "Kg" and "kg" mean the same unit.
     */
    private String unit = "Kg";


    private boolean ignoreChange = false;

    /**
     * Last weight typed while the unit was kg; the pounds value is derived from it when the unit
     * switches to pounds.
     */
    private double kgWeight = 0.0d;

    /**
     * Counterpart of kgWeight for pounds; converted back into kgWeight on a switch to kg.
     */
    private double poundsWeight = 0.0d;

    private Context context;

    /**
     * Index of the last exercise tapped in the picker sheet.
     */
    private int selectedPosition;

    private UnitPreferences unitPreferences;

    private TextView formulaText;

    /**
     * One watcher serves both input fields, which is why it must tell which field changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (RmCalculatorFragment.this.ignoreChange) {
                RmCalculatorFragment.this.ignoreChange = false;
            } else {
                String unitPreference = RmCalculatorFragment.this.unitPreferences.getWeightUnit();
                CharSequence text;
                // Only edits of the weight field itself update the stored weight
                switch (unitPreference) {
                    // The switch compares exactly, so a preference such as "Kg" reaches default
                    // and stores nothing.
                    case "kg":
                        // The hash codes of the weight field's text and of the changed text must
                        // match, and the weight field must have focus; typing in the reps field
                        // fails this test.
                        if (RmCalculatorFragment.this.weightLiftedEdit.getText().hashCode() == charSequence.hashCode() && RmCalculatorFragment.this.weightLiftedEdit.hasFocus()) {
                            // Clearing the field stores 0.0. A parse failure is logged and leaves
                            // the previous stored value.
                            if (charSequence.toString().isEmpty()) {
                                text = "0";
                            } else {
                                text = charSequence;
                            }
                            try {
                                RmCalculatorFragment.this.kgWeight = AppUtils.parseLocalizedNumber(text.toString()).doubleValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        return;
                    case "pounds":
                        if (RmCalculatorFragment.this.weightLiftedEdit.getText().hashCode() == charSequence.hashCode() && RmCalculatorFragment.this.weightLiftedEdit.hasFocus()) {
                            if (charSequence.toString().isEmpty()) {
                                text = "0";
                            } else {
                                text = charSequence;
                            }
                            try {
                                RmCalculatorFragment.this.poundsWeight = AppUtils.parseLocalizedNumber(text.toString()).doubleValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };

    private void calculateAndShowResult(int reps, Double weightLifted) {
        try {
            // Epley estimate of the one-rep max
            double rm = weightLifted * (reps * 0.0333 + 1.0);
            // Worked example: 100 kg for 10 reps gives 100 * (10 * 0.0333 + 1) = 133.3.
            Bundle bundle = new Bundle();
            bundle.putDouble("1RM", rm);
            RmModel rmModel = new RmModel();
            rmModel.setExercise(this.exercise);
            rmModel.setReps(String.valueOf(reps));
            // weightLifted is a Double, so 100 becomes "100.0"; the unit comes from the
            // preference, not from the field label.
            rmModel.setWeightLifted(String.valueOf(weightLifted));
            rmModel.setWeightUnit(unitPreferences.getWeightUnit());
            rmModel.setRmValue(String.valueOf(rm));
            bundle.putParcelable("rmmodel", rmModel);
            RmResultFragment rmResultsFragment = new RmResultFragment();
            rmResultsFragment.setArguments(bundle);
            // Any exception here is only logged and no result screen opens.
            showInActivity((AppCompatActivity) this.context, rmResultsFragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds four localized names in a fixed order each call; the picker maps a tapped position
     * back through a fresh call, so this order must match what the adapter shows.
     */
    private ArrayList<RMExerciseModel> buildExerciseList() {
        List<String> names = new ArrayList<>();
        ArrayList<RMExerciseModel> exercises = new ArrayList<>();
        names.add(AppResources.getString3(R.string.squats));
        names.add(AppResources.getString3(R.string.deadlift));
        names.add(AppResources.getString3(R.string.bench_press));
        names.add(AppResources.getString3(R.string.overhead_press));
        for (String name : names) {
            RMExerciseModel rMExerciseModel = new RMExerciseModel();
            rMExerciseModel.setExercisePreference(name);
            exercises.add(rMExerciseModel);
        }
        return exercises;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void setupViews() {
        AnalyticsTracker.events.trackPageView(this.context, "Rm_Calculator");

        this.weightUnitLabel = (CustomFittrTextView) this.rootView.findViewById(R.id.weight_unit_label);
        this.exerciseEdit = (EditText) this.rootView.findViewById(R.id.exercise);
        // With no key listener the field cannot be typed into and acts as a button that opens the
        // picker.
        this.exerciseEdit.setKeyListener(null);
        this.exerciseEdit.setOnClickListener(this);
        this.weightLiftedEdit = (CustomEditText) this.rootView.findViewById(R.id.weight_lifted);
        this.repsEdit = (CustomEditText) this.rootView.findViewById(R.id.reps);
        this.llRmCalculator = (LinearLayout) this.rootView.findViewById(R.id.ll_rm_calculator);
        this.llRmCalculator.setOnClickListener(this);
        this.getRmButton = (Button) this.rootView.findViewById(R.id.get_rm);
        this.getRmButton.setOnClickListener(this);
        this.weightLiftedEdit.addTextChangedListener(this.textWatcher);
        this.repsEdit.addTextChangedListener(this.textWatcher);
        this.weightLiftedEdit.setOnTouchListener(this);
        this.repsEdit.setOnTouchListener(this);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        this.exerciseAdapter = new RMExerciseAdapter();
        // A unit other than kg or pounds leaves the label's layout text in place.
        if (this.unit.equalsIgnoreCase("pounds")) {
            this.weightUnitLabel.setText("lbs");
        }
        if (this.unit.equalsIgnoreCase("kg")) {
            this.weightUnitLabel.setText("kg");
        }
        this.formulaText = (TextView) this.rootView.findViewById(R.id.formula_text);
        // Needed for clickable spans in the formula text to respond to taps.
        this.formulaText.setMovementMethod(new LinkMovementMethod());
        this.formulaText.setText(FormulaTextBuilder.buildFormulaText(this.context), TextView.BufferType.SPANNABLE);
    }

    /**
     * Creates a new dialog on each open but reuses the adapter, resetting its list and
     * preselecting the exercise currently in the field.
     */
    private void showExercisePicker() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this.context, R.style.CustomBottomSheetDialogTheme);
        ExerciseRmCalculatorBottomsheetBinding binding = (ExerciseRmCalculatorBottomsheetBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.exercise_rm_calculator_bottomsheet, null, false);
        binding.setAdapter(this.exerciseAdapter);
        this.exerciseAdapter.setExercises(buildExerciseList());
        this.exerciseAdapter.setRadioButtonListener(new RMExerciseAdapter.OnRadioButtonSelectedListener() {
            @Override
            public void onSelected(int position) {
                dialog.dismiss();
                // Rebuilds the list and indexes it by position, so the name matches the row
                // tapped.
                RmCalculatorFragment.this.exercise = ((RMExerciseModel) RmCalculatorFragment.this.buildExerciseList().get(position)).getExercisePreference();
                RmCalculatorFragment.this.exerciseEdit.setText(RmCalculatorFragment.this.exercise);
                RmCalculatorFragment.this.selectedPosition = position;
            }
        });
        if (!(this.exerciseEdit.getText() == null || this.exerciseEdit.getText().toString().isEmpty())) {
            this.exerciseAdapter.selectExercise(this.exerciseEdit.getText().toString());
        }
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    private void setViewFocusable(View view, boolean z) {
        view.setFocusable(z);
        view.setFocusableInTouchMode(z);
    }

    /**
     * Casts the host to ToolDetailsActivity, so this fragment needs that activity as its host.
     */
    private void setupToolbar() {
        BaseActivity toolDetailsActivity = (ToolDetailsActivity) getContext();
        if (toolDetailsActivity != null) {
            toolDetailsActivity.setBackButtonVisibility(true);
            toolDetailsActivity.setToolbarVisibility(true);
            toolDetailsActivity.setToolbarTitle(R.string.rm_tool_title);
            toolDetailsActivity.setToolbarElevation(false);
        }
    }

    /**
     * Converts from the weight stored for the other unit, so a value typed before the switch
     * carries over.
     */
    private void convertWeightUnit() {
        this.unit = this.unitPreferences.getWeightUnit();
        if (this.unit.equalsIgnoreCase("kg")) {
            // UnitConverter.divideByFactorE turns the stored pounds value into kg.
            this.kgWeight = UnitConverter.divideByFactorE(String.valueOf(this.poundsWeight));
            // The watcher is removed around setText so the rewritten text does not reach it, then
            // added back.
            this.weightLiftedEdit.removeTextChangedListener(this.textWatcher);
            this.weightLiftedEdit.setText(AppUtils.formatDouble(this.kgWeight));
            this.weightLiftedEdit.addTextChangedListener(this.textWatcher);
            this.weightUnitLabel.setText("kg");
        } else if (this.unit.equalsIgnoreCase("pounds")) {
            this.poundsWeight = UnitConverter.multiplyByFactorE(String.valueOf(this.kgWeight));
            this.weightLiftedEdit.removeTextChangedListener(this.textWatcher);
            this.weightLiftedEdit.setText(AppUtils.formatDouble(this.poundsWeight));
            this.weightLiftedEdit.addTextChangedListener(this.textWatcher);
            this.weightUnitLabel.setText("lbs");
        }
    }

    /**
     * The sheet reports its choice back through UnitChangedEvent, handled in onEvent.
     */
    private void showUnitConversionDialog() {
        UnitPreferenceSheet unitConversionSheet = new UnitPreferenceSheet();
        unitConversionSheet.show(((AppCompatActivity) this.context).getSupportFragmentManager(), unitConversionSheet.getTag());
    }

    /**
     * Checks run in order: reps parse, unit from label, exercise chosen, weight parseable and
     * non-zero, weight > 0, reps > 0. The first failure shows its banner and stops. Non-integer
     * reps throw NumberFormatException, which is logged and shows the repetitions banner.
     */
    private void validateAndCalculate(String weightLiftedText, String repsText) {
        int reps = 0;
        try {
            double weightLifted = 0;
            if (!repsText.isEmpty()) {
                reps = Integer.parseInt(repsText);
            }
            // The unit is taken from the label text: "kg" in any case sets "Kg", and anything else
            // sets "pounds".
            if (unit != null) {
                if (weightUnitLabel.getText().toString().equalsIgnoreCase("Kg")) {
                    unit = "Kg";
                    weightUnitLabel.setText("kg");
                } else {
                    unit = "pounds";
                    weightUnitLabel.setText("lbs");
                }
            }
            if (exerciseEdit.getText().toString().equalsIgnoreCase("")) {
                AppUtils.showBanner(exerciseEdit, context, AppResources.getString3(R.string.plz_select_exercise), com.shasin.notificationbanner.Banner.ERROR);
                return;
            }
            try {
                // A zero value, or any exception from parsing, shows the valid-weight banner.
                if (AppUtils.parseLocalizedNumber(weightLiftedText).doubleValue() == 0.0d) {
                    AppUtils.showBanner(weightLiftedEdit, context, AppResources.getString3(R.string.enter_valid_lifted_weight), com.shasin.notificationbanner.Banner.ERROR);
                    return;
                }
            } catch (Exception e) {
                AppUtils.showBanner(weightLiftedEdit, context, AppResources.getString3(R.string.enter_valid_lifted_weight), com.shasin.notificationbanner.Banner.ERROR);
                e.printStackTrace();
                return;
            }
            // Parsed again only to get the number; the check above has already accepted it.
            if (!weightLiftedText.isEmpty()) {
                weightLifted = AppUtils.parseLocalizedNumber(weightLiftedText).doubleValue();
            }
            // Example: "-5" passes the zero check but stops here; reps "0" or empty give reps 0
            // and stop at the next branch.
            if (weightLifted <= 0.0d) {
                AppUtils.showBanner(weightLiftedEdit, context, AppResources.getString3(R.string.please_enter_lifted_weight), com.shasin.notificationbanner.Banner.ERROR);
            } else if (reps <= 0) {
                AppUtils.showBanner(repsEdit, context, AppResources.getString3(R.string.please_enter_repetitions), com.shasin.notificationbanner.Banner.ERROR);
            } else {
                calculateAndShowResult(reps, weightLifted);
            }
        } catch (NumberFormatException e) {
            AppUtils.showBanner(repsEdit, context, AppResources.getString3(R.string.please_enter_repetitions), com.shasin.notificationbanner.Banner.ERROR);
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Registering here pairs with unregistering in onDetach, so events arrive only while attached.
     */
    @Override
    public void onAttach(Context activityContext) {
        super.onAttach(activityContext);
        this.context = activityContext;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exercise:
                showExercisePicker();
                return;
            case R.id.get_rm:
                // Both analytics calls run before validation, so a press with invalid input is
                // counted too.
                AppUtils.logEvent(this.context, "1RM Calculated", null);
                AnalyticsTracker.events.trackCalculateClick(this.context, "Rm_Calculator");
                validateAndCalculate(this.weightLiftedEdit.getText().toString(), this.repsEdit.getText().toString());
                return;
            case R.id.ll_rm_calculator:
                AppUtils.hideKeyboard((AppCompatActivity) this.context);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears items added by the host or other fragments before inflating the unit menu; the
        // done action is hidden.
        menu.clear();
        menuInflater.inflate(R.menu.menu_unit_conversion, menu);
        menu.findItem(R.id.action_done).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.rm_calculator_new_fragment, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it may rewrite views. Conversion runs only when the new
     * weight unit differs from the current one, so choosing the same unit again leaves the field
     * untouched.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(UnitPreferenceSheet.UnitChangedEvent event) {
        this.unitPreferences = event.getPreferences();
        if (this.unitPreferences != null && !this.unit.equalsIgnoreCase(this.unitPreferences.getWeightUnit())) {
            convertWeightUnit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the unit-conversion item is handled here; it returns true to consume the tap.
        if (menuItem.getItemId() != R.id.toolbar_menu_unit_conversion) {
            return super.onOptionsItemSelected(menuItem);
        }
        try {
            showUnitConversionDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Makes all three fields focusable again on any touch of the weight or reps field.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        setViewFocusable(this.weightLiftedEdit, true);
        setViewFocusable(this.repsEdit, true);
        setViewFocusable(this.exerciseEdit, true);
        // Returning false lets the touch go on to normal handling, such as cursor placement and
        // the keyboard.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            setHasOptionsMenu(true);
            setupToolbar();
            // The preference must load before setupViews, which reads unit to pick the label. An
            // exception in any step is logged and the later steps are skipped.
            this.unitPreferences = FittrPreferences.getUniversalUnitPref(this.context);
            this.unit = this.unitPreferences.getWeightUnit();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
