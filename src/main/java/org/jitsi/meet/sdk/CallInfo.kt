/*
 * Carries a call's status, type, direction, mode and users, and converts them to Android Parcel
 * and Bundle forms. The Parcel constructor, writeToParcel and CREATOR make the Parcel round trip,
 * with each user sent as a Bundle built by getUsersObject. asBundle packs the same fields into one
 * Bundle, keyed by property name.
 */
package org.jitsi.meet.sdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CallInfo(@SerializedName("callStatus") val callStatus: String,
                    @SerializedName("callType") val callType: String,
                    @SerializedName("callDirection") val callDirection: String,
                    @SerializedName("callMode") val callMode: String,
                    @SerializedName("users") val users: List<Users>) :
    Parcelable {

    /**
     * Values are read in the order writeToParcel writes them: status, type, direction, mode, then
     * the users as the Bundles of getUsersObject.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(), parcel.createTypedArrayList(Bundle.CREATOR)!!
            .map { Users(it.getString("name")!!, it.getString("avatar")!!) })

    /**
     * The write order must match the Parcel constructor, which reads the four strings and then the
     * Bundle list in this order. Reordering either side would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callStatus)
        parcel.writeString(callType)
        parcel.writeString(callDirection)
        parcel.writeString(callMode)
        parcel.writeTypedList(getUsersObject(users))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds one Bundle per user under the keys "name" and "avatar", which the Parcel constructor
     * reads back. An empty users list gives an empty ArrayList.
     */
    private fun getUsersObject(users: List<Users>): ArrayList<Bundle> {
        val usersList = ArrayList<Bundle>()

        for (user in users) {
            val userBundle = Bundle()
            userBundle.putString("name", user.name)
            userBundle.putString("avatar", user.avatar)
            usersList.add(userBundle)
        }

        return usersList
    }

    fun asBundle(): Bundle {
        val bundleData = Bundle()
        bundleData.putString("callMode", callMode)
        bundleData.putString("callType", callType)
        bundleData.putString("callDirection", callDirection)
        bundleData.putString("callStatus", callStatus)
        // Users are stored as a list of Bundles, not as Users objects, so whoever reads this
        // Bundle gets the name and avatar keys.
        bundleData.putParcelableArrayList("users", getUsersObject(users))
        return bundleData
    }

    /**
     * Parcelable needs the creator to be named CREATOR. createFromParcel just calls the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<CallInfo> {
        override fun createFromParcel(parcel: Parcel): CallInfo {
            return CallInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallInfo?> {
            return arrayOfNulls(size)
        }
    }


}
