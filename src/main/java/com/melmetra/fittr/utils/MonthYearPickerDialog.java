/*
 * Dialog fragment that lets the user pick a month and a year, with years from 2016 to maxYear. In
 * maxYear the month cannot go past maxMonth. The view comes from a layout with two number pickers
 * and its own OK button. That button passes the picked year and month to a
 * DatePickerDialog.OnDateSetListener and closes the dialog. Changing the year widens or narrows
 * the month range.
 */
package com.melmetra.fittr.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;

import java.util.Calendar;

public class MonthYearPickerDialog extends DialogFragment {

    /**
     * These defaults (no month cap, up to 2099) apply when the no-argument constructor is used.
     */
    private int maxYear = 2099;
    private int maxMonth = 12;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Context context;

    public MonthYearPickerDialog() {
        // Required empty public constructor, used when the system recreates the dialog
    }

    /**
     * The listener and limits live only in fields, so they are lost when the system recreates the
     * fragment.
     */
    public MonthYearPickerDialog(int maxYear, int maxMonth, DatePickerDialog.OnDateSetListener dateSetListener, Context context) {
        this.dateSetListener = dateSetListener;

        this.maxMonth = maxMonth;
        this.maxYear = maxYear;
        this.context = context;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        Calendar cal = Calendar.getInstance();

        LayoutInflater inflater = (LayoutInflater) requireContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog = inflater.inflate(R.layout.month_year_picker_dialog, null);

        final NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);
        Button btnSet = (Button) dialog.findViewById(R.id.bt_ok);

        // Label i-1 is shown for value i, so 1 shows "Jan". The twelve labels cover the widest
        // range, 1 to 12.
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});

        btnSet.setOnClickListener( new android.view.View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Month is passed 1-based (1 = Jan), with day 0 and a null view. A dialog
                // recreated by the system has no listener and only closes.
                if (MonthYearPickerDialog.this.dateSetListener != null) {
                    MonthYearPickerDialog.this.dateSetListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                }
                MonthYearPickerDialog.this.dismissAllowingStateLoss();
            }
        });

        // Opens on the latest allowed month and year. For example, maxYear 2024 and maxMonth 5
        // open on May 2024.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(maxMonth);
        monthPicker.setValue(maxMonth);

        yearPicker.setMinValue(2016);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(maxYear);

        builder.setView(dialog);

        builder.setTitle(AppResources.getString(R.string.invoice_date_picker_title));

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
                // Years before maxYear allow all twelve months and reset to January.
                // Otherwise the month range is capped at maxMonth again.
                if(i2 < maxYear) {
                    monthPicker.setMaxValue(12);
                    monthPicker.setValue(1);
                } else {
                    // The current month is not reset here; lowering the maximum clamps it. For
                    // example, November in 2023 becomes May when 2024 is picked with maxMonth 5.
                    monthPicker.setMaxValue(maxMonth);
                    monthPicker.setMaxValue(maxMonth);
                }
            }
        });

        // The builder gets no buttons of its own; the layout's OK button is the only way to
        // confirm.
        return builder.create();

    }

}
