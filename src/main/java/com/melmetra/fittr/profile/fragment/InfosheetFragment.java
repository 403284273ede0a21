/*
 * Shows a user's infosheet as read-only sections and saves edits made in dialogs: timing, fitness
 * goal, workout, diet, lifestyle and sleep, medical history, and coach questions. onViewCreated
 * binds the widgets, draws the starting empty infosheet and requests the stored profile. onResume
 * requests coach questions for non-coach users. Each edit icon first passes
 * PermissionDialogHelper, then opens a dialog that returns an edited InfosheetResponse; that sheet
 * replaces the shared infosheet field, its section is redrawn and the whole sheet is posted. Every
 * server reply comes back through onResponse with the request type given when sending: 1 for save,
 * 2 for profile, 3 for questions.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.login.model.UserInfo;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.EditInfosheetActivity;
import com.melmetra.fittr.profile.fragment.editsheet.AdditionalInfoDialog;
import com.melmetra.fittr.profile.fragment.editsheet.DietaryHabitsDialog;
import com.melmetra.fittr.profile.fragment.editsheet.EditGpTimingDialog;
import com.melmetra.fittr.profile.fragment.editsheet.EditGpWorkoutHistoryDialog;
import com.melmetra.fittr.profile.fragment.editsheet.FitnessGoalDialog;
import com.melmetra.fittr.profile.fragment.editsheet.LifestyleSheet;
import com.melmetra.fittr.profile.fragment.editsheet.MedicalHistorySheet;
import com.melmetra.fittr.profile.model.FoodType;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.search.adapter.AdditionalInfoAdapter;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its edit icons and as the callback that ApiClient replies reach
 * through onResponse.
 */
