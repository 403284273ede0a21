/*
 * Models one client as Gson reads it from JSON and as Android passes it between components as a
 * Parcelable. The fields hold contact details, priority, progress entries, partner clients and a
 * Schedule. A Client can contain other Client objects through partnersClient. Parceling therefore
 * recurses: each partner is written with its own writeToParcel and rebuilt through the same
 * CREATOR. writeToParcel and the Parcel constructor must keep one field order, and both
 * ClientProgress and Schedule must parcel themselves in step with that order.
 */
package com.melmetra.fittr.consultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.schedule_module.model.Schedule;

import java.util.ArrayList;

public class Client implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("notes")
    @Expose
    private String notes;

    @SerializedName("priority")
    @Expose
    private int priority;

    @SerializedName("priority_label")
    @Expose
    private String priorityLabel;

    /**
     * Kept as an int, not a boolean, so the value is passed through exactly as the JSON gives it
     * and is parcelled with writeInt.
     */
    @SerializedName("is_fittr_user")
    @Expose
    private int isFittrUser;

    @SerializedName("last_contacted")
    @Expose
    private String lastContacted;

    @SerializedName("progress")
    @Expose
    private ArrayList<ClientProgress> progress;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    /**
     * The initializers here and on partnersClient and remainingDays give 0 or an empty list when
     * the JSON lacks the key, because Gson fills fields after the no-arg constructor has run.
     */
    @SerializedName("is_multiple")
    @Expose
    private int isMultiple=0;

    @SerializedName("partners")
    @Expose
    private ArrayList<Client> partnersClient=new ArrayList<>();

    private boolean selected;

    @SerializedName("remaining_days")
    @Expose
    private int remainingDays=0;

    @SerializedName("schedule")
    @Expose
    private Schedule schedule;

    /**
     * Gson uses this no-arg constructor when it exists, so a response without "progress" leaves an
     * empty list here instead of null.
     */
    public Client() {
        progress= new ArrayList<>();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public int getIsFittrUser() {
        return isFittrUser;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public String getLastContacted() {
        return lastContacted;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<Client> getPartnersClient() {
        return partnersClient;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriorityLabel() {
        return priorityLabel;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public ArrayList<ClientProgress> getProgress() {
        return progress;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsFittrUser(int isFittrUser) {
        this.isFittrUser = isFittrUser;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setLastContacted(String lastContacted) {
        this.lastContacted = lastContacted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartnersClient(ArrayList<Client> partnersClient) {
        this.partnersClient = partnersClient;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriorityLabel(String priorityLabel) {
        this.priorityLabel = priorityLabel;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setProgress(ArrayList<ClientProgress> progress) {
        this.progress = progress;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: userId, uuid, profilePicture, name, phoneNumber, email, gender, countryCode,
        // notes, priority, priorityLabel, isFittrUser, lastContacted, progress, orderId,
        // isMultiple, partnersClient, remainingDays, selected, schedule. The Parcel constructor
        // reads the same sequence, so any change must be mirrored there.
        dest.writeInt(this.userId);
        dest.writeString(this.uuid);
        dest.writeString(this.profilePicture);
        dest.writeString(this.name);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.countryCode);
        dest.writeString(this.notes);
        dest.writeInt(this.priority);
        dest.writeString(this.priorityLabel);
        dest.writeInt(this.isFittrUser);
        dest.writeString(this.lastContacted);
        // writeTypedList calls each ClientProgress's writeToParcel; a null list is written as a
        // marker and comes back as null.
        dest.writeTypedList(this.progress);
        dest.writeString(this.orderId);
        dest.writeInt(this.isMultiple);
        // Partners are themselves Clients, so each partner's full field sequence, including its
        // own partners, is nested in this Parcel.
        dest.writeTypedList(this.partnersClient);
        dest.writeInt(this.remainingDays);
        // A boolean is packed as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeParcelable records the Schedule's class name before its data, so readParcelable can
        // find the CREATOR again; a null schedule stays null.
        dest.writeParcelable(this.schedule, flags);
    }

    protected Client(Parcel in) {
        this.userId = in.readInt();
        this.uuid = in.readString();
        this.profilePicture = in.readString();
        this.name = in.readString();
        this.phoneNumber = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.countryCode = in.readString();
        this.notes = in.readString();
        this.priority = in.readInt();
        this.priorityLabel = in.readString();
        this.isFittrUser = in.readInt();
        this.lastContacted = in.readString();
        // Rebuilds the list through ClientProgress.CREATOR; if progress was null when written,
        // this yields null and undoes the constructor's empty-list default.
        this.progress = in.createTypedArrayList(ClientProgress.CREATOR);
        this.orderId = in.readString();
        this.isMultiple = in.readInt();
        // This calls Client.CREATOR recursively for every partner, so a nested client is read with
        // the same order this constructor uses.
        this.partnersClient = in.createTypedArrayList(Client.CREATOR);
        this.remainingDays = in.readInt();
        this.selected = in.readByte() != 0;
        // The class loader that loaded Schedule is passed so the platform can resolve the class
        // name stored by writeParcelable.
        this.schedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    public static final Creator<Client> CREATOR = new Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel source) {
            return new Client(source);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
}
