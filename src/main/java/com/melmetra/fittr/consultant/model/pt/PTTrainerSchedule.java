/*
 * Maps one trainer schedule group from JSON: an image taken from the "category_image" key, a type,
 * and a list of slot strings. The class has getters only, so Gson is the only thing that fills it.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTTrainerSchedule
{
    @SerializedName("category_image")
    @Expose
    private String image;

    /**
     * Final and initially empty; with no setter, only Gson writes it, by reflection.
     */
    @SerializedName("slots")
    @Expose
    private final ArrayList<String> slots=new ArrayList<String>();

    @SerializedName("type")
    @Expose
    private String type;

    public final String getImage() {
        return this.image;
    }

    public final ArrayList<String> getSlots() {
        return this.slots;
    }

    public final String getType() {
        return this.type;
    }
}
