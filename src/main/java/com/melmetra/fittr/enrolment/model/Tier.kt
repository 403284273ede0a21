/*
 * Holds an id, a display value and a mutable selection flag as a Parcelable. writeToParcel writes
 * the id, the value and then the flag as 1 or 0, and the Parcel constructor must read them back in
 * exactly that order.
 */
package com.melmetra.fittr.enrolment.model

import android.os.Parcel
import android.os.Parcelable

data class Tier(
    val id: String?,
    val value: String?,
    var isSelected: Boolean
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(value)
        writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tier> = object : Parcelable.Creator<Tier> {
            override fun createFromParcel(source: Parcel): Tier = Tier(source)
            override fun newArray(size: Int): Array<Tier?> = arrayOfNulls(size)
        }
    }
}
