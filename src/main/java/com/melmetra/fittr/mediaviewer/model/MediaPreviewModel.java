/*
 * Carries a media list and a selected index between Android components as a Parcelable, and maps
 * the same two fields to the JSON keys "media" and "current_index" through Gson annotations. The
 * CREATOR rebuilds an instance with the Parcel constructor, which reads the fields in exactly the
 * order writeToParcel writes them: the list first, then the index.
 */
package com.melmetra.fittr.mediaviewer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPreviewModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<MediaPreviewModel> CREATOR = new Parcelable.Creator<MediaPreviewModel>() {
        @Override
        public MediaPreviewModel createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new MediaPreviewModel(source);
        }

        @Override
        public MediaPreviewModel[] newArray(int i) {
            return new MediaPreviewModel[i];
        }
    };
    @SerializedName("media")
    @Expose
    private ArrayList<Object> media = new ArrayList<>();
    @SerializedName("current_index")
    @Expose
    private int currentIndex;

    public MediaPreviewModel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        ArrayList<Object> arrayList = new ArrayList<>();
        this.media = arrayList;
        // Unmarshals each element with this class's class loader, so any Parcelable element types
        // must be loadable by it.
        source.readList(arrayList, MediaPreviewModel.class.getClassLoader());
        this.currentIndex = source.readInt();
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final ArrayList<Object> getMedia() {
        return this.media;
    }

    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up through getMedia
     * and in the next writeToParcel.
     */
    public final void setMedia(ArrayList<Object> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.media = arrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Each element must be a type Parcel.writeList can marshal; swapping these two writes
        // would misalign the reads in the Parcel constructor.
        dest.writeList(this.media);
        dest.writeInt(this.currentIndex);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker g_) {
            this();
        }
    }
}
