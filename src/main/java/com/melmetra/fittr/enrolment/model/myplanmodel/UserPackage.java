/*
 * Carries one package between Gson parsing and Android screens: Gson fills the annotated fields
 * from JSON, and the Parcel constructor and writeToParcel copy every field, including the local
 * myPlanFlag, so the object can travel in an Intent or Bundle. Parcel data has no field names, so
 * the constructor and writeToParcel must read and write the same fields in the same order. Flags
 * such as packageExpired, showRenew, isMultiple and isPartner stay raw ints, and rating stays a
 * string.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.Profile;

/**
 * One coaching package of the signed-in user (or of a client, on the coach side) as the packages
 * list of UserPackageData returns it. myPlanFlag is local: it is off only for the placeholder page
 * My Plan adds when the list is empty.
 */
public class UserPackage implements Parcelable {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("package_id")
    private String packageId;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("package_status")
    private String packageStatus;

    @SerializedName("package_start")
    private String packageStart;

    @SerializedName("package_end")
    private String packageEnd;

    @SerializedName("package_expired")
    private int packageExpired;

    @SerializedName("package_expired_in_days")
    private int packageExpiredInDays;

    @SerializedName("show_renew")
    private int showRenew;

    @SerializedName("is_multiple")
    private int isMultiple;

    @SerializedName("is_partner")
    private int isPartner;

    @SerializedName("tier_name")
    private String tierName;

    @SerializedName("rating")
    private String rating;

    @SerializedName("trainer_id")
    private String trainerId;

    @SerializedName("trainer_uuid")
    private String trainerUUID;

    @SerializedName("trainer_name")
    private String trainerName;

    @SerializedName("trainer_picture")
    private String trainerPicture;

    @SerializedName("trainer_email")
    private String trainerEmail;

    @SerializedName("trainer_tel")
    private String trainerTel;

    @SerializedName("user_id_name")
    private String userIdName;

    @SerializedName("profile")
    private Profile profile;

    @SerializedName("feedback_posted")
    private int feedbackPosted;

    /**
     * Starts true, and Gson builds through the public no-argument constructor, so every parsed
     * package keeps true. Only setMyPlanFlag or the parcelled byte changes it.
     */
    private boolean myPlanFlag = true;

    public UserPackage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. feedbackPosted comes last,
     * after myPlanFlag, not in declaration order. Moving one read without its write shifts every
     * later value onto the wrong field.
     */
    protected UserPackage(Parcel in) {
        orderId = in.readString();
        packageId = in.readString();
        packageName = in.readString();
        packageStatus = in.readString();
        packageStart = in.readString();
        packageEnd = in.readString();
        packageExpired = in.readInt();
        packageExpiredInDays = in.readInt();
        showRenew = in.readInt();
        isMultiple = in.readInt();
        isPartner = in.readInt();
        tierName = in.readString();
        rating = in.readString();
        trainerId = in.readString();
        trainerUUID = in.readString();
        trainerName = in.readString();
        trainerPicture = in.readString();
        trainerEmail = in.readString();
        trainerTel = in.readString();
        userIdName = in.readString();
        // Profile's class loader lets readParcelable find Profile's CREATOR. A null profile that
        // was written comes back as null.
        profile = in.readParcelable(Profile.class.getClassLoader());
        // Written as 1 or 0. Any nonzero byte reads as true.
        myPlanFlag = in.readByte() != 0;
        feedbackPosted = in.readInt();
    }

    /**
     * The Parcelable machinery finds this public static field by the name CREATOR. UserPackageData
     * also passes it to createTypedArrayList.
     */
    public static final Creator<UserPackage> CREATOR = new Creator<UserPackage>() {
        @Override
        public UserPackage createFromParcel(Parcel in) {
            return new UserPackage(in);
        }

        @Override
        public UserPackage[] newArray(int size) {
            return new UserPackage[size];
        }
    };

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(packageId);
        dest.writeString(packageName);
        dest.writeString(packageStatus);
        dest.writeString(packageStart);
        dest.writeString(packageEnd);
        dest.writeInt(packageExpired);
        dest.writeInt(packageExpiredInDays);
        dest.writeInt(showRenew);
        dest.writeInt(isMultiple);
        dest.writeInt(isPartner);
        dest.writeString(tierName);
        dest.writeString(rating);
        dest.writeString(trainerId);
        dest.writeString(trainerUUID);
        dest.writeString(trainerName);
        dest.writeString(trainerPicture);
        dest.writeString(trainerEmail);
        dest.writeString(trainerTel);
        dest.writeString(userIdName);
        dest.writeParcelable(profile, flags);
        // Parcel has no boolean writer here, so the flag travels as one byte: true becomes 1 and
        // false becomes 0.
        dest.writeByte((byte) (myPlanFlag ? 1 : 0));
        dest.writeInt(feedbackPosted);
    }

    @Override
    public int describeContents() {
        // 0 states that no file descriptors are written into the Parcel.
        return 0;
    }

    public String getOrderId() { return orderId; }

    public String getPackageId() { return packageId; }

    public String getPackageName() { return packageName; }

    public String getPackageStatus() { return packageStatus; }

    public String getPackageStart() { return packageStart; }

    public String getPackageEnd() { return packageEnd; }

    public int getPackageExpired() { return packageExpired; }

    public int getPackageExpiredInDays() { return packageExpiredInDays; }

    public int getShowRenew() { return showRenew; }

    public int getFeedbackPosted() { return feedbackPosted; }

    /**
     * Returns the raw int from the JSON rather than a boolean, so callers compare it against a
     * number.
     */
    public int isMultiple() { return isMultiple; }

    public int isPartner() { return isPartner; }

    public String getTierName() { return tierName; }

    public String getRating() { return rating; }

    public String getTrainerId() { return trainerId; }

    public String getTrainerUUID() { return trainerUUID; }

    public String getTrainerName() { return trainerName; }

    public String getTrainerPicture() { return trainerPicture; }

    public String getTrainerEmail() { return trainerEmail; }

    public String getTrainerTel() { return trainerTel; }

    public String getUserIdName() { return userIdName; }

    public Profile getProfile() { return profile; }

    public void setProfile(Profile profile) { this.profile = profile; }

    public boolean isMyPlanFlag() { return myPlanFlag; }

    public void setMyPlanFlag(boolean myPlanFlag) { this.myPlanFlag = myPlanFlag; }
}
