/*
 * Binds one InfosheetResponse to an eight-row questionnaire in a RecyclerView, one row per
 * section: preferred workout times, fitness goal, workouts, diet, sleep, lifestyle, medical
 * history and supplements. Each position has its own view type, and onCreateViewHolder inflates
 * the matching layout and builds the matching holder. Holder bind methods copy stored answers from
 * the shared infosheet into their widgets and attach listeners that write each change straight
 * back into that same object, mostly as short code strings such as "0" to "4". The caller sets the
 * answers with setInfosheet before rows are bound and reads the edited object back through
 * getInfosheet. The time pickers, spinner and keyboard hiding use the Context given to the
 * constructor.
 */
package com.melmetra.fittr.infosheet.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every position has its own view type, so a holder is only ever rebound to the section it was
 * created for, and each holder keeps its own widget references.
 */
public class InfosheetAdapter extends RecyclerView.Adapter<InfosheetAdapter.BaseViewHolder> {

    /**
     * Builds the holder for view types 1 to 8 by inflating that section's layout with attachToRoot
     * false, as RecyclerView requires. The holder constructors look up their widgets at once, so
     * each layout must contain the ids its holder reads.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        BaseViewHolder vh = null;
        if (viewType == 1) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.timing_cell, parent, false);
            vh = new TimingViewHolder(cellView);
        } else if (viewType == 2) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitness_goals_cell, parent,
                    false);
            vh = new FitnessGoalsViewHolder(cellView);
        } else if (viewType == 3) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workouts_cell, parent, false);
            vh = new WorkoutViewHolder(cellView);
        } else if (viewType == 4) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userinfo_diet_cell, parent,
                    false);
            vh = new DietViewHolder(cellView);
        } else if (viewType == 5) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userinfo_sleep_cell, parent,
                    false);
            vh = new SleepViewHolder(cellView);
        } else if (viewType == 6) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lifestyle_cell, parent,
                    false);
            vh = new LifestyleViewHolder(cellView);
        } else if (viewType == 7) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_history_cell, parent,
                    false);
            vh = new MedicalHistoryViewHolder(cellView);
        } else if (viewType == 8) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userinfo_supplement_cell, parent,
                    false);
            vh = new SupplementViewHolder(cellView);
        } else {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.timing_cell, parent,
                    false);
            vh = new TimingViewHolder(cellView);
        }

        return vh;
    }

    /**
     * Replaces the answers object that all holders read and write, then rebinds all eight rows so
     * the widgets show the new values. Listeners read the adapter's infosheet field when they
     * fire, so listeners attached earlier write into the new object after this call.
     */
    public void setInfosheet(InfosheetResponse sheet) {
        this.infosheet = sheet;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A failing section only prints a stack trace. Examples are a null infosheet before
        // setInfosheet, or a stored time without a colon. Widgets set before the exception keep
        // their values, and listeners later in that bind are not attached.
        try {
            holder.bind(context, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a position to view type position + 1 for positions 0 to 7. So 0 is timing, 1 fitness
     * goals, 2 workouts, 3 diet, 4 sleep, 5 lifestyle, 6 medical history and 7 supplements.
     * Position 0 and any out-of-range position both take the default and get type 1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return 1;
        }
    }

    /**
     * Fixed at eight to match the eight view types, and independent of infosheet, so rows are
     * bound even before setInfosheet is called.
     */
    @Override
    public int getItemCount() {
        return 8;
    }

    /**
     * Copies one medical text field into the infosheet. Index 1 is disabilities, 2 allergies, 3
     * disorders, 4 illness and 5 syndromes; any other index is ignored. The medical holder's
     * watchers pass these fixed indexes. An empty edit stores the literal "" rather than the
     * Editable's string.
     */
    private void updateMedicalField(Editable s, int index) {
        switch (index) {
            case 1:
                if (s.length() == 0) {
                    infosheet.setMedDisabilities("");
                } else {
                    infosheet.setMedDisabilities(s.toString());
                }
                break;
            case 2:
                if (s.length() == 0) {
                    infosheet.setMedAllergies("");
                } else {
                    infosheet.setMedAllergies(s.toString());
                }
                break;
            case 3:
                if (s.length() == 0) {
                    infosheet.setMedDisorders("");
                } else {
                    infosheet.setMedDisorders(s.toString());
                }
                break;
            case 4:
                if (s.length() == 0) {
                    infosheet.setMedIllness("");
                } else {
                    infosheet.setMedIllness(s.toString());
                }
                break;
            case 5:
                if (s.length() == 0) {
                    infosheet.setMedSyndromes("");
                } else {
                    infosheet.setMedSyndromes(s.toString());
                }
                break;
        }
    }

    /**
     * Returns the same object passed to setInfosheet, not a copy, so it carries every edit the
     * rows have written and keeps receiving later ones.
     */
    public InfosheetResponse getInfosheet() {
        return infosheet;
    }

    /**
     * Common base type, so onCreateViewHolder can return any section holder and onBindViewHolder
     * can call bind the same way for all of them.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View v) {
            super(v);
        }

        /**
         * Does nothing by default. Each subclass calls super first and then fills its widgets from
         * the adapter's infosheet. None of the holders here use the position argument.
         */
        void bind(Context context, int position) {
        }
    }

