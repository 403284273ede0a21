/*
 * Holds a chef's profile as Gson decodes it from the JSON keys named in each SerializedName, and
 * lets it be passed between Android components as a Parcelable. writeToParcel writes all nine
 * fields in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.melmetra.fittr.recipe_module.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChefModel(
    @SerializedName("user_id")
    val chefId : String?,

    @SerializedName("username")
    val chefName : String?,

    @SerializedName("name")
    val name : String?,

    @SerializedName("profile_picture")
    val chefProfilePic: String?,

    @SerializedName("avg_rating")
    val chefRating : Float,

    @SerializedName("recipe_count")
    val recipeCount: String?,

    @SerializedName("reviews_count")
    val reviewsCount : Int,

    @SerializedName("external_share_url")
    var externalShareLink: String?,

    @SerializedName("share_like_preview_enable")
    var previewShareLinkEnable: String?

):Parcelable{

    /**
     * Reads fields by position, so its order and types must match writeToParcel exactly; inserting
     * or reordering a field shifts every later read. A null string written by writeString comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chefId)
        parcel.writeString(chefName)
        parcel.writeString(name)
        parcel.writeString(chefProfilePic)
        parcel.writeFloat(chefRating)
        parcel.writeString(recipeCount)
        parcel.writeInt(reviewsCount)
        parcel.writeString(externalShareLink)
        parcel.writeString(previewShareLinkEnable)
    }

    /**
     * Zero means none of the written contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild ChefModel
         * instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChefModel> = object : Parcelable.Creator<ChefModel> {
            override fun createFromParcel(parcel: Parcel): ChefModel {
                return ChefModel(parcel)
            }

            override fun newArray(size: Int): Array<ChefModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
