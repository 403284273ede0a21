package com.melmetra.fittr.progress_new.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of a feed page's "group_credit_state" list; kept so the page can be parcelled whole. */
public class GroupCreditState implements Parcelable {

    public GroupCreditState() {
    }

    protected GroupCreditState(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupCreditState> CREATOR = new Creator<GroupCreditState>() {
        @Override
        public GroupCreditState createFromParcel(Parcel in) {
            return new GroupCreditState(in);
        }

        @Override
        public GroupCreditState[] newArray(int size) {
            return new GroupCreditState[size];
        }
    };
}
