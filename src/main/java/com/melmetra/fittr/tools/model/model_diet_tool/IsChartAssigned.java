/*
 * Holds a Gson-mapped reply that pairs an is_overriding value with a message; the defaults make
 * absent keys read as 0 and the empty string.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IsChartAssigned {

    @SerializedName("is_overriding")
    @Expose
    private Integer isOverriding = 0;


    @SerializedName("message")
    @Expose
    private String message = "";

    /**
     * This is a boxed Integer, so after setOverriding(null) unboxing the result throws.
     */
    public final Integer isOverriding() {
        return isOverriding;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOverriding(Integer overriding) {
        isOverriding = overriding;
    }
}
