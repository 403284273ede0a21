/*
 * Abstract layout binding for a chef item: it declares a ChefModel and an ActionCallback as
 * protected variables and two abstract setters, so a concrete subclass decides how setting either
 * one updates the views.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.listing.callback.ActionCallback;
import com.melmetra.fittr.recipe_module.model.ChefModel;

public abstract class ChefBinding extends ViewDataBinding {
  // values
  protected ChefModel mChefModel;

  protected ActionCallback mCuisine;

  protected ChefBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChef(ChefModel chefModel);

  public abstract void setCuisine(ActionCallback cuisine);
}
