/*
 * Describes one create-post choice as three values, an int title, an int image id and a GroupEnum
 * group type, all set in the constructor and sent through a Parcel. getId and setId read and write
 * the image id.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.melmetra.fittr.createpost.model.GroupEnum;

public class CreatePostOptions implements Parcelable {
    private int title;
    private int imageId;
    private GroupEnum groupType;
    public CreatePostOptions(int title, int imageId,GroupEnum groupType) {
        this.title = title;
        this.imageId = imageId;
        this.groupType = groupType;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public int getId() {
        return imageId;
    }

    public int getTitle() {
        return title;
    }

    public void setId(int imageId) {
        this.imageId = imageId;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.title);
        dest.writeInt(this.imageId);
        // A null group type is written as -1, otherwise as its ordinal, so the third GroupEnum
        // constant is written as 2.
        dest.writeInt(this.groupType == null ? -1 : this.groupType.ordinal());
    }

    protected CreatePostOptions(Parcel in) {
        this.title = in.readInt();
        this.imageId = in.readInt();
        int tmpGroupType = in.readInt();
        // -1 becomes null again, and any other number indexes GroupEnum.values(), so the enum's
        // constant order must be the same when writing and when reading.
        this.groupType = tmpGroupType == -1 ? null : GroupEnum.values()[tmpGroupType];
    }

    public static final Parcelable.Creator<CreatePostOptions> CREATOR = new Parcelable.Creator<CreatePostOptions>() {
        @Override
        public CreatePostOptions createFromParcel(Parcel source) {
            return new CreatePostOptions(source);
        }

        @Override
        public CreatePostOptions[] newArray(int size) {
            return new CreatePostOptions[size];
        }
    };
}
