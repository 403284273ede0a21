/*
 * Represents one trainer, decoded by Gson from the coach listing JSON and passed between Android
 * components as a Parcelable. Most fields stay raw strings from the server, including the slot
 * counts and the rating. The client counts are nullable Integers, and the recently-joined flag is
 * a Boolean. writeToParcel and the Parcel constructor must handle the same eighteen fields in the
 * same order. Identity for equals and hashCode rests only on the numeric value of userId and on
 * name.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trainer implements Parcelable {

    /**
     * Android rebuilds trainers from a Parcel through this static field; newArray only allocates
     * null slots.
     */
    public static final Creator<Trainer> CREATOR = new Creator<Trainer>() {
        @Override
        public Trainer createFromParcel(Parcel in) {
            return new Trainer(in);
        }

        @Override
        public Trainer[] newArray(int size) {
            return new Trainer[size];
        }
    };
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("fittr_user_id")
    private String fittrUserId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("total_slots")
    private String totalSlots;
    @Expose
    @SerializedName("booked_slots")
    private String bookedSlots;
    @Expose
    @SerializedName("tier_id")
    private String tierId;
    @Expose
    @SerializedName("area_exp")
    private String areaExp;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("tier_name")
    private String tierName;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("certified")
    private String certified;
    @Expose
    @SerializedName("active_clients")
    private Integer activeClients;
    @Expose
    @SerializedName("total_transformed")
    private Integer totalTransformed;
    /**
     * Public, and defaults to false when the key is absent. An explicit JSON null would leave it
     * null, and writeToParcel would then throw while unboxing it.
     */
    @Expose
    @SerializedName("is_recently_joined")
    public Boolean isRecentlyJoined = false;

    public Trainer() {
    }

    /**
     * Reads mirror writeToParcel field by field; a mismatch in order or type would shift every
     * later value into the wrong field.
     */
    protected Trainer(Parcel in) {
        userId = in.readString();
        fittrUserId = in.readString();
        name = in.readString();
        userName = in.readString();
        email = in.readString();
        sex = in.readString();
        totalSlots = in.readString();
        bookedSlots = in.readString();
        tierId = in.readString();
        areaExp = in.readString();
        profilePicture = in.readString();
        tierName = in.readString();
        color = in.readString();
        rating = in.readString();
        certified = in.readString();
        // Paired with writeValue, which records a type tag, so a null count comes back as null.
        activeClients = (Integer) in.readValue(Integer.class.getClassLoader());
        totalTransformed = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeBoolean at the end of writeToParcel; the primitive it returns is boxed
        // back into the field.
        isRecentlyJoined = in.readBoolean();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class comparison means an instance of a subclass never equals a plain Trainer.
        if (getClass() != obj.getClass())
            return false;

        Trainer other = (Trainer) obj;

        // Compares ids numerically, so "007" and "7" match. Integer.parseInt throws
        // NumberFormatException when userId on either side is null, non-numeric or outside the int
        // range.
        if (Integer.parseInt(userId) != Integer.parseInt(other.userId))
            return false;
        // Names compare with null treated as equal to null; all other fields, including
        // fittrUserId and email, play no part in equality.
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    public Integer getActiveClients() {
        return activeClients;
    }

    public String getAreaExp() {
        return areaExp;
    }

    public String getBookedSlots() {
        return bookedSlots;
    }

    public String getCertified() {
        return certified;
    }

    public String getColor() {
        return color;
    }

    public String getEmail() {
        return email;
    }

    public String getFittrUserId() {
        return fittrUserId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getRating() {
        return rating;
    }

    public String getSex() {
        return sex;
    }

    public String getTierId() {
        return tierId;
    }

    public String getTierName() {
        return tierName;
    }

    public String getTotalSlots() {
        return totalSlots;
    }

    public Integer getTotalTransformed() {
        return totalTransformed;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int hashCode() {
        // Uses the same parsed id and name as equals, so equal trainers get equal hashes. For
        // userId "7" and a null name, the result is 31*1+7 = 38, then 31*38+0 = 1178.
        final int prime = 31;
        int result = 1;
        // Like equals, this throws NumberFormatException when userId is null or not numeric, so
        // such a trainer cannot be added to a HashSet or used as a HashMap key.
        result = prime * result + Integer.parseInt(userId);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    public void setActiveClients(Integer activeClients) {
        this.activeClients = activeClients;
    }

    public void setAreaExp(String areaExp) {
        this.areaExp = areaExp;
    }

    public void setBookedSlots(String bookedSlots) {
        this.bookedSlots = bookedSlots;
    }

    public void setCertified(String certified) {
        this.certified = certified;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFittrUserId(String fittrUserId) {
        this.fittrUserId = fittrUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setTotalSlots(String totalSlots) {
        this.totalSlots = totalSlots;
    }

    public void setTotalTransformed(Integer totalTransformed) {
        this.totalTransformed = totalTransformed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Leaves out userName and isRecentlyJoined; null fields print as the word null.
        return "Trainer{" +
                "userId='" + userId + '\'' +
                ", fittrUserId='" + fittrUserId + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", sex='" + sex + '\'' +
                ", totalSlots='" + totalSlots + '\'' +
                ", bookedSlots='" + bookedSlots + '\'' +
                ", tierId='" + tierId + '\'' +
                ", areaExp='" + areaExp + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", tierName='" + tierName + '\'' +
                ", color='" + color + '\'' +
                ", rating=" + rating +
                ", certified='" + certified + '\'' +
                ", activeClients=" + activeClients +
                ", totalTransformed='" + totalTransformed + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(userId);
        dest.writeString(fittrUserId);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(sex);
        dest.writeString(totalSlots);
        dest.writeString(bookedSlots);
        dest.writeString(tierId);
        dest.writeString(areaExp);
        dest.writeString(profilePicture);
        dest.writeString(tierName);
        dest.writeString(color);
        dest.writeString(rating);
        dest.writeString(certified);
        // writeValue is used rather than writeInt so that null Integer counts can be written.
        dest.writeValue(activeClients);
        dest.writeValue(totalTransformed);
        dest.writeBoolean(isRecentlyJoined);
    }
}
