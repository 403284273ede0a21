/*
 * Holds the shop's sort choice, search text and filter options as a Gson-mapped model that can
 * also be passed through a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.melmetra.fittr.fitshop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FitShopFilter(
    @SerializedName("sort_by")
    var sortBy:Int,
    @SerializedName("search_keyword")
    var searchKeyword: String?,
    @SerializedName("filter_options")
    var filterOptions:FitShopFilterOptions?):Parcelable {
    /**
     * The order must stay int, string, parcelable to match writeToParcel; the nested options are
     * read with their own class loader so their CREATOR can be found.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(FitShopFilterOptions::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sortBy)
        parcel.writeString(searchKeyword)
        // A null filterOptions is written as null and read back as null.
        parcel.writeParcelable(filterOptions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FitShopFilter> {
        override fun createFromParcel(parcel: Parcel): FitShopFilter {
            return FitShopFilter(parcel)
        }

        override fun newArray(size: Int): Array<FitShopFilter?> {
            return arrayOfNulls(size)
        }
    }


}
