/*
 * Holds a trainee's name and picture value, mapped from JSON by Gson and passable between
 * components as a Parcelable.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Trainee implements Parcelable {
    private String name;

    @SerializedName("trainee_pic")
    private String traineePic;

    public String getName() {
        return this.name;
    }

    public String getTraineePic() {
        return this.traineePic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTraineePic(String traineePic) {
        this.traineePic = traineePic;
    }

    @Override
    public String toString() {
        return "Trainee [name = " + this.name + ", trainee_pic = " + this.traineePic + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name before traineePic, and the Parcel constructor reads them back in that same
        // order.
        dest.writeString(this.name);
        dest.writeString(this.traineePic);
    }

    public Trainee() {
    }

    protected Trainee(Parcel in) {
        this.name = in.readString();
        this.traineePic = in.readString();
    }

    public static final Creator<Trainee> CREATOR = new Creator<Trainee>() {
        @Override
        public Trainee createFromParcel(Parcel source) {
            return new Trainee(source);
        }

        @Override
        public Trainee[] newArray(int size) {
            return new Trainee[size];
        }
    };
}
