/*
 * Holds the result of a training-template list request: Gson fills the message and the template
 * list from the "message" and "training_template" keys, and the object can then be passed between
 * Android components as a Parcelable. The parcel carries the list first and the message second,
 * and the protected constructor reads them back in that same order.
 */
package com.melmetra.fittr.consultant.training_tool.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrainingToolTemplateListResponse implements Parcelable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("training_template")
    @Expose
    private ArrayList<Trainingtooltemplate> trainingToolTemplate = null;

    public TrainingToolTemplateListResponse(){

    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Trainingtooltemplate> getTrainingToolTemplate() {
        return trainingToolTemplate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTrainingToolTemplate(ArrayList<Trainingtooltemplate> trainingToolTemplate) {
        this.trainingToolTemplate = trainingToolTemplate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the message; the Parcel constructor reads in this same
        // sequence, and reading in any other order would misread the stream.
        dest.writeList(this.trainingToolTemplate);
        dest.writeString(this.message);
    }

    protected TrainingToolTemplateListResponse(Parcel in) {
        // readList adds into an existing list, so an empty ArrayList is created first; each
        // element is rebuilt using the class loader of Trainingtooltemplate.
        this.trainingToolTemplate = new ArrayList<Trainingtooltemplate>();
        in.readList(this.trainingToolTemplate, Trainingtooltemplate.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<TrainingToolTemplateListResponse> CREATOR = new Creator<TrainingToolTemplateListResponse>() {
        @Override
        public TrainingToolTemplateListResponse createFromParcel(Parcel source) {
            return new TrainingToolTemplateListResponse(source);
        }

        @Override
        public TrainingToolTemplateListResponse[] newArray(int size) {
            return new TrainingToolTemplateListResponse[size];
        }
    };
}
