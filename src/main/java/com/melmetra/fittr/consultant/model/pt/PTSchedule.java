/*
 * Maps one entry of a JSON "slots" array with a category image, a coach id, name and image, a
 * date, a slot hour and a type. Every value is kept as a String exactly as Gson reads it. No
 * parsing or checking happens in this class. The setters let callers build or change an entry
 * without JSON.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PTSchedule
{
    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    /**
     * The coach id is a String here, even where other models hold ids as numbers, so it is
     * compared as text.
     */
    @SerializedName("coach_id")
    @Expose
    private String coachId;

    @SerializedName("coach_image")
    @Expose
    private String coachImage;

    @SerializedName("coach_name")
    @Expose
    private String coachName;

    /**
     * The date and slot hour arrive and stay as raw strings; any conversion to a date or time, and
     * any handling of a bad format, falls to the caller.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("slot_hour")
    @Expose
    private String slotHour;

    @SerializedName("type")
    @Expose
    private String type;

    public final String getCategoryImage() {
        return this.categoryImage;
    }

    public final String getCoachId() {
        return this.coachId;
    }

    public final String getCoachImage() {
        return this.coachImage;
    }

    public final String getCoachName() {
        return this.coachName;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getSlotHour() {
        return this.slotHour;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public final void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public final void setCoachImage(String coachImage) {
        this.coachImage = coachImage;
    }

    public final void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setSlotHour(String slotHour) {
        this.slotHour = slotHour;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
