/*
 * Wraps the list of active clients and parcels it as one typed list, with each element passed
 * through ActiveClient's own parceling.
 */
package com.melmetra.fittr.my_template.model

import android.os.Parcel
import android.os.Parcelable

data class ClientListResp(
    val active_clients: List<ActiveClient>?
) : Parcelable {
    /**
     * Rebuilds the elements through ActiveClient's CREATOR into an ArrayList, which fits the List
     * property, and a list written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ActiveClient)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(active_clients)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientListResp> {
        override fun createFromParcel(parcel: Parcel): ClientListResp {
            return ClientListResp(parcel)
        }

        override fun newArray(size: Int): Array<ClientListResp?> {
            return arrayOfNulls(size)
        }
    }
}
