/*
 * Holds one recipe category from a JSON reply. Gson maps the "key", "label" and "data" fields onto
 * the key, the label and the list of recipe cells.
 */
package com.melmetra.fittr.recipe_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeCategoryModel {

    @Expose
    @SerializedName("key")
    private String recipeCategoryKey;

    @Expose
    @SerializedName("label")
    private String recipeCategoryLabel;

    @Expose
    @SerializedName("data")
    private List<RecipeCellModel> recipeList;

    /**
     * The getters do no checks, so each may return null when its field was absent from the JSON.
     */
    public final String getRecipeCategoryKey() {
        return this.recipeCategoryKey;
    }

    public final String getRecipeCategoryLabel() {
        return this.recipeCategoryLabel;
    }

    public final List<RecipeCellModel> getRecipeList() {
        return this.recipeList;
    }

    /**
     * Each setter rejects null through Kotlin's Intrinsics check, which throws before the field is
     * touched, so only the JSON mapping can leave these fields null.
     */
    public final void setRecipeCategoryKey(String recipeCategoryKey) {
        Intrinsics.checkNotNullParameter(recipeCategoryKey, "recipeCategoryKey");
        this.recipeCategoryKey = recipeCategoryKey;
    }

    public final void setRecipeCategoryLabel(String recipeCategoryLabel) {
        Intrinsics.checkNotNullParameter(recipeCategoryLabel, "recipeCategoryLabel");
        this.recipeCategoryLabel = recipeCategoryLabel;
    }

    public final void setRecipeList(List<RecipeCellModel> recipeList) {
        Intrinsics.checkNotNullParameter(recipeList, "recipeList");
        this.recipeList = recipeList;
    }
}
