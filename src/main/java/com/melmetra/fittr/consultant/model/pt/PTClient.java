/*
 * Models a client entry as Gson reads it from JSON, with contact details, category, slot time,
 * subscription dates and days, renewal message, a chat group id and nested partner clients.
 * Besides Gson, there are two ways to duplicate an instance. copy round-trips the whole object
 * through JSON, and the Parcelable path writes a fixed list of fields. Those two paths cover
 * different fields: the Parcel carries neither partners nor isMainClient, while copy does. Parcel
 * reads and writes must stay in the same order.
 */
package com.melmetra.fittr.consultant.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTClient implements Parcelable
{
    /**
     * Parcelable requires a public static field named CREATOR; here it holds an instance of the
     * nested class that is also named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("group_jid")
    @Expose
    private String groupJID;

    /**
     * Has no Gson annotations, and writeToParcel never writes it, so a PTClient rebuilt from a
     * Parcel always has false here.
     */
    private boolean isMainClient;

    @SerializedName("is_new")
    @Expose
    private int isNew;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Partners are PTClients too; they are not parcelled, so after a Parcel trip this is the empty
     * list from the initializer.
     */
    @SerializedName("partners")
    @Expose
    private ArrayList<PTClient> partners=new ArrayList<PTClient>();

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;

    /**
     * Boxed so an absent id can be null; this is why the Parcel code uses writeValue and readValue
     * for it alone.
     */
    @SerializedName("ptsubs_id")
    @Expose
    private Integer ptsubsId;

    @SerializedName("renewal_msg")
    @Expose
    private String renewalMsg;

    @SerializedName("slot_time")
    @Expose
    private String slotTime;

    @SerializedName("sub_expires_in_days")
    @Expose
    private int subscriptionExpireInDays;

    @SerializedName("subscription_date")
    @Expose
    private String subscriptionDate;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    // Deep copy through a JSON round trip
    public final PTClient copy() {
        // A plain new Gson() has no @Expose filtering, so every non-transient field, including
        // isMainClient and the whole partners tree, is serialized and rebuilt as new objects. The
        // result shares no mutable lists with this instance.
        String cc=new Gson().toJson(this,PTClient.class) ;
        PTClient client=new Gson().fromJson(cc,PTClient.class);
        return client;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGroupJID() {
        return this.groupJID;
    }

    public final boolean isMainClient() {
        return this.isMainClient;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<PTClient> getPartners() {
        return this.partners;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final Integer getPtsubsId() {
        return this.ptsubsId;
    }

    public final String getRenewalMsg() {
        return this.renewalMsg;
    }

    public final int getSubscriptionExpireInDays() {
        return this.subscriptionExpireInDays;
    }

    public final String getSubscriptionDate() {
        return this.subscriptionDate;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGroupJID(String groupJID) {
        this.groupJID = groupJID;
    }

    public final void setMainClient(boolean isMainClient) {
        this.isMainClient = isMainClient;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPartners(ArrayList<PTClient> partners) {
        this.partners = partners;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public final void setPtsubsId(Integer ptsubsId) {
        this.ptsubsId = ptsubsId;
    }

    public final void setRenewalMsg(String renewalMsg) {
        this.renewalMsg = renewalMsg;
    }

    public final void setSubscriptionExpireInDays(int subscriptionExpireInDays) {
        this.subscriptionExpireInDays = subscriptionExpireInDays;
    }

    public final void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getSlotTime() {
        return this.slotTime;
    }

    public final void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    /**
     * Despite the name, this returns the raw int from "is_new", not a boolean; callers compare it
     * themselves.
     */
    public final int isNew() {
        return this.isNew;
    }

    public final void setNew(int isNew) {
        this.isNew = isNew;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Order: ptsubsId, uuid, name, profilePicture, phone, email, category, slotTime,
        // subscriptionDate, renewalMsg, subscriptionExpireInDays, isNew, groupJID. The Parcel
        // constructor reads the same thirteen values in the same order.
        parcel.writeValue(this.ptsubsId);
        parcel.writeString(this.uuid);
        parcel.writeString(this.name);
        parcel.writeString(this.profilePicture);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.category);
        parcel.writeString(this.slotTime);
        parcel.writeString(this.subscriptionDate);
        parcel.writeString(this.renewalMsg);
        parcel.writeInt(this.subscriptionExpireInDays);
        parcel.writeInt(this.isNew);
        parcel.writeString(this.groupJID);
    }

    public int describeContents() {
        return 0;
    }

    public PTClient() {
    }


    public static final class CREATOR implements Creator<PTClient> {
        private CREATOR() {
        }

        public PTClient createFromParcel(Parcel parcel) {
            PTClient client = new PTClient(parcel);
            return client;
        }

        public PTClient[] newArray(int i) {
            return new PTClient[i];
        }
    }

    public PTClient(Parcel parcel) {
        this();
        Object varId=parcel.readValue(int.class.getClassLoader());
        // readValue gives an Integer when one was written and null when ptsubsId was null; the
        // check keeps anything else from causing a cast failure.
        if(varId instanceof Integer)
        {
            ptsubsId=(Integer) varId;
        }
        else
        {
            // Null here means no id was present when the object was parcelled.
            ptsubsId=null;
        }
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        this.profilePicture = parcel.readString();
        this.phone = parcel.readString();
        this.email = parcel.readString();
        this.category = parcel.readString();
        this.slotTime = parcel.readString();
        this.subscriptionDate = parcel.readString();
        this.renewalMsg = parcel.readString();
        this.subscriptionExpireInDays = parcel.readInt();
        this.isNew = parcel.readInt();
        this.groupJID = parcel.readString();
    }
}
