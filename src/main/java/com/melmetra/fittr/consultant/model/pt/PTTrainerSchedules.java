/*
 * Wraps a JSON "slots" array as PTTrainerSchedule groups. The Java field is named ptslots while
 * the JSON key is "slots", so Gson goes by the annotation.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTTrainerSchedules
{
    @SerializedName("slots")
    @Expose
    private ArrayList<PTTrainerSchedule> ptslots=new ArrayList<PTTrainerSchedule>();

    public final ArrayList<PTTrainerSchedule> getPtslots()
    {
        return ptslots;
    }

    public final void setPtslots(ArrayList<PTTrainerSchedule> ptslots)
    {
        this.ptslots = ptslots;
    }
}
