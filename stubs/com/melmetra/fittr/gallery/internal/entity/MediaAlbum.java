// Stand-in for the media picker library's album (see MediaItem): one MediaStore bucket, or every
// item when its id is ALL_ID; AlbumLoader lists the album's pictures and videos.
package com.melmetra.fittr.gallery.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaAlbum implements Parcelable {
    public static final String ALL_ID = "-1";

    public final String id;
    public final String displayName;

    public MediaAlbum(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public boolean isAll() {
        return ALL_ID.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source.readString(), source.readString());
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };
}
