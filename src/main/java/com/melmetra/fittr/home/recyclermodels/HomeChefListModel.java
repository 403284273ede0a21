/*
 * Home list row wrapping a list of chefs, with the fixed id and view type 28.
 */
package com.melmetra.fittr.home.recyclermodels;

import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.recipe_module.model.ChefModel;

import java.util.ArrayList;

public final class HomeChefListModel extends BaseRecyclerListModel {
    private final ArrayList<ChefModel> chefs;

    @Override
    public boolean shouldIgnore() {
        // Needs a non-null list; an empty one makes the row report itself as ignored.
        return this.chefs.isEmpty();
    }

    @Override
    public long getId() {
        return 28L;
    }

    @Override
    public int getType() {
        return 28;
    }

    public HomeChefListModel(ArrayList<ChefModel> chefList) {
        super();
        // Keeps the caller's list by reference, so later edits to it change this row.
        this.chefs = chefList;
    }

    public final ArrayList<ChefModel> getChefs() {
        return this.chefs;
    }
}
