/*
 * Abstract binding for a food item row. The constructor takes thirteen views by position and
 * stores an image, the calorie, carbs, fats, name, quantity and protein texts, and a container
 * under food-specific field names. setDiet is left for implementations to bind a Diet model.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DietBinding extends ViewDataBinding  {

    public final android.widget.ImageView ivFood;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvCaloriesValue;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvCarbs;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvFats;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvFoodName;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvFoodQuantity;
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvProtein;
    public final android.widget.RelativeLayout container;
    /**
     * Declared with no backing field or getter in this class.
     */
    public abstract void setDiet(com.melmetra.fittr.tools.model.Diet diet);
    protected DietBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout linearLayout
        , android.widget.ImageView logo
        , android.widget.LinearLayout linearLayout2
        , com.melmetra.fittr.widgets.CustomFittrTextView egg
        , com.melmetra.fittr.widgets.CustomFittrTextView mushroom
        , com.melmetra.fittr.widgets.CustomFittrTextView grid
        , com.melmetra.fittr.widgets.CustomFittrTextView title
        , android.widget.LinearLayout linearLayout3
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitle
        , com.melmetra.fittr.widgets.CustomFittrTextView description
        , android.widget.RelativeLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled from differently named parameters: logo becomes ivFood, egg
        // tvCaloriesValue, mushroom tvCarbs, grid tvFats, title tvFoodName, subtitle
        // tvFoodQuantity and description tvProtein. A caller must pass each view at the matching
        // position.
        this.ivFood = logo;
        this.tvCaloriesValue = egg;
        this.tvCarbs = mushroom;
        this.tvFats = grid;
        this.tvFoodName = title;
        this.tvFoodQuantity = subtitle;
        this.tvProtein = description;
        this.container = container;
    }
}
