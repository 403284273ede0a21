/*
 * An abstract binding for the settlements screen. It exposes fourteen of the views given to its
 * constructor as public final fields. It also holds two variables, a SettlementsModel and a
 * SettlementsHistoryAdapter, in protected fields. The setters are abstract and left to subclasses.
 * The getters return whatever the fields hold, which is null until something assigns them.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel;
import com.melmetra.fittr.settlements.history.SettlementsHistoryAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrTextInputLayout;

public abstract class SettlementsBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RecyclerView rvSettlementHistory;

  @NonNull
  public final CustomFittrTextView totalLabel;

  @NonNull
  public final CustomFittrTextView amountLabel;

  @NonNull
  public final CustomFittrTextView dateLabel;

  @NonNull
  public final CustomFittrTextView statusLabel;

  @NonNull
  public final CustomFittrTextView referenceLabel;

  @NonNull
  public final FittrTextInputLayout inputLayout;

  @NonNull
  public final CustomFittrTextView emptyLabel;

  /**
   * Holds the settlements variable read by getSettlements. It stays null until assigned.
   */
  protected SettlementsModel mSettlements;

  /**
   * Holds the history adapter behind the clientItem variable read by getClientItem.
   */
  protected SettlementsHistoryAdapter mClientItem;

  protected SettlementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, MaterialCardView cardOne, MaterialCardView cardTwo,
      MaterialCardView cardThree, MaterialCardView cardFour, MaterialCardView cardFive,
      MaterialCardView cardSix, LinearLayout actionsLayout, CustomEditText searchInput,
      Guideline firstGuideline, Guideline secondGuideline, ImageView firstIcon,
      ImageView secondIcon, NestedScrollView contentScroll, RecyclerView settlementsList,
      CustomFittrTextView labelOne, CustomFittrTextView labelTwo, CustomFittrTextView totalLabel,
      CustomFittrTextView amountLabel, CustomFittrTextView dateLabel, CustomFittrTextView labelThree,
      CustomFittrTextView statusLabel, CustomFittrTextView referenceLabel,
      FittrTextInputLayout inputLayout, CustomFittrTextView emptyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    // emptyView is filled from the actionsLayout argument, and rvSettlementHistory below is filled
    // from settlementsList, so callers must pass those views in those positions.
    this.emptyView = actionsLayout;
    this.searchInput = searchInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.contentScroll = contentScroll;
    this.rvSettlementHistory = settlementsList;
    this.totalLabel = totalLabel;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.statusLabel = statusLabel;
    this.referenceLabel = referenceLabel;
    this.inputLayout = inputLayout;
    this.emptyLabel = emptyLabel;
  }

  /**
   * Implemented by subclasses. The annotation allows null.
   */
  public abstract void setSettlements(@Nullable SettlementsModel settlements);

  /**
   * Implemented by subclasses. The annotation also allows a null adapter.
   */
  public abstract void setClientItem(@Nullable SettlementsHistoryAdapter clientItem);

    /**
     * Returns the field as it stands, without a rebind or a null check.
     */
    public SettlementsModel getSettlements() {
        return mSettlements;
    }

    /**
     * Returns the stored adapter as it stands, which may be null.
     */
    public SettlementsHistoryAdapter getClientItem() {
        return mClientItem;
    }
}
