/*
 * Timezone entry of five nullable strings that implements Parcelable by hand; reading is
 * positional, so writeToParcel and the Parcel constructor must keep one field order, or values are
 * silently swapped between fields.
 */
package com.melmetra.fittr.livestream.model

import android.os.Parcel
import android.os.Parcelable

data class TimezoneModel(
        val code: String?,
        val comments: String?,
        val offset: String?,
        val offset_dst: String?,
        val timezone: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(comments)
        writeString(offset)
        writeString(offset_dst)
        writeString(timezone)
    }

    /**
     * Reads in write order: code, comments, offset, offset_dst, timezone.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override  fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimezoneModel> = object : Parcelable.Creator<TimezoneModel> {
            override fun createFromParcel(source: Parcel): TimezoneModel = TimezoneModel(source)
            override fun newArray(size: Int): Array<TimezoneModel?> = arrayOfNulls(size)
        }
    }
}