    /**
     * Handles the four preferred-time fields: weekday start and end, and weekend start and end. A
     * tap on a field opens a TimePickerDialog. The chosen time is stored in the infosheet as
     * "HH:mm:ss", shown in the edit as 12-hour "hh:mm", and its AM or PM goes into the matching
     * label.
     */
    public class TimingViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final CustomFittrTextView weekdayStartAmPm;

        private final CustomFittrTextView weekdayEndAmPm;

        private final CustomFittrTextView weekendStartAmPm;

        private final CustomFittrTextView weekendEndAmPm;

        private EditText weekdayStartEdit;

        private EditText weekdayEndEdit;

        private EditText weekendStartEdit;

        private EditText weekendEndEdit;

        /**
         * Last time picked through this holder, in "HH:mm:ss". Only the pickers write these
         * fields; bind does not. While one is null, getCalendarFromTime opens its dialog at the
         * current time.
         */
        private String weekdayStartTime;
        private String weekdayEndTime;
        private String weekendStartTime;
        private String weekendEndTime;

        public TimingViewHolder(View v) {
            super(v);

            weekdayStartEdit = v.findViewById(R.id.start_time_weekdays);
            weekdayEndEdit = v.findViewById(R.id.et_end_time_weekdays);

            weekendStartEdit = v.findViewById(R.id.start_time_weekendd);
            weekendEndEdit = v.findViewById(R.id.end_time_weekend);

            weekdayStartAmPm = v.findViewById(R.id.tv_start_time_wk_am_pm);
            weekdayEndAmPm = v.findViewById(R.id.tv_end_time_wk_am_pm);

            weekendStartAmPm = v.findViewById(R.id.tv_start_time_wkend_am_pm);
            weekendEndAmPm = v.findViewById(R.id.tv_end_time_wkend_am_pm);
        }

        /**
         * Turns each edit into a button. Not focusable, so a tap places no cursor and raises no
         * keyboard; clickable, so the tap reaches onClick and opens a picker. Runs on every bind,
         * and setting the same listener again just replaces it.
         */
        private void setupClickListeners() {
            weekdayStartEdit.setOnClickListener(this);
            weekdayEndEdit.setOnClickListener(this);

            weekendStartEdit.setOnClickListener(this);
            weekendEndEdit.setOnClickListener(this);

            weekdayStartEdit.setFocusable(false);
            weekdayStartEdit.setClickable(true);

            weekdayEndEdit.setFocusable(false);
            weekdayEndEdit.setClickable(true);

            weekendStartEdit.setFocusable(false);
            weekendStartEdit.setClickable(true);

            weekendEndEdit.setFocusable(false);
            weekendEndEdit.setClickable(true);
        }

