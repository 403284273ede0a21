/*
 * One answer of an FAQ entry, an id and its text. It can be passed between Android components
 * through a Parcel; CREATOR rebuilds it from the fields that writeToParcel writes.
 */
package com.melmetra.fittr.helpandsupport.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of an FAQ entry.
 */
public class Answer implements Parcelable {
    private int id;
    private String answer;

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.answer);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, the int id and then the
     * string. Changing either method alone would misread the parcel.
     */
    protected Answer(Parcel in) {
        this.id = in.readInt();
        this.answer = in.readString();
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
