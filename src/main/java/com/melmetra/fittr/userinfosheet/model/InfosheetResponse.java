package com.melmetra.fittr.userinfosheet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the user's info sheet as Gson reads it from JSON and as it travels between Android
 * components inside a Parcel. Every value is kept as a String, including numeric ones such as
 * height, weight and bmr, so callers parse them themselves. A key absent from the JSON leaves its
 * field null.
 */
public class InfosheetResponse implements Parcelable {

    @Expose
    @SerializedName("age")
    private String age;
    @Expose
    @SerializedName("goal")
    private String goal;
    @Expose
    @SerializedName("diet_type")
    private String dietType;
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("weight")
    private String weight;
    @Expose
    @SerializedName("waist")
    private String waist;
    @Expose
    @SerializedName("fat")
    private String fat;
    /**
     * Stored as received; nothing in this class derives bmr or tee from height, weight or age.
     */
    @Expose
    @SerializedName("bmr")
    private String bmr;
    @Expose
    @SerializedName("tee")
    private String tee;
    @Expose
    @SerializedName("fitness_level")
    private String fitnessLevel;
    @Expose
    @SerializedName("frequently_exercise")
    private String frequentlyExercise;
    /**
     * Start and end arrive as separate strings, and nothing here checks that one precedes the
     * other.
     */
    @Expose
    @SerializedName("preferred_time_weekday_start")
    private String preferredTimeWeekdayStart;
    @Expose
    @SerializedName("preferred_time_weekday_end")
    private String preferredTimeWeekdayEnd;
    @Expose
    @SerializedName("preferred_time_weekend_start")
    private String preferredTimeWeekendStart;
    @Expose
    @SerializedName("preferred_time_weekend_end")
    private String preferredTimeWeekendEnd;
    @Expose
    @SerializedName("fitness_goal")
    private String fitnessGoal;
    @Expose
    @SerializedName("fitness_activity")
    private String fitnessActivity;
    @Expose
    @SerializedName("activity_title")
    private String activityTitle;
    /**
     * The key keeps this spelling, because changing the string would stop the value from being
     * read.
     */
    @Expose
    @SerializedName("daily_caffiene_consumption")
    private String dailyCaffieneConsumption;
    @Expose
    @SerializedName("meals_consume_per_day")
    private String mealsConsumePerDay;
    @Expose
    @SerializedName("consumed_supplements")
    private String consumedSupplements;
    @Expose
    @SerializedName("sleep_hours")
    private String sleepHours;
    @Expose
    @SerializedName("sleep_quality")
    private String sleepQuality;
    @Expose
    @SerializedName("consumption")
    private String consumption;
    @Expose
    @SerializedName("gym_access")
    private String gymAccess;
    @Expose
    @SerializedName("travel_frequency")
    private String travelFrequency;
    /**
     * Each medical category is a separate string, so one missing key leaves only that field null.
     */
    @Expose
    @SerializedName("med_disabilities")
    private String medDisabilities;
    @Expose
    @SerializedName("med_illness")
    private String medIllness;
    @Expose
    @SerializedName("med_allergies")
    private String medAllergies;
    @Expose
    @SerializedName("med_disorders")
    private String medDisorders;
    @Expose
    @SerializedName("med_syndromes")
    private String medSyndromes;
    /**
     * This key is separate from consumed_supplements above, and the two are mapped and parcelled
     * independently.
     */
    @Expose
    @SerializedName("suppliments")
    private String suppliments;
    @Expose
    @SerializedName("want_suppliments")
    private String wantSuppliments;
    @Expose
    @SerializedName("workout_in_week")
    private String workoutInWeek;

    /**
     * To Set the Age Of User
     */
    public void setAge(String age) {
        // Stored as given, with no trimming or format check, so a setter can also put null back.
        this.age = age;
    }

    /**
     * To Set the Goal
     */
    public void setGoal(String goal) {
        this.goal = goal;
    }

    /**
     * To Set the Diet type
     */
    public void setDietType(String dietType) {
        this.dietType = dietType;
    }

