/*
 * Gson-mapped skill record that can be passed as a Java Serializable or an Android Parcelable. For
 * the Parcelable path, the Parcel constructor and writeToParcel must handle the fields in the same
 * order, and CREATOR exposes that constructor.
 */
package com.melmetra.fittr.enrolment.model.package_details

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SkillInfo(
    @SerializedName("category")
    val category: String?,
    @SerializedName("heading")
    val heading: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("subheading")
    val subheading: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("trained_count")
    val trainedCount: Int = 0,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
    @SerializedName("rating")
    var rating: String? = "",
    @SerializedName("joined_date")
    var joinedDate: String? = "",
    @SerializedName("is_recently_joined")
    var isRecentlyJoined: Boolean = false
) : Parcelable, Serializable {
    // isRecentlyJoined is not parcelled and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes eleven values in exactly the order the Parcel constructor reads them, so adding or
     * reordering a field here without doing the same there shifts every later read. A null rating
     * or joinedDate comes back as null, not as the "" default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(heading)
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(subheading)
        parcel.writeString(price)
        parcel.writeInt(trainedCount)
        // Stored as 1 or 0, and the constructor restores it with == 1, so 1 reads back as true and
        // 0 as false.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(rating)
        parcel.writeString(joinedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkillInfo> = object : Parcelable.Creator<SkillInfo> {
            override fun createFromParcel(parcel: Parcel): SkillInfo {
                return SkillInfo(parcel)
            }

            override fun newArray(size: Int): Array<SkillInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
