/*
 * Holds one contact's name, number text and selection flag, and carries them between Android
 * components as a Parcelable. writeToParcel writes the three fields in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.talvotra.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone number of a device contact picked for sharing; selected is 1 while it is chosen.
 */
public class Contact implements Parcelable {

    private String contactName;

    private String contactNos;

    /**
     * This flag is a plain int with no range check, and it is 0 on a new instance.
     */
    private int selected;

    public Contact() {
    }

    /**
     * Reads name, then number, then selected, exactly as writeToParcel writes them; changing one
     * order without the other would put values into the wrong fields.
     */
    protected Contact(Parcel in) {
        contactName = in.readString();
        contactNos = in.readString();
        selected = in.readInt();
    }

    /**
     * Android rebuilds instances and arrays through this field when unparcelling, so it must stay
     * public static final and keep the name CREATOR.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNos() {
        return contactNos;
    }

    public void setContactNos(String contactNos) {
        this.contactNos = contactNos;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactName);
        dest.writeString(contactNos);
        dest.writeInt(selected);
    }
}