    /**
     * To Set the Height
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * To Set the Weight
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * To Set the Waist
     */
    public void setWaist(String waist) {
        this.waist = waist;
    }

    /**
     * To Set the Fat
     */
    public void setFat(String fat) {
        this.fat = fat;
    }

    /**
     * To Set the BMR
     */
    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    /**
     * To Set the TEE
     */
    public void setTee(String tee) {
        this.tee = tee;
    }

    /**
     * To Set the Fitness Level
     */
    public void setFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    /**
     * To Set the Frequently Exercise
     */
    public void setFrequentlyExercise(String frequentlyExercise) {
        this.frequentlyExercise = frequentlyExercise;
    }

    /**
     * To Set the Preferred Time Weekday End
     */
    public void setPreferredTimeWeekdayEnd(String preferredTimeWeekdayEnd) {
        this.preferredTimeWeekdayEnd = preferredTimeWeekdayEnd;
    }

    /**
     * To Set the Preferred Time Weekday Start
     */
    public void setPreferredTimeWeekdayStart(String preferredTimeWeekdayStart) {
        this.preferredTimeWeekdayStart = preferredTimeWeekdayStart;
    }

    /**
     * To Set the Preferred Time Weekend end
     */
    public void setPreferredTimeWeekendEnd(String preferredTimeWeekendEnd) {
        this.preferredTimeWeekendEnd = preferredTimeWeekendEnd;
    }

    /**
     * To Set the Preferred Time Weekend Start
     */
    public void setPreferredTimeWeekendStart(String preferredTimeWeekendStart) {
        this.preferredTimeWeekendStart = preferredTimeWeekendStart;
    }

    /**
     * To Set the Fitness Goal
     */
    public void setFitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    /**
     * To Set the Fitness Activity
     */
    public void setFitnessActivity(String fitnessActivity) {
        this.fitnessActivity = fitnessActivity;
    }

    /**
     * To Set the Activity Title
     */
    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * To Set the Daily Caffeine Consumption
     */
    public void setDailyCaffieneConsumption(String dailyCaffieneConsumption) {
        this.dailyCaffieneConsumption = dailyCaffieneConsumption;
    }

    /**
     * To Set the Meals Consume Per Day
     */
    public void setMealsConsumePerDay(String mealsConsumePerDay) {
        this.mealsConsumePerDay = mealsConsumePerDay;
    }

    /**
     * To Set the Consumed Supplements
     */
    public void setConsumedSupplements(String consumedSupplements) {
        this.consumedSupplements = consumedSupplements;
    }

    /**
     * To Set the Sleep Hours
     */
    public void setSleepHours(String sleepHours) {
        this.sleepHours = sleepHours;
    }

