/*
 * Describes one recipe entry as Gson decodes it from the JSON keys named in each SerializedName.
 */
package com.melmetra.fittr.recipe_module.model

import com.google.gson.annotations.SerializedName

data class RecipeCellModel(
    @SerializedName("id")
    val id : String,

    @SerializedName("title")
    val recipeTitle : String,

    @SerializedName("image_url")
    val recipeImageUrl : String,

    @SerializedName("original_image_url")
    val recipeOriginalImageUrl : String,

    @SerializedName("rating")
    val recipeRating : Float,

    @SerializedName("is_bookmarked")
    var recipeIsBookmarked : Int,

    @SerializedName("external_share_url")
    var externalShareLink : String?,

    @SerializedName("share_like_preview_enable")
    var previewShareLinkEnable : Int?,

    @SerializedName("description")
    var description : String
)
