/*
 * Holds the whole packages reply, parsed by Gson and made Parcelable so it can be passed between
 * screens. The profile is nested as a Parcelable, and the packages list is nested as a typed list
 * built through UserPackage.CREATOR.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.profile.model.Profile;

import java.util.ArrayList;

/**
 * The packages reply: the profile of the user the packages belong to, the packages themselves and
 * the invoice id of the active one (null or blank when none is active).
 */
public class UserPackageData implements Parcelable {

    @SerializedName("profile")
    private Profile profile;

    /**
     * Null when the reply lacks the key. setPackages can replace the list, for example with a
     * one-item placeholder list.
     */
    @SerializedName("packages")
    private ArrayList<UserPackage> packages;

    @SerializedName("active_package_invoice_id")
    private String activePackageInvoiceId;

    public UserPackageData() {
    }

    /**
     * Reads in the same order as writeToParcel: profile, then packages, then the invoice id.
     */
    protected UserPackageData(Parcel in) {
        profile = in.readParcelable(Profile.class.getClassLoader());
        // Pairs with writeTypedList. A null list is written as -1 and comes back as null, and each
        // element is rebuilt by UserPackage's Parcel constructor.
        packages = in.createTypedArrayList(UserPackage.CREATOR);
        activePackageInvoiceId = in.readString();
    }

    public static final Creator<UserPackageData> CREATOR = new Creator<UserPackageData>() {
        @Override
        public UserPackageData createFromParcel(Parcel in) {
            return new UserPackageData(in);
        }

        @Override
        public UserPackageData[] newArray(int size) {
            return new UserPackageData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
        dest.writeTypedList(packages);
        dest.writeString(activePackageInvoiceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Profile getProfile() { return profile; }

    public void setProfile(Profile profile) { this.profile = profile; }

    public ArrayList<UserPackage> getPackages() { return packages; }

    public void setPackages(ArrayList<UserPackage> packages) { this.packages = packages; }

    public String getActivePackageInvoiceId() { return activePackageInvoiceId; }
}
