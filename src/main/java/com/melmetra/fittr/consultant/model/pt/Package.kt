/*
 * Describes one coach subscription, with coach contact details, slot, order, chat group and
 * partner list, and makes it Parcelable. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in exactly that order. Adding, removing or reordering a
 * field therefore means changing both methods in step.
 */
package com.melmetra.fittr.consultant.model.pt

import android.os.Parcel
import android.os.Parcelable
import com.melmetra.fittr.time_slot.model.Partner
import java.util.ArrayList

/**
 * holiday falls back to an empty string only when a Kotlin caller leaves it out, while a Parcel
 * round trip keeps whatever value was written, including null.
 */
data class Package(   val coach_email: String?,
                      val coach_id: Int,
                      val fittr_coach_id: Int,
                      val coach_name: String?,
                      val coach_phone: String?,
                      val coach_picture: String?,
                      val coach_uuid: String?,
                      val holiday: String? = "",
                      val renewal_msg: String?,
                      val slot_id: Int,
                      val unsubscribed_flag: Int,
                      val is_partner: Int,
                      val time: String?,
                      val slot_started_date: String?,
                      val subscribed_date: String?,
                      var group_jid: String?,
                      val order_id: String?,
                      val partners: ArrayList<Partner>) : Parcelable {
    /**
     * Each read must match the type and position of its write in writeToParcel, because a mismatch
     * shifts every later value, for example reading an Int where a String was written.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(Partner.CREATOR) as ArrayList<Partner>) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coach_email)
        dest.writeInt(coach_id)
        dest.writeInt(fittr_coach_id)
        dest.writeString(coach_name)
        dest.writeString(coach_phone)
        dest.writeString(coach_picture)
        dest.writeString(coach_uuid)
        dest.writeString(holiday)
        dest.writeString(renewal_msg)
        dest.writeInt(slot_id)
        dest.writeInt(unsubscribed_flag)
        dest.writeInt(is_partner)
        dest.writeString(time)
        dest.writeString(slot_started_date)
        dest.writeString(subscribed_date)
        dest.writeString(group_jid)
        dest.writeString(order_id)
        // Partners are written as a typed list so that the constructor can rebuild them with
        // Partner.CREATOR through createTypedArrayList.
        dest.writeTypedList(partners)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Package> = object : Parcelable.Creator<Package> {
            override fun createFromParcel(source: Parcel): Package {
                return Package(source)
            }

            override fun newArray(size: Int): Array<Package?> {
                return arrayOfNulls(size)
            }
        }
    }
}
