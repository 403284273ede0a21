/*
 * Holds one trainer package as Gson reads it from JSON, using the @SerializedName key on each
 * field, and lets it pass between Android components as a Parcelable. Gson builds it through the
 * public no-arg constructor, so the field initialisers apply: keys absent from the JSON leave
 * packageDescription as an empty string, the two lists as null and the two int fields as 0. A
 * Parcel carries no field names, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with matching types. CREATOR is what Android calls to rebuild
 * instances from a Parcel.
 */
package com.melmetra.fittr.profile.model.coachmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model for Packages
 */
public class TrainerPackage implements Parcelable {

    @Expose
    @SerializedName("package_id")
    private String packageId;
    /**
     * The price is a bare float. The currency it is in comes separately from currencyCode and
     * currencySymbol.
     */
    @Expose
    @SerializedName("price")
    private float price;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("duration")
    private String duration;
    /**
     * These are stored as Strings, so Gson accepts either a JSON string or a JSON number for them.
     * No numeric parsing happens in this class.
     */
    @Expose
    @SerializedName("people_avail")
    private String peopleAvail;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("total_reviews")
    private String totalReviews;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Defaults to an empty string rather than null, but only when the key is missing. A JSON null
     * still overwrites it.
     */
    @Expose
    @SerializedName("pack_des")
    private String packageDescription="";
    @Expose
    @SerializedName("package_includes")
    private ArrayList<String> packageIncludes = null;
    @Expose
    @SerializedName("timings")
    private ArrayList<String> timings = null;
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;
    @Expose
    @SerializedName("currency_symbol")
    private String currencySymbol;
    /**
     * An int flag that defaults to 0 when the key is missing. The class applies no meaning to its
     * values.
     */
    @Expose
    @SerializedName("is_multiple")
    private int isMultiple = 0;
    @Expose
    @SerializedName("no_of_partners")
    private int noOfPartners = 0;
    private boolean expandable;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public int getNoOfPartners() {
        return noOfPartners;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this package's list.
     */
    public ArrayList<String> getPackageIncludes() {
        return packageIncludes;
    }

    public String getPeopleAvail() {
        return peopleAvail;
    }

    public float getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public ArrayList<String> getTimings() {
        return timings;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalReviews() {
        return totalReviews;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setNoOfPartners(int noOfPartners) {
        this.noOfPartners = noOfPartners;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageIncludes(ArrayList<String> packageIncludes) {
        this.packageIncludes = packageIncludes;
    }

    public void setPeopleAvail(String peopleAvail) {
        this.peopleAvail = peopleAvail;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTimings(ArrayList<String> timings) {
        this.timings = timings;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalReviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor. Moving or retyping
        // one write misaligns every later read.
        dest.writeString(this.packageId);
        dest.writeFloat(this.price);
        dest.writeString(this.title);
        dest.writeString(this.duration);
        dest.writeString(this.peopleAvail);
        dest.writeString(this.rating);
        dest.writeString(this.totalReviews);
        dest.writeString(this.description);
        dest.writeString(this.packageDescription);
        // writeStringList writes a null list as a length of -1. createStringArrayList turns that
        // back into null, so a null list stays null after the round trip.
        dest.writeStringList(this.packageIncludes);
        dest.writeStringList(this.timings);
        dest.writeString(this.currencyCode);
        dest.writeString(this.currencySymbol);
        dest.writeInt(this.isMultiple);
        dest.writeInt(this.noOfPartners);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.expandable ? (byte) 1 : (byte) 0);
    }

    public TrainerPackage() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. It is protected, so code
     * outside the package rebuilds instances through CREATOR.
     */
    protected TrainerPackage(Parcel in) {
        this.packageId = in.readString();
        this.price = in.readFloat();
        this.title = in.readString();
        this.duration = in.readString();
        this.peopleAvail = in.readString();
        this.rating = in.readString();
        this.totalReviews = in.readString();
        this.description = in.readString();
        this.packageDescription = in.readString();
        this.packageIncludes = in.createStringArrayList();
        this.timings = in.createStringArrayList();
        this.currencyCode = in.readString();
        this.currencySymbol = in.readString();
        this.isMultiple = in.readInt();
        this.noOfPartners = in.readInt();
        // Any nonzero byte becomes true. For example, the 1 written for an expanded package reads
        // back as true.
        this.expandable = in.readByte() != 0;
    }

    public static final Creator<TrainerPackage> CREATOR = new Creator<TrainerPackage>() {
        @Override
        public TrainerPackage createFromParcel(Parcel source) {
            return new TrainerPackage(source);
        }

        @Override
        public TrainerPackage[] newArray(int size) {
            // Returns an array of the given size with every slot null. Android fills it when
            // unparcelling an array of packages.
            return new TrainerPackage[size];
        }
    };
}
