/*
 * Describes a shared file, with its owner, sender, device, size and per-key selection flags, and
 * passes it between Android components as a Parcelable. The whole object is written into the
 * parcel as one Gson JSON string and rebuilt from that string, instead of field by field. Writer
 * and reader therefore only need to agree on the Gson field names.
 */
package com.misarel.quickshare.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;

public class SharedFile implements Parcelable {

    private String name;
    private String title;
    private String ownerId;
    private String thumbnailPath;
    private String senderName;
    private String deviceName;
    private String deviceAddress;
    private long size;
    private long lastModified;
    /**
     * transient keeps Gson from writing the uri, so on a copy read back from a parcel getUri
     * returns null.
     */
    private transient Uri uri;
    /**
     * Written into the JSON as an object of keys and booleans. A null map stays null after a round
     * trip.
     */
    private HashMap<String,Boolean> selections;

    public String getOwnerId() {
        return ownerId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Boolean> getSelections() {
        return selections;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
    
    public String getSenderName() { return senderName; }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelections(HashMap<String, Boolean> selections) {
        this.selections = selections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public static final Creator<SharedFile> CREATOR = new Creator<SharedFile>() {
        @Override
        public SharedFile createFromParcel(Parcel in) {
            Gson gson = new Gson();
            String json = in.readString();
            // Fields missing from the JSON keep their defaults: null for strings and the map, and
            // zero for size and lastModified.
            return gson.fromJson(json, SharedFile.class);
        }

        @Override
        public SharedFile[] newArray(int size) {
            return new SharedFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // Every non-transient field goes into the single string written here, and createFromParcel
        // reads exactly one string back.
        dest.writeString(gson.toJson(this));
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
