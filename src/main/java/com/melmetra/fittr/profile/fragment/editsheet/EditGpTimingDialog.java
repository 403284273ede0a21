/*
 * Edits four preferred times, held on an InfosheetResponse that arrives in the fragment arguments,
 * inside a bottom sheet: weekday start and end, and weekend start and end. onViewCreated reads
 * that infosheet and snapshots the four values, then bindViews shows each one as hh:mm text with a
 * separate AM/PM label. Tapping a field opens a 12-hour TimePickerDialog seeded from the field's
 * current value. Each pick is written straight into the infosheet as HH:mm:ss. Done passes the
 * infosheet to the listener's onSave, and Cancel restores the snapshot and calls onDismiss. Once
 * the sheet shows, its peek height is set to the content's measured height.
 */
package com.melmetra.fittr.profile.fragment.editsheet;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ResponseListener so that a network reply can close the sheet; of its three callbacks,
 * only onResponse does anything.
 */
public class EditGpTimingDialog extends BottomSheetDialogFragment implements View.OnClickListener, ResponseListener {

    private TextView cancelButton;
    private TextView doneButton;
    private TextView startWeekdayAmPm;
    private TextView endWeekdayAmPm;
    private TextView startWeekendAmPm;
    private TextView endWeekendAmPm;
    private EditText startWeekdayInput;
    private EditText endWeekdayInput;
    private EditText startWeekendInput;
    private EditText endWeekendInput;

    private View rootView;
    /**
     * Set by newInstance for this instance only; a sheet recreated by the system has none.
     */
    private TimingListener listener;
    private InfosheetResponse infosheet;
    /**
     * Values read from the infosheet in onViewCreated before any pick can happen; Cancel writes
     * them back so that picks made in this sheet do not stay on the infosheet.
     */
    private String originalWeekdayStart, originalWeekdayEnd, originalWeekendStart, originalWeekendEnd;

    /**
     * Obtained in the dialog's show callback, so it is null until the sheet is first shown; it is
     * used only to set the peek height.
     */
    private BottomSheetBehavior sheetBehavior;
    private BottomSheetDialog sheetDialog;
    /**
     * Host passed to onAttach. The pickers use it as their context and, cast to AppCompatActivity,
     * to hide the keyboard, so the host must be an AppCompatActivity.
     */
    private Context context;

    // Selected times: as stored in infosheet when loaded, HH:mm:ss once picked
    private String startWeekdayTime;
    private String endWeekdayTime;
    private String startWeekendTime;
    private String endWeekendTime;

    /**
     * Twelve-hour hour with minutes and no marker, so 18:05 becomes 06:05; the marker goes in the
     * separate AM/PM labels. It is also the fallback pattern in parseToCalendar.
     */
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
    /**
     * Format every pick writes into the infosheet, and the first one tried when seeding a picker;
     * its hour runs 00 to 23, so a 6:05 PM pick is stored with 18 as the hour.
     */
    private final SimpleDateFormat storageFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public EditGpTimingDialog() {
        // Required empty public constructor
    }

    /**
     * Turns a stored time into a Calendar whose HOUR_OF_DAY and MINUTE seed a picker; callers read
     * only those two fields, so the date it carries does not matter. Null or empty input, or text
     * neither pattern can read, yields the current time: "14:30:00" seeds 14:30, while "" seeds
     * now.
     */
    private Calendar parseToCalendar(String time) {
        Calendar cal = java.util.Calendar.getInstance();
        if (time == null || time.isEmpty()) return cal;
        try {
            // try storage format first
            Date d = storageFormat.parse(time);
            cal.setTime(d);
        } catch (ParseException e) {
            // Reached for text without seconds, which the storage pattern rejects; for example
            // "09:15" is then read as 09:15.
            try {
                Date d = displayFormat.parse(time);
                cal.setTime(d);
            } catch (ParseException ex) {
                // ignore and leave calendar as now
            }
        }
        return cal;
    }

