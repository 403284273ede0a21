/*
 * Runs a weight goal calculator screen that turns a current weight, a target weight, a number of
 * weeks and a tee value into a daily calorie figure. onAttach registers with EventBus and
 * onViewCreated loads the unit preference, wires the fields and sets up the toolbar. While the
 * user types, weightTextWatcher stores capped weights in the kg or lbs fields, and unit change
 * events from UnitPreferenceSheet rewrite both weight fields in the new unit from those stored
 * values. The submit button runs validateAndCalculate, which checks every field, converts pounds
 * to kilograms and hands off to the gain or loss method, which opens GoalCalculatorResultFragment.
 */
package com.melmetra.fittr.tools.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.InputFormBinding
import com.melmetra.fittr.tools.activity.ToolDetailsActivity
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrConstants
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UnitConverter
import com.shasin.notificationbanner.Banner
import java.math.RoundingMode
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the touch listener of the four input fields so that a touch can make them focusable
 * before the text watcher, which only reacts to a focused field, handles typing.
 */
class GoalCalculatorFragment : BaseFragment(), View.OnTouchListener {

    /**
     * Assigned in onCreateView, so every method that reaches a view must run after it.
     */
    private lateinit var binding: InputFormBinding
    /**
     * Set in onAttach; later code unwraps it with !! or casts it to an activity type, so those
     * calls throw if it is still null or of another type.
     */
    private var mContext: Context? = null
    private var resultDialog: GoalCalculatorResultFragment? = null
    private var isWeightGain = false
    /**
     * Starts from FittrPreferences in onViewCreated and is replaced by each UnitChangedEvent; the
     * watcher and the sync methods read its weightUnit with !!.
     */
    private var userProfile: UnitPreferences? = null
    /**
     * Holds the unit the weight fields are currently shown in; onEvent compares it with the new
     * preference to decide whether the displayed values must be converted.
     */
    private var weightUnit = "Kg"
    /**
     * The kg and lbs pairs hold the last accepted typed weights; only the unit sync methods read
     * them, while the calculation rereads the text fields.
     */
    private var currentWeightKg = 0.0
    private var currentWeightLbs = 0.0
    private var targetWeightKg = 0.0
    private var targetWeightLbs = 0.0
    /**
     * Keeps at most two decimals; setupListeners sets truncation, so 74.839 is shown as 74.83 and
     * not 74.84.
     */
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * Attaches the same watcher and touch listener to all four inputs, sets the unit labels and
     * wires the buttons and the formula text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.currentWeight.addTextChangedListener(weightTextWatcher)
        binding.targetWeight.addTextChangedListener(weightTextWatcher)
        binding.tvWeeks.addTextChangedListener(weightTextWatcher)
        binding.tvTee.addTextChangedListener(weightTextWatcher)
        binding.currentWeight.setOnTouchListener(this)
        binding.targetWeight.setOnTouchListener(this)
        binding.tvWeeks.setOnTouchListener(this)
        binding.tvTee.setOnTouchListener(this)
        // Set here, before any unit sync can format a value, so converted weights are truncated
        // rather than rounded half-even.
        decimalFormat.roundingMode = RoundingMode.DOWN
        // Labels are only set for the two units matched here, ignoring case; any other unit string
        // leaves the layout's labels as they are.
        if (weightUnit.equals("pounds", ignoreCase = true)) {
            binding.currentWeightUnitLabel.text = "lbs"
            binding.targetWeightUnitLabel.text = "lbs"
        }
        if (weightUnit.equals("kg", ignoreCase = true)) {
            binding.currentWeightUnitLabel.text = "kg"
            binding.targetWeightUnitLabel.text = "kg"
        }
        binding.submitButton.setOnClickListener { validateAndCalculate() }
        // Logs the tap, then opens BmrCalculatorFragment through showInActivity in the hosting
        // activity.
        binding.dontKnowTeeButton.setOnClickListener {
            AnalyticsTracker.trackEvent(
                mContext!!,
                "Goal_Calculator",
                "M_I_Dont_Know_My_Tee_Click"
            )
            val fragment = BmrCalculatorFragment.newInstance(
                false, false, true)
            showInActivity((mContext as AppCompatActivity?), fragment, true)
        }
        // Without a LinkMovementMethod the spans of the formula text would show but not react to
        // taps.
        binding.formulaText.movementMethod =
            LinkMovementMethod()
        binding.formulaText.setText(
            FormulaTextBuilder.buildFormulaText(mContext),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Builds the result fragment from the computed values and shows it through the activity's
     * fragment manager, so mContext must be a FragmentActivity or the cast throws.
     */
    private fun showGoalResult(goalWeight: Float, weeklyWeightToMaintain: Float, isGoalGain: Boolean) {
        resultDialog = GoalCalculatorResultFragment.factory.newInstance(
            goalWeight,
            weeklyWeightToMaintain,
            isGoalGain
        )
        resultDialog?.show((mContext as FragmentActivity).supportFragmentManager, resultDialog?.tag)
    }

    private fun syncCurrentWeightUnit() { // Converts the current weight to the selected unit
        weightUnit = userProfile!!.weightUnit!!
        if (weightUnit.equals("kg", ignoreCase = true)) {
            // Derives kilograms from the stored pound value, e.g. a typed 165 lbs becomes roughly
            // 74.8 kg and is shown truncated to two decimals.
            currentWeightKg = UnitConverter.divideByFactorE(currentWeightLbs.toString())
            // The watcher is detached while the text is replaced, so the program's own setText is
            // not parsed and capped as if it were typed input.
            binding.currentWeight.removeTextChangedListener(weightTextWatcher)
            binding.currentWeight.setText(
                decimalFormat.format(currentWeightKg)
            )
            binding.currentWeight.addTextChangedListener(weightTextWatcher)
            binding.currentWeightUnitLabel.text = "kg"
        } else if (weightUnit.equals("pounds", ignoreCase = true)) {
            currentWeightLbs = UnitConverter.multiplyByFactorE(currentWeightKg.toString())
            binding.currentWeight.removeTextChangedListener(weightTextWatcher)
            binding.currentWeight.setText(
                decimalFormat.format(currentWeightLbs)
            )
            binding.currentWeight.addTextChangedListener(weightTextWatcher)
            binding.currentWeightUnitLabel.text = "lbs"
        }
    }

    /**
     * Sets both flags together because a view needs isFocusableInTouchMode as well to take focus
     * from a touch.
     */
    private fun setViewFocusable(view: View, focusable: Boolean) {
        view.isFocusable = focusable
        view.isFocusableInTouchMode = focusable
    }

    private fun syncTargetWeightUnit() { // Converts the target weight to the selected unit
        weightUnit = userProfile!!.weightUnit!!
        if (weightUnit.equals("kg", ignoreCase = true)) {
            // Same conversion as for the current weight, here using the stored target values and
            // the target field and label.
            targetWeightKg = UnitConverter.divideByFactorE(targetWeightLbs.toString())
            binding.targetWeight.removeTextChangedListener(weightTextWatcher)
            binding.targetWeight.setText(
                decimalFormat.format(targetWeightKg)
            )
            binding.targetWeight.addTextChangedListener(weightTextWatcher)
            binding.targetWeightUnitLabel.text = "kg"
        } else if (weightUnit.equals("pounds", ignoreCase = true)) {
            targetWeightLbs = UnitConverter.multiplyByFactorE(targetWeightKg.toString())
            binding.targetWeight.removeTextChangedListener(weightTextWatcher)
            binding.targetWeight.setText(
                decimalFormat.format(targetWeightLbs)
            )
            binding.targetWeight.addTextChangedListener(weightTextWatcher)
            binding.targetWeightUnitLabel.text = "lbs"
        }
    }

    /**
     * Configures the host activity's toolbar; a null context skips this, while a context of
     * another type makes the cast throw, which onViewCreated catches.
     */
    private fun setupToolbar() {
        val toolDetailsActivity = context as ToolDetailsActivity?
        if (toolDetailsActivity != null) {
            toolDetailsActivity.setBackButtonVisibility(true)
            toolDetailsActivity.setToolbarVisibility(true)
            toolDetailsActivity.setToolbarTitleText(ResourceUtils.getString(R.string.goal_calculator))
            toolDetailsActivity.setToolbarElevation(true)
        }
    }

    /**
     * Opens the unit bottom sheet; its choice returns later as a UnitChangedEvent in onEvent.
     */
    private fun showUnitPicker() {
        val bottomSheetFragment = UnitPreferenceSheet()
        bottomSheetFragment.show((mContext as AppCompatActivity).supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Shared by all four inputs; it only reacts in onTextChanged, and only edits of the two weight
     * fields change state, since weeks and tee text never match either comparison.
     */
    private val weightTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The unit is matched case-sensitively against "kg" and "pounds"; a null unit makes
            // the whole callback a no-op.
            val unit = userProfile!!.weightUnit
            if (unit != null) {
                when (unit) {
                    "kg" -> {
                        // The edited field is found by comparing its text with the changed text
                        if (binding.currentWeight.text.hashCode() == s.hashCode()) {
                            // The focus check limits updates to what the user is typing, so text
                            // set on an unfocused field does not change the stored values.
                            if (binding.currentWeight.hasFocus()) {
                                var text = s
                                // An emptied field counts as 0, so deleting all digits stores 0
                                // rather than failing to parse.
                                if (text.isEmpty()) {
                                    text = "0"
                                }
                                try {
                                    // Values up to the kilogram maximum are stored; a larger value
                                    // shows an error banner, clears the field and resets the
                                    // stored weight to 0.
                                    if (AppUtils.parseLocalizedNumber(text.toString()).toDouble() <= FittrConstants.maxWeightKg) {
                                        currentWeightKg = AppUtils.parseLocalizedNumber(text.toString()).toDouble()
                                    } else {
                                        AppUtils.showBanner(
                                            binding.currentWeight,
                                            context,
                                            ResourceUtils.getString(R.string.weight_below) + " " + AppUtils.formatFloat(FittrConstants.maxWeightKg) + " kg.",
                                            Banner.ERROR
                                        )
                                        // Detaching around setText("") prevents the clearing from
                                        // re-entering this callback.
                                        binding.currentWeight.removeTextChangedListener(this)
                                        binding.currentWeight.setText("")
                                        binding.currentWeight.addTextChangedListener(this)
                                        currentWeightKg = AppUtils.parseLocalizedNumber("0").toDouble()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Returning here keeps the target branch from also handling this
                                // change.
                                return
                            }
                        }
                        // Same handling for the target field, without a return since nothing
                        // follows within this unit's branch.
                        if (binding.targetWeight.text.hashCode() == s.hashCode()) {
                            if (binding.targetWeight.hasFocus()) {
                                var text = s
                                if (text.isEmpty()) {
                                    text = "0"
                                }
                                try {
                                    if (AppUtils.parseLocalizedNumber(text.toString()).toDouble() <= FittrConstants.maxWeightKg) {
                                        targetWeightKg = AppUtils.parseLocalizedNumber(text.toString()).toDouble()
                                    } else {
                                        AppUtils.showBanner(
                                            binding.targetWeight,
                                            context,
                                            ResourceUtils.getString(R.string.weight_below) + " " + AppUtils.formatFloat(
                                                FittrConstants.maxWeightKg
                                            ) + " kg.",
                                            Banner.ERROR
                                        )
                                        binding.targetWeight.removeTextChangedListener(this)
                                        binding.targetWeight.setText("")
                                        binding.targetWeight.addTextChangedListener(this)
                                        targetWeightKg = AppUtils.parseLocalizedNumber("0").toDouble()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    "pounds" -> {
                        if (binding.currentWeight.text.hashCode() == s.hashCode()) {
                            if (binding.currentWeight.hasFocus()) {
                                var text = s
                                try {
                                    if (text.isEmpty()) {
                                        text = "0"
                                    }
                                    // In pounds the limit is checked after converting to kilograms
                                    // against the same kilogram maximum, while the banner quotes
                                    // the pound maximum; the stored value stays in pounds.
                                    if (UnitConverter.divideByFactorE(text.toString()) <= FittrConstants.maxWeightKg) {
                                        currentWeightLbs = AppUtils.parseLocalizedNumber(text.toString()).toDouble()
                                    } else {
                                        AppUtils.showBanner(
                                            binding.currentWeight,
                                            context,
                                            ResourceUtils.getString(R.string.weight_below) + " " + AppUtils.formatFloat(
                                                FittrConstants.maxWeightPound
                                            ) + " pounds.",
                                            Banner.ERROR
                                        )
                                        binding.currentWeight.removeTextChangedListener(this)
                                        binding.currentWeight.setText("")
                                        binding.currentWeight.addTextChangedListener(this)
                                        currentWeightLbs = AppUtils.parseLocalizedNumber("0").toDouble()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return
                            }
                        }
                        if (binding.targetWeight.text.hashCode() == s.hashCode()) {
                            if (binding.targetWeight.hasFocus()) {
                                var text = s
                                if (text.isEmpty()) {
                                    text = "0"
                                }
                                try {
                                    // Same pound handling as for the current weight, applied to
                                    // the target field and targetWeightLbs.
                                    if (UnitConverter.divideByFactorE(text.toString()) <= FittrConstants.maxWeightKg) {
                                        targetWeightLbs = AppUtils.parseLocalizedNumber(text.toString()).toDouble()
                                    } else {
                                        AppUtils.showBanner(
                                            binding.targetWeight,
                                            context,
                                            ResourceUtils.getString(R.string.weight_below) + " " + AppUtils.formatFloat(
                                                FittrConstants.maxWeightPound
                                            ) + " pounds.",
                                            Banner.ERROR
                                        )
                                        binding.targetWeight.removeTextChangedListener(this)
                                        binding.targetWeight.setText("")
                                        binding.targetWeight.addTextChangedListener(this)
                                        targetWeightLbs = AppUtils.parseLocalizedNumber("0").toDouble()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
        override fun afterTextChanged(s: Editable) { }
    }

    /**
     * Checks current weight, target weight, weeks and tee in that order; the first empty, zero or
     * unparsable field shows its own banner and ends the call, so only one error appears per tap.
     */
    private fun validateAndCalculate() {
        var currentWeightText = binding.currentWeight.text.toString()
        if (TextUtils.isEmpty(currentWeightText)) {
            AppUtils.showBanner(
                view,
                mContext,
                ResourceUtils.getString(R.string.please_enter_current_weight),
                Banner.ERROR
            )
            return
        } else {
            try {
                // Trimmed text that parses to 0 is rejected here, and a parse failure goes to the
                // catch, which shows the same message.
                if (AppUtils.parseLocalizedNumber(binding.currentWeight.text.toString().trim { it <= ' ' }).toFloat() == 0.0f) {
                    AppUtils.showBanner(
                        view,
                        mContext,
                        ResourceUtils.getString(R.string.please_enter_valid_current_weight),
                        Banner.ERROR
                    )
                    return
                }
            } catch (e: Exception) {
                AppUtils.showBanner(
                    view,
                    mContext,
                    ResourceUtils.getString(R.string.please_enter_valid_current_weight),
                    Banner.ERROR
                )
                e.printStackTrace()
                return
            }
        }
        var targetWeightText = binding.targetWeight.text.toString()
        if (TextUtils.isEmpty(targetWeightText)) {
            AppUtils.showBanner(
                view,
                mContext,
                ResourceUtils.getString(R.string.please_enter_target_weight),
                Banner.ERROR
            )
            return
        } else {
            try {
                if (AppUtils.parseLocalizedNumber(binding.targetWeight.text.toString().trim { it <= ' ' }).toFloat() == 0.0f) {
                    AppUtils.showBanner(
                        view,
                        mContext,
                        ResourceUtils.getString(R.string.please_enter_valid_target_weight),
                        Banner.ERROR
                    )
                    return
                }
            } catch (e: Exception) {
                AppUtils.showBanner(
                    view,
                    mContext,
                    ResourceUtils.getString(R.string.please_enter_valid_target_weight),
                    Banner.ERROR
                )
                e.printStackTrace()
                return
            }
        }
        val weeks = binding.tvWeeks.text.toString()
        if (TextUtils.isEmpty(weeks)) {
            AppUtils.showBanner(
                view,
                mContext,
                ResourceUtils.getString(R.string.please_enter_no_of_weeks),
                Banner.ERROR
            )
            return
        } else {
            try {
                // Weeks are read with toInt after trimming, not through parseLocalizedNumber, so
                // "2.5" or a grouped number throws and gets the weeks banner; rejecting 0 also
                // keeps the later division by days from being by zero.
                if (binding.tvWeeks.text.toString().trim { it <= ' ' }.toInt() == 0) {
                    AppUtils.showBanner(
                        view,
                        mContext,
                        ResourceUtils.getString(R.string.please_enter_no_of_weeks),
                        Banner.ERROR
                    )
                    return
                }
            } catch (e: Exception) {
                AppUtils.showBanner(
                    view,
                    mContext,
                    ResourceUtils.getString(R.string.please_enter_no_of_weeks),
                    Banner.ERROR
                )
                e.printStackTrace()
                return
            }
        }
        val tee = binding.tvTee.text.toString()
        if (TextUtils.isEmpty(tee)) {
            AppUtils.showBanner(
                view,
                mContext,
                ResourceUtils.getString(R.string.please_enter_tee),
                Banner.ERROR
            )
            return
        } else {
            try {
                if (AppUtils.parseLocalizedNumber(binding.tvTee.text.toString().trim { it <= ' ' }).toFloat() == 0.0f) {
                    AppUtils.showBanner(
                        view,
                        mContext,
                        ResourceUtils.getString(R.string.please_enter_valid_tee_value),
                        Banner.ERROR
                    )
                    return
                }
            } catch (e: Exception) {
                AppUtils.showBanner(
                    view,
                    mContext,
                    ResourceUtils.getString(R.string.please_enter_valid_tee_value),
                    Banner.ERROR
                )
                e.printStackTrace()
                return
            }
        }
        // Weights entered in pounds are converted to kilograms for the calculation
        if (binding.currentWeightUnitLabel.text.toString().equals("lbs", ignoreCase = true)) {
            // Conversion happens only when both labels read lbs, e.g. 165 lbs / 2.205 = 74.83 kg,
            // formatted with two decimals in the default locale and then reparsed by
            // parseLocalizedNumber below.
            if (binding.targetWeightUnitLabel.text.toString().equals("lbs", ignoreCase = true)) {
                val weightInKiloGrams = AppUtils.parseLocalizedNumber(binding.currentWeight.text.toString().trim { it <= ' ' }).toDouble() / 2.205
                currentWeightText = String.format("%.2f", weightInKiloGrams)
                val weightInKiloGramsForTarget = AppUtils.parseLocalizedNumber(binding.targetWeight.text.toString().trim { it <= ' ' }).toDouble() / 2.205
                targetWeightText = String.format("%.2f", weightInKiloGramsForTarget)
            }
        }
        // Equal weights after conversion get a banner and no result; otherwise the comparison
        // picks the gain or the loss branch.
        if (AppUtils.parseLocalizedNumber(targetWeightText).toFloat() ==
            AppUtils.parseLocalizedNumber(currentWeightText).toFloat()
        ) {
            AppUtils.showBanner(
                view,
                mContext,
                ResourceUtils.getString(R.string.target_body_weight_should_be_different_than_current_body_weight),
                Banner.ERROR
            )
        } else if (AppUtils.parseLocalizedNumber(targetWeightText).toFloat()
            > AppUtils.parseLocalizedNumber(currentWeightText).toFloat()
        ) {
            // The calculate tap is only logged once every check has passed and the weights differ.
            AnalyticsTracker.trackEvent(mContext!!, "Goal_Calculator", "M_Calculate_Click")
            showWeightGainResult(
                currentWeightText,
                targetWeightText,
                weeks,
                tee
            )
        } else {
            AnalyticsTracker.trackEvent(mContext!!, "Goal_Calculator", "M_Calculate_Click")
            showWeightLossResult(
                currentWeightText,
                targetWeightText,
                weeks,
                tee
            )
        }
    }

    /**
     * Computes a daily surplus from the weight difference, e.g. 70 to 75 kg in 10 weeks gives 5 ×
     * 7700 / 70 = 550, formatted to two decimals; the weeks count is an Int, but the Float
     * numerator makes the division fractional.
     */
    private fun showWeightGainResult(
        currentWeightInKgs: String, targetWeightInKgs: String,
        aimWeeksForTarget: String, tee: String,
    ) {
        // 7700 kcal per kg of body weight, spread over the number of days
        val weeklyWeightToBeGained = AppUtils.formatDecimal(
            ((AppUtils.parseLocalizedNumber(targetWeightInKgs).toFloat() - AppUtils.parseLocalizedNumber(
                currentWeightInKgs
            ).toFloat()) * 7700
                    / (AppUtils.parseLocalizedNumber(aimWeeksForTarget).toInt() * 7)).toString(), 2
        )
        // Surpluses above 1000 or below 0 are refused, e.g. 10 kg in 4 weeks gives 77000 / 28 =
        // 2750 and only shows the too-aggressive banner.
        if (AppUtils.parseLocalizedNumber(weeklyWeightToBeGained).toFloat() > 1000 || AppUtils.parseLocalizedNumber(weeklyWeightToBeGained).toFloat() < 0) {
            AppUtils.showBanner(
                view, mContext,
                ResourceUtils.getString(R.string.this_goal_seems_to_be_too_aggressive_you_should_try_to_set_an_achievable_and_sustainable_goal),
                Banner.ERROR
            )
        } else {
            // The goal adds the surplus to the tee value, e.g. tee 2000 plus 550 gives 2550, which
            // is passed on with the surplus and the gain flag.
            val goalWeight =
                AppUtils.parseLocalizedNumber(tee).toFloat() + AppUtils.parseLocalizedNumber(
                    weeklyWeightToBeGained
                ).toFloat()
            val weeklyWeight =
                AppUtils.parseLocalizedNumber(weeklyWeightToBeGained).toFloat()
            isWeightGain = true
            showGoalResult(goalWeight, weeklyWeight, true)
        }
    }

    /**
     * Mirrors the gain method with current minus target, so a lower target yields a positive daily
     * deficit, e.g. 80 to 75 kg in 10 weeks gives 38500 / 70 = 550.
     */
    private fun showWeightLossResult(
        currentWeightInKgs: String, targetWeightInKgs: String,
        aimWeeksForTarget: String,
        tee: String
    ) {
        // 7700 kcal per kg of body weight, spread over the number of days
        val weeklyWeightToBeGained: String =
            AppUtils.formatDecimal(
                ((AppUtils.parseLocalizedNumber(currentWeightInKgs).toFloat() - AppUtils.parseLocalizedNumber(
                    targetWeightInKgs
                ).toFloat()) * 7700
                        / (AppUtils.parseLocalizedNumber(aimWeeksForTarget).toInt() * 7)).toString(), 2
            )
        // The same 0 to 1000 range applies; 80 to 75 kg in 5 weeks gives 1100 and is refused.
        if (AppUtils.parseLocalizedNumber(weeklyWeightToBeGained).toFloat() > 1000 || AppUtils.parseLocalizedNumber(
                weeklyWeightToBeGained
            ).toFloat() < 0
        ) {
            AppUtils.showBanner(
                view, mContext,
                ResourceUtils.getString(R.string.this_goal_seems_to_be_too_aggressive_you_should_try_to_set_an_achievable_and_sustainable_goal),
                Banner.ERROR
            )
        } else {
            // The deficit is subtracted from tee, e.g. tee 2000 minus 550 gives 1450.
            val goalWeight =
                AppUtils.parseLocalizedNumber(tee).toFloat() - AppUtils.parseLocalizedNumber(
                    weeklyWeightToBeGained
                ).toFloat()
            val weeklyWeight =
                AppUtils.parseLocalizedNumber(weeklyWeightToBeGained).toFloat()
            isWeightGain = false
            showGoalResult(goalWeight, weeklyWeight, false)
        }
    }

    /**
     * Registration here is paired with unregister in onDetach, so unit events reach this fragment
     * only while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        EventBus.getDefault().register(this)
    }

    /**
     * Replaces whatever menu is present with the unit conversion menu and hides its done item,
     * which this screen does not use.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_unit_conversion, menu)
        val doneMenu = menu.findItem(R.id.action_done)
        doneMenu.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The layout is inflated into InputFormBinding, whose views every other method reaches
        // through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_goal_calculator, viewGroup, false)
        return binding.root
    }

    /**
     * Unregistering keeps a detached fragment from receiving events and lets a later onAttach
     * register again without a duplicate registration.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where the view updates made by the sync methods have to run.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        userProfile = event.preferences
        if (userProfile != null) {
            // Conversion runs only when the unit actually changes, ignoring case; the new
            // preferences are kept either way.
            if (!weightUnit.equals(userProfile!!.weightUnit, ignoreCase = true)) {
                syncCurrentWeightUnit()
                syncTargetWeightUnit()
            }
        }
    }

    /**
     * Only the unit conversion item is handled here; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.toolbar_menu_unit_conversion) {
            return super.onOptionsItemSelected(item)
        } else {
            // True is returned even if opening the sheet fails, so the tap still counts as
            // handled.
            try {
                showUnitPicker()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
    }

    /**
     * Returning false leaves the touch to the view's own handling, so the touched field still
     * receives it after all four become focusable.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        setViewFocusable(binding.currentWeight, true)
        setViewFocusable(binding.targetWeight, true)
        setViewFocusable(binding.tvWeeks, true)
        setViewFocusable(binding.tvTee, true)
        return false
    }

    /**
     * Order matters: the unit is read before setupListeners because the labels depend on it, and
     * any exception skips the steps after it while being printed rather than rethrown.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        try {
            setHasOptionsMenu(true)
            userProfile = FittrPreferences.getUniversalUnitPref(mContext)
            // Both unwraps throw if the stored preferences or their weight unit are null, which
            // the catch below absorbs.
            weightUnit = userProfile!!.weightUnit!!
            setupListeners()
            setupToolbar()
            AnalyticsTracker.trackEvent(mContext!!, "Goal_Calculator", "M_Page_View")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
