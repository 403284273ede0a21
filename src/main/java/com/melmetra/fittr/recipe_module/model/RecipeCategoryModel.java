package com.melmetra.fittr.recipe_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.d0.d.m_2;

/**
 * One recipe category as parsed by Gson from the "key", "label" and "data" JSON fields.
 */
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
     * Gson fills the fields by reflection, so parsed instances skip these setters and their fields
     * can be null.
     */
    public final void setRecipeCategoryKey(String recipeCategoryKey) {
        m_2.g(recipeCategoryKey, "recipeCategoryKey");
        this.recipeCategoryKey = recipeCategoryKey;
    }

    public final void setRecipeCategoryLabel(String recipeCategoryLabel) {
        m_2.g(recipeCategoryLabel, "recipeCategoryLabel");
        this.recipeCategoryLabel = recipeCategoryLabel;
    }

    public final void setRecipeList(List<RecipeCellModel> recipeList) {
        m_2.g(recipeList, "recipeList");
        this.recipeList = recipeList;
    }
}