    /**
     * To Set the Sleep Quality
     */
    public void setSleepQuality(String sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    /**
     * To Set the Consumption
     */
    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    /**
     * To Set the Gym Access
     */
    public void setGymAccess(String gymAccess) {
        this.gymAccess = gymAccess;
    }

    /**
     * To Set the Travel Frequency
     */
    public void setTravelFrequency(String travelFrequency) {
        this.travelFrequency = travelFrequency;
    }

    /**
     * To Set the Med Disabilities
     */
    public void setMedDisabilities(String medDisabilities) {
        this.medDisabilities = medDisabilities;
    }

    /**
     * To Set the Med Illness
     */
    public void setMedIllness(String medIllness) {
        this.medIllness = medIllness;
    }

    /**
     * To Set the Med Allergies
     */
    public void setMedAllergies(String medAllergies) {
        this.medAllergies = medAllergies;
    }

    /**
     * To Set the Med Disorders
     */
    public void setMedDisorders(String medDisorders) {
        this.medDisorders = medDisorders;
    }

    /**
     * To Set the Med Syndromes
     */
    public void setMedSyndromes(String medSyndromes) {
        this.medSyndromes = medSyndromes;
    }

    /**
     * To Set the Supplements
     */
    public void setSuppliments(String suppliments) {
        this.suppliments = suppliments;
    }

    /**
     * To Set the Want Supplements
     */
    public void setWantSuppliments(String wantSuppliments) {
        this.wantSuppliments = wantSuppliments;
    }

    /**
     * To Set the WorkOut in Week
     */
    public void setWorkoutInWeek(String workoutInWeek) {
        this.workoutInWeek = workoutInWeek;
    }

    /**
     * To Get the Age
     */
    public String getAge() {
        // Returns null when the JSON had no age key, so check before parsing it as a number.
        return age;
    }

    /**
     * To Get the Goal
     */
    public String getGoal() {
        return goal;
    }

    /**
     * To Get Diet Type
     */
    public String getDietType() {
        return dietType;
    }

    /**
     * To Get Height
     */
    public String getHeight() {
        return height;
    }

    /**
     * To Get Weight
     */
    public String getWeight() {
        return weight;
    }

    /**
     * To Get Waist
     */
    public String getWaist() {
        return waist;
    }

    /**
     * To get the FAT
     */
    public String getFat() {
        return fat;
    }

    /**
     * To Get BMR
     */
    public String getBmr() {
        return bmr;
    }

    /**
     * To Get TEE
     */
    public String getTee() {
        return tee;
    }

    /**
     * To Get Fitness Level
     */
    public String getFitnessLevel() {
        return fitnessLevel;
    }

    /**
     * To Get Frequently Exercise
     */
    public String getFrequentlyExercise() {
        return frequentlyExercise;
    }

    /**
     * To Get preferred Time Week Day End
     */
    public String getPreferredTimeWeekdayEnd() {
        return preferredTimeWeekdayEnd;
    }

    /**
     * To Get Preferred Week day Start
     */
    public String getPreferredTimeWeekdayStart() {
        return preferredTimeWeekdayStart;
    }

    /**
     * To Get Preferred Week End End
     */
    public String getPreferredTimeWeekendEnd() {
        return preferredTimeWeekendEnd;
    }

    /**
     * To Get Preferred Week End Start
     */
    public String getPreferredTimeWeekendStart() {
        return preferredTimeWeekendStart;
    }

    /**
     * To Get Fitness Goal
     */
    public String getFitnessGoal() {
        return fitnessGoal;
    }

    /**
     * To Get Fitness Activity
     */
    public String getFitnessActivity() {
        return fitnessActivity;
    }

    /**
     * To Get Activity Title
     */
    public String getActivityTitle() {
        return activityTitle;
    }

    /**
     * To Get Daily Caffiene Consumption
     */
    public String getDailyCaffieneConsumption() {
        return dailyCaffieneConsumption;
    }

    /**
     * To Get Meals Consume Per Day
     */
    public String getMealsConsumePerDay() {
        return mealsConsumePerDay;
    }

    /**
     * To Get Consumed Supplements
     */
    public String getConsumedSupplements() {
        return consumedSupplements;
    }

    /**
     * To Get Sleep Hours
     */
    public String getSleepHours() {
        return sleepHours;
    }

    /**
     * To Get Sleep Quality
     */
    public String getSleepQuality() {
        return sleepQuality;
    }

    /**
     * To Get Consumption
     */
    public String getConsumption() {
        return consumption;
    }

    /**
     * To Get Gym Access
     */
    public String getGymAccess() {
        return gymAccess;
    }

    /**
     * To Get Travel Frequency
     */
    public String getTravelFrequency() {
        return travelFrequency;
    }

    /**
     * To Get Med Disabilities
     */
    public String getMedDisabilities() {
        return medDisabilities;
    }

    /**
     * To Get Med Illness
     */
    public String getMedIllness() {
        return medIllness;
    }

    /**
     * To Get Med Allergies
     */
    public String getMedAllergies() {
        return medAllergies;
    }

    /**
     * To Get Med Disorders
     */
    public String getMedDisorders() {
        return medDisorders;
    }

    /**
     * To Get Med Syndromes
     */
    public String getMedSyndromes() {
        return medSyndromes;
    }

    /**
     * To Get Suppliments
     */
    public String getSuppliments() {
        return suppliments;
    }

    /**
     * To Get Want Supplements
     */
    public String getWantSuppliments() {
        return wantSuppliments;
    }

    /**
     * To Get WorkOut in Week
     */
    public String getWorkoutInWeek() {
        return workoutInWeek;
    }
    /**
     * Zero, because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 34 fields as strings in declaration order. A Parcel keeps no field names, so the
     * Parcel constructor below must read the same count in the same order. If a field is added,
     * removed or moved in one list but not the other, every later value shifts. For example,
     * dropping the goal read would put dietType's string into goal and height's string into
     * dietType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString hands it back, so fields the JSON never filled
        // come through the round trip still null.
        dest.writeString(this.age);
        dest.writeString(this.goal);
        dest.writeString(this.dietType);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.waist);
        dest.writeString(this.fat);
        dest.writeString(this.bmr);
        dest.writeString(this.tee);
        dest.writeString(this.fitnessLevel);
        dest.writeString(this.frequentlyExercise);
        dest.writeString(this.preferredTimeWeekdayStart);
        dest.writeString(this.preferredTimeWeekdayEnd);
        dest.writeString(this.preferredTimeWeekendStart);
        dest.writeString(this.preferredTimeWeekendEnd);
        dest.writeString(this.fitnessGoal);
        dest.writeString(this.fitnessActivity);
        dest.writeString(this.activityTitle);
        dest.writeString(this.dailyCaffieneConsumption);
        dest.writeString(this.mealsConsumePerDay);
        dest.writeString(this.consumedSupplements);
        dest.writeString(this.sleepHours);
        dest.writeString(this.sleepQuality);
        dest.writeString(this.consumption);
        dest.writeString(this.gymAccess);
        dest.writeString(this.travelFrequency);
        dest.writeString(this.medDisabilities);
        dest.writeString(this.medIllness);
        dest.writeString(this.medAllergies);
        dest.writeString(this.medDisorders);
        dest.writeString(this.medSyndromes);
        dest.writeString(this.suppliments);
        dest.writeString(this.wantSuppliments);
        dest.writeString(this.workoutInWeek);
    }

    /**
     * Every field starts null. Gson uses this no-argument constructor when one exists, and code
     * that fills a sheet through the setters starts here too.
     */
    public InfosheetResponse() {
    }

    /**
     * One read per write in writeToParcel, so any edit to either list must be mirrored in the
     * other at the same position.
     */
    protected InfosheetResponse(Parcel in) {
        this.age = in.readString();
        this.goal = in.readString();
        this.dietType = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.waist = in.readString();
        this.fat = in.readString();
        this.bmr = in.readString();
        this.tee = in.readString();
        this.fitnessLevel = in.readString();
        this.frequentlyExercise = in.readString();
        this.preferredTimeWeekdayStart = in.readString();
        this.preferredTimeWeekdayEnd = in.readString();
        this.preferredTimeWeekendStart = in.readString();
        this.preferredTimeWeekendEnd = in.readString();
        this.fitnessGoal = in.readString();
        this.fitnessActivity = in.readString();
        this.activityTitle = in.readString();
        this.dailyCaffieneConsumption = in.readString();
        this.mealsConsumePerDay = in.readString();
        this.consumedSupplements = in.readString();
        this.sleepHours = in.readString();
        this.sleepQuality = in.readString();
        this.consumption = in.readString();
        this.gymAccess = in.readString();
        this.travelFrequency = in.readString();
        this.medDisabilities = in.readString();
        this.medIllness = in.readString();
        this.medAllergies = in.readString();
        this.medDisorders = in.readString();
        this.medSyndromes = in.readString();
        this.suppliments = in.readString();
        this.wantSuppliments = in.readString();
        this.workoutInWeek = in.readString();
    }

    /**
     * Android finds this by the exact name CREATOR as a public static field when unparcelling, so
     * the name and modifiers must stay as they are.
     */
    public static final Creator<InfosheetResponse> CREATOR = new Creator<InfosheetResponse>() {
        @Override
        public InfosheetResponse createFromParcel(Parcel source) {
            return new InfosheetResponse(source);
        }

        @Override
        public InfosheetResponse[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new InfosheetResponse[size];
        }
    };
}
