/*
 * Coach record whose strings may be null, made Parcelable by hand: writeToParcel writes the five
 * fields in declaration order and the Parcel constructor reads them back in that same order, so
 * both must change together or values shift.
 */
package com.melmetra.fittr.livestream.model

import android.os.Parcel
import android.os.Parcelable

data class Coach(
        val fittr_coach_id: String?,
        val name: String?,
        val pic_name: String?,
        val profile_picture: String?,
        val is_coach: Int
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fittr_coach_id)
        writeString(name)
        writeString(pic_name)
        writeString(profile_picture)
        writeInt(is_coach)
    }

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coach> = object : Parcelable.Creator<Coach> {
            override fun createFromParcel(source: Parcel): Coach = Coach(source)
            override fun newArray(size: Int): Array<Coach?> = arrayOfNulls(size)
        }
    }
}
