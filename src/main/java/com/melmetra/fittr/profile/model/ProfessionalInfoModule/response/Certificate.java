/*
 * Gson-mapped certificate record with a display name, file name, URL and id, plus two flags that
 * mark an entry as deleted or newly added. It is also Parcelable, so lists of them can be passed
 * between Android components. writeToParcel and the Parcel constructor must move the six fields in
 * the same order.
 */
package com.melmetra.fittr.profile.model.ProfessionalInfoModule.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Certificate implements Parcelable {

    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("is_deleted")
    @Expose
    public boolean isDelete = false;
    @SerializedName("is_new")
    @Expose
    public boolean isNew = false;

    public Certificate() {

    }
    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getId() {
        return id;
    }

    /**
     * getIsDelete and isDelete return the same field, and setDelete and setIsDelete both write it,
     * so either spelling reads or changes the one flag.
     */
    public boolean getIsDelete() {
        return isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.fileName);
        dest.writeString(this.fileUrl);
        dest.writeString(this.id);
        // Each boolean goes out as one byte, 1 or 0. The constructor below reads displayName
        // through isNew in this same order, so a new field has to be added at the same position in
        // both.
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    protected Certificate(Parcel in) {
        this.displayName = in.readString();
        this.fileName = in.readString();
        this.fileUrl = in.readString();
        this.id = in.readString();
        // Any non-zero byte reads back as true.
        this.isDelete = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Certificate> CREATOR = new Parcelable.Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(Parcel source) {
            return new Certificate(source);
        }

        @Override
        public Certificate[] newArray(int size) {
            return new Certificate[size];
        }
    };
}
