/*
 * Holds one client record, including an optional list of partner records of the same type, and
 * flattens it to and from an Android Parcel. The secondary constructor reads values in exactly the
 * order writeToParcel writes them, and the CREATOR companion hands that constructor to the
 * framework when it rebuilds instances.
 */
package com.melmetra.fittr.my_template.model

import android.os.Parcel
import android.os.Parcelable

data class ActiveClient(
    val email: String?,
    var name: String?,
    var order_id: String?,
    val pack_id: Int,
    val package_end_date: String?,
    val package_start_date: String?,
    val partners: ArrayList<ActiveClient>?,
    var profile_picture: String?,
    var user_id: Int,
    var uuid: String?
) : Parcelable {
    /**
     * Read order must mirror writeToParcel, because a parcel has no field names and any swap would
     * put values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(CREATOR),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(order_id)
        parcel.writeInt(pack_id)
        parcel.writeString(package_end_date)
        parcel.writeString(package_start_date)
        // Each partner goes through its own writeToParcel, so nested partners recurse, and a null
        // list comes back as null from createTypedArrayList.
        parcel.writeTypedList(partners)
        parcel.writeString(profile_picture)
        parcel.writeInt(user_id)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveClient> {
        override fun createFromParcel(parcel: Parcel): ActiveClient {
            return ActiveClient(parcel)
        }

        override fun newArray(size: Int): Array<ActiveClient?> {
            return arrayOfNulls(size)
        }
    }
}
