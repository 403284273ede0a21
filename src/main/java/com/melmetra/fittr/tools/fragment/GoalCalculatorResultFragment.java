/*
 * Displays a calorie goal result in a bottom sheet: a daily total, and a four-segment coloured bar
 * with a marker for the daily deficit or surplus. Factory.newInstance packs the totals and the
 * gain flag into arguments, and onViewCreated reads them back and calls updateUi. updateUi first
 * picks the gain or loss label set, which builds the bar segments and places three boundary
 * guidelines and labels through setupProgressBar. updateTotalCalories then writes the total and
 * moves the marker guideline. Every layout change clones the current ConstraintSet and applies it
 * inside a delayed transition, so guideline moves animate.
 */
package com.melmetra.fittr.tools.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ProgressDetailBinding;
import com.melmetra.fittr.tools.model.ProgressItem;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.CustomProgressBar;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GoalCalculatorResultFragment extends BottomSheetDialogFragment {
   /**
    * Shared holder through which callers build instances with newInstance.
    */
   public static final GoalCalculatorResultFragment.Factory factory = new GoalCalculatorResultFragment.Factory();
   private ProgressDetailBinding binding;
   /**
    * Both start at 0, so the result can still be formatted when no arguments were supplied.
    */
   private Float totalCalories;
   private Float deficitCalories;
   /**
    * True selects the surplus texts and segment widths; false selects the deficit ones.
    */
   private boolean isWeightGain;
   /**
    * Rebuilt on every setupProgressBar call and handed to the custom progress bar for drawing.
    */
   private ArrayList<ProgressItem> progressItems;
   private ProgressItem currentProgressItem;
   private HashMap viewCache;

   public GoalCalculatorResultFragment() {
      this.totalCalories = this.deficitCalories = 0.0F;
   }

   /**
    * Returns the three boundary guideline ids in left-to-right order. A slot holds null when the
    * binding or guideline is missing, so the list always has three entries.
    */
   private final ArrayList<Integer> getGuidelineIds() {
      ArrayList<Integer> guildLineList = new ArrayList<>();
      ProgressDetailBinding currentBinding = this.binding;
      View guideline;
      Integer guidelineId;
      if (currentBinding != null && (guideline = currentBinding.guidelineOne) != null) {
         guidelineId = guideline.getId();
      } else {
         guidelineId = null;
      }

      guildLineList.add(guidelineId);
      currentBinding = this.binding;
      if (currentBinding != null && (guideline = currentBinding.guidelineTwo) != null) {
         guidelineId = guideline.getId();
      } else {
         guidelineId = null;
      }

      guildLineList.add(guidelineId);
      currentBinding = this.binding;
      if (currentBinding != null && (guideline = currentBinding.guidelineThree) != null) {
         guidelineId = guideline.getId();
      } else {
         guidelineId = null;
      }

      guildLineList.add(guidelineId);
      return guildLineList;
   }

   /**
    * Returns the three boundary labels in the same order as getGuidelineIds, with null for any
    * missing view. Index i in both lists therefore describes the same boundary.
    */
   private final ArrayList<CustomFittrTextView> getCalorieLabelViews() {
      ArrayList<CustomFittrTextView> calorieLabelViews = new ArrayList<>();
      ProgressDetailBinding currentBinding = this.binding;
      calorieLabelViews.add(currentBinding != null ? currentBinding.labelOne : null);
      currentBinding = this.binding;
      calorieLabelViews.add(currentBinding != null ? currentBinding.labelTwo : null);
      currentBinding = this.binding;
      calorieLabelViews.add(currentBinding != null ? currentBinding.labelThree : null);
      return calorieLabelViews;
   }

   /**
    * The three arrays are read in parallel by index, so colorsList and percentageList need at
    * least as many entries as labels. Both callers pass four entries whose percentages sum to 100.
    * Segment i gets percentageList[i] and colorsList[i], and boundaries are placed at running
    * totals of the widths.
    */
   private final void setupProgressBar(String[] labels, Integer[] colorsList, Float[] percentageList) {
      ProgressDetailBinding currentBinding = this.binding;
      if (currentBinding != null) {
         SeekBar progressBar = currentBinding.progressBar;
         if (progressBar != null) {
            Drawable thumb = progressBar.getThumb();
            if (thumb != null) {
               // mutate keeps the alpha change on this bar's thumb instead of a drawable state
               // shared with other views. Alpha 0 hides the thumb so only the coloured segments
               // show.
               Drawable mutatedThumb = thumb.mutate();
               if (mutatedThumb != null) {
                  mutatedThumb.setAlpha(0);
               }
            }
         }
      }

      this.progressItems = new ArrayList<>();
      // Running total, in percent, of all segments to the left of the current boundary.
      float percentage = 0.0F;
      ArrayList<Integer> guildLineList = this.getGuidelineIds();
      ArrayList<CustomFittrTextView> calorieLabelViews = this.getCalorieLabelViews();
      int labelCount = labels.length;

      for (int iCount = 0; iCount < labelCount; iCount++) {
         this.currentProgressItem = new ProgressItem();
         this.currentProgressItem.progressItemPercentage = percentageList[iCount];
         ProgressItem item = this.currentProgressItem;
         if (item != null) {
            item.color = colorsList[iCount];
         }

         ArrayList<ProgressItem> items = this.progressItems;
         if (items != null) {
            items.add(this.currentProgressItem);
         }

         // Guidelines and labels sit at the cumulative boundaries between segments
         if (1 <= iCount && 3 >= iCount) {
            // At iteration i the total includes widths 0 through i-1, so guideline i-1 and label
            // i-1 sit at the right edge of segment i-1. Dividing by 100 turns the percent into the
            // 0 to 1 fraction ConstraintSet expects.
            percentage += percentageList[iCount - 1];
            Integer guideLineId = guildLineList.get(iCount - 1);
            this.setGuidelinePercent(guideLineId, percentage / 100);
            TextView labelView = calorieLabelViews.get(iCount - 1);
            if (labelView != null) {
               labelView.setText(labels[iCount - 1]);
            }
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         CustomProgressBar progressBar = currentBinding.progressBar;
         if (progressBar != null) {
            // The bar draws its segments from this list; the invalidate that follows forces a
            // redraw with the new items.
            progressBar.setProgressItems(this.progressItems);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         SeekBar progressBar = currentBinding.progressBar;
         if (progressBar != null) {
            progressBar.invalidate();
         }
      }

   }

   /**
    * The segments and boundary guidelines are placed before the marker guideline moves. Both steps
    * edit the same contentLayout through separate ConstraintSets.
    */
   private final void updateUi() {
      if (this.isWeightGain) {
         this.bindWeightGainTexts();
      } else {
         this.bindWeightLossTexts();
      }

      this.updateTotalCalories();
   }

   private final void updateTotalCalories() {
      ProgressDetailBinding currentBinding = this.binding;
      TextView totalCaloriesView = currentBinding.totalCaloriesPerDy;
      totalCaloriesView.setText(AppUtils.formatDecimal(String.valueOf(this.totalCalories.floatValue()), 2));
      ConstraintSet constraintSet = new ConstraintSet();
      currentBinding = this.binding;
      // Cloning copies the current constraints, so applying the set changes only the marker
      // guideline.
      constraintSet.clone(currentBinding != null ? currentBinding.contentLayout : null);
      Float deficit = this.deficitCalories;
      Float ratio;
      if (deficit != null) {
         // Dividing by 1000 maps the calories onto the bar as a fraction of its width; for
         // example, 500 gives 0.5, halfway along.
         ratio = deficit / 1000;
      } else {
         ratio = null;
      }

      float deficitRatio = ratio;
      currentBinding = this.binding;
      View guidelineFour;
      Integer guidelineFourId;
      if (currentBinding != null && (guidelineFour = currentBinding.guidelineFour) != null) {
         guidelineFourId = guidelineFour.getId();
      } else {
         guidelineFourId = null;
      }

      // Keep the marker guideline away from the very edges of the bar
      if (deficitRatio > 0) {
         // Ratios of 0.94 and above are held at 0.94, and ratios from 0.0001 to 0.06 are held at
         // 0.06. For example, 980 gives 0.98 and is drawn at 0.94, while 30 gives 0.03 and is
         // drawn at 0.06.
         if (deficitRatio >= 0.94F) {
            constraintSet.setGuidelinePercent(guidelineFourId, 0.94F);
         } else if (deficitRatio >= 0.0001F && deficitRatio <= 0.06F) {
            constraintSet.setGuidelinePercent(guidelineFourId, 0.06F);
         } else {
            // Ratios above 0.06 and below 0.94 are used as they are; 400 gives 0.4. So are
            // positive ratios below 0.0001, such as 0.05 calories giving 0.00005.
            constraintSet.setGuidelinePercent(guidelineFourId, deficitRatio);
         }
      } else {
         // A zero or negative value puts the marker at 0.02, just inside the left edge.
         constraintSet.setGuidelinePercent(guidelineFourId, 0.02F);
      }

      currentBinding = this.binding;
      // Starting the transition before applyTo animates the guideline from its old position to the
      // new one.
      TransitionManager.beginDelayedTransition(currentBinding != null ? currentBinding.contentLayout : null);
      currentBinding = this.binding;
      constraintSet.applyTo(currentBinding != null ? currentBinding.contentLayout : null);
      CharSequence caloriesPerDay = AppUtils.formatDecimal(String.valueOf(this.deficitCalories.floatValue()), 1);
      // If formatting yields an empty string, the label falls back to the text 0.
      if (caloriesPerDay.length() > 0) {
         currentBinding = this.binding;
         if (currentBinding != null) {
            TextView labelFour = currentBinding.labelFour;
            if (labelFour != null) {
               labelFour.setText(caloriesPerDay);
            }
         }
      } else {
         currentBinding = this.binding;
         if (currentBinding != null) {
            TextView labelFour = currentBinding.labelFour;
            if (labelFour != null) {
               labelFour.setText("0");
            }
         }
      }

      String.valueOf(this.deficitCalories.floatValue());
   }

   /**
    * Clones the layout, moves one guideline and applies the change with an animated transition.
    * setupProgressBar calls this once per boundary, so each guideline starts its own transition.
    */
   private final void setGuidelinePercent(int guideLineId, float percent) {
      ConstraintSet constraintSet = new ConstraintSet();
      ProgressDetailBinding currentBinding = this.binding;
      constraintSet.clone(currentBinding != null ? currentBinding.contentLayout : null);
      constraintSet.setGuidelinePercent(guideLineId, percent);
      currentBinding = this.binding;
      TransitionManager.beginDelayedTransition(currentBinding != null ? currentBinding.contentLayout : null);
      currentBinding = this.binding;
      constraintSet.applyTo(currentBinding != null ? currentBinding.contentLayout : null);
   }

   private final void bindWeightGainTexts() {
      // Surplus bar: widths 15, 15, 20 and 50 put boundaries at 15, 30 and 50 percent, labelled
      // 150, 300 and 500.
      this.setupProgressBar(new String[]{"150", "300", "500", "1000"}, new Integer[]{R.color.green, R.color.quantum_yellow, R.color.quantum_orange, R.color.red}, new Float[]{15.0F, 15.0F, 20.0F, 50.0F});
      ProgressDetailBinding currentBinding = this.binding;
      TextView textView;
      if (currentBinding != null) {
         textView = currentBinding.titleLabel;
      } else {
         textView = null;
      }

      // The four legend texts go to valueTwo, valueFive, valueThree and valueFour in green,
      // yellow, orange, red order, matching the segment colours.
      textView.setText(R.string.calorie_surplus_title);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueTwo;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_weight_gain_green_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueFive;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_weight_gain_yellow_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueThree;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_weight_gain_orange_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueFour;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_weight_gain_red_dot_string);
   }

   private final void bindWeightLossTexts() {
      // Deficit bar: four equal widths put boundaries at 25, 50 and 75 percent, labelled 250, 500
      // and 750.
      this.setupProgressBar(new String[]{"250", "500", "750", "1000"}, new Integer[]{R.color.green, R.color.quantum_yellow, R.color.quantum_orange, R.color.red}, new Float[]{25.0F, 25.0F, 25.0F, 25.0F});
      ProgressDetailBinding currentBinding = this.binding;
      TextView textView;
      if (currentBinding != null) {
         textView = currentBinding.titleLabel;
      } else {
         textView = null;
      }

      textView.setText(R.string.calorie_deficit_title);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueTwo;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_green_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueFive;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_yellow_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueThree;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_orange_dot_string);
      currentBinding = this.binding;
      if (currentBinding != null) {
         textView = currentBinding.valueFour;
      } else {
         textView = null;
      }

      textView.setText(R.string.goal_calculator_red_dot_string);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Style 0 keeps the normal dialog style while applying the custom bottom sheet theme.
      this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ProgressDetailBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.goal_calculator_result_fragment_layout, container, false);
      // Stored before returning so onViewCreated and every helper can reach the views.
      this.binding = inflatedBinding;
      return inflatedBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Without arguments the fields keep their defaults: both totals stay 0 and isWeightGain
      // stays false, so the deficit layout is shown.
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         // These keys must match the ones Factory.newInstance writes. A missing key reads back as
         // 0 or false.
         this.totalCalories = arguments.getFloat("ARGS_TOTAL_CALORIES");
         arguments = this.getArguments();
         this.deficitCalories = arguments.getFloat("ARGS_DEFICIT_CALORIES");
         arguments = this.getArguments();
         this.isWeightGain = arguments.getBoolean("ARGS_IS_WEIGHT_GAIN");
      }

      // Runs only after the view exists, because every update reads views through the binding.
      this.updateUi();
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   /**
    * Puts the values in the arguments bundle, which the framework restores when it recreates the
    * fragment; plain constructor parameters would be lost then.
    */
   public static final class Factory {
      private Factory() {
      }

      public final GoalCalculatorResultFragment newInstance(float totalCalorie, float deficitCalorie, boolean isWeightGain) {
         GoalCalculatorResultFragment fragment = new GoalCalculatorResultFragment();
         Bundle bundle = new Bundle();
         bundle.putFloat("ARGS_TOTAL_CALORIES", totalCalorie);
         bundle.putFloat("ARGS_DEFICIT_CALORIES", deficitCalorie);
         bundle.putBoolean("ARGS_IS_WEIGHT_GAIN", isWeightGain);
         fragment.setArguments(bundle);
         return fragment;
      }

      /**
       * Ignores the marker and delegates to the private constructor.
       */
      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