        /**
         * Opens the picker preset to the last weekday-end time picked here, or else to now. The
         * context must be an AppCompatActivity, because hideKeyboard receives it through that cast
         * and any other Context type throws ClassCastException. The final false argument puts the
         * dialog in 12-hour mode.
         */
        private void showWeekdayEndPicker() {
            AppUtils.hideKeyboard(((AppCompatActivity) context));

            Calendar calendar = getCalendarFromTime(weekdayEndTime);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Starts from the current moment and sets only hour and minute, so the stored
                    // seconds come from the clock. Picking 18:45 when the clock reads 10:12:37
                    // stores "18:45:37", shows "06:45" in the edit and "PM" in the label.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    cal.set(Calendar.MINUTE, minute);

                    weekdayEndTime = timeFormat24h.format(cal.getTime());
                    infosheet.setPreferredTimeWeekdayEnd(weekdayEndTime);

                    weekdayEndEdit.setText(timeFormat12h.format(cal.getTime()));
                    int amPm = cal.get(Calendar.AM_PM);
                    String amPmText = amPm == Calendar.AM ? "AM" : "PM";
                    weekdayEndAmPm.setText(amPmText);
                }
            }, hour, min, false);

            dialog.setTitle(AppResources.getString(R.string.time_picker_title));
            dialog.show();
        }

        /**
         * Same flow as the weekday-end picker, for the weekend end time, writing
         * setPreferredTimeWeekendEnd and the weekend end label.
         */
        private void showWeekendEndPicker() {
            AppUtils.hideKeyboard(((AppCompatActivity) context));

            Calendar calendar = getCalendarFromTime(weekendEndTime);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    cal.set(Calendar.MINUTE, minute);

                    weekendEndTime = timeFormat24h.format(cal.getTime());
                    infosheet.setPreferredTimeWeekendEnd(weekendEndTime);

                    weekendEndEdit.setText(timeFormat12h.format(cal.getTime()));
                    int amPm = cal.get(Calendar.AM_PM);
                    String amPmText = amPm == Calendar.AM ? "AM" : "PM";
                    weekendEndAmPm.setText(amPmText);
                }
            }, hour, min, false);

            dialog.setTitle(AppResources.getString(R.string.time_picker_title));
            dialog.show();
        }

        /**
         * Same flow for the weekday start time. The locals shadow the callback parameter names,
         * but the callback uses its own parameters.
         */
        private void showWeekdayStartPicker() {
            AppUtils.hideKeyboard(((AppCompatActivity) context));

            Calendar calendar = getCalendarFromTime(weekdayStartTime);

            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    cal.set(Calendar.MINUTE, minute);

                    weekdayStartTime = timeFormat24h.format(cal.getTime());
                    infosheet.setPreferredTimeWeekdayStart(weekdayStartTime);

                    weekdayStartEdit.setText(timeFormat12h.format(cal.getTime()));
                    int amPm = cal.get(Calendar.AM_PM);
                    String amPmText = amPm == Calendar.AM ? "AM" : "PM";
                    weekdayStartAmPm.setText(amPmText);
                }
            }, hourOfDay, minute, false);

            dialog.setTitle(AppResources.getString(R.string.time_picker_title));
            dialog.show();
        }

        /**
         * Same flow for the weekend start time, writing setPreferredTimeWeekendStart and its
         * label.
         */
        private void showWeekendStartPicker() {
            AppUtils.hideKeyboard(((AppCompatActivity) context));

            Calendar calendar = getCalendarFromTime(weekendStartTime);

            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    cal.set(Calendar.MINUTE, minute);

                    weekendStartTime = timeFormat24h.format(cal.getTime());
                    infosheet.setPreferredTimeWeekendStart(weekendStartTime);

                    weekendStartEdit.setText(timeFormat12h.format(cal.getTime()));
                    int amPm = cal.get(Calendar.AM_PM);
                    String amPmText = amPm == Calendar.AM ? "AM" : "PM";
                    weekendStartAmPm.setText(amPmText);
                }
            }, hourOfDay, minute, false);

            dialog.setTitle(AppResources.getString(R.string.time_picker_title));
            dialog.show();
        }

        @Override
        public void onClick(View v) {
            // Routes a click to a picker by the tapped view's id. Only the four edits registered
            // in setupClickListeners reach this method, and any other id falls to default and does
            // nothing.
            switch (v.getId()) {
                case R.id.et_end_time_weekdays:
                    showWeekdayEndPicker();

                    break;
                case R.id.end_time_weekend:
                    showWeekendEndPicker();

                    break;
                case R.id.start_time_weekdays:
                    showWeekdayStartPicker();

                    break;
                case R.id.start_time_weekendd:
                    showWeekendStartPicker();

                    break;
                default:
                    break;
            }
        }

        @Override
        void bind(Context context, int position) {
            super.bind(context, position);
            // Each stored time is shown through stripSeconds. The AM/PM labels are not set here,
            // so they only change when a picker is used.
            weekdayStartEdit.setText(stripSeconds(infosheet.getPreferredTimeWeekdayStart()));
            weekdayEndEdit.setText(stripSeconds(infosheet.getPreferredTimeWeekdayEnd()));

            weekendStartEdit.setText(stripSeconds(infosheet.getPreferredTimeWeekendStart()));
            weekendEndEdit.setText(stripSeconds(infosheet.getPreferredTimeWeekendEnd()));

            // Registered after the texts are set, so a bind that throws in stripSeconds leaves the
            // edits without their click handlers.
            setupClickListeners();
        }
    }

    /**
     * Workout section. It holds an activity title, a yes/no answer on exercising stored as "1" or
     * "0", and a block with an activity spinner that the answer shows or hides. It also has two
     * more radio groups, weekOneGroup and weekTwoGroup, whose choices are not written to the
     * infosheet here.
     */
    public class WorkoutViewHolder extends BaseViewHolder {
        private EditText titleEdit;

        private RadioGroup workoutGroup;
        private RadioGroup weekOneGroup;
        private RadioButton yesButton;

        private RadioButton noButton;
        private RadioGroup weekTwoGroup;

        private LinearLayout workoutTypeLayout;

        private Spinner activitySpinner;
        private List<String> activityNames;

        private ArrayAdapter<String> activityAdapter = null;

        /**
         * Listener for weekOneGroup that reacts to nothing, so a choice there leaves weekTwoGroup
         * untouched.
         */
        RadioGroup.OnCheckedChangeListener blankCheckListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        };

        /**
         * Listener for weekTwoGroup. Any change there clears weekOneGroup, so choosing in the
         * second group removes the first group's choice. The reverse does not happen.
         */
        RadioGroup.OnCheckedChangeListener resetCheckListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetGroup(weekOneGroup);
            }
        };

        public WorkoutViewHolder(View v) {
            super(v);

            titleEdit = v.findViewById(R.id.et_activity_title);
            workoutGroup = v.findViewById(R.id.rb_group_workout);

            weekOneGroup = v.findViewById(R.id.rgWeekWorkoutOne);
            workoutTypeLayout = v.findViewById(R.id.llWorkoutTypeAndName);

            yesButton = v.findViewById(R.id.rb_yes);
            noButton = v.findViewById(R.id.rb_no);

            RadioButton littleButton = v.findViewById(R.id.rb_little);
            RadioButton oneToThreeButton = v.findViewById(R.id.rb_one_to_three);
            RadioButton threeToFiveButton = v.findViewById(R.id.rb_three_to_five);
            RadioButton sixToSevenButton = v.findViewById(R.id.rb_six_to_seven);
            RadioButton sevenButton = v.findViewById(R.id.rb_seven);

            weekTwoGroup = v.findViewById(R.id.rgWeekWorkoutTwo);

            activitySpinner = v.findViewById(R.id.fitness_activity);

            activitySpinner.setAdapter(activityAdapter);
            // The entries are built from string resources in a fixed order: running first, then
            // skipping. The list backs the ArrayAdapter, so a spinner position indexes it
            // directly.
            activityNames = new ArrayList<String>();

            activityNames.add(AppResources.getString(R.string.running));
            activityNames.add(AppResources.getString(R.string.skipping));

            // Uses the adapter's context field. The adapter constructor sets it before
            // RecyclerView can create any holder.
            activityAdapter = new ArrayAdapter<String>(context, R.layout.free_tools_spinner_text,
                    activityNames);

            activitySpinner.setAdapter(activityAdapter);

            activitySpinner.setSelection(activityAdapter.getPosition("Choose activity"));

            activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                        int position, long id) {
                    // Stores the displayed entry's text itself, not its index, as the fitness
                    // activity.
                    infosheet.setFitnessActivity(activityNames.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }

            });
        }

        @Override
        void bind(Context cx, int position) {
            // Restores the title and the yes/no answer. Yes is checked only by exactly "1" and no
            // only by exactly "0".
            super.bind(cx, position);

            titleEdit.setText(infosheet.getActivityTitle());
            String workoutString = infosheet.getFrequentlyExercise();

            if (workoutString != null) {
                yesButton.setChecked(workoutString.equalsIgnoreCase("1"));

                noButton.setChecked(workoutString.equalsIgnoreCase("0"));

                // "1" shows the block and resets the stored activity to the first spinner entry.
                // Any other non-null value, including "0", hides the block and stores an empty
                // activity. A null answer skips all of this.
                if (workoutString.equals("1")) {
                    workoutTypeLayout.setVisibility(View.VISIBLE);
                    infosheet.setFitnessActivity(activityNames.get(0));
                } else {
                    workoutTypeLayout.setVisibility(View.GONE);
                    infosheet.setFitnessActivity("");
                }
            }

            // Both week-group listeners are attached on every bind. resetGroup also reattaches
            // them after it clears a group.
            weekOneGroup.setOnCheckedChangeListener(blankCheckListener);

            weekTwoGroup.setOnCheckedChangeListener(resetCheckListener);

            // Keeps the stored answer, the block's visibility and the stored activity in step. A
            // cleared group reports checkedId -1, matches neither button and changes nothing.
            workoutGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == yesButton.getId()) {
                        infosheet.setFrequentlyExercise("1");
                        workoutTypeLayout.setVisibility(View.VISIBLE);
                        infosheet.setFitnessActivity(activityNames.get(0));
                    } else if (checkedId == noButton.getId()) {
                        infosheet.setFrequentlyExercise("0");
                        workoutTypeLayout.setVisibility(View.GONE);
                        infosheet.setFitnessActivity("");
                    }
                }
            });

            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the title on every edit. An empty field is then stored as the literal
                    // "".
                    infosheet.setActivityTitle(s.toString());
                    if (s.length() == 0)
                        infosheet.setActivityTitle("");
                }
            });

        }

        /**
         * Clears a group's choice without running its listener. The listener is removed first,
         * because clearCheck reports the change through onCheckedChanged, and is then put back.
         * weekOneGroup gets blankCheckListener again. For any other group, resetCheckListener is
         * reattached to weekTwoGroup.
         */
        private void resetGroup(RadioGroup group) {
            group.setOnCheckedChangeListener(null);
            group.clearCheck();
            if (group.getId() == weekOneGroup.getId()) {
                group.setOnCheckedChangeListener(blankCheckListener);
            } else {
                weekTwoGroup.setOnCheckedChangeListener(resetCheckListener);
            }

        }
    }

    /**
     * Supplement section. It has a text field and a yes/no button pair, both tied to the
     * infosheet's supplements value; the buttons use the strings "yes" and "no".
     */
    public class SupplementViewHolder extends BaseViewHolder {
        private EditText supplementEdit;

        private RadioButton yesButton;

        private RadioButton noButton;

        public SupplementViewHolder(View v) {
            super(v);

            supplementEdit = v.findViewById(R.id.et_supplement);
            yesButton = v.findViewById(R.id.rb_yes_supplement);
            noButton = v.findViewById(R.id.rb_no_supplement);

        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);

            // The edit shows the stored value as text. The same value checks yes only for exactly
            // "yes" and no only for exactly "no". A null value leaves the buttons as they are.
            supplementEdit.setText(infosheet.getSuppliments());
            String suppliments = infosheet.getSuppliments();
            if (suppliments != null) {
                yesButton.setChecked(suppliments.equals("yes"));
                noButton.setChecked(suppliments.equals("no"));
            }

            // Checking yes stores "yes", and unchecking it stores "no".
            yesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String suppString = isChecked ? "yes" : "no";
                    infosheet.setSuppliments(suppString);
                }
            });

            // Mirror of the yes listener: checking no stores "no", and unchecking it stores "yes".
            // When yes is unchecked and no is checked, both listeners write "no", so their firing
            // order does not change the result.
            noButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String suppString = isChecked ? "no" : "yes";
                    infosheet.setSuppliments(suppString);
                }
            });

        }

    }

    /**
     * Medical history section: five free-text fields, disabilities, allergies, disorders, illness
     * and syndromes, each forwarded to updateMedicalField.
     */
    public class MedicalHistoryViewHolder extends BaseViewHolder {
        private EditText disabilitiesEdit;

        private EditText allergiesEdit;

        private EditText disordersEdit;

        private EditText illnessEdit;

        private EditText syndromesEdit;

        public MedicalHistoryViewHolder(View v) {
            super(v);
            disabilitiesEdit = v.findViewById(R.id.etDisabilities);
            allergiesEdit = v.findViewById(R.id.etAllergies);
            disordersEdit = v.findViewById(R.id.etDisorders);
            illnessEdit = v.findViewById(R.id.etIllness);
            syndromesEdit = v.findViewById(R.id.etSyndromes);
        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);

            // Each watcher overrides only afterTextChanged. The indexes 1 to 5 must stay matched
            // to the cases in updateMedicalField, or a field is silently dropped.
            disabilitiesEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateMedicalField(s, 1);
                }
            });

            allergiesEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateMedicalField(s, 2);
                }
            });

            disordersEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateMedicalField(s, 3);
                }
            });

            illnessEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateMedicalField(s, 4);
                }
            });

            syndromesEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateMedicalField(s, 5);
                }
            });
        }

    }

    /**
     * Lifestyle section. Three consumption check boxes are stored together as one comma-joined
     * string. Gym access is stored as "Yes" or "No", and travel frequency as "0" for regular or
     * "1" for occasional.
     */
    public class LifestyleViewHolder extends BaseViewHolder {
        private CheckBox alcoholBox;

        private CheckBox tobaccoBox;

        private CheckBox smokeBox;

        private RadioGroup gymGroup;

        private RadioGroup travelGroup;
        private RadioButton gymYesButton;
        private RadioButton gymNoButton;

        private RadioButton travelRegularButton;
        private RadioButton travelOccasionalButton;

        public LifestyleViewHolder(View v) {
            super(v);
            alcoholBox = v.findViewById(R.id.cbAlcohol);
            tobaccoBox = v.findViewById(R.id.cbTobacco);
            smokeBox = v.findViewById(R.id.cbSmoke);

            gymGroup = v.findViewById(R.id.rgAccessGym);
            travelGroup = v.findViewById(R.id.rgTravel);

            gymYesButton = v.findViewById(R.id.rbYes);
            gymNoButton = v.findViewById(R.id.rbNo);

            travelRegularButton = v.findViewById(R.id.rbRegular);
            travelOccasionalButton = v.findViewById(R.id.rbOccasionally);

        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);

            String consumption = infosheet.getConsumption();
            String travelFrequency = infosheet.getTravelFrequency();
            String gymAccess = infosheet.getGymAccess();

            if (gymAccess != null) {
                // The match ignores case, so a stored "yes" or "YES" also checks the yes button.
                gymYesButton.setChecked(gymAccess.equalsIgnoreCase("Yes"));
                gymNoButton.setChecked(gymAccess.equalsIgnoreCase("No"));
            }

            if (consumption != null) {
                // Uses contains, so order and case of listing do not matter. A stored
                // "Smoke,Alcohol" checks the smoke and alcohol boxes and leaves tobacco unchecked.
                alcoholBox.setChecked(consumption.contains("Alcohol"));
                tobaccoBox.setChecked(consumption.contains("Tobacco"));
                smokeBox.setChecked(consumption.contains("Smoke"));

            }

            if (travelFrequency != null) {
                // Exact match only: "0" checks regular, "1" checks occasionally, and anything else
                // leaves both unchecked.
                travelRegularButton.setChecked(travelFrequency.equals("0"));
                travelOccasionalButton.setChecked(travelFrequency.equals("1"));
            }

            gymGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any checked id other than the yes button stores "No". That includes -1,
                    // which the group reports when it is cleared.
                    if (checkedId == gymYesButton.getId()) {
                        infosheet.setGymAccess("Yes");
                    } else {
                        infosheet.setGymAccess("No");
                    }
                }
            });

            travelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Likewise, any id other than the regular button, including -1 on clear,
                    // stores "1".
                    if (checkedId == travelRegularButton.getId()) {
                        infosheet.setTravelFrequency("0");
                    } else {
                        infosheet.setTravelFrequency("1");
                    }
                }
            });

            // One listener serves all three boxes and rebuilds the whole string from their current
            // states on any change. The order is fixed as Alcohol, Tobacco, Smoke. With alcohol
            // and smoke checked it yields "Alcohol,Smoke"; with none checked it yields "".
            CompoundButton.OnCheckedChangeListener consumptionListener = new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    StringBuilder builder = new StringBuilder();
                    List<String> list = new ArrayList<String>();

                    if (alcoholBox.isChecked()) {
                        list.add("Alcohol");
                    }

                    if (tobaccoBox.isChecked()) {
                        list.add("Tobacco");
                    }

                    if (smokeBox.isChecked()) {
                        list.add("Smoke");
                    }

                    // The flag turns true after the first appended entry, so a comma goes before
                    // every entry except the first.
                    boolean firstNonEmpty = false;
                    for (String entry : list) {
                        if (!entry.isEmpty()) {
                            if (firstNonEmpty) {
                                builder.append(",");
                            }
                            firstNonEmpty = true;
                            builder.append(entry);
                        }
                    }
                    infosheet.setConsumption(builder.toString());
                }
            };

            smokeBox.setOnCheckedChangeListener(consumptionListener);
            alcoholBox.setOnCheckedChangeListener(consumptionListener);
            tobaccoBox.setOnCheckedChangeListener(consumptionListener);

        }
    }

    /**
     * Sleep section. Hours are stored as "1" to "4" and quality as "1" good, "2" average or "3"
     * bad.
     */
    public class SleepViewHolder extends BaseViewHolder {
        RadioGroup sleepHoursGroup;

        private RadioButton sleepOneButton;

        private RadioButton sleepTwoButton;

        private RadioButton sleepThreeButton;

        private RadioButton sleepFourButton;

        RadioGroup sleepQualityGroup;

        RadioButton goodButton;

        RadioButton averageButton;

        RadioButton badButton;

        public SleepViewHolder(View v) {
            super(v);
            sleepHoursGroup = v.findViewById(R.id.rgSleepHrs);
            sleepOneButton = v.findViewById(R.id.rbSleepHrsOne);
            sleepTwoButton = v.findViewById(R.id.rbSleepHrsTwo);
            sleepThreeButton = v.findViewById(R.id.rbSleepHrsThree);
            sleepFourButton = v.findViewById(R.id.rbSleepHrsFour);

            sleepQualityGroup = v.findViewById(R.id.rgSleepQuality);
            goodButton = v.findViewById(R.id.rbGood);
            averageButton = v.findViewById(R.id.rbAverage);
            badButton = v.findViewById(R.id.rbBad);

        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);
            String sleep = infosheet.getSleepHours();
            String quality = infosheet.getSleepQuality();

            if (sleep != null) {
                // Each button is set by an exact match, so an unknown stored value leaves all four
                // hour buttons unchecked. The quality buttons below work the same way.
                sleepOneButton.setChecked(sleep.equals("1"));

                sleepTwoButton.setChecked(sleep.equals("2"));

                sleepThreeButton.setChecked(sleep.equals("3"));

                sleepFourButton.setChecked(sleep.equals("4"));
            }

            if (quality != null) {
                goodButton.setChecked(quality.equals("1"));
                averageButton.setChecked(quality.equals("2"));
                badButton.setChecked(quality.equals("3"));
            }

            // A cleared group reports -1, matches no button and leaves the stored hours unchanged.
            // The quality listener behaves the same.
            sleepHoursGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == sleepOneButton.getId())
                        {
                        infosheet.setSleepHours("1");
                    } else if (checkedId == sleepTwoButton.getId())
                        {
                        infosheet.setSleepHours("2");
                    } else if (checkedId == sleepThreeButton.getId())
                        {
                        infosheet.setSleepHours("3");
                    } else if (checkedId == sleepFourButton.getId())
                        {
                        infosheet.setSleepHours("4");
                    }
                }
            });

            sleepQualityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == goodButton.getId()) {
                        infosheet.setSleepQuality("1");
                    } else if (checkedId == averageButton.getId()) {
                        infosheet.setSleepQuality("2");
                    } else if (checkedId == badButton.getId()) {
                        infosheet.setSleepQuality("3");
                    }
                }
            });
        }
    }

    /**
     * Fitness goal section: one radio group of six goals, stored by their display labels, for
     * example "Weight Loss".
     */
    public class FitnessGoalsViewHolder extends BaseViewHolder {
        private RadioButton weightLossButton;

        private RadioButton weightGainButton;

        private RadioButton musclesButton;

        private RadioButton enduranceButton;

        private RadioButton athleticButton;

        private RadioButton jointButton;

        private RadioGroup goalsGroup;

        public FitnessGoalsViewHolder(View v) {
            super(v);
            weightLossButton = v.findViewById(R.id.rbWeightLoss);
            weightGainButton = v.findViewById(R.id.rbWeightGain);
            musclesButton = v.findViewById(R.id.rbMusclesBuild);

            enduranceButton = v.findViewById(R.id.rbEndurance);
            athleticButton = v.findViewById(R.id.rbAthletic);

            jointButton = v.findViewById(R.id.rbJoint);

            goalsGroup = v.findViewById(R.id.rgFitnessGoals);

        }

        /**
         * Unchecks all six buttons, then checks the one whose label matches exactly. An unmatched
         * string such as "NONE" leaves all six unchecked. These labels must stay identical to the
         * ones the group listener writes. A switch on a null String throws, so callers pass only
         * non-null values.
         */
        private void checkGoal(String pitchType) {
            weightLossButton.setChecked(false);
            weightGainButton.setChecked(false);
            musclesButton.setChecked(false);
            enduranceButton.setChecked(false);
            athleticButton.setChecked(false);
            jointButton.setChecked(false);
            switch (pitchType) {
                case "Weight Loss":
                    weightLossButton.setChecked(true);
                    break;
                case "Weight Gain":
                    weightGainButton.setChecked(true);
                    break;
                case "Muscles Build":
                    musclesButton.setChecked(true);
                    break;
                case "Improve endurance":
                    enduranceButton.setChecked(true);
                    break;
                case "Improve athletic skills":
                    athleticButton.setChecked(true);
                    break;
                case "Improve joint flexibility":
                    jointButton.setChecked(true);
                    break;
            }
        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);
            String pitch = infosheet.getFitnessGoal();
            // A null or empty goal skips the restore and leaves the buttons as they were.
            if (pitch != null && !pitch.isEmpty())
                checkGoal(pitch);

            // An id outside the six buttons, including -1 when the group is cleared, stores
            // "NONE". bind reads that back as a non-empty value with no matching button.
            goalsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == weightLossButton.getId()) {
                        infosheet.setFitnessGoal("Weight Loss");
                    } else if (checkedId == weightGainButton.getId()) {
                        infosheet.setFitnessGoal("Weight Gain");
                    } else if (checkedId == musclesButton.getId()) {
                        infosheet.setFitnessGoal("Muscles Build");
                    } else if (checkedId == enduranceButton.getId()) {
                        infosheet.setFitnessGoal("Improve endurance");
                    } else if (checkedId == athleticButton.getId()) {
                        infosheet.setFitnessGoal("Improve athletic skills");
                    } else if (checkedId == jointButton.getId()) {
                        infosheet.setFitnessGoal("Improve joint flexibility");
                    } else {
                        infosheet.setFitnessGoal("NONE");
                    }
                }
            });
        }

    }

    /**
     * Diet section. One diet type is spread over two radio groups: veg "0", non-veg "1" and egg
     * "2" in the first, vegan "3" and jain "4" in the second. The section also stores meals per
     * day as "0" to "3", and caffeine as "0" average or "1" typical.
     */
    public class DietViewHolder extends BaseViewHolder {
        private RadioGroup dietOneGroup;

        private RadioButton vegButton;

        private RadioButton nonVegButton;

        private RadioButton eggButton;

        private RadioGroup dietTwoGroup;

        private RadioButton veganButton;

        private RadioButton jainButton;

        private RadioGroup mealGroup;

        private RadioButton mealOneButton;

        private RadioButton mealTwoButton;

        private RadioButton mealThreeButton;

        private RadioButton mealFourButton;
        private RadioGroup caffeineGroup;
        private RadioButton averageCaffeineButton;
        private RadioButton typicalCaffeineButton;

        /**
         * A choice in the first group clears the second group before storing the code, so only one
         * diet type stays checked across both groups. A -1 from clearing matches no button and
         * stores nothing.
         */
        RadioGroup.OnCheckedChangeListener dietOneListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetGroup(dietTwoGroup);
                if (checkedId == vegButton.getId()) {
                    infosheet.setDietType("0");
                } else if (checkedId == nonVegButton.getId()) {
                    infosheet.setDietType("1");
                } else if (checkedId == eggButton.getId()) {
                    infosheet.setDietType("2");
                }
            }
        };

        /**
         * Mirror of dietOneListener: a choice here clears the first group, then stores "3" or "4".
         */
        RadioGroup.OnCheckedChangeListener dietTwoListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetGroup(dietOneGroup);
                if (checkedId == veganButton.getId()) {
                    infosheet.setDietType("3");
                } else if (checkedId == jainButton.getId()) {
                    infosheet.setDietType("4");
                }
            }
        };

        public DietViewHolder(View v) {
            super(v);
            dietOneGroup = v.findViewById(R.id.rgDietTypeOne);
            vegButton = v.findViewById(R.id.rbVeg);
            nonVegButton = v.findViewById(R.id.rbNonVeg);
            eggButton = v.findViewById(R.id.rbEgg);

            dietTwoGroup = v.findViewById(R.id.rgDietTypeTwo);
            veganButton = v.findViewById(R.id.rbVegan);
            jainButton = v.findViewById(R.id.rbJain);

            caffeineGroup = v.findViewById(R.id.rgCaffeineConsume);
            averageCaffeineButton = v.findViewById(R.id.rbAverage);
            typicalCaffeineButton = v.findViewById(R.id.rbTypical);

            mealGroup = v.findViewById(R.id.rgMealType);
            mealOneButton = v.findViewById(R.id.rbMealTypeOne);
            mealTwoButton = v.findViewById(R.id.rbMealTypeTwo);
            mealThreeButton = v.findViewById(R.id.rbMealTypeThree);
            mealFourButton = v.findViewById(R.id.rbMealTypeFour);

        }

        /**
         * Removing the listener matters here. Otherwise clearing dietOneGroup would fire
         * dietOneListener with -1, which would clear dietTwoGroup and wipe the choice just made.
         * Any group other than dietOneGroup gets dietTwoListener reattached to dietTwoGroup.
         */
        private void resetGroup(RadioGroup group) {
            group.setOnCheckedChangeListener(null);
            group.clearCheck();
            if (group.getId() == dietOneGroup.getId()) {
                group.setOnCheckedChangeListener(dietOneListener);
            } else {
                dietTwoGroup.setOnCheckedChangeListener(dietTwoListener);
            }

        }

        /**
         * Checks the meal button whose code matches exactly and unchecks the rest, so "2" checks
         * the third button. Unknown codes leave all four unchecked.
         */
        private void checkMealCount(String pitchType) {
            mealOneButton.setChecked(pitchType.equals("0"));
            mealTwoButton.setChecked(pitchType.equals("1"));
            mealThreeButton.setChecked(pitchType.equals("2"));
            mealFourButton.setChecked(pitchType.equals("3"));
        }

        /**
         * The same for the five diet codes across both groups. For example, "3" checks vegan in
         * the second group and unchecks every button in the first.
         */
        private void checkDietType(String pitchType) {
            vegButton.setChecked(pitchType.equals("0"));
            nonVegButton.setChecked(pitchType.equals("1"));
            eggButton.setChecked(pitchType.equals("2"));
            veganButton.setChecked(pitchType.equals("3"));
            jainButton.setChecked(pitchType.equals("4"));
        }

        @Override
        void bind(Context cx, int position) {
            super.bind(cx, position);
            String dietType = infosheet.getDietType();

            String meals = infosheet.getMealsConsumePerDay();

            String caffieneConsume = infosheet.getDailyCaffieneConsumption();

            // The codes are digits, so equalsIgnoreCase acts here exactly like equals.
            if(caffieneConsume != null){
                averageCaffeineButton
                        .setChecked(caffieneConsume.equalsIgnoreCase("0"));

                typicalCaffeineButton
                        .setChecked(caffieneConsume.equalsIgnoreCase("1"));

            }

            if (dietType != null)
                checkDietType(dietType);
            if (meals != null)
                checkMealCount(meals);

            // A cleared group (-1) matches no button and writes nothing. The caffeine listener
            // below behaves the same.
            mealGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == mealOneButton.getId()) {
                        infosheet.setMealsConsumePerDay("0");
                    } else if (checkedId == mealTwoButton.getId()) {
                        infosheet.setMealsConsumePerDay("1");
                    } else if (checkedId == mealThreeButton.getId()) {
                        infosheet.setMealsConsumePerDay("2");
                    } else if (checkedId == mealFourButton.getId()) {
                        infosheet.setMealsConsumePerDay("3");
                    }
                }
            });

            caffeineGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == averageCaffeineButton.getId()) {
                        infosheet.setDailyCaffieneConsumption("0");
                    } else if (checkedId == typicalCaffeineButton.getId()) {
                        infosheet.setDailyCaffieneConsumption("1");
                    }
                }
            });

            // Attached last, after checkDietType has set the buttons. On a holder's first bind,
            // restoring the stored type therefore triggers no clearing and no writes.
            dietOneGroup.setOnCheckedChangeListener(dietOneListener);
            dietTwoGroup.setOnCheckedChangeListener(dietTwoListener);

        }

    }

    /**
     * The single answers object that every holder reads and writes. It is null until setInfosheet,
     * and while it is null each bind fails inside onBindViewHolder's catch.
     */
    private InfosheetResponse infosheet;

    /**
     * Used for the time picker dialogs, the spinner's ArrayAdapter and the hideKeyboard cast, and
     * passed into each bind. Inflation uses the parent's context instead.
     */
    private Context context;

    /**
     * Hour from 01 to 12 with no AM/PM marker, so 18:45 displays as "06:45" and the marker goes
     * into a separate label.
     */
    private final SimpleDateFormat timeFormat12h = new SimpleDateFormat("hh:mm", Locale.getDefault());

    /**
     * The format times are stored in. getCalendarFromTime parses it back and stripSeconds cuts it
     * for display.
     */
    private final SimpleDateFormat timeFormat24h = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Stores the context before any holder exists, because the workout holder's constructor
     * already needs it.
     */
    public InfosheetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns a Calendar set to the parsed time. When the value is null, empty or not in
     * "HH:mm:ss", it returns the current time instead. Parsing a time-only pattern gives a date on
     * the formatter's default day, but the pickers only read HOUR_OF_DAY and MINUTE from it.
     */
    private Calendar getCalendarFromTime(String timeValue) {
        Calendar calendar = Calendar.getInstance();

        // Convert the current time value to a date, which we need as a calendar
        // object
        if (timeValue != null && !timeValue.isEmpty()) {
            // A parse failure only prints a stack trace. The calendar then keeps the current time,
            // and the picker still opens.
            try {
                Date timeValueDate = timeFormat24h.parse(timeValue);
                calendar.setTime(timeValueDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return calendar;
    }

    /**
     * Base for the medical watchers: the two unused callbacks are empty here, and afterTextChanged
     * is left for each subclass to implement.
     */
    abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Cuts at the last colon, so a stored "18:45:00" is shown as "18:45". A time not yet set
     * (null) shows as empty. A value with no colon makes substring throw, which ends the bind in
     * onBindViewHolder's catch.
     */
    private String stripSeconds(String timeValueText) {
        if (timeValueText == null) return null;
        // Only the last colon is used, so a two-part value such as "09:30" would be cut to "09".
        int lastColon = timeValueText.lastIndexOf(':');
        return timeValueText.substring(0, lastColon);
    }
}
