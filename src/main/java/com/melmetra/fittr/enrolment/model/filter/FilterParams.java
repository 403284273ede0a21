/*
 * Holds the coach-list filter state: four strings and three lists, all starting empty, sent by
 * Gson under the listed keys and passed between screens as a Parcelable. writeToParcel and the
 * Parcel constructor keep one field order: the four strings, then the two string lists, then the
 * language list. getCopyObject gives a snapshot with its own lists, so list edits on one instance
 * don't show in the other.
 */
package com.melmetra.fittr.enrolment.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The coach-list filter: name, minimum rating, gender, "Y" for coaches with free slots, and the
 * picked categories, tier ids and language ids.
 */
public class FilterParams implements Parcelable {

    @SerializedName("name")
    private String name = "";

    @SerializedName("rating")
    private String rating = "";

    @SerializedName("sex")
    private String sex = "";

    @SerializedName("slots")
    private String slots = "";

    @SerializedName("category")
    private ArrayList<String> category = new ArrayList<>();

    @SerializedName("tier_id")
    private ArrayList<String> tierId = new ArrayList<>();

    /**
     * languages holds Integer ids, while category and tierId hold strings, which is why it is
     * parceled with writeList instead of writeStringList.
     */
    @SerializedName("languages")
    private ArrayList<Integer> languages = new ArrayList<>();

    public FilterParams() {
    }

    /**
     * Every read overwrites the field's default, so a string or string list written as null comes
     * back null, not empty.
     */
    protected FilterParams(Parcel in) {
        name = in.readString();
        rating = in.readString();
        sex = in.readString();
        slots = in.readString();
        category = in.createStringArrayList();
        tierId = in.createStringArrayList();
        // The list is created first because readList fills an existing list rather than returning
        // one; Integer's class loader lets it read the boxed ids that writeList wrote.
        languages = new ArrayList<>();
        in.readList(languages, Integer.class.getClassLoader());
    }

    public static final Creator<FilterParams> CREATOR = new Creator<FilterParams>() {
        @Override
        public FilterParams createFromParcel(Parcel in) {
            return new FilterParams(in);
        }

        @Override
        public FilterParams[] newArray(int size) {
            return new FilterParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(rating);
        dest.writeString(sex);
        dest.writeString(slots);
        dest.writeStringList(category);
        dest.writeStringList(tierId);
        dest.writeList(languages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A copy with its own lists, so later changes to the source don't reach it. */
    public FilterParams getCopyObject(FilterParams source) {
        // This method reads only source, never this. The strings are shared, which cannot leak
        // changes because String is immutable. A null list stays null in the copy, and a null
        // source throws NullPointerException.
        FilterParams copy = new FilterParams();
        copy.name = source.name;
        copy.rating = source.rating;
        copy.sex = source.sex;
        copy.slots = source.slots;
        copy.category = source.category == null ? null : new ArrayList<>(source.category);
        copy.tierId = source.tierId == null ? null : new ArrayList<>(source.tierId);
        copy.languages = source.languages == null ? null : new ArrayList<>(source.languages);
        return copy;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getRating() { return rating; }

    public void setRating(String rating) { this.rating = rating; }

    public String getSex() { return sex; }

    public void setSex(String sex) { this.sex = sex; }

    public String getSlots() { return slots; }

    public void setSlots(String slots) { this.slots = slots; }

    public ArrayList<String> getCategory() { return category; }

    /**
     * List setters store the caller's list itself, not a copy, so the caller's later changes reach
     * this filter; getCopyObject gives a detached copy.
     */
    public void setCategory(ArrayList<String> category) { this.category = category; }

    public ArrayList<String> getTierId() { return tierId; }

    public void setTierId(ArrayList<String> tierId) { this.tierId = tierId; }

    public ArrayList<Integer> getLanguages() { return languages; }

    public void setLanguages(ArrayList<Integer> languages) { this.languages = languages; }
}
