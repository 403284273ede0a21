/*
 * Describes one plan chart, filled by Gson from snake_case keys and carried between screens as a
 * Parcelable. Ten fields come from JSON. Three boolean flags have no key annotation, start false
 * and are changed through their setters. writeToParcel and the Parcel constructor walk all
 * thirteen fields in one shared order, so a field added to one must be added at the same position
 * in the other.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanChart implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    @SerializedName("from_date")
    private String fromDate;

    @SerializedName("to_date")
    private String toDate;

    @SerializedName("trainer_name")
    private String trainerName;

    @SerializedName("url")
    private String url;

    /**
     * Stored as an int flag rather than a boolean; toString prints the raw number.
     */
    @SerializedName("is_fittr_chart")
    private int isFittrChart;

    @SerializedName("template_id")
    private String templateId;

    /**
     * Explicitly null, the same as the default, so a chart without a note parcels and reads back
     * with a null note.
     */
    @SerializedName("note")
    private String note = null;

    @SerializedName("days")
    private int days;

    private boolean isDefaultChart = false;

    private boolean isDefaultChartNotCreated = false;

    private boolean isStatistics = false;

    public PlanChart() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    /**
     * Lists only the name, date, trainer name, url, chart flag and template id. The fromDate,
     * toDate, note, days and three boolean fields are left out, so log output built from this does
     * not show them.
     */
    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", trainer_name='" + trainerName + '\'' +
                ", url='" + url + '\'' +
                ", is_fittr_chart=" + isFittrChart +
                ", template_id='" + templateId + '\'' +
                '}';
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsFittrChart() {
        return isFittrChart;
    }

    public void setIsFittrChart(int isFittrChart) {
        this.isFittrChart = isFittrChart;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isDefaultChart() {
        return isDefaultChart;
    }

    public void setDefaultChart(boolean defaultChart) {
        isDefaultChart = defaultChart;
    }

    public boolean isDefaultChartNotCreated() {
        return isDefaultChartNotCreated;
    }

    public void setDefaultChartNotCreated(boolean defaultChartNotCreated) {
        isDefaultChartNotCreated = defaultChartNotCreated;
    }

    public boolean isStatistics() {
        return isStatistics;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in declaration order, ending with the three flags, each written as one byte: 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(date);
        parcel.writeString(fromDate);
        parcel.writeString(toDate);
        parcel.writeString(trainerName);
        parcel.writeString(url);
        parcel.writeInt(isFittrChart);
        parcel.writeString(templateId);
        parcel.writeString(note);
        parcel.writeInt(days);
        parcel.writeByte((byte) (isDefaultChart ? 1 : 0));
        parcel.writeByte((byte) (isDefaultChartNotCreated ? 1 : 0));
        parcel.writeByte((byte) (isStatistics ? 1 : 0));
    }

    /**
     * Protected, so outside this package only CREATOR or a subclass builds an instance from a
     * Parcel; each read must mirror a write in writeToParcel.
     */
    protected PlanChart(Parcel in) {
        this.name = in.readString();
        this.date = in.readString();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.trainerName = in.readString();
        this.url = in.readString();
        this.isFittrChart = in.readInt();
        this.templateId = in.readString();
        this.note = in.readString();
        this.days = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for a true isDefaultChart comes back
        // true and a 0 comes back false.
        this.isDefaultChart = in.readByte() != 0;
        this.isDefaultChartNotCreated = in.readByte() != 0;
        this.isStatistics = in.readByte() != 0;
    }

    public static final Creator<PlanChart> CREATOR = new Creator<PlanChart>() {
        @Override
        public PlanChart createFromParcel(Parcel source) {
            return new PlanChart(source);
        }

        @Override
        public PlanChart[] newArray(int size) {
            return new PlanChart[size];
        }
    };
}
