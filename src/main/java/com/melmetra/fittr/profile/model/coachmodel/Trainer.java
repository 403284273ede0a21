/*
 * Mirrors a coach's JSON through Gson's @SerializedName keys and crosses Android component
 * boundaries as a Parcelable. Ratings, tier id and slot counts arrive and are stored as Strings,
 * while totalTransformed, showRenew and isUserEnrolled are ints. So when the API omits them, the
 * first group is null and the second 0. writeToParcel and the Parcel constructor handle the
 * nineteen fields in one fixed order: fourteen strings, three ints, then the certificate and
 * package lists. That order must match on both sides.
 */
package com.melmetra.fittr.profile.model.coachmodel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * A coach as the profile API sends it: tier, rating, slots, certificates and the packages on sale.
 */
public class Trainer implements Parcelable {

    @Expose
    @SerializedName("trainer_id")
    private String trainerId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("thumbnail_picture")
    private String thumbnailPicture;

    @Expose
    @SerializedName("tier_id")
    private String tierId;

    @Expose
    @SerializedName("tier_name")
    private String tierName;

    /**
     * color is stored as the raw string the API sends; nothing here checks its format.
     */
    @Expose
    @SerializedName("color")
    private String color;

    /**
     * rating and avgRating are Strings taken as sent, not parsed numbers.
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("avg_rating")
    private String avgRating;

    /**
     * Slot counts are Strings, so working out free slots needs parsing first. For "20" total and
     * "15" booked, Integer.parseInt on each gives 20 - 15 = 5; a null or non-numeric value would
     * make parseInt throw.
     */
    @Expose
    @SerializedName("total_slots")
    private String totalSlots;

    @Expose
    @SerializedName("booked_slots")
    private String bookedSlots;

    @Expose
    @SerializedName("total_transformed")
    private int totalTransformed;

    /**
     * showRenew and isUserEnrolled are ints from the API rather than booleans; each is 0 when its
     * key is missing.
     */
    @Expose
    @SerializedName("show_renew")
    private int showRenew;

    @Expose
    @SerializedName("is_user_enrolled")
    private int isUserEnrolled;

    @Expose
    @SerializedName("certificates")
    private ArrayList<Certificate> certificates;

    @Expose
    @SerializedName("packages")
    private ArrayList<TrainerPackage> packages;

    public Trainer() {
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getThumbnailPicture() {
        return thumbnailPicture;
    }

    public void setThumbnailPicture(String thumbnailPicture) {
        this.thumbnailPicture = thumbnailPicture;
    }

    public String getTierId() {
        return tierId;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getTotalSlots() {
        return totalSlots;
    }

    public void setTotalSlots(String totalSlots) {
        this.totalSlots = totalSlots;
    }

    public String getBookedSlots() {
        return bookedSlots;
    }

    public void setBookedSlots(String bookedSlots) {
        this.bookedSlots = bookedSlots;
    }

    public int getTotalTransformed() {
        return totalTransformed;
    }

    public void setTotalTransformed(int totalTransformed) {
        this.totalTransformed = totalTransformed;
    }

    public int getShowRenew() {
        return showRenew;
    }

    public void setShowRenew(int showRenew) {
        this.showRenew = showRenew;
    }

    public int getIsUserEnrolled() {
        return isUserEnrolled;
    }

    public void setIsUserEnrolled(int isUserEnrolled) {
        this.isUserEnrolled = isUserEnrolled;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this trainer.
     */
    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public ArrayList<TrainerPackage> getPackages() {
        return packages;
    }

    public void setPackages(ArrayList<TrainerPackage> packages) {
        this.packages = packages;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, in declaration order; writeString accepts null, so absent JSON values
        // survive the trip as null.
        dest.writeString(this.trainerId);
        dest.writeString(this.userId);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.profilePicture);
        dest.writeString(this.thumbnailPicture);
        dest.writeString(this.tierId);
        dest.writeString(this.tierName);
        dest.writeString(this.color);
        dest.writeString(this.rating);
        dest.writeString(this.avgRating);
        dest.writeString(this.totalSlots);
        dest.writeString(this.bookedSlots);
        dest.writeInt(this.totalTransformed);
        dest.writeInt(this.showRenew);
        dest.writeInt(this.isUserEnrolled);
        // writeList writes each element with writeValue, so Certificate and TrainerPackage items
        // must be types Parcel can write; a null list is written as length -1.
        dest.writeList(this.certificates);
        dest.writeList(this.packages);
    }

    /**
     * Reads in exactly the write order. Because the first fourteen values are all Strings, a
     * misplaced field would not fail but would shift text into the wrong fields, for example a
     * name landing in userName.
     */
    protected Trainer(Parcel in) {
        this.trainerId = in.readString();
        this.userId = in.readString();
        this.uuid = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.profilePicture = in.readString();
        this.thumbnailPicture = in.readString();
        this.tierId = in.readString();
        this.tierName = in.readString();
        this.color = in.readString();
        this.rating = in.readString();
        this.avgRating = in.readString();
        this.totalSlots = in.readString();
        this.bookedSlots = in.readString();
        this.totalTransformed = in.readInt();
        this.showRenew = in.readInt();
        this.isUserEnrolled = in.readInt();
        // Creating the lists before readList means a null certificates or packages list comes back
        // empty, not null, after a Parcel round trip.
        this.certificates = new ArrayList<>();
        // The element class loaders let readValue rebuild Certificate and TrainerPackage items by
        // their recorded class.
        in.readList(this.certificates, Certificate.class.getClassLoader());
        this.packages = new ArrayList<>();
        in.readList(this.packages, TrainerPackage.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild Trainer objects from a Parcel;
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<Trainer> CREATOR = new Creator<Trainer>() {
        @Override
        public Trainer createFromParcel(Parcel source) {
            return new Trainer(source);
        }

        @Override
        public Trainer[] newArray(int size) {
            return new Trainer[size];
        }
    };
}
