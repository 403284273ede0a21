/*
 * Holds a category's display value and a mutable selection flag, and makes the pair Parcelable.
 * The Parcel constructor reads the value and then the flag, in the order writeToParcel writes
 * them, with the flag stored as 1 for true and 0 for false.
 */
package com.melmetra.fittr.enrolment.model

import android.os.Parcel
import android.os.Parcelable

data class CoachCategory(
    val value: String?,
    var isSelected: Boolean
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoachCategory> = object : Parcelable.Creator<CoachCategory> {
            override fun createFromParcel(source: Parcel): CoachCategory = CoachCategory(source)
            override fun newArray(size: Int): Array<CoachCategory?> = arrayOfNulls(size)
        }
    }
}
