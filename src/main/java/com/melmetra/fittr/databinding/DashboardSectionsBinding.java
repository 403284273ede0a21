/*
 * Holds typed references to the views of a dashboard section layout, handed over once through the
 * constructor and exposed as final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomButton;

public abstract class DashboardSectionsBinding extends ViewDataBinding {

  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final LinearLayout noChartUploaded;

  @NonNull
  public final LinearLayout notEnrollCoach;

  @NonNull
  public final LinearLayout planNotAssign;

  @NonNull
  public final RecyclerView rvChartList;

  @NonNull
  public final RecyclerView rvClientDietChart;

  @NonNull
  public final RecyclerView rvDayWiseChartList;

  @NonNull
  public final TextView txtNutrition;

  /**
   * Arguments are matched by position. The first LinearLayout becomes emptyView, and the next
   * three become noChartUploaded, notEnrollCoach and planNotAssign in that order. The three
   * RecyclerViews fill rvChartList, rvClientDietChart and rvDayWiseChartList. Swapping two
   * arguments of the same type still compiles but leaves the wrong view behind a field.
   */
  protected DashboardSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton firstButton, LinearLayout firstLayout, CustomButton secondButton,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      RecyclerView firstRecycler, RecyclerView secondRecycler, RecyclerView thirdRecycler,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.emptyView = firstLayout;
    this.secondButton = secondButton;
    this.noChartUploaded = secondLayout;
    this.notEnrollCoach = thirdLayout;
    this.planNotAssign = fourthLayout;
    this.rvChartList = firstRecycler;
    this.rvClientDietChart = secondRecycler;
    this.rvDayWiseChartList = thirdRecycler;
    // The TextView passed as emptyText is the one exposed as txtNutrition.
    this.txtNutrition = emptyText;
  }
}
