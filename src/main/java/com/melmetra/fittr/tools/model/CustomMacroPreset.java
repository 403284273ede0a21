/*
 * Stores three whole-number macro shares for protein, carbs and fats exactly as passed. The
 * getters and setters named Percent read and write those same fields directly.
 */
package com.melmetra.fittr.tools.model;

public class CustomMacroPreset {
    private int protein;
    private int carbs;
    private int fats;

    public CustomMacroPreset(int protein, int carbs, int fats) {
        this.protein = protein;
        this.carbs = carbs;
        this.fats = fats;
    }

    public int getCarbsPercent() {
        return carbs;
    }

    public int getFatsPercent() {
        return fats;
    }

    public int getProteinPercent() {
        return protein;
    }

    public void setCarbsPercent(int carbs) {
        this.carbs = carbs;
    }

    public void setFatsPercent(int fats) {
        this.fats = fats;
    }

    public void setProteinPercent(int protein) {
        this.protein = protein;
    }
}
