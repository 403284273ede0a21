/*
 * Gson-mapped holder for one food's header details, with each JSON key fixed by @SerializedName.
 */
package com.melmetra.fittr.tools.model;

import com.google.gson.annotations.SerializedName;

/** The food whose nutrient details are shown: id, name, picture, type, quantity and unit. */
public class MicroFoodDetails {
    /**
     * A primitive int, so an absent item_id reads as 0.
     */
    @SerializedName("item_id")
    private int item_id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("food_type")
    private String foodType;
    /**
     * A boxed Float, so a missing quantity stays null rather than 0; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("quantity")
    private Float quantity;
    @SerializedName("unit")
    private String unit;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
