/*
 * Carries a recipe reply with a list of recipe categories and a list of chefs. Both start null, so
 * callers must expect null for any list that was never filled.
 */
package com.melmetra.fittr.recipe_module.model;

import java.util.ArrayList;
import java.util.List;

public class RecipeResp {

    private List<RecipeCategoryModel> recipe_data = null;
    private ArrayList<ChefModel> chefs = null;


    public ArrayList<ChefModel> getChefs() {
        return chefs;
    }

    public List<RecipeCategoryModel> getRecipeDataList() {
        return recipe_data;
    }

    public void setChefs(ArrayList<ChefModel> chefs) {
        this.chefs = chefs;
    }

    public void setRecipeDataList(List<RecipeCategoryModel> recipe_data) {
        this.recipe_data = recipe_data;
    }

}
