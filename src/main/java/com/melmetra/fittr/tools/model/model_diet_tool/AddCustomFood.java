package com.melmetra.fittr.tools.model.model_diet_tool;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.tools.model.Diet;

/** Body of an add-custom-food request: the user and the food to add to their foods. */
public class AddCustomFood {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("food_item")
    private Diet foodItem;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Diet getFoodItem() {
        return foodItem;
    }

    public void setFoodItem(Diet foodItem) {
        this.foodItem = foodItem;
    }
}
