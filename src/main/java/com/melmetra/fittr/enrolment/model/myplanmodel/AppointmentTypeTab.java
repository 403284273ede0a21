/*
 * Holds a single tab label and lets it pass between Android components as a Parcelable, writing
 * and reading that one string in the same slot.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentTypeTab implements Parcelable {

    /**
     * Package-private, so classes in this package can set it without the setter; a null value is
     * allowed and comes back as null after parceling.
     */
    String tabName;

    public AppointmentTypeTab() {
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tabName);
    }

    /**
     * Reads the one string that writeToParcel wrote; any field added later must be read here in
     * the same order it is written.
     */
    protected AppointmentTypeTab(Parcel in) {
        this.tabName = in.readString();
    }

    public static final Creator<AppointmentTypeTab> CREATOR = new Creator<AppointmentTypeTab>() {
        @Override
        public AppointmentTypeTab createFromParcel(Parcel source) {
            return new AppointmentTypeTab(source);
        }

        @Override
        public AppointmentTypeTab[] newArray(int size) {
            return new AppointmentTypeTab[size];
        }
    };

}
