/*
 * Home list row for one recipe category, with the fixed id and view type 29 for every category.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.recipe_module.model.RecipeCategoryModel;

import java.util.Collection;

public final class HomeRecipeCategoryModel extends BaseRecyclerListModel {
    private final RecipeCategoryModel categoryModel;

    @Override
    public boolean shouldIgnore() {
        // categoryModel must be non-null; the row is ignored when its recipe list is null or
        // empty.
        Collection<?> recipeList = this.categoryModel.getRecipeList();
        return recipeList == null || recipeList.isEmpty();
    }

    @Override
    public long getId() {
        return 29L;
    }

    @Override
    public int getType() {
        return 29;
    }

    public final RecipeCategoryModel getCategoryModel() {
        return this.categoryModel;
    }

    public HomeRecipeCategoryModel(RecipeCategoryModel categoryModel) {
        super();
        // Kept by reference, so shouldIgnore reflects the recipe list as it stands at the time of
        // the call.
        this.categoryModel = categoryModel;
    }
}
