/*
 * Carries a user id and a Diet into a request body. Gson writes them under the keys user_id and
 * diet, and with its default settings leaves out any field that is still null.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.tools.model.Diet;

/** Body of a mark-as-favourite request: the user and the food. */
public class FavoriteItem {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("diet")
    private Diet diet;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Diet getDiet() {
        return diet;
    }

    public void setDiet(Diet diet) {
        this.diet = diet;
    }
}