public class InfosheetFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private Context attachedContext;
    private LinearLayout timingCell;
    private CustomFittrTextView weekdayTimingText;
    private CustomFittrTextView weekendTimingText;
    private CustomFittrTextView fitnessGoalText;
    private CustomFittrTextView workoutTypeText;
    private CustomFittrTextView workoutInWeekText;
    private CustomFittrTextView dietTypeText;
    private CustomFittrTextView caffeineText;
    private CustomFittrTextView mealsText;
    private CustomFittrTextView supplementsText;
    private CustomFittrTextView consumptionText;
    private CustomFittrTextView gymAccessText;
    private CustomFittrTextView travelText;
    private CustomFittrTextView sleepHoursText;
    private CustomFittrTextView sleepQualityText;
    private CustomFittrTextView disabilitiesText;
    private CustomFittrTextView allergiesText;
    private CustomFittrTextView medicalIssuesText;
    /**
     * Starts as an empty, non-null sheet so that the first refreshViews in initViews can draw
     * placeholders before the profile reply arrives. It is replaced wholesale by each dialog save
     * and by each type 1 or type 2 reply.
     */
    private InfosheetResponse infosheet = new InfosheetResponse();
    private ArrayList<String> yesNoOptions;
    private ArrayList<String> activityOptions;
    private ArrayList<String> workoutFrequencyOptions;
    private ArrayList<FoodType> foodTypeOptions;
    private ArrayList<String> caffeineOptions;
    private ArrayList<String> mealsPerDayOptions;
    private ArrayList<String> supplementOptions;
    private ArrayList<String> sleepHoursOptions;
    private ArrayList<String> sleepQualityOptions;
    private ArrayList<String> gymAccessOptions;
    private ArrayList<String> travelOptions;
    private ArrayAdapter<String> syndromesAdapter = null;
    private ArrayAdapter<String> disordersAdapter = null;
    private ImageView editTimingButton;
    private ImageView editFitnessGoalsButton;
    private ImageView editWorkoutHistoryButton;
    private ImageView editDietaryHabitsButton;
    private ImageView editLifestyleSleepButton;
    private ImageView editMedicalHistoryButton;
    private ImageView editAdditionalInfoButton;
    /**
     * Is true only after the menu "done" action. Every dialog save sets it back to false, so the
     * type 1 reply from a section save stays silent and does not show the toast or leave the
     * screen.
     */
    private Boolean saveRequested = false;
    /**
     * Stays null until the first type 3 reply. After that the same list object is cleared and
     * refilled on each reply, and it is handed to the adapter and to AdditionalInfoDialog.
     */
    List<AdditionalQuestionListResponse> additionalQuestions;
    private RecyclerView additionalInfoList;
    private CardView additionalInfoCard;
    private AdditionalInfoAdapter additionalInfoAdapter;

    /**
     * Sends request type 3; case 3 of onResponse reads the "questions" array from the reply.
     */
    private void fetchCoachQuestions() {
        ApiClient.sendJsonRequest(attachedContext, 3, 0, "https://api.service.example/v8/client/coachquestions", null, this, true);
    }

    /**
     * Gives the clock part of a 24-hour "HH:mm" value in 12-hour form without the AM/PM marker,
     * for example "18:30" becomes "06:30". Null, empty, colon-free or unparseable input returns
     * "". Because parse reads only a leading match, "18:30:00" also gives "06:30".
     */
    private String formatTime12(String time) {
        if (time == null || time.isEmpty() || !time.contains(":")) return "";

        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm");
        try {
            Date date = sdf24.parse(time);
            SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm");
            return sdf12.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives only the AM/PM marker of a time; formatTime12 supplies the digits. For example, in an
     * English locale "18:30" becomes "PM". Null, empty, colon-free or unparseable input returns
     * "", just as formatTime12 does.
     */
    private String formatAmPm(String time) {
        if (time == null || time.isEmpty() || !time.contains(":")) return "";

        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.getDefault());

// Detect if input contains AM/PM
        if (time.toLowerCase().contains("am") || time.toLowerCase().contains("pm")) {
            // Input that already carries a marker must be read as 12-hour. Read with "HH:mm",
            // "06:30 PM" would parse as 06:30 and come out "AM".
            sdf24 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }
        try {
            Date date = sdf24.parse(time);
            // The pattern letter "a" formats only the marker and drops the hour and minute.
            SimpleDateFormat sdf12 = new SimpleDateFormat("aa");
            return sdf12.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Sends request type 2; case 2 of onResponse reads the embedded infosheet out of the returned
     * profile.
     */
    private void fetchUserProfile() {
        ApiClient.sendJsonRequestWithFlags(attachedContext, 2, 0, "https://api.service.example/v8/client/myuserprofile",
                null, this, false, false);
    }

    /**
     * Must run after onCreateView, because every lookup goes through rootView. It binds the
     * widgets, wires the seven edit icons to onClick, fills the fixed option lists from string
     * resources and finally draws the current infosheet.
     */
    private void initViews() {
        AppUtils.hideKeyboardForView(attachedContext, getView());
        editTimingButton = rootView.findViewById(R.id.edit_timing);
        editFitnessGoalsButton = rootView.findViewById(R.id.edit_fitness_goals);
        editWorkoutHistoryButton = rootView.findViewById(R.id.edit_workout_history);
        editDietaryHabitsButton = rootView.findViewById(R.id.edit_dietary_habits);
        editLifestyleSleepButton = rootView.findViewById(R.id.edit_lifestyle_sleep);
        editMedicalHistoryButton = rootView.findViewById(R.id.edit_medical_history);
        editAdditionalInfoButton = rootView.findViewById(R.id.edit_additional_information);
        additionalInfoList = rootView.findViewById(R.id.additional_info_list);
        additionalInfoCard = rootView.findViewById(R.id.additional_info_view);
        consumptionText = rootView.findViewById(R.id.consume_habit);
        gymAccessText = rootView.findViewById(R.id.access_to_gym);
        travelText = rootView.findViewById(R.id.i_travel);
        sleepHoursText = rootView.findViewById(R.id.sleep_hours);
        sleepQualityText = rootView.findViewById(R.id.sleep_quality);
        disabilitiesText = rootView.findViewById(R.id.disabilities);
        allergiesText = rootView.findViewById(R.id.allergies);
        medicalIssuesText = rootView.findViewById(R.id.medical_issues);
        editTimingButton.setOnClickListener(this);
        editFitnessGoalsButton.setOnClickListener(this);
        editWorkoutHistoryButton.setOnClickListener(this);
        editDietaryHabitsButton.setOnClickListener(this);
        editLifestyleSleepButton.setOnClickListener(this);
        editMedicalHistoryButton.setOnClickListener(this);
        editAdditionalInfoButton.setOnClickListener(this);
        timingCell = rootView.findViewById(R.id.include_timing_cell);
        timingCell.setOnClickListener(this);
        weekdayTimingText = rootView.findViewById(R.id.week_day_timing);
        weekendTimingText = rootView.findViewById(R.id.weekend_day_timing);
        fitnessGoalText = rootView.findViewById(R.id.fitness_goal);
        workoutTypeText = rootView.findViewById(R.id.workout_type);
        workoutInWeekText = rootView.findViewById(R.id.i_workout);
        dietTypeText = rootView.findViewById(R.id.i_prefer);
        caffeineText = rootView.findViewById(R.id.daily_caffeine_consumption);
        mealsText = rootView.findViewById(R.id.i_consume);
        supplementsText = rootView.findViewById(R.id.ever_consumed_any_supplements);
        // The question card stays hidden until updateAdditionalInfoList gets a reply with at least
        // one question.
        additionalInfoCard.setVisibility(View.GONE);

        yesNoOptions = new ArrayList<>();
        yesNoOptions.add(ResourceUtils.getString(R.string.action_yes));
        yesNoOptions.add(ResourceUtils.getString(R.string.action_no));

        activityOptions = new ArrayList<>();
        activityOptions.add(ResourceUtils.getString(R.string.running));
        activityOptions.add(ResourceUtils.getString(R.string.skipping));

        workoutFrequencyOptions = new ArrayList<>();
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.no_i_dont));
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.once_in_week));
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.one_3_times_in_a_week));
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.three_5_times_in_a_week));
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.six_7_times_in_a_week));
        workoutFrequencyOptions.add(ResourceUtils.getString(R.string.more_than_7_times_in_a_week));

        foodTypeOptions = new ArrayList<>();
        foodTypeOptions.add(FoodType.veg);
        foodTypeOptions.add(FoodType.nonVeg);
        foodTypeOptions.add(FoodType.eggetarian);
        foodTypeOptions.add(FoodType.vegan);
        foodTypeOptions.add(FoodType.jain);

        caffeineOptions = new ArrayList<>();
        caffeineOptions.add(ResourceUtils.getString(R.string.less));
        caffeineOptions.add(ResourceUtils.getString(R.string.average));
        caffeineOptions.add(ResourceUtils.getString(R.string.high));

        mealsPerDayOptions = new ArrayList<>();
        mealsPerDayOptions.add(ResourceUtils.getString(R.string.one_meal_per_day));
        mealsPerDayOptions.add(ResourceUtils.getString(R.string.two_meals_per_day));
        mealsPerDayOptions.add(ResourceUtils.getString(R.string.three_meals_per_day));
        mealsPerDayOptions.add(ResourceUtils.getString(R.string.four_meals_per_day));
        mealsPerDayOptions.add(ResourceUtils.getString(R.string.five_meals_per_day));

        supplementOptions = new ArrayList<>();
        supplementOptions.add(ResourceUtils.getString(R.string.regualarly));
        supplementOptions.add(ResourceUtils.getString(R.string.occasionally));

        sleepHoursOptions = new ArrayList<>();
        sleepHoursOptions.add(ResourceUtils.getString(R.string.one_hour_to_4_hours));
        sleepHoursOptions.add(ResourceUtils.getString(R.string.five_hours_to_8_hours));
        sleepHoursOptions.add(ResourceUtils.getString(R.string.eight_hours_to_10_hours));
        sleepHoursOptions.add(ResourceUtils.getString(R.string.more_than_10_hours));

        sleepQualityOptions = new ArrayList<>();
        sleepQualityOptions.add(ResourceUtils.getString(R.string.good));
        sleepQualityOptions.add(ResourceUtils.getString(R.string.average));
        sleepQualityOptions.add(ResourceUtils.getString(R.string.bad));

        gymAccessOptions = new ArrayList<>();
        gymAccessOptions.add(ResourceUtils.getString(R.string.action_yes));
        gymAccessOptions.add(ResourceUtils.getString(R.string.action_no));

        travelOptions = new ArrayList<>();
        travelOptions.add(ResourceUtils.getString(R.string.action_yes));
        travelOptions.add(ResourceUtils.getString(R.string.action_no));

        // At this point infosheet is still the empty default, so every section shows its "no
        // option" or "no time" placeholder until the profile reply redraws it.
        refreshViews();
    }


    /**
     * Each field follows the same rule as the other update methods: a non-empty value is shown
     * as-is with its left drawable cleared, and a null or empty value shows the "no option
     * selected" text with the marker icon at the start.
     */
    private void updateDietViews() {
        if (infosheet.getDietType() != null && !infosheet.getDietType().isEmpty()) {
            dietTypeText.setText(infosheet.getDietType());
            // Passing all zeros removes any placeholder icon left over from an earlier empty
            // state.
            dietTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            dietTypeText.setText(ResourceUtils.getString(R.string.no_option_selected));
            dietTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getDailyCaffieneConsumption() != null && !infosheet.getDailyCaffieneConsumption().isEmpty()) {
            caffeineText.setText(infosheet.getDailyCaffieneConsumption());
            caffeineText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            caffeineText.setText(ResourceUtils.getString(R.string.no_option_selected));
            caffeineText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getMealsConsumePerDay() != null && !infosheet.getMealsConsumePerDay().isEmpty()) {
            mealsText.setText(infosheet.getMealsConsumePerDay());
            mealsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mealsText.setText(ResourceUtils.getString(R.string.no_option_selected));
            mealsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getConsumedSupplements() != null && !infosheet.getConsumedSupplements().isEmpty()) {
            supplementsText.setText(infosheet.getConsumedSupplements());
            supplementsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            supplementsText.setText(ResourceUtils.getString(R.string.no_option_selected));
            supplementsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }
    }

    /**
     * Redraws only the fitness goal line; the goal dialog's onSave calls it instead of a full
     * refresh.
     */
    private void updateFitnessGoalView() {
        if (infosheet.getFitnessGoal() != null && !infosheet.getFitnessGoal().isEmpty()) {
            fitnessGoalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            fitnessGoalText.setText(infosheet.getFitnessGoal());
        } else {
            fitnessGoalText.setText(ResourceUtils.getString(R.string.no_option_selected));
            fitnessGoalText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }
    }

    /**
     * Redraws every section from infosheet. The type 2 reply and initViews call it; each dialog
     * redraws only its own section.
     */
    private void refreshViews() {
        if (infosheet == null) {
            return;
        }
        updateTimingViews();
        updateFitnessGoalView();
        updateWorkoutViews();
        updateDietViews();
        updateLifestyleViews();
        updateMedicalViews();
        if (infosheet.getMedDisorders() != null && !infosheet.getMedDisorders().isEmpty()) {
            if (disordersAdapter != null)
                disordersAdapter.getPosition(infosheet.getMedDisabilities());
        }
        if (infosheet.getMedSyndromes() != null && !infosheet.getMedSyndromes().isEmpty()) {
            if (syndromesAdapter != null)
                syndromesAdapter.getPosition(infosheet.getMedSyndromes());
        }
        // rootView is null before onCreateView. Jumping drawables to their current state ends
        // state-change animations at once, so the redrawn icons do not animate.
        if (rootView != null)
            rootView.jumpDrawablesToCurrentState();
    }

    /**
     * Covers the gym access, travel, sleep hours, sleep quality and consumption fields with the
     * same value-or-placeholder rule.
     */
    private void updateLifestyleViews() {
        if (infosheet.getGymAccess() != null && !infosheet.getGymAccess().isEmpty()) {
            gymAccessText.setText(infosheet.getGymAccess());
            gymAccessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            gymAccessText.setText(ResourceUtils.getString(R.string.no_option_selected));
            gymAccessText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getTravelFrequency() != null && !infosheet.getTravelFrequency().isEmpty()) {
            travelText.setText(infosheet.getTravelFrequency());
            travelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            travelText.setText(ResourceUtils.getString(R.string.no_option_selected));
            travelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getSleepHours() != null && !infosheet.getSleepHours().isEmpty()) {
            sleepHoursText.setText(infosheet.getSleepHours());
            sleepHoursText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            sleepHoursText.setText(ResourceUtils.getString(R.string.no_option_selected));
            sleepHoursText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getSleepQuality() != null && !infosheet.getSleepQuality().isEmpty()) {
            sleepQualityText.setText(infosheet.getSleepQuality());
            sleepQualityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            sleepQualityText.setText(ResourceUtils.getString(R.string.no_option_selected));
            sleepQualityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getConsumption() != null && !infosheet.getConsumption().isEmpty()) {
            consumptionText.setText(infosheet.getConsumption());
            consumptionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            consumptionText.setText(ResourceUtils.getString(R.string.no_option_selected));
            consumptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }
    }

    /**
     * Covers disabilities, allergies and illness with the same value-or-placeholder rule; the
     * medical dialog's onSave calls it.
     */
    private void updateMedicalViews() {
        if (infosheet.getMedDisabilities() != null && !infosheet.getMedDisabilities().isEmpty()) {
            disabilitiesText.setText(infosheet.getMedDisabilities());
            disabilitiesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            disabilitiesText.setText(ResourceUtils.getString(R.string.no_option_selected));
            disabilitiesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getMedAllergies() != null && !infosheet.getMedAllergies().isEmpty()) {
            allergiesText.setText(infosheet.getMedAllergies());
            allergiesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            allergiesText.setText(ResourceUtils.getString(R.string.no_option_selected));
            allergiesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getMedIllness() != null && !infosheet.getMedIllness().isEmpty()) {
            medicalIssuesText.setText(infosheet.getMedIllness());
            medicalIssuesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            medicalIssuesText.setText(ResourceUtils.getString(R.string.no_option_selected));
            medicalIssuesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }
    }

    /**
     * Builds each endpoint as digits plus a space plus the marker, so an empty time becomes " "
     * and trims to "". A range shows the placeholder only when both ends are blank. Otherwise it
     * shows "start to end": a start of "06:00" with an empty end gives "06:00 AM to  ".
     */
    private void updateTimingViews() {
        String weekdayStartTime = formatTime12(infosheet.getPreferredTimeWeekdayStart()) + " " + formatAmPm(infosheet.getPreferredTimeWeekdayStart());
        String weekdayEndTime = formatTime12(infosheet.getPreferredTimeWeekdayEnd()) + " " + formatAmPm(infosheet.getPreferredTimeWeekdayEnd());
        String weekendStartTime = formatTime12(infosheet.getPreferredTimeWeekendStart()) + " " + formatAmPm(infosheet.getPreferredTimeWeekendStart());
        String weekendEndTime = formatTime12(infosheet.getPreferredTimeWeekendEnd()) + " " + formatAmPm(infosheet.getPreferredTimeWeekendEnd());

        if (weekdayStartTime.trim().equals("") && weekdayEndTime.trim().equals("")) {
            weekdayTimingText.setText(ResourceUtils.getString(R.string.no_time_selected));
            weekdayTimingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        } else {
            weekdayTimingText.setText(weekdayStartTime + " to " + weekdayEndTime);
            weekdayTimingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (weekendStartTime.trim().equals("") && weekendEndTime.trim().equals("")) {
            weekendTimingText.setText(ResourceUtils.getString(R.string.no_time_selected));
            weekendTimingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        } else {
            weekendTimingText.setText(weekendStartTime + " to " + weekendEndTime);
            weekendTimingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Covers workout frequency and workout type with the same value-or-placeholder rule.
     */
    private void updateWorkoutViews() {
        if (infosheet.getWorkoutInWeek() != null && !infosheet.getWorkoutInWeek().isEmpty()) {
            workoutInWeekText.setText(infosheet.getWorkoutInWeek());
            workoutInWeekText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            workoutInWeekText.setText(ResourceUtils.getString(R.string.no_option_selected));
            workoutInWeekText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }

        if (infosheet.getFitnessActivity() != null && !infosheet.getFitnessActivity().isEmpty()) {
            workoutTypeText.setText(infosheet.getFitnessActivity());
            workoutTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            workoutTypeText.setText(ResourceUtils.getString(R.string.no_option_selected));
            workoutTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0);
        }
    }

    /**
     * Posts the full sheet, not just the changed section, as a body shaped {"infosheet": {...}}.
     * Gson writes the Java field names of InfosheetResponse as they are. A null infosheet sends
     * nothing.
     */
    private void saveInfosheet() {
        if (infosheet == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonInfosheet = null;
        try {
            Gson gson = new Gson();
            // Gson output is turned into a JSONObject so that the JSONObject built from params
            // nests it as an object rather than as a quoted string.
            jsonInfosheet = new JSONObject(gson.toJson(infosheet));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonInfosheet.toString();
        params.put("infosheet", jsonInfosheet);
        JSONObject jsonObject = new JSONObject(params);
        // Request type 1 matches the save branch of onResponse. That branch replaces infosheet
        // with the server's echo and stores it in FittrPreferences.
        ApiClient.sendJsonRequestWithFlags(attachedContext, 1, 1, "https://api.service.example/v8/client/saveinfosheet",
                jsonObject, this, false, false);
    }

    /**
     * Is called only from case 3, after additionalQuestions has been made non-null. It builds the
     * adapter once and, on later replies, hands it the refilled list and notifies it. The card
     * becomes visible when there is at least one question; nothing in this class hides it again.
     */
    private void updateAdditionalInfoList() {
        if (additionalInfoAdapter == null)
            additionalInfoAdapter = new AdditionalInfoAdapter(attachedContext, additionalQuestions);
        else {
            additionalInfoAdapter.setQuestions(additionalQuestions);
            additionalInfoAdapter.notifyDataSetChanged();
        }
        additionalInfoList.setAdapter(additionalInfoAdapter);
        if (additionalQuestions.size() > 0)
            additionalInfoCard.setVisibility(View.VISIBLE);
    }

    /**
     * Both completion and dismissal re-request the coach questions, so the card shows the server's
     * view of any answers given in the dialog.
     */
    private void openAdditionalInfoDialog() {
        DialogFragment additionalInfoDialog = AdditionalInfoDialog.newInstance(additionalQuestions, new AdditionalInfoDialog.AdditionalInfoListener() {
            @Override
            public void onComplete() {
                fetchCoachQuestions();
            }

            @Override
            public void onDismiss() {
                fetchCoachQuestions();
            }
        });
        // Child fragment manager ties the dialog to this fragment's lifecycle; the simple class
        // name serves as the tag.
        additionalInfoDialog.show(getChildFragmentManager(), additionalInfoDialog.getClass().getSimpleName());
    }

    /**
     * Each open*Dialog method has the same shape: the dialog receives the current sheet, and
     * onSave hands back the edited sheet. That sheet replaces the field, only its section is
     * redrawn, saveRequested is cleared so the save reply stays silent, and the whole sheet is
     * posted. Dismissing without saving changes nothing.
     */
    private void openDietDialog() {
        DialogFragment dietDialog = DietaryHabitsDialog.newInstance(infosheet, new DietaryHabitsDialog.DietaryHabitsListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateDietViews();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        dietDialog.show(getChildFragmentManager(), dietDialog.getClass().getSimpleName());
    }

    /**
     * Timing edits redraw only the weekday and weekend range lines through updateTimingViews.
     */
    private void openTimingDialog() {
        DialogFragment timingDialog = EditGpTimingDialog.newInstance(infosheet, new EditGpTimingDialog.TimingListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateTimingViews();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        timingDialog.show(getChildFragmentManager(), timingDialog.getClass().getSimpleName());
    }

    /**
     * Fitness goal edits redraw only the goal line before the silent save.
     */
    private void openFitnessGoalDialog() {
        DialogFragment goalDialog = FitnessGoalDialog.newInstance(infosheet, new FitnessGoalDialog.FitnessGoalListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateFitnessGoalView();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        goalDialog.show(getChildFragmentManager(), goalDialog.getClass().getSimpleName());
    }

    /**
     * Lifestyle edits redraw gym, travel, sleep and consumption lines before the silent save.
     */
    private void openLifestyleDialog() {
        DialogFragment lifestyleDialog = LifestyleSheet.newInstance(infosheet, new LifestyleSheet.LifestyleSheetListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateLifestyleViews();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        lifestyleDialog.show(getChildFragmentManager(), lifestyleDialog.getClass().getSimpleName());
    }

    /**
     * Medical edits redraw disabilities, allergies and illness lines before the silent save.
     */
    private void openMedicalDialog() {
        DialogFragment medicalDialog = MedicalHistorySheet.newInstance(infosheet, new MedicalHistorySheet.MedicalHistorySheetListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateMedicalViews();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        medicalDialog.show(getChildFragmentManager(), medicalDialog.getClass().getSimpleName());
    }

    /**
     * Workout edits redraw frequency and type lines before the silent save.
     */
    private void openWorkoutDialog() {
        DialogFragment workoutDialog = EditGpWorkoutHistoryDialog.newInstance(infosheet, new EditGpWorkoutHistoryDialog.WorkoutHistoryListener() {
            @Override
            public void onSave(InfosheetResponse infosheet) {
                InfosheetFragment.this.infosheet = infosheet;
                updateWorkoutViews();
                saveRequested = false;
                saveInfosheet();
            }

            @Override
            public void onDismiss() {

            }
        });
        workoutDialog.show(getChildFragmentManager(), workoutDialog.getClass().getSimpleName());
    }

    /**
     * Branches on the request type given when each request was sent. Any exception thrown while
     * handling a reply is caught and printed, so fields assigned before the failure keep their new
     * values and later steps are skipped.
     */
    @Override
    public void onResponse(int requestType, JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            switch (requestType) {
                case 1:
                    // The server's echo replaces the local sheet and is cached in preferences. No
                    // redraw happens here, since the section was already redrawn by the dialog
                    // callback or the screen is about to close.
                    infosheet = gson.fromJson(jsonObject.toString(), InfosheetResponse.class);
                    FittrPreferences.setUserInfosheetData(attachedContext, infosheet);
                    AnalyticsTracker.trackInfosheetSaved(attachedContext);
                    // Only a save started from the menu "done" action reaches this block;
                    // per-section saves have cleared saveRequested.
                    if (getActivity() != null && saveRequested) {
                        AppUtils.showLongToast(getContext(), ResourceUtils.getString(R.string.infosheet_data_saved_successfully));
                        if (getActivity() instanceof EditInfosheetActivity) {
                            try {
                                Intent intent = new Intent(attachedContext, HomeActivity.class);
                                // CLEAR_TOP with NEW_TASK brings HomeActivity forward and drops
                                // activities stacked above an existing instance, which leaves the
                                // edit flow.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Other hosts get result code 2 and are closed, which tells the caller
                            // the infosheet was saved.
                            getActivity().setResult(2);
                            getActivity().onBackPressed();
                        }
                    }
                    break;
                case 2:
                    // The profile reply uses snake_case keys; this policy maps them onto the
                    // camelCase fields of UserInfo. The plain Gson used for the other replies does
                    // not do this.
                    Gson g = new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create();
                    UserInfo userInfo = g.fromJson(jsonObject.toString(), UserInfo.class);
                    // The profile may carry no infosheet, so this can be null. The stored copy
                    // keeps that value, and the screen falls back to an empty infosheet.
                    infosheet = userInfo.getInfosheetResponse();
                    FittrPreferences.setUserInfosheetData(attachedContext, infosheet);
                    if (infosheet == null)
                        infosheet = new InfosheetResponse();
                    refreshViews();
                    break;
                case 3:
                    try {
                        List<AdditionalQuestionListResponse> list = new ArrayList<>();
                        // TypeToken keeps the generic element type that a plain List.class would
                        // lose, so Gson builds AdditionalQuestionListResponse items rather than
                        // maps.
                        Type questionListType = new TypeToken<ArrayList<AdditionalQuestionListResponse>>() {
                        }.getType();
                        list = gson.fromJson(jsonObject.getJSONArray("questions").toString(), questionListType);
                        // The list object is kept across replies and only its contents are
                        // replaced.
                        if (additionalQuestions == null)
                            additionalQuestions = new ArrayList<>();
                        else
                            additionalQuestions.clear();
                        additionalQuestions.addAll(list);
                        updateAdditionalInfoList();
                    } catch (JSONException je) {
                        AppUtils.logException(je);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "done" item goes through the same permission gate as the edit icons. saveRequested is
     * set before saveInfosheet so that the type 1 reply shows the toast and leaves the screen. All
     * items, handled or not, return false.
     */
    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_done:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        try {
                            saveRequested = true;
                            saveInfosheet();
                            AnalyticsTracker.logEvent(attachedContext, "Edit_Profile", "M_Goals_And_Preferences_Done");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
        }
        return false;
    }

    /**
     * Names the menu resource that the base fragment inflates for this screen.
     */
    @Override
    protected int getMenuResId() {
        return R.menu.menu_userinfosheet;
    }

    /**
     * The stored context serves requests, preferences and the permission dialogs. Those dialogs
     * cast it to AppCompatActivity, so the host must be one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    /**
     * Every edit icon is gated by PermissionDialogHelper with request code 0 and opens its dialog
     * only on grant; a denial does nothing. Views whose id has no case here, such as the timing
     * cell, do nothing when tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_timing:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openTimingDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_fitness_goals:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openFitnessGoalDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_workout_history:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openWorkoutDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_dietary_habits:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openDietDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_lifestyle_sleep:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openLifestyleDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_medical_history:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openMedicalDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
            case R.id.edit_additional_information:
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) attachedContext, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        openAdditionalInfoDialog();
                    }

                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; rootView is kept for the lookups
        // in initViews.
        rootView = inflater.inflate(R.layout.fragment_profile_infosheet, container, false);
        return rootView;
    }

    /**
     * Runs on every resume, so returning to the screen refreshes the question card. Coaches never
     * request or see their own questions here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!FittrPreferences.isCoach(attachedContext))
            fetchCoachQuestions();
    }

    /**
     * initViews runs before fetchUserProfile so that the widgets exist when the type 2 reply calls
     * refreshViews.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        fetchUserProfile();
    }

    /**
     * When the page becomes visible while attached, it shows the host's back button and toolbar
     * without elevation. A host that is not a SettingsActivity fails the cast; that exception is
     * caught and printed, and the toolbar is left unchanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && attachedContext != null) {
            try {
                BaseActivity activity = (SettingsActivity) getContext();
                if (activity != null) {
                    activity.setBackButtonVisibility(true);
                    activity.setToolbarVisibility(true);
                    activity.setToolbarElevation(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
