/*
 * Wraps a list of GroupDetail items so that it can be passed as a Parcelable. writeToParcel writes
 * the list, and the Parcel constructor reads it back into a new ArrayList using GroupDetail's
 * class loader. CREATOR exposes that constructor to Android.
 */
package com.melmetra.fittr.time_slot.model

import android.os.Parcel
import android.os.Parcelable

data class GetGroupDetailModel(
    val groupDetails: ArrayList<GroupDetail>
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<GroupDetail>().apply { source.readList(this, GroupDetail::class.java.classLoader) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(groupDetails)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetGroupDetailModel> = object : Parcelable.Creator<GetGroupDetailModel> {
            override fun createFromParcel(source: Parcel): GetGroupDetailModel = GetGroupDetailModel(source)
            override fun newArray(size: Int): Array<GetGroupDetailModel?> = arrayOfNulls(size)
        }
    }
}
