/*
 * Pairs a filter name with its FeedsRecipeFilterModel payload, which Gson serializes under the
 * keys filter and filter_data.
 */
package com.melmetra.fittr.recipe_module.model

import com.google.gson.annotations.SerializedName
import com.melmetra.fittr.feeds.models.FeedsRecipeFilterModel

data class RecipeFilterReq(
    @SerializedName("filter")
    val filter : String,

    @SerializedName("filter_data")
    val filter_data : FeedsRecipeFilterModel
)
