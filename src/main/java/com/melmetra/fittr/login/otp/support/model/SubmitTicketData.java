/*
 * Holds the ticket_id returned for a submitted OTP support ticket. Gson fills it from JSON, and as
 * a Parcelable it carries just that one string, which may be null.
 */
package com.melmetra.fittr.login.otp.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubmitTicketData implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    @Expose
    @SerializedName("ticket_id")
    private String ticketId;

    public SubmitTicketData() {
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final void setTicketId(String str) {
        this.ticketId = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        // The Parcel constructor reads this single string back; any field added here must be read
        // there at the same position.
        parcel.writeString(this.ticketId);
    }

    public SubmitTicketData(Parcel parcel) {
        this.ticketId = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<SubmitTicketData> {
        private CREATOR() {
        }

        @Override
        public SubmitTicketData createFromParcel(Parcel parcel) {
            return new SubmitTicketData(parcel);
        }

        @Override
        public SubmitTicketData[] newArray(int i2) {
            return new SubmitTicketData[i2];
        }
    }
}
