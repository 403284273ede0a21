/*
 * Gson model that reads the "interests" key into a list of InterestsList; the list starts empty,
 * and the getter returns the held list itself.
 */
package com.melmetra.fittr.getstarted.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 *   Interest
 *
 */

public final class Interest {

    @Expose
    @SerializedName("interests")
    private final ArrayList<InterestsList> interests = new ArrayList<>();

    public final ArrayList<InterestsList> getInterests() {
        return interests;
    }
}
