/*
 * Gson-mapped object carrying a date, timezone, day type and user id, together with a Diet in
 * foodDetail, a foodItemId and an is_template int. Unlike the diet-chart models, it is not
 * Parcelable.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.tools.model.Diet;

public final class ReplaceFood {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("day_type")
    @Expose
    private String dayType;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("food_detail")
    @Expose
    private Diet foodDetail;


    /**
     * Primitive int, so it is 0 unless set, and a default Gson instance writes it even when it is
     * 0.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate;

    /**
     * Boxed Integer with no default; while it is null, a default Gson instance leaves food_item_id
     * out of the JSON it writes.
     */
    @SerializedName("food_item_id")
    @Expose
    private Integer foodItemId;


    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDayType() {
        return dayType;
    }

    public final void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public final Diet getFoodDetail() {
        return foodDetail;
    }

    public final void setFoodDetail(Diet foodDetail) {
        this.foodDetail = foodDetail;
    }


    /**
     * Named like a boolean getter but returns the raw int flag; the matching setter is
     * setTemplate.
     */
    public final int isTemplate() {
        return isTemplate;
    }

    public final void setTemplate(int template) {
        this.isTemplate = template;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final Integer getFoodItemId() {
        return foodItemId;
    }

    public final void setFoodItemId(Integer foodItemId) {
        this.foodItemId = foodItemId;
    }
}
