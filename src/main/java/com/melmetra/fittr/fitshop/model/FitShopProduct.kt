/*
 * Holds one shop product parsed by Gson from the JSON keys named in the annotations, and carries
 * it between Android components as a Parcelable. The Parcel constructor rebuilds it by reading
 * values in the exact order writeToParcel writes them, so both must change together. CREATOR is
 * how the platform calls that constructor.
 */
package com.melmetra.fittr.fitshop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FitShopProduct(
    @SerializedName("images") val images: ArrayList<String> = arrayListOf(),
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("short_description") val shortDescription: String?,
    @SerializedName("sku") val sku: String?,
    @SerializedName("full_description") val fullDescription: String?,
    @SerializedName("features") val features: String?,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("quantity") val quantity: Float = 0f,
    @SerializedName("category_id") val categoryId: String? = "1",
) : Parcelable
{

    // Values are read by position: images, then seven strings from id to disclaimer, then price
    // and quantity, then categoryId. A mismatch with the write order would swap fields or misread
    // the stream.
    constructor(source: Parcel) : this(
            source.createStringArrayList() as ArrayList<String>,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readFloat(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(images)
        writeString(id)
        writeString(title)
        writeString(shortDescription)
        writeString(sku)
        writeString(fullDescription)
        writeString(features)
        writeString(disclaimer)
        writeFloat(price)
        writeFloat(quantity)
        writeString(categoryId)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitShopProduct> =
                object : Parcelable.Creator<FitShopProduct> {
                    override fun createFromParcel(source: Parcel): FitShopProduct = FitShopProduct(
                            source)

                    // Used by the platform to size arrays of parcelled products.
                    override fun newArray(size: Int): Array<FitShopProduct?> = arrayOfNulls(size)
                }
    }
}
