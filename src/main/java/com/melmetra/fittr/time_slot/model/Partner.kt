package com.melmetra.fittr.time_slot.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A partner of a couple/group PT package. The fields are vars because the coach screen swaps a
 * partner with the primary client in place; select marks the partner shown on top.
 */
data class Partner(
    var name: String?,
    var email: String?,
    var phone: String?,
    var profile_picture: String?,
    var user_id: Int,
    var uuid: String?,
    @get:JvmName("isSelect")
    var select: Boolean = false
) : Parcelable, Serializable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt() == 1
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(email)
        writeString(phone)
        writeString(profile_picture)
        writeInt(user_id)
        writeString(uuid)
        writeInt(if (select) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            override fun createFromParcel(source: Parcel): Partner = Partner(source)
            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }
}
