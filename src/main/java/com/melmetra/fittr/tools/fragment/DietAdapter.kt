/*
 * Shows one day's protein, carbs and fats against their targets on a stat card, reading a
 * DietChartDay and flags from the fragment arguments. onViewCreated reads the arguments and calls
 * one of two bind methods, chosen by the consumed flag, which use either the consumedTracker or
 * the tracker figures of the same day. Each bind method writes the three value texts, then calls
 * setStatVisibility, then the three per-macro remainder methods, then sets the three progress
 * bars, all inside one try block. setDietChartDay swaps in a new day and rebinds while the view
 * exists. Tapping the card sets a selected state on a view model shared through the activity.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentDietLogCaloriesBinding
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import kotlin.math.abs

/**
 * A fragment that holds one stat card; build it with newInstance so that onViewCreated finds the
 * arguments it checks for.
 */
class DietAdapter : BaseFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every view write goes through it with safe calls or inside a try block.
     */
    private var binding: FragmentDietLogCaloriesBinding? = null
    /**
     * The day being shown, filled from the arguments in onViewCreated or by setDietChartDay; every
     * bind and update method dereferences it with !!, so they must run only after one of those has
     * set it.
     */
    private var dietChartDay: DietChartDay? = null
    /**
     * Kept from onAttach and used for the progress bar colour lookups in both bind methods.
     */
    private var context: Context? = null
    /**
     * When true, consumedTracker drives every text, remainder and bar; when false, tracker does.
     * The update methods read it too, so it must be set before they run.
     */
    private var consumedCalories = false
    /**
     * Activity-scoped, assigned in onViewCreated; the card click listener reads it at tap time.
     */
    private lateinit var sharedViewModel: DietSelectionViewModel
    /**
     * This belongs to this instance and is set from the arguments in onViewCreated.
     */
    private var isNutritionPlan = false

    companion object {
        /**
         * Packs the three values under the keys onViewCreated reads; arguments stored this way
         * come back with the fragment if the system recreates it.
         */
        fun newInstance(
            isNutritionPlan: Boolean,
            dietChartDay: DietChartDay, consumedCalories: Boolean
        ): DietAdapter {
            val fragment = DietAdapter()
            val args = Bundle()
            args.putBoolean("is_nutrition_plan", isNutritionPlan)
            args.putParcelable("diet_chart", dietChartDay)
            args.putBoolean("consumed_calories", consumedCalories)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fills the carbs pair (statOne label, statTwo value) with the target minus the absolute
     * consumed amount. Example: target 50 and tracker 30 give 20, shown as remaining in black;
     * tracker 62 gives -12, shown as exceeds by 12 in red. Because of abs, a tracker of -10 counts
     * as 10 consumed and leaves 40.
     */
    private fun updateCarbsStat() {
        val carbsTotal: Float
        val carbsConsumed: Float

        if (consumedCalories) {
            carbsTotal = dietChartDay!!.macros.carbs
            carbsConsumed = abs(dietChartDay!!.consumedTracker.carbs)
        } else {
            carbsTotal = dietChartDay!!.macros.carbs
            carbsConsumed = abs(dietChartDay!!.tracker.carbs)
        }

        val carbsRemaining = carbsTotal - carbsConsumed
        val stats = binding?.dietLogCaloriesStatCell

        // The zero test is exact Float equality, so a remainder such as 0.0001 takes the positive
        // branch and stays visible.
        if (carbsRemaining > 0) {
            stats?.statOne?.text = ResourceUtils.getString(R.string.remaining)
            stats?.statTwo?.text = "${AppUtils.formatDecimal(carbsRemaining.toDouble().toString(), 1)} g"
            stats?.statOne?.setTextColor(resources.getColor(R.color.black_color))
            stats?.statTwo?.setTextColor(resources.getColor(R.color.black_color))
        } else if (carbsRemaining == 0f) {
            // Both bind methods call setStatVisibility before this method, so this GONE is kept.
            stats?.statOne?.setVisibility(View.GONE)
            stats?.statTwo?.setVisibility(View.GONE)
        } else {
            stats?.statOne?.text = ResourceUtils.getString(R.string.exceeds_by)
            stats?.statTwo?.text = "${AppUtils.formatDecimal((carbsRemaining * -1).toDouble().toString(), 1)} g"
            stats?.statOne?.setTextColor(resources.getColor(R.color.red))
            stats?.statTwo?.setTextColor(resources.getColor(R.color.red))
        }
    }

    /**
     * Any tap on the card sets the shared selected state to true; nothing in this class ever sets
     * it back to false.
     */
    private fun setupCardClickListener() {
        binding?.dietLogCaloriesStatCell?.containerLayout?.setOnClickListener {
            sharedViewModel.setSelectedState(true)
        }
    }

    /**
     * Same rule as the carbs method, applied to fats and writing the statThree label and statFour
     * value.
     */
    private fun updateFatsStat() {
        val fatsTotal: Float
        val fatsConsumed: Float

        if (consumedCalories) {
            fatsTotal = dietChartDay!!.macros.fats
            fatsConsumed = abs(dietChartDay!!.consumedTracker.fats)
        } else {
            fatsTotal = dietChartDay!!.macros.fats
            fatsConsumed = abs(dietChartDay!!.tracker.fats)
        }

        val fatsRemaining = fatsTotal - fatsConsumed
        val stats = binding?.dietLogCaloriesStatCell

        if (fatsRemaining > 0) {
            stats?.statThree?.text = ResourceUtils.getString(R.string.remaining)
            stats?.statFour?.text = "${AppUtils.formatDecimal(fatsRemaining.toDouble().toString(), 1)} g"
            stats?.statThree?.setTextColor(resources.getColor(R.color.black_color))
            stats?.statFour?.setTextColor(resources.getColor(R.color.black_color))
        } else if (fatsRemaining == 0f) {
            stats?.statThree?.setVisibility(View.GONE)
            stats?.statFour?.setVisibility(View.GONE)
        } else {
            stats?.statThree?.text = ResourceUtils.getString(R.string.exceeds_by)
            stats?.statFour?.text = "${AppUtils.formatDecimal((fatsRemaining * -1).toDouble().toString(), 1)} g"
            stats?.statThree?.setTextColor(resources.getColor(R.color.red))
            stats?.statFour?.setTextColor(resources.getColor(R.color.red))
        }
    }

    /**
     * Same rule for protein, writing the statFive label and statSix value; together the three
     * update methods cover each of the six views that setStatVisibility touches.
     */
    private fun updateProteinStat() {
        val proteinTotal: Float
        val proteinConsumed: Float

        if (consumedCalories) {
            proteinTotal = dietChartDay!!.macros.protein
            proteinConsumed = abs(dietChartDay!!.consumedTracker.protein)
        } else {
            proteinTotal = dietChartDay!!.macros.protein
            proteinConsumed = abs(dietChartDay!!.tracker.protein)
        }

        val proteinRemaining = proteinTotal - proteinConsumed
        val stats = binding?.dietLogCaloriesStatCell

        if (proteinRemaining > 0) {
            stats?.statFive?.text = ResourceUtils.getString(R.string.remaining)
            stats?.statSix?.text = "${AppUtils.formatDecimal(proteinRemaining.toDouble().toString(), 1)} g"
            stats?.statFive?.setTextColor(resources.getColor(R.color.black_color))
            stats?.statSix?.setTextColor(resources.getColor(R.color.black_color))
        } else if (proteinRemaining == 0f) {
            stats?.statFive?.setVisibility(View.GONE)
            stats?.statSix?.setVisibility(View.GONE)
        } else {
            stats?.statFive?.text = ResourceUtils.getString(R.string.exceeds_by)
            stats?.statSix?.text = "${AppUtils.formatDecimal((proteinRemaining * -1).toDouble().toString(), 1)} g"
            stats?.statFive?.setTextColor(resources.getColor(R.color.red))
            stats?.statSix?.setTextColor(resources.getColor(R.color.red))
        }
    }

    /**
     * Binds the card from tracker. Each value text is "+X of T g" for a negative tracker, "X g"
     * inside a nutrition plan, or "X of T g" otherwise; for example, a tracker of -5 against a
     * target of 40 formats "5.0" and "40.0" into the plus form.
     */
    private fun bindTrackerCalories() {
        // Any exception, such as a !! on a null day, binding view or context, ends the binding at
        // that point and is dropped, leaving the card partly updated.
        try {
            // A negative tracker value is shown as an amount above the target
            if (dietChartDay!!.tracker.protein < 0) {
                // The !! throws when the binding is null and the catch below absorbs it; both
                // callers check the binding before calling this method.
                binding?.dietLogCaloriesStatCell?.valueProtien!!.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.tracker.protein).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.protein.toString(), 1)
                    } g"
            } else {
                // Inside a nutrition plan the target is left out of the text, though the negative
                // case above still shows it.
                binding?.dietLogCaloriesStatCell?.valueProtien!!.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.protein.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.protein.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.protein.toString(), 1)
                    } g"
                }
            }

            if (dietChartDay!!.tracker.carbs < 0) {
                binding?.dietLogCaloriesStatCell?.valueCarbs!!.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.tracker.carbs).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.carbs.toString(), 1)
                    } g"
            } else {
                binding?.dietLogCaloriesStatCell?.valueCarbs!!.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.carbs.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.carbs.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.carbs.toString(), 1)
                    } g"
                }
            }

            if (dietChartDay!!.tracker.fats < 0) {
                binding?.dietLogCaloriesStatCell?.valueFats!!.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.tracker.fats).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.fats.toString(), 1)
                    } g"
            } else {
                binding?.dietLogCaloriesStatCell?.valueFats!!.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.fats.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.tracker.fats.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.fats.toString(), 1)
                    } g"
                }
            }
            // This runs first and fixes the visibility of all six stat views. They are visible
            // only outside a nutrition plan; the calls after it may then hide a zero remainder.
            setStatVisibility(!isNutritionPlan)
            updateProteinStat()
            updateCarbsStat()
            updateFatsStat()
            // progressThree carries protein, progressTwo fats and progressOne carbs. toInt
            // truncates, so a 50.9 g target gives a max of 50; a negative tracker gives a negative
            // progress, which ProgressBar clamps to its minimum.
            binding?.dietLogCaloriesStatCell?.progressThree?.max = dietChartDay!!.macros.protein.toInt()
            binding?.dietLogCaloriesStatCell?.progressThree?.progress = dietChartDay!!.tracker.protein.toInt()
            // SRC_IN tints the drawable with the colour while keeping the drawable's shape.
            binding?.dietLogCaloriesStatCell?.progressThree?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.progress_protien),
                PorterDuff.Mode.SRC_IN
            )

            binding?.dietLogCaloriesStatCell?.progressTwo?.max = dietChartDay!!.macros.fats.toInt()
            binding?.dietLogCaloriesStatCell?.progressTwo?.progress = dietChartDay!!.tracker.fats.toInt()
            binding?.dietLogCaloriesStatCell?.progressTwo?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.progress_fats),
                PorterDuff.Mode.SRC_IN
            )

            binding?.dietLogCaloriesStatCell?.progressOne?.max = dietChartDay!!.macros.carbs.toInt()
            binding?.dietLogCaloriesStatCell?.progressOne?.progress = dietChartDay!!.tracker.carbs.toInt()
            binding?.dietLogCaloriesStatCell?.progressOne?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.new_carb_color),
                PorterDuff.Mode.SRC_IN
            )

        } catch (ignored: Exception) {
        }
    }

    /**
     * Mirrors bindTrackerCalories but reads consumedTracker. Here the value views use safe calls,
     * so a null binding skips those texts instead of throwing; the context !! below can still
     * throw into the catch.
     */
    private fun bindConsumedCalories() {
        // As in the tracker method, an exception stops the remaining steps and is discarded.
        try {
            // A negative consumed value is shown as an amount above the target
            if (dietChartDay!!.consumedTracker.protein < 0) {
                binding?.dietLogCaloriesStatCell?.valueProtien?.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.consumedTracker.protein).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.protein.toString(), 1)
                    } g"
            } else {
                binding?.dietLogCaloriesStatCell?.valueProtien?.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.protein.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.protein.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.protein.toString(), 1)
                    } g"
                }
            }

            if (dietChartDay!!.consumedTracker.carbs < 0) {
                binding?.dietLogCaloriesStatCell?.valueCarbs?.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.consumedTracker.carbs).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.carbs.toString(), 1)
                    } g"
            } else {
                binding?.dietLogCaloriesStatCell?.valueCarbs?.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.carbs.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.carbs.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.carbs.toString(), 1)
                    } g"
                }
            }

            if (dietChartDay!!.consumedTracker.fats < 0) {
                binding?.dietLogCaloriesStatCell?.valueFats?.text =
                    "+${AppUtils.formatDecimal(abs(dietChartDay!!.consumedTracker.fats).toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.fats.toString(), 1)
                    } g"
            } else {
                binding?.dietLogCaloriesStatCell?.valueFats?.text = if (isNutritionPlan) {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.fats.toString(), 1)} g"
                } else {
                    "${AppUtils.formatDecimal(dietChartDay!!.consumedTracker.fats.toString(), 1)} of ${
                        AppUtils.formatDecimal(dietChartDay!!.macros.fats.toString(), 1)
                    } g"
                }
            }
            // The update methods read consumedTracker on this path, because both callers reach it
            // only when consumedCalories is true.
            setStatVisibility(!isNutritionPlan)
            updateProteinStat()
            updateCarbsStat()
            updateFatsStat()
            binding?.dietLogCaloriesStatCell?.progressThree?.max = dietChartDay!!.macros.protein.toInt()
            binding?.dietLogCaloriesStatCell?.progressThree?.progress = dietChartDay!!.consumedTracker.protein.toInt()
            binding?.dietLogCaloriesStatCell?.progressThree?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.progress_protien),
                PorterDuff.Mode.SRC_IN
            )

            binding?.dietLogCaloriesStatCell?.progressTwo?.max = dietChartDay!!.macros.fats.toInt()
            binding?.dietLogCaloriesStatCell?.progressTwo?.progress = dietChartDay!!.consumedTracker.fats.toInt()
            binding?.dietLogCaloriesStatCell?.progressTwo?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.progress_fats),
                PorterDuff.Mode.SRC_IN
            )

            binding?.dietLogCaloriesStatCell?.progressOne?.max = dietChartDay!!.macros.carbs.toInt()
            binding?.dietLogCaloriesStatCell?.progressOne?.progress = dietChartDay!!.consumedTracker.carbs.toInt()
            binding?.dietLogCaloriesStatCell?.progressOne?.progressDrawable?.setColorFilter(
                context!!.resources.getColor(R.color.new_carb_color),
                PorterDuff.Mode.SRC_IN
            )

        } catch (ignored: Exception) {
        }
    }

    /**
     * This covers all six label and value views together. The per-macro methods run after it and
     * may then hide one pair.
     */
    private fun setStatVisibility(visible: Boolean) {
        // Called with !isNutritionPlan, so a nutrition plan hides all six views; a later positive
        // or negative remainder changes only text and colour and never makes a pair visible again.
        val stats = binding?.dietLogCaloriesStatCell
        stats?.statFive?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        stats?.statOne?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        stats?.statThree?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        stats?.statSix?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        stats?.statTwo?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        stats?.statFour?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Runs before onCreateView, so the stored context is present by the time any bind method can
     * reach the colour lookups.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Clearing the binding lets the view hierarchy go while the fragment lives on, and makes
     * setDietChartDay only store the day until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through data binding without attaching to the container; the fragment manager
        // adds the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_diet_log_calories,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Both keys must be present. consumed_calories is not checked, and getBoolean returns
        // false when it is missing, which selects the tracker path.
        if (args != null && args.containsKey("diet_chart") && args.containsKey("is_nutrition_plan")) {
            isNutritionPlan = args.getBoolean("is_nutrition_plan")
            // The as cast throws if the entry is null or is some other Parcelable type.
            dietChartDay = args.getParcelable<Parcelable>("diet_chart") as DietChartDay
            consumedCalories = args.getBoolean("consumed_calories")
            // The consumed path is called without a binding check and relies on the safe calls
            // inside it; the tracker path is guarded.
            if (consumedCalories) {
                bindConsumedCalories()
            } else {
                if (binding != null) {
                    bindTrackerCalories()
                }
            }
        }
        // Scoped to the activity, so other fragments of the same activity get the same instance
        // and see the selection the click sets.
        sharedViewModel = ViewModelProvider(requireActivity()).get(DietSelectionViewModel::class.java)
        setupCardClickListener()
    }

    /**
     * Replaces the day and rebinds through the path that matches the current flag, but only while
     * a view exists. With no view the day is only stored, and a later onViewCreated replaces it
     * with the day from the arguments.
     */
    fun setDietChartDay(dietChartDay: DietChartDay) {
        this.dietChartDay = dietChartDay
        if (consumedCalories) {
            if (binding != null) {
                bindConsumedCalories()
            }
        } else {
            if (binding != null) {
                bindTrackerCalories()
            }
        }
    }
}
