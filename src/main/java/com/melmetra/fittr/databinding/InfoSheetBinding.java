package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.search.adapter.AdditionalInfoAdapter;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class InfoSheetBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @Bindable
  protected InfosheetResponse mInfoSheet;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Named like a view model but typed AdditionalInfoAdapter, the same type that setViewModel
   * takes.
   */
  @Bindable
  protected AdditionalInfoAdapter mViewModel;

  /**
   * The 25 stat fields are declared in text order (1, 10, 11, …, 19, 2, 20, …), while the
   * constructor takes them in numeric order 1 to 25.
   */
  @NonNull
  public final CustomFittrTextView statValue1;

  @NonNull
  public final CustomFittrTextView statValue10;

  @NonNull
  public final CustomFittrTextView statValue11;

  @NonNull
  public final CustomFittrTextView statValue12;

  @NonNull
  public final CustomFittrTextView statValue13;

  @NonNull
  public final CustomFittrTextView statValue14;

  @NonNull
  public final CustomFittrTextView statValue15;

  @NonNull
  public final CustomFittrTextView statValue16;

  @NonNull
  public final CustomFittrTextView statValue17;

  @NonNull
  public final CustomFittrTextView statValue18;

  @NonNull
  public final CustomFittrTextView statValue19;

  @NonNull
  public final CustomFittrTextView statValue2;

  @NonNull
  public final CustomFittrTextView statValue20;

  @NonNull
  public final CustomFittrTextView statValue21;

  @NonNull
  public final CustomFittrTextView statValue22;

  @NonNull
  public final CustomFittrTextView statValue23;

  @NonNull
  public final CustomFittrTextView statValue24;

  @NonNull
  public final CustomFittrTextView statValue25;

  @NonNull
  public final CustomFittrTextView statValue3;

  @NonNull
  public final CustomFittrTextView statValue4;

  @NonNull
  public final CustomFittrTextView statValue5;

  @NonNull
  public final CustomFittrTextView statValue6;

  @NonNull
  public final CustomFittrTextView statValue7;

  @NonNull
  public final CustomFittrTextView statValue8;

  @NonNull
  public final CustomFittrTextView statValue9;

  /**
   * Twenty-five stat views follow itemList and cardContainer. Each statValueN parameter goes to
   * the field with the same number; for example, the twelfth stat parameter is stored in
   * statValue12.
   */
  protected InfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, CardView cardContainer, CustomFittrTextView statValue1,
      CustomFittrTextView statValue2, CustomFittrTextView statValue3,
      CustomFittrTextView statValue4, CustomFittrTextView statValue5,
      CustomFittrTextView statValue6, CustomFittrTextView statValue7,
      CustomFittrTextView statValue8, CustomFittrTextView statValue9,
      CustomFittrTextView statValue10, CustomFittrTextView statValue11,
      CustomFittrTextView statValue12, CustomFittrTextView statValue13,
      CustomFittrTextView statValue14, CustomFittrTextView statValue15,
      CustomFittrTextView statValue16, CustomFittrTextView statValue17,
      CustomFittrTextView statValue18, CustomFittrTextView statValue19,
      CustomFittrTextView statValue20, CustomFittrTextView statValue21,
      CustomFittrTextView statValue22, CustomFittrTextView statValue23,
      CustomFittrTextView statValue24, CustomFittrTextView statValue25) {
    // Java requires super() first; then come itemList and cardContainer, then the stats in numeric
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.cardContainer = cardContainer;
    this.statValue1 = statValue1;
    this.statValue2 = statValue2;
    this.statValue3 = statValue3;
    this.statValue4 = statValue4;
    this.statValue5 = statValue5;
    this.statValue6 = statValue6;
    this.statValue7 = statValue7;
    this.statValue8 = statValue8;
    this.statValue9 = statValue9;
    this.statValue10 = statValue10;
    this.statValue11 = statValue11;
    this.statValue12 = statValue12;
    this.statValue13 = statValue13;
    this.statValue14 = statValue14;
    this.statValue15 = statValue15;
    this.statValue16 = statValue16;
    this.statValue17 = statValue17;
    this.statValue18 = statValue18;
    this.statValue19 = statValue19;
    this.statValue20 = statValue20;
    this.statValue21 = statValue21;
    this.statValue22 = statValue22;
    this.statValue23 = statValue23;
    this.statValue24 = statValue24;
    this.statValue25 = statValue25;
  }

  /**
   * Null is a permitted argument; the concrete subclass defines what binding follows.
   */
  public abstract void setViewModel(@Nullable AdditionalInfoAdapter viewModel);
}
