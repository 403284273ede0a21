/*
 * Holds direct references to the views of an add-food layout so callers reach them without
 * lookups: a tab strip, a view pager, an expandable panel with its arrow icon, a list of selected
 * foods and two text views. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding. It then copies each view argument into a public final field, so the
 * fields are fixed once the object is built.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AddFoodFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpandArrow;

  @NonNull
  public final TabLayout tabs;
    /**
     * Points at the same TabLayout object as tabs, so tabs or listeners added through either name
     * land on one strip.
     */
    public final TabLayout addFoodTabLayout;

  @NonNull
  public final ConstraintLayout clAddedFood;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView animatedObj;

  @NonNull
  public final RecyclerView recyclerViewSelectedFoods;

  @NonNull
  public final ViewPager addFoodViewPager;

  @NonNull
  public final CustomFittrTextView tvAddFood;

  @NonNull
  public final CustomFittrTextView tvItemsAddedCount;

  protected AddFoodFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager pager, ImageView icon, ConstraintLayout headerLayout,
      ExpandableLayout panel, ImageView arrowIcon, RecyclerView recyclerList,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter names differ from field names, so the mapping comes from argument position:
    // arrowIcon lands in ivExpandArrow, while icon, the third view argument, lands in animatedObj.
    this.ivExpandArrow = arrowIcon;
    this.tabs = tabs;
        this.addFoodTabLayout = tabs;
    this.clAddedFood = headerLayout;
    this.expandableLayout = panel;
    this.animatedObj = icon;
    this.recyclerViewSelectedFoods = recyclerList;
    this.addFoodViewPager = pager;
    this.tvAddFood = titleText;
    this.tvItemsAddedCount = subtitleText;
  }
}
