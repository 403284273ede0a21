/*
 * Gson model of one point in a workout stats series: a label naming a day or month, a value and
 * unit kept as text, and an optional full month. Equality and hashing cover all four fields, while
 * ordering looks only at the label. compareTo turns each label into a date through labelDate, so a
 * list sorted with it runs from oldest to newest, with undated points last.
 */
package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DayMonthItem implements Comparable<DayMonthItem> {
    /** Label forms of a day or month on the chart's x-axis, fullest first. */
    private static final String[] LABEL_PATTERNS = {"dd MMM yyyy", "dd MMM", "MMM yyyy", "MMMM yyyy", "MMM"};

    @SerializedName("full_month")
    private final String fullMonth;
    @SerializedName("label")
    private final String label;
    @SerializedName("unit")
    private final String unit;
    @SerializedName("val")
    private final String value;

    /**
     * label, value and unit must be non-null or the checks throw before any field is set;
     * fullMonth may be null.
     */
    public DayMonthItem(String fullMonth, String label, String value, String unit) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        this.fullMonth = fullMonth;
        this.label = label;
        this.value = value;
        this.unit = unit;
    }

    public final String getFullMonth() {
        return this.fullMonth;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DayMonthItem)) {
                return false;
            }
            DayMonthItem dayMonthItem = (DayMonthItem) obj;
            if (!Intrinsics.areEqual(this.fullMonth, dayMonthItem.fullMonth) || !Intrinsics.areEqual(this.label, dayMonthItem.label) || !Intrinsics.areEqual(this.value, dayMonthItem.value) || !Intrinsics.areEqual(this.unit, dayMonthItem.unit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the four fields in the same order as equals, multiplying by 31 at each step and
     * counting null as 0, so equal items share a hash.
     */
    public int hashCode() {
        String fullMonth = this.fullMonth;
        int unitHash = 0;
        int afterMonth = (fullMonth != null ? fullMonth.hashCode() : 0) * 31;
        String label = this.label;
        int afterLabel = (afterMonth + (label != null ? label.hashCode() : 0)) * 31;
        String value = this.value;
        int afterValue = (afterLabel + (value != null ? value.hashCode() : 0)) * 31;
        String unit = this.unit;
        if (unit != null) {
            unitHash = unit.hashCode();
        }
        return afterValue + unitHash;
    }

    /**
     * The day or month the label names, or null when it names none. A label without a year names
     * the latest such day or month up to today, as the stats end today.
     */
    private Date labelDate() {
        if (label == null) {
            return null;
        }
        for (String pattern : LABEL_PATTERNS) {
            // Each pattern gets a fresh ParsePosition, since parse advances it and a failed try
            // must not shift the next start.
            ParsePosition position = new ParsePosition(0);
            // Locale.ENGLISH makes month names parse the same way whatever the device language.
            Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(label.trim(), position);
            // The whole trimmed label must be consumed, so a pattern that matches only a prefix is
            // rejected; a label like Mar 12 tried with MMM stops after three characters and fails.
            if (date != null && position.getIndex() == label.trim().length()) {
                // Yearless patterns leave the parsed year at SimpleDateFormat's default of 1970.
                // The current year is therefore read first and put back after setTime replaces the
                // calendar's fields.
                if (!pattern.contains("y")) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    calendar.setTime(date);
                    calendar.set(Calendar.YEAR, year);
                    // A yearless day that is still ahead this year moves back one year; a December
                    // label read in February becomes last December.
                    if (calendar.getTime().after(new Date())) {
                        calendar.add(Calendar.YEAR, -1);
                    }
                    return calendar.getTime();
                }
                return date;
            }
        }
        return null;
    }

    /**
     * Chronological order of the labels' days or months; items whose labels name no date come
     * after them, in their given order (the sort is stable).
     */
    @Override
    public int compareTo(DayMonthItem other) {
        Date date = labelDate();
        Date otherDate = other.labelDate();
        if (date == null || otherDate == null) {
            // Dated items sort before undated ones: date set and other null gives -1, date null
            // and other set gives 1, and both null gives 0.
            return date == null ? (otherDate == null ? 0 : 1) : -1;
        }
        return date.compareTo(otherDate);
    }

    /**
     * Printed as WorkoutStat with the JSON field names, not the class name.
     */
    public String toString() {
        return "WorkoutStat(full_month=" + this.fullMonth + ", label=" + this.label + ", value=" + this.value + ", unit=" + this.unit + ")";
    }
}
