/*
 * Gson-mapped review body: each field is bound to its snake_case JSON key by @SerializedName, so
 * renaming a Java field leaves the wire format unchanged, and a key missing from the JSON leaves
 * that field at null or 0.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A client's review of a coaching package: text and a 1-5 star rating.
 */
public class PackageFeedback {

    @SerializedName("feedback")
    private String feedback;

    @SerializedName("fittr_coach_id")
    private int fittrCoachId;

    @SerializedName("package_id")
    private int packageId;

    /**
     * A float, so a fractional rating such as 4.5 keeps its fraction; nothing in this class clamps
     * the value to any range.
     */
    @SerializedName("rating")
    private float rating;

    public String getFeedback() { return feedback; }

    public void setFeedback(String feedback) { this.feedback = feedback; }

    public int getFittrCoachId() { return fittrCoachId; }

    public void setFittrCoachId(int fittrCoachId) { this.fittrCoachId = fittrCoachId; }

    public int getPackageId() { return packageId; }

    public void setPackageId(int packageId) { this.packageId = packageId; }

    public float getRating() { return rating; }

    public void setRating(float rating) { this.rating = rating; }
}
