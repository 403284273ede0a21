/*
 * Wraps the list of questions under the JSON key "questions" and makes the wrapper Parcelable.
 * questions starts as an empty ArrayList, so a new instance, or one built by Gson from JSON that
 * lacks the key, returns an empty list rather than null unless setQuestions stores null.
 */
package com.melmetra.fittr.profile.model.clientsettings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AdditionalQuestionResponse implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR();

    @Expose
    @SerializedName("questions")
    private ArrayList<AdditionalQuestionListResponse> questions = new ArrayList<>();

    public AdditionalQuestionResponse() {
    }

    public final ArrayList<AdditionalQuestionListResponse> getQuestions() {
        return this.questions;
    }

    public final void setQuestions(ArrayList<AdditionalQuestionListResponse> arrayList) {
        this.questions = arrayList;
    }

    public AdditionalQuestionResponse(Parcel parcel) {
        // Delegates to the no-argument constructor, so the rebuilt instance starts with an empty
        // questions list.
        this();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,  int i) {
    }

    public static final class CREATOR implements Parcelable.Creator<AdditionalQuestionResponse> {
        /**
         * Private, so the CREATOR field holds the only instance.
         */
        private CREATOR() {
        }

        @Override
        public AdditionalQuestionResponse createFromParcel(Parcel parcel) {
            return new AdditionalQuestionResponse(parcel);
        }

        @Override
        public AdditionalQuestionResponse[] newArray(int size) {
            return new AdditionalQuestionResponse[size];
        }
    }
}
