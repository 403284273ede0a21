/*
 * Holds category ids and an optional min and max value for the shop filter. Gson maps it from
 * JSON, and it can be passed through a Parcel; writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.melmetra.fittr.fitshop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FitShopFilterOptions(
    @SerializedName("category_ids")
    var categoryIds: String?,
    @SerializedName("min_value")
    var minValue: Int?,
    @SerializedName("max_value")
    var maxValue: Int?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(categoryIds)
        writeValue(minValue)
        writeValue(maxValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitShopFilterOptions> = object : Parcelable.Creator<FitShopFilterOptions> {
            override fun createFromParcel(source: Parcel): FitShopFilterOptions = FitShopFilterOptions(source)
            override fun newArray(size: Int): Array<FitShopFilterOptions?> = arrayOfNulls(size)
        }
    }
}
