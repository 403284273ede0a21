/*
 * Wraps a single MemberType read from the JSON key "admin_details" and makes it Parcelable by
 * nesting that object inside its own parcel.
 */
package com.melmetra.fittr.profile.model.group_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class MemberList implements Parcelable
{

    @SerializedName("admin_details")
    @Expose
    private MemberType memberTypes = null;

    public MemberList(){

    }

    protected MemberList(Parcel in) {
        // readParcelable needs the MemberType class loader to find the class named in the parcel;
        // a null written by writeParcelable reads back as null.
        memberTypes = in.readParcelable(MemberType.class.getClassLoader());
    }

    public static final Creator<MemberList> CREATOR = new Creator<MemberList>() {
        @Override
        public MemberList createFromParcel(Parcel in) {
            return new MemberList(in);
        }

        @Override
        public MemberList[] newArray(int size) {
            return new MemberList[size];
        }
    };

    public MemberType getMemberTypes() {
        return memberTypes;
    }

    public void setMemberTypes(MemberType memberTypes) {
        this.memberTypes = memberTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed unchanged to the nested object.
        dest.writeParcelable(memberTypes, flags);
    }
}
