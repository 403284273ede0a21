/*
 * Plain holder for the macro calculator's values. Without @SerializedName, any reflective JSON
 * mapping uses the field names as spelled, including protienPercentage and fatsOercentage, so
 * renaming them would change such keys.
 */
package com.melmetra.fittr.tools.model;

/** Macro calculator values kept in preferences: total calories, the three percentages and the diet type. */
public class MacroCalculatorDetails {
    /**
     * The calories and the three percentages are held as text, not numbers.
     */
    private String totalCalories;
    private String protienPercentage;
    private String carbsPercentage;
    private String fatsOercentage;
    private int dietType;

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getProtienPercentage() {
        return protienPercentage;
    }

    public void setProtienPercentage(String protienPercentage) {
        this.protienPercentage = protienPercentage;
    }

    public String getCarbsPercentage() {
        return carbsPercentage;
    }

    public void setCarbsPercentage(String carbsPercentage) {
        this.carbsPercentage = carbsPercentage;
    }

    public String getFatsOercentage() {
        return fatsOercentage;
    }

    public void setFatsOercentage(String fatsOercentage) {
        this.fatsOercentage = fatsOercentage;
    }

    public int getDietType() {
        return dietType;
    }

    public void setDietType(int dietType) {
        this.dietType = dietType;
    }
}
