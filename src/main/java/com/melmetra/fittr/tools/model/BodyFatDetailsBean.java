/*
 * Gson-mapped holder for the body fat calculator's inputs. Each field has a fixed JSON key through
 * @SerializedName, so renaming a field does not change the stored keys. The measurements are
 * strings, holding the text as typed.
 */
package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;

/** Last inputs of the body fat calculator, kept as JSON in preferences: gender (1 male, 2 female) and the measurements as entered. */
public class BodyFatDetailsBean {
    /**
     * An int, so an absent key reads as 0, which matches neither gender code.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("height")
    private String height;
    @SerializedName("hip_circumference")
    private String hipCircumference;
    @SerializedName("neck")
    private String neck;
    @SerializedName("waist_circumference")
    private String waistCircumference;
    @SerializedName("weight")
    private String weight;
    /**
     * Gson maps the field, not the accessors, so the key stays is_height_in_cm even though the
     * accessors are named isIsHeightInCm and setIsHeightInCm.
     */
    @SerializedName("is_height_in_cm")
    private boolean isHeightInCm;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHipCircumference() {
        return hipCircumference;
    }

    public void setHipCircumference(String hipCircumference) {
        this.hipCircumference = hipCircumference;
    }

    public String getNeck() {
        return neck;
    }

    public void setNeck(String neck) {
        this.neck = neck;
    }

    public String getWaistCircumference() {
        return waistCircumference;
    }

    public void setWaistCircumference(String waistCircumference) {
        this.waistCircumference = waistCircumference;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isIsHeightInCm() {
        return isHeightInCm;
    }

    public void setIsHeightInCm(boolean isHeightInCm) {
        this.isHeightInCm = isHeightInCm;
    }
}