    /**
     * Converts a stored time to hh:mm for the input fields by reading its leading HH:mm;
     * DateFormat.parse ignores trailing text, so "18:05:00" gives "06:05". Input that is null,
     * empty, has no colon or fails to parse gives an empty string, and a parse failure is only
     * printed.
     */
    private String toDisplayTime(String timeIn24HFormat){
        String time = "";
        if(timeIn24HFormat == null || timeIn24HFormat.isEmpty() || !timeIn24HFormat.contains(":"))
            return time;
        SimpleDateFormat twentyFourHourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat twelveHourSDF = new SimpleDateFormat("hh:mm");
        Date date = null;
        try {
            date = twentyFourHourSDF.parse(timeIn24HFormat);
            time = twelveHourSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the AM or PM marker for a stored time by parsing it and formatting only the am/pm
     * field in the default locale. Text containing "am" or "pm" in any case is read with the hh:mm
     * a pattern and other text with HH:mm, so "18:05:00" gives PM and "06:05 AM" gives AM. Null,
     * empty, colon-free or unparseable input gives an empty string.
     */
    private String toAmPm(String timeIn24HFormat){
        String time = "";
        if(timeIn24HFormat == null || timeIn24HFormat.isEmpty() || !timeIn24HFormat.contains(":"))
            return time;

        SimpleDateFormat twentyFourHourSDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat twelveHourSDF;
        if(timeIn24HFormat.toLowerCase().contains("am") || timeIn24HFormat.toLowerCase().contains("pm")){
            twelveHourSDF = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            // The 12-hour pattern replaces the 24-hour one so that the single parse call below
            // also reads the marker.
            twentyFourHourSDF = twelveHourSDF;
        }
        Date date = null;
        try {
            date = twentyFourHourSDF.parse(timeIn24HFormat);
            SimpleDateFormat amPmFormatter = new SimpleDateFormat("aa");
            time = amPmFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Needs infosheet to be set already, which onViewCreated does first. Wires the click handler
     * for the buttons and fields, then fills each field and its label from the infosheet.
     */
    private void bindViews(View view) {
        doneButton = view.findViewById(R.id.done);
        cancelButton = view.findViewById(R.id.cancel);

        startWeekdayAmPm = view.findViewById(R.id.tv_start_time_wk_am_pm);
        endWeekdayAmPm = view.findViewById(R.id.tv_end_time_wk_am_pm);
        startWeekendAmPm = view.findViewById(R.id.tv_start_time_wkend_am_pm);
        endWeekendAmPm = view.findViewById(R.id.tv_end_time_wkend_am_pm);

        startWeekdayInput = view.findViewById(R.id.start_time_weekdays);
        endWeekdayInput = view.findViewById(R.id.end_time_weekdays);
        startWeekendInput = view.findViewById(R.id.start_time_weekend);
        endWeekendInput = view.findViewById(R.id.end_time_weekend);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The time fields are EditTexts, but a click on one opens a picker through onClick; text
        // typed into them is never read back, and only picker results reach the infosheet.
        startWeekdayInput.setOnClickListener(this);
        endWeekdayInput.setOnClickListener(this);
        startWeekendInput.setOnClickListener(this);
        endWeekendInput.setOnClickListener(this);

        // Initialize time strings with the stored 24-hour values so the pickers keep AM/PM
        startWeekdayTime = infosheet.getPreferredTimeWeekdayStart();
        endWeekdayTime = infosheet.getPreferredTimeWeekdayEnd();
        startWeekendTime = infosheet.getPreferredTimeWeekendStart();
        endWeekendTime = infosheet.getPreferredTimeWeekendEnd();

        // Display using 12-hour format (hh:mm)
        startWeekdayInput.setText(toDisplayTime(startWeekdayTime));
        // Each label is derived from the same stored value as the field beside it, so "18:05:00"
        // shows 06:05 with PM.
        startWeekdayAmPm.setText(toAmPm(infosheet.getPreferredTimeWeekdayStart()));

        endWeekdayInput.setText(toDisplayTime(endWeekdayTime));
        endWeekdayAmPm.setText(toAmPm(infosheet.getPreferredTimeWeekdayEnd()));
        startWeekendInput.setText(toDisplayTime(startWeekendTime));
        startWeekendAmPm.setText(toAmPm(infosheet.getPreferredTimeWeekendStart()));
        endWeekendInput.setText(toDisplayTime(endWeekendTime));
        endWeekendAmPm.setText(toAmPm(infosheet.getPreferredTimeWeekendEnd()));
    }

    /**
     * The infosheet travels in the arguments under "info_sheet"; the listener goes into this
     * instance's field.
     */
    public static EditGpTimingDialog newInstance(InfosheetResponse response, TimingListener listener) {
        EditGpTimingDialog dialog = new EditGpTimingDialog();
        Bundle args = new Bundle();
        args.putParcelable("info_sheet", response);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Seeds the picker from endWeekdayTime, or from the current time when that is empty or
     * unreadable, and opens it in 12-hour mode (the false argument). A pick stores HH:mm:ss in
     * endWeekdayTime and the infosheet, shows hh:mm in the field and sets the label; choosing
     * 18:05 shows 06:05 and PM.
     */
    private void showEndWeekdayPicker() {
        // use context for picker dialog
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar cal = parseToCalendar(endWeekdayTime);
        int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = cal.get(java.util.Calendar.MINUTE);

        TimePickerDialog tp = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // A fresh Calendar carries the picked hour and minute into both formats and into
                // the AM_PM field read below.
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.HOUR_OF_DAY, selectedHour);
                c.set(java.util.Calendar.MINUTE, selectedMinute);

                endWeekdayTime = storageFormat.format(c.getTime());
                // Written at once; Cancel puts back the values held on opening.
                infosheet.setPreferredTimeWeekdayEnd(endWeekdayTime);
                endWeekdayInput.setText(displayFormat.format(c.getTime()));
                // AM_PM follows from HOUR_OF_DAY: hours 0 to 11 give AM and hours 12 to 23 give
                // PM.
                int amPm = c.get(java.util.Calendar.AM_PM);
                endWeekdayAmPm.setText(amPm == java.util.Calendar.AM ? "AM" : "PM");
            }
        }, hour, minute, false);
        tp.setTitle(getString(R.string.select_time_str));
        tp.show();
    }

    /**
     * Same flow as showEndWeekdayPicker, but for the weekend end time: it is seeded from
     * endWeekendTime and writes through setPreferredTimeWeekendEnd.
     */
    private void showEndWeekendPicker() {
        // use context for picker dialog
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar cal = parseToCalendar(endWeekendTime);
        int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = cal.get(java.util.Calendar.MINUTE);

        TimePickerDialog tp = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.HOUR_OF_DAY, selectedHour);
                c.set(java.util.Calendar.MINUTE, selectedMinute);

                endWeekendTime = storageFormat.format(c.getTime());
                infosheet.setPreferredTimeWeekendEnd(endWeekendTime);
                endWeekendInput.setText(displayFormat.format(c.getTime()));
                int amPm = c.get(java.util.Calendar.AM_PM);
                endWeekendAmPm.setText(amPm == java.util.Calendar.AM ? "AM" : "PM");
            }
        }, hour, minute, false);
        tp.setTitle(getString(R.string.select_time_str));
        tp.show();
    }

    /**
     * Same flow for the weekday start time, writing through setPreferredTimeWeekdayStart; here the
     * title is set from a literal string.
     */
    private void showStartWeekdayPicker() {
        // use context for picker dialog
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar cal = parseToCalendar(startWeekdayTime);
        int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = cal.get(java.util.Calendar.MINUTE);

        TimePickerDialog tp = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.HOUR_OF_DAY, selectedHour);
                c.set(java.util.Calendar.MINUTE, selectedMinute);

                startWeekdayTime = storageFormat.format(c.getTime());
                infosheet.setPreferredTimeWeekdayStart(startWeekdayTime);
                startWeekdayInput.setText(displayFormat.format(c.getTime()));
                int amPm = c.get(java.util.Calendar.AM_PM);
                startWeekdayAmPm.setText(amPm == java.util.Calendar.AM ? "AM" : "PM");
            }
        }, hour, minute, false);
        tp.setTitle("Select Time");
        tp.show();
    }

    /**
     * Same flow for the weekend start time, seeded from startWeekendTime and writing through
     * setPreferredTimeWeekendStart.
     */
    private void showStartWeekendPicker() {
        // use context for picker dialog
        AppUtils.hideKeyboard((AppCompatActivity) context);
        Calendar cal = parseToCalendar(startWeekendTime);
        int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = cal.get(java.util.Calendar.MINUTE);

        TimePickerDialog tp = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.HOUR_OF_DAY, selectedHour);
                c.set(java.util.Calendar.MINUTE, selectedMinute);

                startWeekendTime = storageFormat.format(c.getTime());
                infosheet.setPreferredTimeWeekendStart(startWeekendTime);
                startWeekendInput.setText(displayFormat.format(c.getTime()));
                int amPm = c.get(java.util.Calendar.AM_PM);
                startWeekendAmPm.setText(amPm == java.util.Calendar.AM ? "AM" : "PM");
            }
        }, hour, minute, false);
        tp.setTitle(getString(R.string.select_time_str));
        tp.show();
    }

    @Override
    public void onResponse(int id, JSONObject response) {
        if(id == 1){
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored for the pickers and for keyboard hiding, which run only after attach.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onErrorResponse(int id, JSONObject response) {

    }

    @Override
    public void onArrayResponse(int id, JSONArray response) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: each of the four time fields opens its own picker, while Done and
        // Cancel both end the sheet.
        switch (view.getId()) {
            case R.id.start_time_weekdays :
                showStartWeekdayPicker();
                break;

            case R.id.end_time_weekdays:
                showEndWeekdayPicker();
                break;

            case R.id.start_time_weekend:
                showStartWeekendPicker();
                break;

            case R.id.end_time_weekend:
                showEndWeekendPicker();
                break;

            case R.id.done:
                // close keyboard if open
                AppUtils.hideKeyboardForView(this.requireActivity(), view);

                if (isValid()) {
                    // No modification needed here since we've already updated the infosheet with 24-hour format
                    // in each TimePickerDialog.onTimeSet callback
                    if (listener != null) {
                        // Any field the user did not pick still holds the value it had on opening.
                        listener.onSave(infosheet);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                // Picks already written into infosheet are put back to the values held on opening.
                infosheet.setPreferredTimeWeekdayStart(originalWeekdayStart);
                infosheet.setPreferredTimeWeekdayEnd(originalWeekdayEnd);
                infosheet.setPreferredTimeWeekendStart(originalWeekendStart);
                infosheet.setPreferredTimeWeekendEnd(originalWeekendEnd);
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
        return inflater.inflate(R.layout.edit_gp_timing_dialog, container, false);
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
                // content's full measured height, letting the sheet open with all of its content
                // visible.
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
        // null and the reads below fail.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("info_sheet")) {
            this.infosheet = (InfosheetResponse) bundle.getParcelable("info_sheet");
        }
        // The snapshot is taken before bindViews and before any picker can open, because every
        // pick overwrites these infosheet fields at once.
        originalWeekdayStart = infosheet.getPreferredTimeWeekdayStart();
        originalWeekdayEnd = infosheet.getPreferredTimeWeekdayEnd();
        originalWeekendStart = infosheet.getPreferredTimeWeekendStart();
        originalWeekendEnd = infosheet.getPreferredTimeWeekendEnd();
        this.rootView = view;
        bindViews(view);
    }

    private boolean isValid() {
        return true;
    }

    /**
     * onSave receives the infosheet when Done is pressed; onDismiss is called on Cancel and on a
     * response with id 1.
     */
    public interface TimingListener {
        void onSave(InfosheetResponse info);
        void onDismiss();
    }
}
