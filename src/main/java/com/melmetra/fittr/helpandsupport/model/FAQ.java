/*
 * Holds one FAQ entry, its question and its list of Answer objects, mapped from the JSON keys id,
 * question and answers, plus an isExpanded flag for display state. writeToParcel and the Parcel
 * constructor must keep the same field order: id, question, answers, then the flag.
 */
package com.melmetra.fittr.helpandsupport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQ implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answers")
    @Expose
    private ArrayList<Answer> answers = null;

    /**
     * Not annotated for JSON; it records whether the entry is shown open and is carried through
     * the parcel.
     */
    private boolean isExpanded;

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.question);
        dest.writeList(this.answers);
        // Stored as a byte, 1 for true and 0 for false, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
    }

    public FAQ() {
    }

    protected FAQ(Parcel in) {
        this.id = in.readInt();
        this.question = in.readString();
        // A fresh list is needed because readList adds the parcel's items into the list it is
        // given.
        this.answers = new ArrayList<Answer>();
        in.readList(this.answers, Answer.class.getClassLoader());
        this.isExpanded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FAQ> CREATOR = new Parcelable.Creator<FAQ>() {
        @Override
        public FAQ createFromParcel(Parcel source) {
            return new FAQ(source);
        }

        @Override
        public FAQ[] newArray(int size) {
            return new FAQ[size];
        }
    };
}
