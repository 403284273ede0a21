/*
 * Holds one lazily created, process-wide object carrying a total calorie figure as text and a
 * flag. Every getInstance caller shares it, so a value set anywhere is seen everywhere until it is
 * overwritten.
 */
package com.melmetra.fittr.tools.model;

public class BMRCaloriesDetails {
    static BMRCaloriesDetails details;
    String totalCalories;
    boolean isFromMacCal;

    public static BMRCaloriesDetails getInstance() {
        if (details == null) {
            details = new BMRCaloriesDetails();
        }
        return details;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public boolean isFromMacCal() {
        return isFromMacCal;
    }

    public void setFromMacCal(boolean fromMacCal) {
        isFromMacCal = fromMacCal;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }
}
