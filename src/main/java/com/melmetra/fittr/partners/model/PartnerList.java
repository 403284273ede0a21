package com.melmetra.fittr.partners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model:   PartnerList
 * Maps:    response returned by partner list endpoint
 */
public final class PartnerList implements Parcelable {
    /**
     * Partners
     */
    @Expose
    @SerializedName("partners")
    private ArrayList<Partner> partners;

    /**
     * Gets partners.
     *
     * @return the partners
     */
    public final ArrayList<Partner> getPartners() {
        return this.partners;
    }


    /**
     * Gson uses this constructor, so the empty list remains when the JSON has no partners key. An
     * explicit null value still sets the field to null.
     */
    public PartnerList() {
        this.partners = new ArrayList();
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<PartnerList> CREATOR = new Creator<PartnerList>() {

        @Override
        public PartnerList createFromParcel(Parcel parcel) {
            return new PartnerList(parcel);
        }

        @Override 
        public PartnerList[] newArray(int size) {
            return new PartnerList[size];
        }
    };

    /**
     * Instantiates a new Partner list.
     *
     * @param parcel the parcel
     */
    public PartnerList(Parcel parcel) {
        this();
        // Must read in the same order writeToParcel writes: the partner list only.
        ArrayList<Partner> createTypedArrayList = parcel.createTypedArrayList(Partner.CREATOR);
        if (createTypedArrayList != null) {
            this.partners = createTypedArrayList;
        } else {
            // A null list read from the parcel falls back to an empty list.
            this.partners = new ArrayList();
        }
    }

    /**
     * Describe contents.
     *
     * @return the contents flags
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param parcel the dest
     * @param flags  the flags
     */
    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the list; keep in step with the Parcel constructor.
        parcel.writeTypedList(this.partners);
    }
}
