/*
 * Takes gender, age, height, weight, an optional body fat figure and a tapped exercise row, checks
 * them in a fixed order and shows BMR and TEE rounded to whole kilocalories. restoreState reads
 * the JSON that calculate wrote on the last successful run, so the fields and the chosen exercise
 * row reappear whenever the view is built. selectedExercise is set by the adapter's click listener
 * or by restoreState, and it indexes both EXERCISE_LEVELS and ACTIVITY_FACTORS. After each
 * successful run the TEE also goes into the BMRCaloriesDetails object, and when the screen was
 * opened from the macro calculator it is pushed into the activity's MacroViewModel.
 */
package com.melmetra.fittr.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.diet.viewmodel.MacroViewModel;
import com.melmetra.fittr.tools.adapter.BmrExerciseAdapter;
import com.melmetra.fittr.tools.model.BMRCaloriesDetails;
import com.melmetra.fittr.tools.model.BmrExerciseModel;
import com.melmetra.fittr.tools.model.BmrStateBean;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * BMR calculator: gender, age, height (cm), weight (kg), an optional body fat percentage and the
 * exercise level give the BMR and the total energy expenditure (TEE = BMR x activity factor).
 * Without body fat the Mifflin-St Jeor formula is used, with it Katch-McArdle. Opened from the
 * macro calculator, the TEE becomes its total calories; opened from the goal calculator, the
 * result stays on screen for the user to carry over.
 */
public class BmrCalculatorFragment extends BaseFragment {

    /**
     * Gender codes saved in BmrStateBean; calculate uses 0 when neither radio button is checked,
     * and mifflinStJeor treats any value other than GENDER_FEMALE as male.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /** Exercise levels in list order, with their activity factors. */
    static final String[] EXERCISE_LEVELS = {
            "Sedentary (little or no exercise)",
            "Lightly active (1-3 days a week)",
            "Moderately active (3-5 days a week)",
            "Very active (6-7 days a week)",
            "Extra active (hard exercise and physical job)"
    };
    /**
     * Same order as EXERCISE_LEVELS: index 2 (moderately active) multiplies BMR by 1.55. The two
     * arrays must keep the same length, since one index reads both.
     */
    static final double[] ACTIVITY_FACTORS = {1.2, 1.375, 1.55, 1.725, 1.9};

    /**
     * Set from the arguments in onViewCreated; fromMacroCalculator decides whether calculate
     * writes into the MacroViewModel.
     */
    private boolean fromMacroCalculator;
    private boolean hasTarget;
    private boolean fromGoalCalculator;
    /**
     * Kept from onAttach and used for preferences and for the exercise list's layout manager.
     */
    private Context context;

    private RadioGroup genderGroup;
    private EditText ageInput;
    private EditText heightInput;
    private EditText weightInput;
    private EditText fatInput;
    private TextView errorText;
    private TextView bmrText;
    private TextView teeText;
    private View resultLayout;
    private BmrExerciseAdapter exerciseAdapter;
    private final ArrayList<BmrExerciseModel> exercises = new ArrayList<>();
    /**
     * Stays -1 until a row is tapped or a saved preference matches a label; calculate refuses to
     * run while it is negative.
     */
    private int selectedExercise = -1;

    /**
     * The three flags go in under the keys that onViewCreated reads back; a missing key reads as
     * false.
     */
    public static BmrCalculatorFragment newInstance(boolean fromMacroCalculator, boolean hasTarget, boolean fromGoalCalculator) {
        BmrCalculatorFragment fragment = new BmrCalculatorFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_macro", fromMacroCalculator);
        args.putBoolean("has_target", hasTarget);
        args.putBoolean("from_goal", fromGoalCalculator);
        fragment.setArguments(args);
        return fragment;
    }

    /** Mifflin-St Jeor: 10 x kg + 6.25 x cm - 5 x years, +5 for men, -161 for women. */
    public static double mifflinStJeor(int gender, double weightKg, double heightCm, int age) {
        // Worked example: a man of 70 kg, 175 cm and 30 years gives 700 + 1093.75 - 150 = 1643.75,
        // plus 5 = 1648.75; a woman with the same figures gets 1482.75.
        double base = 10 * weightKg + 6.25 * heightCm - 5 * age;
        return gender == GENDER_FEMALE ? base - 161 : base + 5;
    }

    /** Katch-McArdle: 370 + 21.6 x lean body mass in kg. */
    public static double katchMcArdle(double weightKg, double fatPercentage) {
        // Worked example: 70 kg at 20% fat is 56 kg lean mass, so 370 + 21.6 x 56 = 1579.6.
        // Gender, height and age play no part.
        return 370 + 21.6 * weightKg * (1 - fatPercentage / 100);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bmr_calculator, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromMacroCalculator = args.getBoolean("from_macro", false);
            hasTarget = args.getBoolean("has_target", false);
            fromGoalCalculator = args.getBoolean("from_goal", false);
        }
        genderGroup = view.findViewById(R.id.gender_group);
        ageInput = view.findViewById(R.id.age_input);
        heightInput = view.findViewById(R.id.height_input);
        weightInput = view.findViewById(R.id.weight_input);
        fatInput = view.findViewById(R.id.body_fat_input);
        errorText = view.findViewById(R.id.error_text);
        bmrText = view.findViewById(R.id.bmr_score_text);
        teeText = view.findViewById(R.id.bmr_cal_per_day);
        resultLayout = view.findViewById(R.id.bmr_score_layout);

