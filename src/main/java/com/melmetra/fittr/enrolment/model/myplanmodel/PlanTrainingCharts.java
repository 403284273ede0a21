/*
 * Wraps a list of exercise charts and a server message, both mapped by Gson. The list is parceled
 * element by element through PlanChart's parceling, then the message, and the Parcel constructor
 * reads them back in that same order.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PlanTrainingCharts implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Defaults to an empty list so a response missing this key still yields a usable list when
     * Gson uses the no-argument constructor; setExerciseCharts may replace it with null.
     */
    @SerializedName("exercise_charts")
    private ArrayList<PlanChart> exerciseCharts = new ArrayList<>();
    @SerializedName("message")
    private String message = "";

    public final ArrayList<PlanChart> getExerciseCharts() {
        return this.exerciseCharts;
    }

    public final void setExerciseCharts(ArrayList<PlanChart> exerciseCharts) {
        this.exerciseCharts = exerciseCharts;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.exerciseCharts);
        dest.writeString(this.message);
    }

    public PlanTrainingCharts() {
    }

    public static final Parcelable.Creator<PlanTrainingCharts> CREATOR = new Parcelable.Creator<PlanTrainingCharts>() {
        @Override
        public PlanTrainingCharts createFromParcel(Parcel source) {
            return new PlanTrainingCharts(source);
        }

        @Override
        public PlanTrainingCharts[] newArray(int size) {
            return new PlanTrainingCharts[size];
        }
    };

    public PlanTrainingCharts(Parcel parcel) {
        this();
        // Each element is recreated through PlanChart.CREATOR; if writeTypedList was given null,
        // this reads back null instead of keeping the empty default.
        this.exerciseCharts = parcel.createTypedArrayList(PlanChart.CREATOR);
        this.message = parcel.readString();
    }

    public static final class Companion {

        private Companion() {
        }
    }

}
