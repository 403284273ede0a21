/*
 * Carries a product id, a billing address id, an order id and a status. The fields map to JSON
 * keys through the annotations and travel between components as a Parcelable. All four are
 * mutable, so a holder can fill in the order id and status later.
 */
package com.melmetra.fittr.fitshop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FitshopProductOrderId(

        @SerializedName("product_id") var product_id: String?,
        @SerializedName("billing_address_id") var address_id: String?,
        @SerializedName("order_id") var product_order_id: String?,
        @SerializedName("status") var order_status: String?
) : Parcelable
{
    // Starts an instance from only the product and address ids, leaving product_order_id and
    // order_status null until they are set.
    constructor(product_id: String, address_id: String) : this(
            product_id,
            address_id,
            null,
            null
    )

    // Reads the four strings in the same order writeToParcel writes them, and null values
    // round-trip as null.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(product_id)
        writeString(address_id)
        writeString(product_order_id)
        writeString(order_status)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitshopProductOrderId> =
                object : Parcelable.Creator<FitshopProductOrderId> {
                    override fun createFromParcel(source: Parcel): FitshopProductOrderId =
                            FitshopProductOrderId(source)

                    override fun newArray(size: Int): Array<FitshopProductOrderId?> = arrayOfNulls(
                            size)
                }
    }
}
