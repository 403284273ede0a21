/*
 * Holds one user's profile. Gson fills it from JSON using the @SerializedName keys, and it travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel copy each
 * field in the same fixed order, so the two must be changed together: adding, removing or
 * reordering a field in one and not the other shifts every later read. Getters and setters read
 * and replace fields directly. There are three exceptions: getCountryCode turns null into an empty
 * string, and isMale and isFemale compare the gender text ignoring case.
 */
package com.melmetra.fittr.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.home.model.BadgeCount;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;

import java.util.ArrayList;

public class UserInfo implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * The JSON key is "credit" while the field and its accessors use the fitPoints name, so
     * searches for either name alone miss the other.
     */
    @SerializedName("credit")
    @Expose
    private int fitPoints;
    /**
     * Read from "credit_value" as a primitive float. A missing or null key leaves it at 0.
     */
    @SerializedName("credit_value")
    @Expose
    private float creditValue;
    /**
     * Boxed Float rather than float, so a missing or null height stays null instead of becoming 0.
     * writeValue and readValue below keep that null across a parcel.
     */
    @SerializedName("height")
    @Expose
    private Float height;
    @SerializedName("weight")
    @Expose
    private Float weight;
    @SerializedName("fat")
    @Expose
    private String fat;
    @SerializedName("diet_type")
    @Expose
    private String dietType;
    @SerializedName("fitness_level")
    @Expose
    private String fitnessLevel;
    @SerializedName("exercise")
    @Expose
    private String exercise;
    @SerializedName("waist")
    @Expose
    private String waist;
    @SerializedName("goal")
    @Expose
    private String goal;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * The flags here and below are held as int rather than boolean, matching numeric JSON values.
     * When a key is absent Gson leaves the field at its initial value.
     */
    @SerializedName("is_coach")
    @Expose
    private int isCoach;
    /**
     * The explicit 0 only matters for the no-argument construction path. Gson uses the public
     * empty constructor, so this initializer runs before JSON values are applied.
     */
    @SerializedName("is_trainer")
    @Expose
    private int isPersonalTrainer = 0;
    /**
     * Boxed so that "no value" can be told apart from 0. Callers of getReviewPosted must handle
     * null before unboxing.
     */
    @SerializedName("review_posted")
    @Expose
    private Integer reviewPosted;
    @SerializedName("is_admin")
    @Expose
    private int isAdmin;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A structured country object from "country_obj". It is stored apart from the plain country
     * and country_code strings, and nothing here keeps the three consistent.
     */
    @SerializedName("country_obj")
    @Expose
    private CountryCode countryCodeObj;
    @SerializedName("is_phone_verified")
    @Expose
    private int isPhoneVerified;
    @SerializedName("is_email_verified")
    @Expose
    private int isEmailVerified;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("last_health_updated")
    @Expose
    private String lastHealthUpdated;
    /**
     * Plain string from "country_code". Its getter never returns null.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("latest_package")
    @Expose
    private UserPackage userPackage;
    @SerializedName("app_store_id")
    @Expose
    private String appStoreId;
    @SerializedName("android_version")
    @Expose
    private String androidVersion;
    @SerializedName("ios_version")
    @Expose
    private String iosVersion;
    @SerializedName("filter_follow_post")
    @Expose
    private int filterFollowPost;
    /**
     * Starts empty, so a response without this key still yields a usable list. An explicit JSON
     * null would replace it with null.
     */
    @SerializedName("filter_group_posts")
    @Expose
    private ArrayList<Integer> filterGroupPosts = new ArrayList<>();
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("is_pt_enrolled")
    @Expose
    private int isptEnrolled = 0;
    @SerializedName("last_enrolment_start_date")
    @Expose
    private String lastEnrolmentStartDate;
    @SerializedName("last_enrolment_end_date")
    @Expose
    private String lastEnrolmentEndDate;
    @SerializedName("last_trainer_name")
    @Expose
    private String lastTrainerName;
    @SerializedName("coach_tier")
    @Expose
    private String coachTier;
    @SerializedName("is_currently_enrolled")
    @Expose
    private int isCurrentlyEnrolled = 0;
    @SerializedName("is_verified")
    @Expose
    private int isVerified = 0;
    /**
     * Boxed with a default of 0. Gson keeps 0 when the key is missing but stores null when the key
     * is present with a null value.
     */
    @SerializedName("followers_count")
    @Expose
    private Integer followersCount = 0;
    @SerializedName("followings_count")
    @Expose
    private Integer followingCount = 0;
    @SerializedName("badgecount_data")
    @Expose
    private BadgeCount badgeCount;
    @SerializedName("unit_pref")
    @Expose
    private UnitPreferences unitPref;
    /**
     * No initializer, so this is null whenever the JSON lacks "interests". The parcel methods
     * carry that null through unchanged.
     */
    @SerializedName("interests")
    @Expose
    private ArrayList<String> interests;
    @SerializedName("infosheet")
    @Expose
    private InfosheetResponse infosheetResponse;

    /**
     * Gson calls this no-argument constructor, which is why the field initializers above hold for
     * any key the JSON omits.
     */
    public UserInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the type
     * and position of the matching write, because Parcel data carries no field names.
     */
    protected UserInfo(Parcel in) {
        userId = in.readString();
        uuid = in.readString();
        name = in.readString();
        userName = in.readString();
        email = in.readString();
        dob = in.readString();
        gender = in.readString();
        fitPoints = in.readInt();
        creditValue = in.readFloat();
        // readValue is paired with writeValue so a null Float survives the round trip. readFloat
        // would not carry the missing-value case.
        height = (Float) in.readValue(Float.class.getClassLoader());
        weight = (Float) in.readValue(Float.class.getClassLoader());
        fat = in.readString();
        dietType = in.readString();
        fitnessLevel = in.readString();
        exercise = in.readString();
        waist = in.readString();
        goal = in.readString();
        profilePicture = in.readString();
        isCoach = in.readInt();
        isPersonalTrainer = in.readInt();
        // Same boxed pattern as height: a null reviewPosted written with writeValue comes back as
        // null.
        reviewPosted = (Integer) in.readValue(Integer.class.getClassLoader());
        isAdmin = in.readInt();
        country = in.readString();
        // The class loader lets the Parcel find the nested type's CREATOR. A null written by
        // writeParcelable is read back as null.
        countryCodeObj = in.readParcelable(CountryCode.class.getClassLoader());
        isPhoneVerified = in.readInt();
        isEmailVerified = in.readInt();
        phone = in.readString();
        lastHealthUpdated = in.readString();
        countryCode = in.readString();
        referralCode = in.readString();
        userPackage = in.readParcelable(UserPackage.class.getClassLoader());
        appStoreId = in.readString();
        androidVersion = in.readString();
        iosVersion = in.readString();
        filterFollowPost = in.readInt();
        // A fresh empty list is made before readList because readList appends into the given list
        // rather than returning one. A null list written by writeList comes back here as an empty
        // list, not null.
        filterGroupPosts = new ArrayList<>();
        in.readList(filterGroupPosts, Integer.class.getClassLoader());
        createdAt = in.readString();
        isptEnrolled = in.readInt();
        lastEnrolmentStartDate = in.readString();
        lastEnrolmentEndDate = in.readString();
        lastTrainerName = in.readString();
        coachTier = in.readString();
        isCurrentlyEnrolled = in.readInt();
        isVerified = in.readInt();
        // The follower and following counts come back in the order they were written, followers
        // first. Swapping them on either side would silently exchange the two numbers.
        followersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        badgeCount = in.readParcelable(BadgeCount.class.getClassLoader());
        unitPref = in.readParcelable(UnitPreferences.class.getClassLoader());
        // Pairs with writeStringList. A list written as null is returned as null here.
        interests = in.createStringArrayList();
        infosheetResponse = in.readParcelable(InfosheetResponse.class.getClassLoader());
    }

    /**
     * Android finds this static field by the exact name CREATOR to rebuild UserInfo objects and
     * arrays from parcels.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size. The framework fills it.
            return new UserInfo[size];
        }
    };

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppStoreId() {
        return appStoreId;
    }

    public BadgeCount getBadgeCount() {
        return badgeCount;
    }

    public String getCoachTier() {
        return coachTier;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        // Replaces null with an empty string so callers can concatenate or compare without a null
        // check. For example, a response without "country_code" yields "" here.
        return  countryCode == null ? "" : countryCode;
    }

    public CountryCode getCountryCodeObj() {
        return countryCodeObj;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public float getCreditValue() {
        return creditValue;
    }

    public String getDietType() {
        return dietType;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getExercise() {
        return exercise;
    }

    public String getFat() {
        return fat;
    }

    public int getFilterFollowPost() {
        return filterFollowPost;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes group ids changes this
     * object's state directly.
     */
    public ArrayList<Integer> getFilterGroupPosts() {
        return filterGroupPosts;
    }

    public int getFitPoints() {
        return fitPoints;
    }

    public String getFitnessLevel() {
        return fitnessLevel;
    }

    /**
     * May return null when the JSON sent an explicit null, despite the 0 default.
     */
    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public String getGender() {
        return gender;
    }

    public String getGoal() {
        return goal;
    }

    public Float getHeight() {
        return height;
    }

    public InfosheetResponse getInfosheetResponse() {
        return infosheetResponse;
    }

    /**
     * Null when the JSON had no "interests" key, since the field has no default.
     */
    public ArrayList<String> getInterests() {
        return interests;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public int getIsCurrentlyEnrolled() {
        return isCurrentlyEnrolled;
    }

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public int getIsPersonalTrainer() {
        return isPersonalTrainer;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public int getIsptEnrolled() {
        return isptEnrolled;
    }

    public String getLastEnrolmentEndDate() {
        return lastEnrolmentEndDate;
    }

    public String getLastEnrolmentStartDate() {
        return lastEnrolmentStartDate;
    }

    public String getLastHealthUpdated() {
        return lastHealthUpdated;
    }

    public String getLastTrainerName() {
        return lastTrainerName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Integer getReviewPosted() {
        return reviewPosted;
    }

    public UnitPreferences getUnitPref() {
        return unitPref;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public UserPackage getUserPackage() {
        return userPackage;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWaist() {
        return waist;
    }

    public Float getWeight() {
        return weight;
    }

    /**
     * Requires gender to be non-null, because equalsIgnoreCase is called on it. "Female" and
     * "FEMALE" both return true.
     */
    public boolean isFemale() {
        return gender.equalsIgnoreCase("female");
    }

    /**
     * Same non-null requirement as isFemale. For any value other than a case-insensitive "male" or
     * "female", such as an empty string, both checks return false.
     */
    public boolean isMale() {
        return gender.equalsIgnoreCase("male");
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppStoreId(String appStoreId) {
        this.appStoreId = appStoreId;
    }

    public void setBadgeCount(BadgeCount badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setCoachTier(String coachTier) {
        this.coachTier = coachTier;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stores the value as given, including null. getCountryCode still returns "" in that case.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryCodeObj(CountryCode countryCodeObj) {
        this.countryCodeObj = countryCodeObj;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditValue(float creditValue) {
        this.creditValue = creditValue;
    }

    public void setDietType(String dietType) {
        this.dietType = dietType;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFilterFollowPost(int filterFollowPost) {
        this.filterFollowPost = filterFollowPost;
    }

    /**
     * Keeps the caller's list by reference. Passing null is allowed here, but after a parcel round
     * trip the list arrives as an empty list.
     */
    public void setFilterGroupPosts(ArrayList<Integer> filterGroupPosts) {
        this.filterGroupPosts = filterGroupPosts;
    }

    public void setFitPoints(int fitPoints) {
        this.fitPoints = fitPoints;
    }

    public void setFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    /**
     * Accepts null, which getFollowersCount then returns as is.
     */
    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setInfosheetResponse(InfosheetResponse infosheetResponse) {
        this.infosheetResponse = infosheetResponse;
    }

    public void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }

    public void setIsCurrentlyEnrolled(int isCurrentlyEnrolled) {
        this.isCurrentlyEnrolled = isCurrentlyEnrolled;
    }

    public void setIsEmailVerified(int isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setIsPersonalTrainer(int isPersonalTrainer) {
        this.isPersonalTrainer = isPersonalTrainer;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setIsptEnrolled(int isptEnrolled) {
        this.isptEnrolled = isptEnrolled;
    }

    public void setLastEnrolmentEndDate(String lastEnrolmentEndDate) {
        this.lastEnrolmentEndDate = lastEnrolmentEndDate;
    }

    public void setLastEnrolmentStartDate(String lastEnrolmentStartDate) {
        this.lastEnrolmentStartDate = lastEnrolmentStartDate;
    }

    public void setLastHealthUpdated(String lastHealthUpdated) {
        this.lastHealthUpdated = lastHealthUpdated;
    }

    public void setLastTrainerName(String lastTrainerName) {
        this.lastTrainerName = lastTrainerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReviewPosted(Integer reviewPosted) {
        this.reviewPosted = reviewPosted;
    }

    public void setUnitPref(UnitPreferences unitPref) {
        this.unitPref = unitPref;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Replaces the whole package object. It is parcelled as a nested Parcelable, so any value set
     * here must itself be parcelable.
     */
    public void setUserPackage(UserPackage up) {
        this.userPackage = up;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the order the Parcel constructor reads them. The flags are passed on to
     * the nested parcelables so they can honour return-value writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(dob);
        dest.writeString(gender);
        dest.writeInt(fitPoints);
        // Written as a raw float with no null marker, which is fine because creditValue is a
        // primitive.
        dest.writeFloat(creditValue);
        // writeValue records a type tag before the value, so a null Float is written as a null
        // marker and readValue restores it.
        dest.writeValue(height);
        dest.writeValue(weight);
        dest.writeString(fat);
        dest.writeString(dietType);
        dest.writeString(fitnessLevel);
        dest.writeString(exercise);
        dest.writeString(waist);
        dest.writeString(goal);
        dest.writeString(profilePicture);
        dest.writeInt(isCoach);
        dest.writeInt(isPersonalTrainer);
        dest.writeValue(reviewPosted);
        dest.writeInt(isAdmin);
        dest.writeString(country);
        // writeParcelable stores the nested class name followed by its contents, or a null marker
        // when countryCodeObj is null.
        dest.writeParcelable(countryCodeObj, flags);
        dest.writeInt(isPhoneVerified);
        dest.writeInt(isEmailVerified);
        dest.writeString(phone);
        dest.writeString(lastHealthUpdated);
        dest.writeString(countryCode);
        dest.writeString(referralCode);
        dest.writeParcelable(userPackage, flags);
        dest.writeString(appStoreId);
        dest.writeString(androidVersion);
        dest.writeString(iosVersion);
        dest.writeInt(filterFollowPost);
        // writeList tags each element's type. The matching readList needs the Integer class loader
        // supplied in the constructor.
        dest.writeList(filterGroupPosts);
        dest.writeString(createdAt);
        dest.writeInt(isptEnrolled);
        dest.writeString(lastEnrolmentStartDate);
        dest.writeString(lastEnrolmentEndDate);
        dest.writeString(lastTrainerName);
        dest.writeString(coachTier);
        dest.writeInt(isCurrentlyEnrolled);
        dest.writeInt(isVerified);
        // Kept as writeValue rather than writeInt because these are boxed and may be null.
        // writeInt would fail on a null value.
        dest.writeValue(followersCount);
        dest.writeValue(followingCount);
        dest.writeParcelable(badgeCount, flags);
        dest.writeParcelable(unitPref, flags);
        // writeStringList writes a length of -1 for a null list, which createStringArrayList turns
        // back into null.
        dest.writeStringList(interests);
        // This is the final field in the sequence. Any new field should be added after it both
        // here and at the end of the Parcel constructor, keeping the two orders identical.
        dest.writeParcelable(infosheetResponse, flags);
    }
}
