/*
 * Wraps one person in a follow list (id, name, picture URL and interest names) so it can be parsed
 * from JSON by Gson and passed between Android components as a Parcelable. The writeToParcel and
 * Parcel constructor pair must stay in step, and getIntrestString builds a short label from the
 * interests.
 */
package com.melmetra.fittr.getstarted.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FollowPeopleList : Parcelable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("profile_picture")
    var profilePic: String? = null

    @SerializedName("interestnames")
    val interestName: ArrayList<String>

    constructor(id: String?, name: String?, profilePic: String?, interestName: ArrayList<String>) {
        this.id = id
        this.name = name
        this.profilePic = profilePic
        this.interestName = interestName
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(profilePic)
        writeStringList(interestName)
    }

    /**
     * Reads the fields back in the same order that writeToParcel wrote them. Adding or reordering
     * a field in one method without the other shifts every value that follows it.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList() as ArrayList<String>
    )

    // First three interests, comma separated
    fun getIntrestString(): String{
        // For example, ["yoga", "running", "cycling", "boxing"] gives "yoga, running, cycling".
        // Fewer than three items are all joined, and an empty list gives an empty string.
        return interestName.take(3).joinToString(separator = ", ")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowPeopleList> = object : Parcelable.Creator<FollowPeopleList> {
            override fun createFromParcel(source: Parcel): FollowPeopleList = FollowPeopleList(source)
            override fun newArray(size: Int): Array<FollowPeopleList?> = arrayOfNulls(size)
        }
    }
}
