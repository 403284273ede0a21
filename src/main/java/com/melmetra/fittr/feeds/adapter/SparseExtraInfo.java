/*
 * A PlaybackInfo that also carries a SparseArray of PlaybackInfo entries and survives being
 * written to a Parcel. writeToParcel() writes the base fields first and then the array, and the
 * Parcel constructor reads them back in the same order. CREATOR rebuilds instances from a parcel
 * whether or not a class loader is supplied.
 */
package com.melmetra.fittr.feeds.adapter;

import android.os.Parcel;
import android.util.SparseArray;

import im.ene.toro.media.PlaybackInfo;

public class SparseExtraInfo extends PlaybackInfo {

    /**
     * The implicit super() call leaves the base PlaybackInfo fields at their defaults.
     */
    public SparseExtraInfo(SparseArray<PlaybackInfo> array) {
        this.actualInfo = array;
    }

    @Override
    public String toString() {
        return "ExtraInfo{" +
                "actualInfo=" + actualInfo +
                '}';
    }

    public static final Creator<SparseExtraInfo> CREATOR
            = new ClassLoaderCreator<SparseExtraInfo>() {
        @Override
        public SparseExtraInfo createFromParcel(Parcel source, ClassLoader loader) {
            return new SparseExtraInfo(source);
        }

        @Override
        public SparseExtraInfo createFromParcel(Parcel source) {
            return new SparseExtraInfo(source);
        }

        @Override
        public SparseExtraInfo[] newArray(int size) {
            return new SparseExtraInfo[size];
        }
    };

    /**
     * Raw SparseArray whose keys are chosen by the caller.
     */
    public final SparseArray actualInfo;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeSparseArray(actualInfo);
    }

    protected SparseExtraInfo(Parcel in) {
        super(in);
        // PlaybackInfo's class loader is used so that the parcelled entries can be recreated.
        actualInfo = in.readSparseArray(PlaybackInfo.class.getClassLoader());
    }
}
