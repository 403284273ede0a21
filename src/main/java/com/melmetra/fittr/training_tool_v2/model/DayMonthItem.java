package com.melmetra.fittr.training_tool_v2.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * One per-period stat entry. Gson reads the value from the JSON key "val".
 */
public final class DayMonthItem {
    @SerializedName("full_month")
    private final String fullMonth;
    @SerializedName("label")
    private final String label;
    @SerializedName("unit")
    private final String unit;
    @SerializedName("val")
    private final String value;

    /**
     * Rejects a null label, value or unit with an exception. fullMonth may be null. Without a
     * no-argument constructor, Gson creates instances without calling this constructor, so parsed
     * items can still hold nulls in any field.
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
     * Null checks stay on every field because parsed instances bypass the constructor checks.
     * Example: all four fields null gives 0.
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
     * Printed as WorkoutStat with JSON-style field names.
     */
    public String toString() {
        return "WorkoutStat(full_month=" + this.fullMonth + ", label=" + this.label + ", value=" + this.value + ", unit=" + this.unit + ")";
    }
}
