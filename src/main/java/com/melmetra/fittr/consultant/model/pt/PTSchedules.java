/*
 * Wraps a JSON response's "slots" array as PTSchedule entries; the list starts empty when that key
 * is missing, and setSlots can replace it.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTSchedules
{
    @SerializedName("slots")
    @Expose
    private ArrayList<PTSchedule> slots=new ArrayList<PTSchedule>();

    public final ArrayList<PTSchedule> getSlots()
    {
        return slots;
    }

    public final void setSlots(ArrayList<PTSchedule> slots)
    {
        this.slots = slots;
    }
}
