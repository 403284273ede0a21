/*
 * Describes one shop order with a Gson name for each field. It is written to a Parcel as eight
 * nullable strings followed by the price float.
 */
package com.melmetra.fittr.fitshop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FitShopOrder(
    @SerializedName("billing_address_id")
    val billingAddressID: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("order_id")
    var orderId: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("price")
    var price: Float
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: billing address id, image, status, title, product
     * id, id, order id, created at, then price. Every one of these fields is a String, so swapping
     * two reads would put values into the wrong properties without any error.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(billingAddressID)
        writeString(image)
        writeString(status)
        writeString(title)
        writeString(productId)
        writeString(id)
        writeString(orderId)
        writeString(createdAt)
        // price is a non-null Float, so it uses writeFloat and carries no null marker.
        writeFloat(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitShopOrder> = object : Parcelable.Creator<FitShopOrder> {
            override fun createFromParcel(source: Parcel): FitShopOrder = FitShopOrder(source)
            override fun newArray(size: Int): Array<FitShopOrder?> = arrayOfNulls(size)
        }
    }
}
