/*
 * Collects a body weight, a time in minutes and an activity, and shows the estimated calories
 * burned in a result bottom sheet. Weight is typed in the unit from the stored UnitPreferences;
 * weightWatcher checks each edit and keeps weightKg or weightLbs. Unit changes arrive as EventBus
 * events and rewrite the field through switchUnitDisplay. The activity comes from
 * ActivitySelectBottomSheet through the activity-scoped UserProfileViewModel, whose observer
 * stores the name, MET value and id and then closes the sheet. The calculate button runs
 * calculateCalories, which checks the inputs, converts the weight to kg and calls computeCalories.
 */
package com.melmetra.fittr.tools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.ScrollableFormBinding;
import com.melmetra.fittr.diet.viewmodel.UserProfileViewModel;
import com.melmetra.fittr.tools.activity.CaloriesCalculatorActivity;
import com.melmetra.fittr.tools.model.CaloriesCalculatorActivityDataModel;
import com.melmetra.fittr.units.UnitPreferenceSheet;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FormulaTextBuilder;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.utils.UnitConversion;
import com.melmetra.fittr.utils.UnitConverter;

import com.shasin.notificationbanner.Banner;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaloriesCalculatorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it; setupListeners sets its rounding mode to DOWN, after
     * which 70.456 formats as 70.45 rather than 70.46.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    private UnitPreferences unitPreference;

    Context context;
    ScrollableFormBinding binding;
    ActivitySelectBottomSheet activitySheet;
    UserProfileViewModel viewModel;
    CaloriesResultBottomSheet resultSheet;

    /**
     * MET value used by computeCalories, replaced by the selected activity's value; until a choice
     * is made, selectedActivityId's -1 is what the picker receives as the checked id.
     */
    double metValue = 0.9;
    int selectedActivityId = -1;
    /**
     * Last weight unit applied to the field; compared with incoming preferences to decide whether
     * the field must be rewritten.
     */
    private String unitLabel = "Kg";
    /**
     * Last accepted weight in each unit, set by weightWatcher and switchUnitDisplay and used as
     * the source when converting to the other unit.
     */
    private double weightKg = 0.0d;
    private double weightLbs = 0.0d;

    private TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String unit = unitPreference.getWeightUnit();
            unit.hashCode();
            if (unit.equals("pounds") || unit.equals("kg") ) {
                // Acts only on edits whose text hash matches the weight field's current text while
                // it has focus, so text set from code on an unfocused field is not checked here.
                if (binding.emailInput.getText().hashCode() == s.hashCode() && binding.emailInput.hasFocus()) {
                    // An emptied field counts as 0, so clearing the text stores a weight of 0.
                    if (s.toString().isEmpty()) {
                        s = "0";
                    }
                    try {
                        if (unit.equals("pounds")) {
                            // For pounds, the typed value goes through divideByFactorE before
                            // being compared with UnitConversion.DEFAULT_HEIGHT_CM, the same limit
                            // the kg branch uses; the banner quotes UnitConversion.HEIGHT_LB.
                            if (UnitConverter.divideByFactorE(s.toString()) > UnitConversion.DEFAULT_HEIGHT_CM.floatValue()) {
                                AppUtils.showBanner(binding.emailInput,context, AppResources.getString3(R.string.weight_below) + " " + AppUtils.formatFloat(UnitConversion.HEIGHT_LB) + " pounds.", Banner.ERROR);
                                // Detaching the watcher around setText stops the clearing from
                                // re-entering this callback; the stored weight then drops to 0.
                                binding.emailInput.removeTextChangedListener(weightWatcher);
                                binding.emailInput.setText("");
                                binding.emailInput.addTextChangedListener(weightWatcher);
                                weightLbs = AppUtils.parseLocalizedNumber("0".toString()).doubleValue();
                                return;
                            }
                            weightLbs = AppUtils.parseLocalizedNumber(s.toString()).doubleValue();
                         }else{


                        if (AppUtils.parseLocalizedNumber(s.toString()).doubleValue() > UnitConversion.DEFAULT_HEIGHT_CM.floatValue()) {
                            AppUtils.showBanner(binding.emailInput,context, AppResources.getString3(R.string.weight_below) + " " + AppUtils.formatFloat(UnitConversion.DEFAULT_HEIGHT_CM) + " kg.", Banner.ERROR);
                            binding.emailInput.removeTextChangedListener(weightWatcher);
                            binding.emailInput.setText("");
                            binding.emailInput.addTextChangedListener(weightWatcher);
                            weightKg = AppUtils.parseLocalizedNumber("0".toString()).doubleValue();
                            return;
                        }
                        weightKg = AppUtils.parseLocalizedNumber(s.toString()).doubleValue();
                    }
                    } catch (Exception e) {
                        // A parse failure is only logged, so the stored weight keeps its previous
                        // value.
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Converts the last stored weight from the old unit and writes it into the field without
     * triggering the watcher. Switching from pounds sets weightKg to divideByFactorE of weightLbs,
     * shows it with two decimals rounded down and sets the footer to kg. Units other than kg and
     * pounds only update unitLabel.
     */
    private void switchUnitDisplay() {
        String weightUnit = unitPreference.getWeightUnit();
        unitLabel = weightUnit;

        if (weightUnit.equalsIgnoreCase("kg")) {
            weightKg = UnitConverter.divideByFactorE(String.valueOf(weightLbs));
            binding.emailInput.removeTextChangedListener(weightWatcher);
            binding.emailInput.setText(decimalFormat.format(weightKg));
            binding.emailInput.addTextChangedListener(weightWatcher);
            binding.footer.setText("kg");

        } else if (unitLabel.equalsIgnoreCase("pounds")) {
            weightLbs = UnitConverter.multiplyByFactorE(String.valueOf(weightKg));
            binding.emailInput.removeTextChangedListener(weightWatcher);
            binding.emailInput.setText(decimalFormat.format(weightLbs));
            binding.emailInput.addTextChangedListener(weightWatcher);
            binding.footer.setText("lbs");
        }
    }

    /**
     * The current selectedActivityId goes in as DEFAULT_CHECK_ID so the picker can pre-check it,
     * and the host must be an AppCompatActivity for the cast. The sheet reference is kept so
     * dismissActivitySheet can close it.
     */
    private void showActivitySheet(int selectedId) {
       activitySheet = new ActivitySelectBottomSheet();

        Bundle args = new Bundle();
        args.putInt("DEFAULT_CHECK_ID", selectedId);
        activitySheet.setArguments(args);

        activitySheet.show(((AppCompatActivity) context).getSupportFragmentManager(), activitySheet.getTag());
    }
    private void showUnitSheet() {
        UnitPreferenceSheet bottomSheet = new UnitPreferenceSheet();
        bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Reparses the raw result and formats it with a new "#.##" pattern that keeps default
     * rounding, not the DOWN mode of the shared decimalFormat; for example "294.0" shows as 294
     * and "12.3467" as 12.35.
     */
    private void showResult(String burnedCalories) {
        DecimalFormat df = new DecimalFormat("#.##");
        Number number = AppUtils.parseLocalizedNumber(burnedCalories);
        String formatted = df.format(number);
        resultSheet = new CaloriesResultBottomSheet();
        Bundle args = new Bundle();
        args.putString("CALORIES_RESULT", formatted);
        resultSheet.setArguments(args);
        resultSheet.show(((FragmentActivity) context).getSupportFragmentManager(), resultSheet.getTag());
    }

    /**
     * Starts with setText and then appends, so a repeat call replaces the text instead of doubling
     * it; it runs from both setupToolbar and onViewCreated.
     */
    public void setupHeaderText() {
        // "This tool will give you an " in GRAY
        SpannableString part1 = new SpannableString("This tool will give you an ");
        part1.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.grey_color)),
                0, part1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.subtitle.setText(part1);

        // "approx.estimate of calories " in BLUE
        SpannableString part2 = new SpannableString("approx.estimate of \n calories ");
        part2.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.sky_blue_light)),
                0, part2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.subtitle.append(part2);

        // "burned while doing" in GRAY
        SpannableString part3 = new SpannableString("burned while  doing  a certain type of activity");
        part3.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.grey_color)),
                0, part3.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.subtitle.append(part3);
        binding.subtitle.setGravity(Gravity.CENTER);
    }

    /**
     * Each empty field raises its own banner and clears isValid, so several problems can show at
     * once. A weight of zero, or one that cannot be parsed, shows a banner and returns at once,
     * before the time and activity checks and the analytics event. When only the other checks
     * fail, the calculation is skipped but the click is still tracked.
     */
    @SuppressLint({"DefaultLocale"})
    private void calculateCalories() {
        boolean isValid= true;
        String weightString = binding.emailInput.getText().toString();
        String time = binding.passwordInput.getText().toString();
        String activity = binding.caption.getText().toString();
        if (weightString.equals("")) {
            AppUtils.showBanner(binding.emailInput,context, AppResources.getString3(R.string.enter_valid_body_weight), Banner.ERROR);
            isValid= false;
        }
        try {
           double weightDouble = AppUtils.parseLocalizedNumber(binding.emailInput.getText().toString()).doubleValue();
            if(weightDouble==0){
                AppUtils.showBanner(binding.emailInput,context, AppResources.getString3(R.string.enter_valid_body_weight), Banner.ERROR);

                return;
            }
        } catch (Exception e) {
            AppUtils.showBanner(binding.emailInput,context, AppResources.getString3(R.string.enter_valid_weight), Banner.ERROR);
            e.printStackTrace();
            return;
        }
        if (time.equals("")) {
            AppUtils.showBanner(binding.passwordInput,context, AppResources.getString3(R.string.enter_valid_timing_in_minutes), Banner.ERROR);
            isValid= false;
        }
        if (activity.equals("")) {
            AppUtils.showBanner(binding.caption,context, AppResources.getString3(R.string.select_valid_activity), Banner.ERROR);
            isValid= false;
        }
        // The formula needs kg. The kg value is used directly, while pounds are converted from the
        // weight field's text.
        String weightKgValue = unitPreference.getWeightUnit().equalsIgnoreCase("kg") ? weightString : String.valueOf(UnitConverter.divideByFactorE(weightString));
        if (isValid){
            String calories = computeCalories(weightKgValue, time, this.metValue);
            // An empty string from computeCalories means its ArithmeticException path was taken,
            // and the user sees a toast instead of the result sheet.
            if (!calories.equals("")) {
                showResult(calories);
            } else {
                Toast.makeText(this.context, AppResources.getString3(R.string.invalid_result), Toast.LENGTH_SHORT).show();
            }
        }
        AnalyticsTracker.events.trackCalculateClick(context,"Calories_Calculator");

    }

    /**
     * Computes MET × 3.5 × weight in kg ÷ 200 × minutes, reading weight as a float and truncating
     * minutes to an int. For MET 8, 70 kg and "30.9" minutes: 8 × 3.5 = 28, × 70 = 1960, ÷ 200 =
     * 9.8, × 30 = 294, returned as "294.0". Only ArithmeticException is caught, and it yields an
     * empty string.
     */
    private String computeCalories(String weightStr, String minutesStr, double metVal) {
        String calories = "";
        try {
            calories = "" + metVal * 3.5d * AppUtils.parseLocalizedNumber(weightStr).floatValue() / 200.0d * AppUtils.parseLocalizedNumber(minutesStr).intValue();
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        return calories;
    }

    /**
     * Closes the picker 300 ms later on the main thread; the null check covers the case where no
     * sheet was opened from this fragment.
     */
    private void dismissActivitySheet() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BottomSheetDialogFragment sheet = CaloriesCalculatorFragment.this.activitySheet;
                if (sheet != null) {
                    sheet.dismiss();
                }
            }
        }, 300L);
    }

    /**
     * The footer shows lbs or kg based on unitLabel, and other values leave the layout's text. The
     * weight watcher is attached here once; later code only detaches and reattaches it around
     * setText. LinkMovementMethod lets clickable spans in the formula text respond to taps.
     */
    private void setupListeners() {
        if (unitLabel.equalsIgnoreCase("pounds")) {
            binding.footer.setText("lbs");
        }
        if (unitLabel.equalsIgnoreCase("kg")) {
            binding.footer.setText("kg");
        }
        binding.caption.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.emailInput.addTextChangedListener(weightWatcher);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        binding.errorText.setMovementMethod(new LinkMovementMethod());

        binding.errorText.setText(FormulaTextBuilder.buildFormulaText(context), TextView.BufferType.SPANNABLE);


    }

    private void setupToolbar() {
        // The host must be CaloriesCalculatorActivity or the cast throws; a null context skips the
        // toolbar calls but the header text is still built.
        BaseActivity activity = (CaloriesCalculatorActivity) getContext();
        if (activity != null) {
            activity.setBackButtonVisibility(true);
            activity.setToolbarVisibility(true);
            activity.setToolbarTitle(R.string.calories_calculator_title);
            activity.setToolbarElevation(true);
        }
        setupHeaderText();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        viewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
        // Observes the activity-scoped model that ActivitySelectBottomSheet writes to, so picking
        // an activity updates the caption, the MET value parsed from the model's string and the
        // selected id.
        viewModel.getCaloriesLive().observe(this, new Observer<CaloriesCalculatorActivityDataModel>() {
            @Override
            public void onChanged(CaloriesCalculatorActivityDataModel caloriesCalculatorActivityDataModel) {
                if (caloriesCalculatorActivityDataModel != null) {
                    binding.caption.setText(caloriesCalculatorActivityDataModel.getName());
                    metValue = AppUtils.parseLocalizedNumber(caloriesCalculatorActivityDataModel.getValue()).doubleValue();
                    selectedActivityId = caloriesCalculatorActivityDataModel.getId();
                    dismissActivitySheet();
                }
            }
        });
        if (unitPreference == null) {
            viewModel.fetchProfile();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered here so unit events can arrive while the fragment is attached; onDetach
        // unregisters it.
        EventBus.getDefault().register(CaloriesCalculatorFragment.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id: the calculate button runs the computation and the activity
        // selector opens the picker.
        if (id == R.id.btn_calculate) {
          calculateCalories();
        } else if (id == R.id.tv_select_activity) {
            showActivitySheet(selectedActivityId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared first so only this fragment's items show, and the done action from
        // the same menu resource is hidden.
        menu.clear();
        menuInflater.inflate(R.menu.menu_unit_conversion, menu);
        menu.findItem(R.id.action_done).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.calorie_calculator_fragment, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(CaloriesCalculatorFragment.this);
    }

    /**
     * Stores the new preferences and rewrites the weight field only when the weight unit differs
     * from unitLabel, ignoring case; a null payload still replaces unitPreference.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(UnitPreferenceSheet.UnitChangedEvent event) {
        UnitPreferences unitPreferences = event.getPreferences();
        unitPreference = unitPreferences;
        if (unitPreferences != null && !unitLabel.equalsIgnoreCase(unitPreferences.getWeightUnit())) {
            switchUnitDisplay();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The unit item is consumed here even if opening the sheet throws, which is only logged.
        if (menuItem.getItemId() == R.id.toolbar_menu_unit_conversion) {
            try {
                showUnitSheet();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setHasOptionsMenu(true);
        setupToolbar();
        // A missing stored preference falls back to a default UnitPreferences, so unitPreference
        // is non-null for the watcher and the calculation.
        this.unitPreference = FittrPreferences.getUniversalUnitPref(context);
        UnitPreferences unitPreferences = this.unitPreference;
        if (unitPreferences == null) {
            this.unitPreference = new UnitPreferences();
        }
        this.unitLabel = this.unitPreference.getWeightUnit();
        setupHeaderText();
        AnalyticsTracker.events.trackPageView(context, "Calories_Calculator");
        // Listeners are attached last, after unitLabel is set, because setupListeners picks the
        // footer text from it.
        setupListeners();
    }
}
