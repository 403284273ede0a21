/*
 * Holds a message and a title decoded by Gson from a call request response. Its Parcelable methods
 * write and read nothing, so a copy rebuilt through CREATOR has message and title both null. Only
 * the original object keeps the decoded text.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestCallResponse implements Parcelable {

    /**
     * The no-arg constructor of CREATOR is private, so this instance is made through the public
     * marker constructor with a null marker.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("title")
    private String title;

    public final String getMessage() {
        return message;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * checkNotNullParameter throws a NullPointerException when parcel is null; otherwise the
     * parcel is left unread.
     */
    public RequestCallResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public RequestCallResponse() {
    }

    public static final class CREATOR implements Creator<RequestCallResponse> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public RequestCallResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RequestCallResponse(parcel);
        }

        @Override
        public RequestCallResponse[] newArray(int size) {
            return new RequestCallResponse[size];
        }
    }
}
