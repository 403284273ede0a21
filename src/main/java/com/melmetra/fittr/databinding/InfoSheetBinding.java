/*
 * Binds a user info sheet: a card container, a RecyclerView, bindable InfosheetResponse and
 * AdditionalInfoAdapter slots, and many CustomFittrTextView fields for single answers such as diet
 * type, sleep hours or workout frequency. It also holds five body stats: age, BMR, height, TDEE
 * and weight. The constructor takes twenty-five stat views, statValue1 to statValue25, and assigns
 * each to a field by position. It keeps the five body-stat views under their own names. A concrete
 * subclass implements setViewModel, and getViewModel returns the stored adapter.
 */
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
  public final CardView additionalInfoView;

  /**
   * Bindable slot that holds whatever a concrete subclass assigns, or null otherwise.
   */
  @Bindable
  protected InfosheetResponse mInfoSheet;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Typed as AdditionalInfoAdapter; getViewModel returns this slot, and it is null until assigned.
   */
  @Bindable
  protected AdditionalInfoAdapter mViewModel;

  @NonNull
  public final CustomFittrTextView tvAccessOfGym;

  @NonNull
  public final CustomFittrTextView statValue10;

  @NonNull
  public final CustomFittrTextView tvIllnesses;

  @NonNull
  public final CustomFittrTextView tvLifestyleHabits;

  @NonNull
  public final CustomFittrTextView tvMeals;

  @NonNull
  public final CustomFittrTextView tvPrefferedTimeFirst;

  @NonNull
  public final CustomFittrTextView tvPrefferedTimeSecond;

  @NonNull
  public final CustomFittrTextView tvSleepHrs;

  @NonNull
  public final CustomFittrTextView tvSleepQualities;

  @NonNull
  public final CustomFittrTextView tvSupplements;

  @NonNull
  public final CustomFittrTextView tvSyndromes;

  @NonNull
  public final CustomFittrTextView statValue2;

  @NonNull
  public final CustomFittrTextView statValue20;

  @NonNull
  public final CustomFittrTextView tvTravelFreq;

  @NonNull
  public final CustomFittrTextView statValue22;

  @NonNull
  public final CustomFittrTextView tvWorkout;

  @NonNull
  public final CustomFittrTextView tvWorkoutFreq;

  @NonNull
  public final CustomFittrTextView tvWorkoutType;

  @NonNull
  public final CustomFittrTextView tvAllergies;

  @NonNull
  public final CustomFittrTextView statValue4;

  @NonNull
  public final CustomFittrTextView tvCaffeineIntake;

  @NonNull
  public final CustomFittrTextView tvDietType;

  @NonNull
  public final CustomFittrTextView tvDisabilities;

  @NonNull
  public final CustomFittrTextView tvDisorders;

  @NonNull
  public final CustomFittrTextView tvFitnessGoal;

  /**
   * These five fields come from the last five constructor arguments, after statValue25.
   */
  public final com.melmetra.fittr.widgets.CustomFittrTextView tvAge;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvBMR;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvHeight;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvTDEE;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvWeight;

    /**
     * Order matters: stat views are assigned by position, so statValue1 lands in tvAccessOfGym,
     * statValue3 in tvAllergies and statValue25 in tvWorkoutType. Inserting a view in the middle
     * of the argument list shifts every later field, and all share one type, so the compiler will
     * not catch it.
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
      CustomFittrTextView statValue24, CustomFittrTextView statValue25, com.melmetra.fittr.widgets.CustomFittrTextView tvAge, com.melmetra.fittr.widgets.CustomFittrTextView tvBMR, com.melmetra.fittr.widgets.CustomFittrTextView tvHeight, com.melmetra.fittr.widgets.CustomFittrTextView tvTDEE, com.melmetra.fittr.widgets.CustomFittrTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
        // The body-stat views are taken by parameter name from the trailing arguments, unlike the
        // positional statValue mapping below.
        this.tvWeight = tvWeight;
        this.tvTDEE = tvTDEE;
        this.tvHeight = tvHeight;
        this.tvBMR = tvBMR;
        this.tvAge = tvAge;
    this.itemList = itemList;
    // The cardContainer argument is exposed as additionalInfoView.
    this.additionalInfoView = cardContainer;
    this.tvAccessOfGym = statValue1;
    // A few stat views keep their parameter name as the field name: statValue2, statValue4,
    // statValue10, statValue20 and statValue22. The other twenty get descriptive names.
    this.statValue2 = statValue2;
    this.tvAllergies = statValue3;
    this.statValue4 = statValue4;
    this.tvCaffeineIntake = statValue5;
    this.tvDietType = statValue6;
    this.tvDisabilities = statValue7;
    this.tvDisorders = statValue8;
    this.tvFitnessGoal = statValue9;
    this.statValue10 = statValue10;
    this.tvIllnesses = statValue11;
    this.tvLifestyleHabits = statValue12;
    this.tvMeals = statValue13;
    // The two preferred-time fields take consecutive arguments: statValue14 for the first and
    // statValue15 for the second.
    this.tvPrefferedTimeFirst = statValue14;
    this.tvPrefferedTimeSecond = statValue15;
    this.tvSleepHrs = statValue16;
    this.tvSleepQualities = statValue17;
    this.tvSupplements = statValue18;
    this.tvSyndromes = statValue19;
    this.statValue20 = statValue20;
    this.tvTravelFreq = statValue21;
    this.statValue22 = statValue22;
    this.tvWorkout = statValue23;
    this.tvWorkoutFreq = statValue24;
    this.tvWorkoutType = statValue25;
  }

  public abstract void setViewModel(@Nullable AdditionalInfoAdapter viewModel);

    /**
     * Returns mViewModel as last stored, or null before any assignment.
     */
    public AdditionalInfoAdapter getViewModel() {
        return mViewModel;
    }
}
