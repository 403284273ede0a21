/*
 * Groups chefs under a named category. The chef list starts empty and its setter rejects null, so
 * this class's own methods never store null there. The category name starts null and must be set
 * before it is read.
 */
package com.melmetra.fittr.recipe_module.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TopChefModel {
  public String chefCategoryName;
  private ArrayList<ChefModel> chefList = new ArrayList<>();

  /**
   * @return The chefCategoryName
   */
  public final String getChefCategoryName() {
    // Throws an uninitialized-property exception until setChefCategoryName has stored a value. The
    // final throw is never reached.
    String str = this.chefCategoryName;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("chefCategoryName");
    throw null;
  }

  /**
   * @return The chefList
   */
  public final ArrayList<ChefModel> getChefList() {
    return this.chefList;
  }

  /**
   * @param chefCategoryName The chefCategoryName
   */
  public final void setChefCategoryName(String chefCategoryName) {
    Intrinsics.checkNotNullParameter(chefCategoryName, "<set-?>");
    this.chefCategoryName = chefCategoryName;
  }

  /**
   * @param chefList The chefList
   */
  public final void setChefList(ArrayList<ChefModel> chefList) {
    Intrinsics.checkNotNullParameter(chefList, "<set-?>");
    this.chefList = chefList;
  }
}