        // Cleared first because a view rebuilt from the back stack runs this again on the same
        // field, which would otherwise gain a second set of five rows.
        exercises.clear();
        for (String level : EXERCISE_LEVELS) {
            exercises.add(new BmrExerciseModel(level, false));
        }
        exerciseAdapter = new BmrExerciseAdapter();
        exerciseAdapter.setItems(exercises);
        exerciseAdapter.setListener(position -> selectedExercise = position);
        RecyclerView list = view.findViewById(R.id.exercise_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(exerciseAdapter);

        // Runs after the adapter is set, because it marks the saved exercise row through it.
        restoreState();
        Button calculate = view.findViewById(R.id.get_bmr);
        calculate.setOnClickListener(v -> calculate());
    }

    private void restoreState() {
        String json = FittrPreferences.getBmrCalculatorDetails(context);
        // No saved JSON means a first visit, so the form stays empty.
        if (json == null || json.isEmpty()) {
            return;
        }
        BmrStateBean state = new Gson().fromJson(json, BmrStateBean.class);
        if (state == null) {
            return;
        }
        // A stored code other than 1 or 2 leaves both radio buttons unchecked.
        if (state.getGender() == GENDER_MALE) genderGroup.check(R.id.radio_male);
        if (state.getGender() == GENDER_FEMALE) genderGroup.check(R.id.radio_female);
        // Zero values count as never entered, so a saved fat of 0 leaves the box blank and the
        // next run uses Mifflin-St Jeor again.
        if (state.getAge() > 0) ageInput.setText(String.valueOf(state.getAge()));
        if (state.getHeight() != null) heightInput.setText(state.getHeight());
        if (state.getWeight() > 0) weightInput.setText(String.valueOf(state.getWeight()));
        if (state.getFatPercentage() > 0) fatInput.setText(String.valueOf(state.getFatPercentage()));
        // The row is found by exact label text; a saved label not in EXERCISE_LEVELS leaves
        // selectedExercise unchanged.
        if (state.getExercisePreference() != null) {
            exerciseAdapter.selectExercisePreference(state.getExercisePreference());
            for (int i = 0; i < EXERCISE_LEVELS.length; i++) {
                if (EXERCISE_LEVELS[i].equals(state.getExercisePreference())) selectedExercise = i;
            }
        }
    }

    /**
     * Hides the result block so numbers from an earlier run are not shown beside the message.
     */
    private void showError(int message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Blank or non-numeric text gives 0, which the checks in calculate read as missing; for body
     * fat, 0 means not given.
     */
    private static double parse(EditText input) {
        try {
            return Double.parseDouble(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void calculate() {
        int checked = genderGroup.getCheckedRadioButtonId();
        int gender = checked == R.id.radio_male ? GENDER_MALE : checked == R.id.radio_female ? GENDER_FEMALE : 0;
        double age = parse(ageInput);
        double height = parse(heightInput);
        double weight = parse(weightInput);
        double fat = parse(fatInput);
        // Checks run in this order and only the first failure is shown: gender, age, height,
        // weight, body fat, exercise row.
        if (gender == 0) {
            showError(R.string.bmr_select_gender);
            return;
        }
        if (age <= 0) {
            showError(R.string.bmr_enter_age);
            return;
        }
        if (height <= 0) {
            showError(R.string.bmr_enter_height);
            return;
        }
        if (weight <= 0) {
            showError(R.string.bmr_enter_weight);
            return;
        }
        // Body fat may be blank (0) but not negative; 100 or more is refused, since lean mass
        // would then be zero or below.
        if (fat < 0 || fat >= 100) {
            showError(R.string.bmr_enter_valid_body_fat);
            return;
        }
        if (selectedExercise < 0) {
            showError(R.string.bmr_select_exercise);
            return;
        }
        errorText.setVisibility(View.GONE);
        // Any fat above 0 switches to Katch-McArdle. Age is truncated to whole years, so 30.9
        // counts as 30.
        double bmr = fat > 0 ? katchMcArdle(weight, fat) : mifflinStJeor(gender, weight, height, (int) age);
        // E.g. 1648.75 x 1.55 = 2555.56, kept as 2556, while the BMR line shows 1649.
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        long tee = Math.round(bmr * ACTIVITY_FACTORS[selectedExercise]);
        bmrText.setText(String.format(Locale.ENGLISH, "%d Kcal", Math.round(bmr)));
        teeText.setText(String.format(Locale.ENGLISH, "%d Kcal", tee));
        resultLayout.setVisibility(View.VISIBLE);

        // Saved only after a successful run, so a failed check keeps the previous state. Height is
        // stored as text made from the double, e.g. "175.0".
        BmrStateBean state = new BmrStateBean();
        state.setGender(gender);
        state.setAge((int) age);
        state.setHeight(String.valueOf(height));
        state.setWeight(weight);
        state.setFatPercentage((float) fat);
        state.setExercisePreference(EXERCISE_LEVELS[selectedExercise]);
        FittrPreferences.setBmrCalculatorDetails(context, new Gson().toJson(state));

        // Filled on every successful run whatever the origin, with the TEE as text and whether the
        // macro calculator opened this screen.
        BMRCaloriesDetails details = BMRCaloriesDetails.getInstance();
        details.setTotalCalories(String.valueOf(tee));
        details.setFromMacCal(fromMacroCalculator);
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing is handed to the macro calculator and the screen
        // stays open.
        if (fromMacroCalculator && activity != null) {
            // The macro calculator shares the activity's view model: the TEE becomes its total.
            new ViewModelProvider(activity).get(MacroViewModel.class).getCaloriesInput().setValue(String.valueOf(tee));
            popBackStackIfAny();
        }
    }
}
