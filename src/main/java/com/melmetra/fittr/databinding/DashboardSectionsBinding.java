package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomButton;

/**
 * Binding with four section layouts, two buttons, three lists and an empty-state text. Every field
 * is final and is set once in the constructor.
 */
public abstract class DashboardSectionsBinding extends ViewDataBinding {

  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final TextView emptyText;

  protected DashboardSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton firstButton, LinearLayout firstLayout, CustomButton secondButton,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      RecyclerView firstRecycler, RecyclerView secondRecycler, RecyclerView thirdRecycler,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.emptyText = emptyText;
  }
}
