/*
 * Holds a single tab name and can travel as a Parcelable, writing and reading that one string.
 */
package com.melmetra.fittr.enrolment.model.myplanprogress;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPlanProgressTab implements Parcelable {

    public static final Creator<MyPlanProgressTab> CREATOR = new Creator<MyPlanProgressTab>() {
        @Override
        public MyPlanProgressTab createFromParcel(Parcel in) {
            return new MyPlanProgressTab(in);
        }

        @Override
        public MyPlanProgressTab[] newArray(int size) {
            return new MyPlanProgressTab[size];
        }
    };
    String  tabName;


    public MyPlanProgressTab() {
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

    /**
     * The parcel holds just this string; the Parcel constructor must read fields in the same order
     * they are written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(tabName);
    }

    protected MyPlanProgressTab(Parcel in) {
        tabName = in.readString();
    }
}
