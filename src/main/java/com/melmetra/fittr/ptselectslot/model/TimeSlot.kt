/*
 * Holds one time slot parsed by Gson through its SerializedName keys and lets it travel between
 * Android components as a Parcelable. isBooked and isNotified stay ints as sent in the JSON.
 */
package com.melmetra.fittr.ptselectslot.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeSlot(
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_booked")
    val isBooked: Int,
    @SerializedName("is_notified")
    val isNotified: Int,
    @SerializedName("slot_duration")
    val slotDuration: String?,
    @SerializedName("slot_time")
    val slotTime: String?
) : Parcelable {
    /**
     * Reads fields back in the exact order writeToParcel writes them: string, int, int, string,
     * string; changing one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(isBooked)
        parcel.writeInt(isNotified)
        parcel.writeString(slotDuration)
        parcel.writeString(slotTime)
    }

    /**
     * Zero because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android looks up when
         * recreating a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = object : Parcelable.Creator<TimeSlot> {
            override fun createFromParcel(parcel: Parcel): TimeSlot {
                return TimeSlot(parcel)
            }

            // Returns a null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<TimeSlot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
