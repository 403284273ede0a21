/*
 * Holds one body-progress record (weight, girth measurements, fat and muscle mass, water, steps,
 * sleep and a weight change value) as strings, plus an id and a local isDummyCard flag. Gson fills
 * the annotated fields straight from the JSON keys named in each SerializedName. The Parcelable
 * half lets the same object pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same sequence, and CREATOR is what Android
 * calls to rebuild an instance from a parcel.
 */
package com.melmetra.fittr.progress_new.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProgress
        implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling; createFromParcel delegates to
     * the protected Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<AddProgress> CREATOR = new Creator<AddProgress>() {
        @Override
        public AddProgress createFromParcel(Parcel source) {
            return new AddProgress(source);
        }

        @Override
        public AddProgress[] newArray(int size) {
            return new AddProgress[size];
        }
    };
    /**
     * Unlike the other fields it has no SerializedName or Expose annotation; it starts false and
     * survives parcelling as a single byte.
     */
    boolean isDummyCard = false;
    /**
     * Boxed so an absent id stays null; writeToParcel writes it with writeValue rather than
     * writeInt so that a null id round-trips.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("arm")
    @Expose
    private String arm;
    @SerializedName("waist")
    @Expose
    private String waist;
    @SerializedName("chest")
    @Expose
    private String chest;
    @SerializedName("muscle_mass")
    @Expose
    private String muscleMass;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("fat")
    @Expose
    private String fat;
    @SerializedName("hip")
    @Expose
    private String hip;
    @SerializedName("thigh")
    @Expose
    private String thigh;

    /**
     * The JSON key here is waterintake with no underscore, unlike the other multi-word keys.
     */
    @SerializedName("waterintake")
    @Expose
    private String waterIntake;

    @SerializedName("step_count")
    @Expose
    private String stepCount;
    @SerializedName("sleep_count")
    @Expose
    private String sleepCount;

    @SerializedName("weight_change_value")
    @Expose
    private String weightChangeValue;

    /**
     * No-argument constructor that leaves every field null and isDummyCard false; Gson also uses a
     * no-argument constructor when one exists.
     */
    public AddProgress() {
    }

    public String getArm() {
        return arm;
    }

    public String getChest() {
        return chest;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFat() {
        return fat;
    }

    public String getHip() {
        return hip;
    }

    public Integer getId() {
        return id;
    }

    public String getMuscleMass() {
        return muscleMass;
    }

    public String getSleepCount() {
        return sleepCount;
    }

    public String getStepCount() {
        return stepCount;
    }

    public String getThigh() {
        return thigh;
    }

    public String getWaist() {
        return waist;
    }

    public String getWaterIntake() {
        return waterIntake;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightChangeValue() {
        return weightChangeValue;
    }

    public boolean isDummyCard() {
        return isDummyCard;
    }

    public void setArm(String arm) {
        this.arm = arm;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDummyCard(boolean dummyCard) {
        isDummyCard = dummyCard;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMuscleMass(String muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setSleepCount(String sleepCount) {
        this.sleepCount = sleepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public void setThigh(String thigh) {
        this.thigh = thigh;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWaterIntake(String waterIntake) {
        this.waterIntake = waterIntake;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightChangeValue(String weightChangeValue) {
        this.weightChangeValue = weightChangeValue;
    }

    /**
     * Prints id, weight, the girth fields arm, waist, chest, hip and thigh, then muscle_mass, fat
     * and created_at, labelled with their JSON key names; water, steps, sleep, weight change and
     * the flag are not printed.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", weight='" + weight + '\'' +
                ", arm='" + arm + '\'' +
                ", waist='" + waist + '\'' +
                ", chest='" + chest + '\'' +
                ", muscle_mass='" + muscleMass + '\'' +
                ", fat='" + fat + '\'' +
                ", hip='" + hip + '\'' +
                ", thigh='" + thigh + '\'' +
                ", created_at='" + createdAt + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed order: id through writeValue, which tags the type and allows null, then thirteen
     * strings, then isDummyCard as 1 or 0. A new field must go in at the same position here and in
     * the Parcel constructor, or every later field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.weight);
        dest.writeString(this.arm);
        dest.writeString(this.waist);
        dest.writeString(this.chest);
        dest.writeString(this.muscleMass);
        dest.writeString(this.createdAt);
        dest.writeString(this.fat);
        dest.writeString(this.hip);
        dest.writeString(this.thigh);
        dest.writeString(this.waterIntake);
        dest.writeString(this.stepCount);
        dest.writeString(this.sleepCount);
        dest.writeString(this.weightChangeValue);
        dest.writeByte(this.isDummyCard ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel wrote. readValue needs a class loader and its result is
     * cast to Integer, and any non-zero byte becomes true.
     */
    protected AddProgress(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weight = in.readString();
        this.arm = in.readString();
        this.waist = in.readString();
        this.chest = in.readString();
        this.muscleMass = in.readString();
        this.createdAt = in.readString();
        this.fat = in.readString();
        this.hip = in.readString();
        this.thigh = in.readString();
        this.waterIntake = in.readString();
        this.stepCount = in.readString();
        this.sleepCount = in.readString();
        this.weightChangeValue = in.readString();
        this.isDummyCard = in.readByte() != 0;
    }
}
