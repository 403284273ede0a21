/*
 * Lets the user split a daily calorie total into protein, carbs and fat, either as percentages or
 * as grams, and shows the split as a pie chart. Nearly all state lives in an activity-scoped
 * MacroViewModel. The three number wheels write custom percentages into it, and LiveData observers
 * push its diet type, calorie label and mode back into the chart and the wheels. onViewCreated
 * fixes the setup order: fonts, launch arguments, click handlers, wheel bounds, then the chart and
 * its observers. Saving either posts a MacrosHolder event on the default EventBus and closes the
 * screen, or only stores the calculator details through the view model.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentNewMacroCalculatorBinding
import com.melmetra.fittr.diet.viewmodel.MacroViewModel
import com.melmetra.fittr.tools.model.MacroCalculatorDetails
import com.melmetra.fittr.tools.model.model_diet_tool.Macros
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.FormulaTextBuilder
import com.melmetra.fittr.utils.ResourceUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import org.greenrobot.eventbus.EventBus

class MacroCalculatorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentNewMacroCalculatorBinding
    private lateinit var viewModel: MacroViewModel
    /**
     * Both typefaces stay null until onViewCreated loads them, which happens before setupPieChart
     * reads them.
     */
    private var labelTypeface: Typeface? = null
    private var valueTypeface: Typeface? = null
    /**
     * Kept from onAttach; the formula text and the calories click handler read it, and the
     * analytics call there asserts it is non-null.
     */
    private var appContext: Context? = null

    // Event carrying the calculated macros, posted on the EventBus.
    class MacrosHolder {
        /**
         * Starts as an empty Macros; saveMacros replaces it before the holder is posted.
         */
        var macros: Macros = Macros()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_new_macro_calculator, container, false
        )
        // Scoped to the host activity, so the same instance is returned to any other caller using
        // that activity and outlives this fragment's view; the non-null assertion requires the
        // fragment to be attached.
        viewModel = ViewModelProvider(getHostActivity()!!).get(MacroViewModel::class.java)
        // Lets the binding observe the LiveData used in the layout expressions.
        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        labelTypeface = FontCache.getRegularFont(getHostActivity())
        valueTypeface = FontCache.getFontByWeight(
            getHostActivity(),
            resources.getInteger(R.integer.roboto_style_light)
        )

        // readArguments must run before setupListeners, because the save button label is chosen
        // from the dirty and editing flags it sets.
        readArguments()
        setupListeners()
        setupNumberPickers()
        setupPieChart()

        // Load the saved macro details when no target calories are set yet.
        if ((viewModel.totalCalories.value ?: 0f) == 0f && !viewModel.isLoading) {
            // Loading is skipped when a total already exists, for example one kept by the
            // activity-scoped view model from an earlier visit, or while a load is already
            // running.
            viewModel.loadMacroDetails()
        }

        logScreenView()
        // The loading flag is reset only after the check above has read it.
        viewModel.setLoading(false)
    }

    private fun logScreenView() {
        context?.let { AnalyticsTracker.events.trackPageView(it, "Macro_Calculator") }
    }

    // ==================== Initialization ====================

    private fun readArguments() {
        // Without arguments the view model keeps whatever flags it already holds.
        val args = arguments ?: return

        // Each flag is applied only when its key is present, so a missing key never resets a value
        // set earlier.
        if (args.containsKey("MACROS_FLAG")) {
            viewModel.setDirty(args.getBoolean("MACROS_FLAG", false))
        }

        if (args.containsKey("is_client")) {
            viewModel.setEditing(args.getBoolean("is_client", false))
        }

        if (args.containsKey("SET_MACRO_FLAG")) {
            viewModel.setHasTarget(args.getBoolean("SET_MACRO_FLAG", false))
        }
    }

    private fun setupListeners() {
        // Target toggle.
        binding.femaleText.setOnClickListener {
            // Switches to target mode, where the wheels hold percentages; this needs no calorie
            // input.
            viewModel.useTarget.value = true
        }
        binding.maleText.setOnClickListener {
            // Gram mode needs a calorie figure to convert against. Input that is empty, not
            // numeric, or 10 or less shows a toast and forces target mode back on.
            val calories = viewModel.caloriesInput.value?.toFloatOrNull()
            if (calories != null && calories > 10) {
                viewModel.useTarget.value = false
            } else {
                Toast.makeText(context, "Please provide target calories", Toast.LENGTH_SHORT).show()
                viewModel.useTarget.value = true
            }
        }

        // Submit button label depends on context.
        when {
            // isDirty is tested first, so it wins when both flags are set; in the else branch the
            // button keeps the label from the layout.
            viewModel.isDirty -> {
                binding.btnSave.text = ResourceUtils.getString(R.string.set_as_macros)
                binding.btnSave.visibility = View.VISIBLE
            }
            viewModel.isEditing -> {
                binding.btnSave.text = ResourceUtils.getString(R.string.create_diet_chart)
                binding.btnSave.visibility = View.VISIBLE
            }
            else -> binding.btnSave.visibility = View.VISIBLE
        }

        binding.unitText.setOnClickListener {
            val activity = getHostActivity()
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                // A new chooser dialog is created on each tap, and nothing is shown if the
                // activity is gone.
                val dietDialogFragment = DietTypeChooserFragment()
                dietDialogFragment.show(fm, "Custom Diet")
            }
        }

        binding.caloriesText.setOnClickListener {
            AnalyticsTracker.events.trackEvent(appContext!!, "Macro_Calculator", "M_What_Are_My_Total_Calories_Click")
            // Opened through showInActivity; the cast requires the fragment's context to be an
            // AppCompatActivity.
            val bmrFragment =
                BmrCalculatorFragment.newInstance(true, viewModel.hasTarget(), false)
            showInActivity(context as AppCompatActivity, bmrFragment, true)
        }

        // Number-picker wheels.
        binding.nPicker1.setOnValueChangedListener { picker, _, _ ->
            val targetCalories = viewModel.totalCalories.value ?: 0f
            // Changes are ignored until a positive total exists, so no percentage is derived from
            // a zero total.
            if (targetCalories > 0) {
                if (viewModel.useTarget.value == true) {
                    viewModel.setCustomProtein(picker.value.toFloat())
                } else {
                    // In gram mode the wheel value is turned into a percentage of total calories
                    // at 4 kcal per gram. For example, 150 g with 2000 kcal gives 150 × 4 / 2000 ×
                    // 100 = 30.
                    val calculatedValue =
                        (picker.value.toFloat() * 4) / (viewModel.totalCalories.value ?: 1f) * 100
                    viewModel.setCustomProtein(calculatedValue)
                }
                binding.inputField.clearFocus()
            }
        }
        binding.nPicker2.setOnValueChangedListener { picker, _, _ ->
            val targetCalories = viewModel.totalCalories.value ?: 0f
            if (targetCalories > 0) {
                if (viewModel.useTarget.value == true) {
                    viewModel.setCustomCarbs(picker.value.toFloat())
                } else {
                    // Carbs use the same 4 kcal per gram as protein.
                    val calculatedValue =
                        (picker.value.toFloat() * 4) / (viewModel.totalCalories.value ?: 1f) * 100
                    viewModel.setCustomCarbs(calculatedValue)
                }
                binding.inputField.clearFocus()
            }
        }
        binding.nPicker3.setOnValueChangedListener { picker, _, _ ->
            val targetCalories = viewModel.totalCalories.value ?: 0f
            if (targetCalories > 0) {
                if (viewModel.useTarget.value == true) {
                    viewModel.setCustomFat(picker.value.toFloat())
                } else {
                    // Fat counts 9 kcal per gram, so 60 g of a 2000 kcal total becomes 60 × 9 /
                    // 2000 × 100 = 27 percent.
                    val calculatedValue =
                        (picker.value.toFloat() * 9) / (viewModel.totalCalories.value ?: 1f) * 100
                    viewModel.setCustomFat(calculatedValue)
                }
                binding.inputField.clearFocus()
            }
        }

        binding.btnSave.setOnClickListener {
            val caloriesText = viewModel.caloriesInput.value
            // The guards run in order: missing calories first, then the balance check. Either one
            // stops the click before anything is saved or logged.
            if (caloriesText.isNullOrEmpty()) {
                Toast.makeText(context, ResourceUtils.getString(R.string.please_enter_total_calories), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (viewModel.isBalanced.value != true) {
                Toast.makeText(context, ResourceUtils.getString(R.string.target_calories_should_be_equal_to_total_calories), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Dirty mode hands the macros back through saveMacros. Otherwise the details are only
            // stored and the screen stays open.
            if (viewModel.isDirty) {
                saveMacros()
            } else {
                val input = viewModel.caloriesInput.value
                if (!input.isNullOrEmpty()) {
                    val total = viewModel.totalCalories.value ?: 0f
                    if (total > 0) {
                        val macros = MacroCalculatorDetails()
                        macros.totalCalories = viewModel.caloriesInput.value ?: "0"
                        macros.protienPercentage = viewModel.selectedDietType.value?.protein?.toString() ?: "0"
                        macros.carbsPercentage = viewModel.selectedDietType.value?.carbs?.toString() ?: "0"
                        macros.fatsOercentage = viewModel.selectedDietType.value?.fat?.toString() ?: "0"
                        // Percentages are stored as strings of the selected diet type's values,
                        // each falling back to "0". The diet type index falls back to 6 when no
                        // type is selected.
                        macros.dietType = viewModel.selectedDietType.value?.typeIndex ?: 6
                        viewModel.saveMacroDetails(macros)
                        Toast.makeText(context, ResourceUtils.getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, ResourceUtils.getString(R.string.please_enter_total_calories), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Reached whenever both guards pass, even when the non-dirty branch only shows the
            // error toast.
            context?.let { AnalyticsTracker.events.trackCalculateClick(it, "Macro_Calculator") }
        }

        // The formula line at the bottom contains tappable links.
        binding.subTitle.movementMethod = LinkMovementMethod()
        // LinkMovementMethod, set just above, is what lets clickable spans in this text react to
        // taps; the SPANNABLE buffer type keeps those spans attached.
        val formula = FormulaTextBuilder.buildFormulaText(appContext)
        binding.subTitle.setText(formula, TextView.BufferType.SPANNABLE)
    }

    private fun setupNumberPickers() {
        // With wrapping off, a wheel stops at its bounds instead of jumping from its maximum back
        // to 0.
        binding.nPicker1.wrapSelectorWheel = false
        binding.nPicker2.wrapSelectorWheel = false
        binding.nPicker3.wrapSelectorWheel = false

        binding.nPicker1.minValue = 0
        binding.nPicker2.minValue = 0
        binding.nPicker3.minValue = 0

        // Each count observer sets one wheel's maximum to the emitted count, treating null as 0,
        // so a count of 200 lets the wheel span 0 to 200 inclusive.
        viewModel.carbCount.observe(viewLifecycleOwner) { maxCount ->
            val carbs = maxCount ?: 0
            val rangeStrings = arrayOfNulls<String>(carbs + 1)
            val unit = if (viewModel.useTarget.value == true) "%" else "gm"
            for (numberIndex in 0..carbs) {
                rangeStrings[numberIndex] = "$numberIndex $unit"
            }
            if (rangeStrings.isNotEmpty() && rangeStrings[0] != null) {
                binding.nPicker1.maxValue = rangeStrings.size - 1
            }
        }
        viewModel.proteinCount.observe(viewLifecycleOwner) { maxCount ->
            val protein = maxCount ?: 0
            val rangeStrings = arrayOfNulls<String>(protein + 1)
            val unit = if (viewModel.useTarget.value == true) "%" else "gm"
            for (numberIndex in 0..protein) {
                rangeStrings[numberIndex] = "$numberIndex $unit"
            }
            if (rangeStrings.isNotEmpty() && rangeStrings[0] != null) {
                binding.nPicker2.maxValue = rangeStrings.size - 1
            }
        }
        viewModel.fatCount.observe(viewLifecycleOwner) { maxCount ->
            val fat = maxCount ?: 0
            val rangeStrings = arrayOfNulls<String>(fat + 1)
            val unit = if (viewModel.useTarget.value == true) "%" else "gm"
            for (numberIndex in 0..fat) {
                rangeStrings[numberIndex] = "$numberIndex $unit"
            }
            if (rangeStrings.isNotEmpty() && rangeStrings[0] != null) {
                binding.nPicker3.maxValue = rangeStrings.size - 1
            }
        }
    }

    // ==================== Chart ====================

    private fun setupPieChart() {
        // Percent mode makes the chart show each slice as a share of the sum of all entries, which
        // the value formatter then renders.
        binding.chart1.setUsePercentValues(true)
        binding.chart1.description.isEnabled = false
        binding.chart1.setExtraOffsets(5f, 10f, 5f, 5f)
        binding.chart1.dragDecelerationFrictionCoef = 0.95f
        binding.chart1.setCenterTextTypeface(valueTypeface)
        // Placeholder until totalCaloriesLabel emits. The text ends in the eight-character word
        // "Calories", as createCenterSpannable expects.
        binding.chart1.centerText = createCenterSpannable("0Kcal \nCalories")
        binding.chart1.setCenterTextSize(16f)
        binding.chart1.isDrawHoleEnabled = true
        binding.chart1.setHoleColor(Color.WHITE)
        binding.chart1.setTransparentCircleColor(Color.WHITE)
        binding.chart1.setTransparentCircleAlpha(110)
        // Both radii are percentages of the pie radius, so the 58 percent hole leaves a ring of
        // slices with a 3 percent translucent edge around the hole.
        binding.chart1.holeRadius = 58f
        binding.chart1.transparentCircleRadius = 61f
        binding.chart1.setDrawCenterText(true)
        binding.chart1.rotationAngle = 0f
        binding.chart1.isRotationEnabled = true
        binding.chart1.isHighlightPerTapEnabled = true
        binding.chart1.animateY(1400, Easing.EaseInOutQuad)

        val legend = binding.chart1.legend
        legend.isEnabled = false

        binding.chart1.setEntryLabelColor(Color.WHITE)
        binding.chart1.setEntryLabelTypeface(labelTypeface)
        binding.chart1.setEntryLabelTextSize(12f)

        // Observers are registered only after the chart is configured, because LiveData delivers
        // its current value immediately on observe and the diet type observer sets chart data.
        observeViewModel()
    }

    /**
     * Reacts to ViewModel state changes and updates the chart and the pickers.
     */
    private fun observeViewModel() {
        viewModel.totalCaloriesLabel.observe(viewLifecycleOwner) { label ->
            binding.chart1.centerText = createCenterSpannable((label ?: "0 Kcal") + "\n" + " Calories")
        }

        viewModel.selectedDietType.observe(viewLifecycleOwner) { dietType ->
            val protein = dietType?.protein ?: 0f
            val carbs = dietType?.carbs ?: 0f
            val fat = dietType?.fat ?: 0f

            // Slices are scaled against total = sum + |100 − sum|. That is 100 whenever sum ≤ 100
            // and larger otherwise, so it is never zero. With 30/40/20 the sum is 90 and a grey
            // slice of 10 fills the gap. With 30/50/30 the sum is 110, the total is 120, and the
            // slices become 25, 41.7 and 25 plus a grey 8.3.
            val sum = (protein + carbs + fat)
            val floatingRemainder = 100f - (sum)
            var formatter: ValueFormatter? = null
            // An all-zero diet type leaves a remainder of exactly 100, so the chart becomes one
            // grey slice and its label is blanked instead of showing 100 percent.
            if(floatingRemainder == 100f)
                formatter = PieEmptyLabelFormatter()
            else
                formatter = PercentFormatter(binding.chart1)

            val newFloatingRemainder = if(floatingRemainder < 0)  floatingRemainder*-1 else floatingRemainder
            val total = (sum + newFloatingRemainder)

            val proteinPie = (protein / (((total)))) * 100
            val carbPie = (carbs / ((total))) * 100
            val fatPie = (fat / (total)) * 100
            val remainderPie = (newFloatingRemainder / ( ((total)))) * 100

            // Entries are added as protein, carbs, fat, then the optional remainder. The color
            // list below is positional, so both lists must keep the same order. Icons are attached
            // to each entry but hidden by setDrawIcons(false).
            val count = arrayListOf<PieEntry>()
            count.add(PieEntry(proteinPie, "", ContextCompat.getDrawable(context!!, R.drawable.back_button_black)))
            count.add(PieEntry(carbPie, "", ContextCompat.getDrawable(context!!, R.drawable.back_button_black)))
            count.add(PieEntry(fatPie, "", ContextCompat.getDrawable(context!!, R.drawable.back_button_black)))

            val color = ArrayList<Int>()
            color.add(Color.parseColor("#eb1f2e"))
            color.add(Color.parseColor("#6dd400"))
            color.add(Color.parseColor("#f8e71c"))

            // The grey remainder slice and its color are added only when the three values do not
            // sum to exactly 100.
            if(remainderPie != 0f) {
                count.add(PieEntry(remainderPie, "", ContextCompat.getDrawable(context!!, R.drawable.back_button_black)))
                color.add(resources.getColor(R.color.grey_color))
            }

            val dataSet = PieDataSet(count, "")
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 3f
            dataSet.setIconsOffset(MPPointF(0f, 40f))
            dataSet.selectionShift = 5f
            dataSet.setColors(color)

            val data = PieData(dataSet)
            data.setValueFormatter(formatter)
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(valueTypeface)
            binding.chart1.setData(data)
            // Clears any highlight left from the previous data set before redrawing.
            binding.chart1.highlightValues(null)

            binding.chart1.invalidate()
        }

        // Switching mode rewrites the wheel positions from the diet type percentages. Target mode
        // uses them directly. Gram mode converts them at 4 kcal per gram for protein and carbs and
        // 9 for fat, truncating with toInt. For 2000 kcal, 30 percent protein becomes 600 / 4 =
        // 150 g, and 20 percent fat becomes 400 / 9 = 44 g.
        viewModel.useTarget.observe(viewLifecycleOwner) { isTarget ->
            val carbs = viewModel.selectedDietType.value?.carbs ?: 0f
            val protein = viewModel.selectedDietType.value?.protein ?: 0f
            val fat = viewModel.selectedDietType.value?.fat ?: 0f
            if (isTarget == true) {
                binding.nPicker1.value = protein.toInt()
                binding.nPicker2.value = carbs.toInt()
                binding.nPicker3.value = fat.toInt()
            } else {
                val targetCalories = viewModel.totalCalories.value ?: 0f
                val proteinGrams = ((protein * targetCalories) / 100) / 4
                binding.nPicker1.value = proteinGrams.toInt()
                val carbsGrams = ((carbs * targetCalories) / 100) / 4
                binding.nPicker2.value = carbsGrams.toInt()
                val fatsGrams = ((targetCalories * fat) / 100) / 9
                binding.nPicker3.value = fatsGrams.toInt()
            }
        }
    }

    /**
     * Posts the calculated macros on the EventBus, saves the macro details and closes the screen.
     */
    private fun saveMacros() {
        try {
            if (viewModel.caloriesInput.value == null) return
            val caloriesInput = viewModel.caloriesInput.value
            if (caloriesInput == null || caloriesInput.isEmpty()) {
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = ResourceUtils.getString(R.string.please_enter_calories)
                return
            }
            // A zero or missing total stops the save with the same message as missing input.
            if ((viewModel.totalCalories.value ?: 0f) == 0f) {
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = ResourceUtils.getString(R.string.please_enter_calories)
                return
            }
            // Gram values come from the view model's gram LiveData, each defaulting to 0 when
            // unset.
            val macros = Macros()
            macros.totalCalories = viewModel.totalCalories.value ?: 0f
            macros.carbs = viewModel.carbGrams.value ?: 0f
            macros.fats = viewModel.fatGrams.value ?: 0f
            macros.protein = viewModel.proteinGrams.value ?: 0f

            val macrosHolder = MacrosHolder()
            macrosHolder.macros = macros
            // Delivered to subscribers registered on the default bus. The event carries grams,
            // while the stored details below carry percentages.
            EventBus.getDefault().post(macrosHolder)

            val bundle = Bundle()
            bundle.putString("calories", macros.totalCalories.toString())
            AppUtils.logAnalyticsEvent(context, "Macro_Calculate", bundle)

            // Only a positive total is stored; a zero total has already returned above.
            if ((viewModel.totalCalories.value ?: 0f) > 0) {
                val macroCalculatorDetails = MacroCalculatorDetails()
                macroCalculatorDetails.totalCalories = viewModel.caloriesInput.value ?: "0"
                macroCalculatorDetails.protienPercentage = viewModel.selectedDietType.value?.protein?.toString() ?: "0"
                macroCalculatorDetails.carbsPercentage = viewModel.selectedDietType.value?.carbs?.toString() ?: "0"
                macroCalculatorDetails.fatsOercentage = viewModel.selectedDietType.value?.fat?.toString() ?: "0"
                macroCalculatorDetails.dietType = viewModel.selectedDietType.value?.typeIndex ?: 6
                viewModel.saveMacroDetails(macroCalculatorDetails)
                Toast.makeText(context, "Saved succesfully", Toast.LENGTH_SHORT).show()
            }
            // Closes this screen after the event is posted. An exception anywhere above is printed
            // and swallowed, which leaves the screen open.
            getHostActivity()?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects text of at least eight characters ending in "Calories". The size span covers all but
     * the last character, and bold covers everything before the last eight. For "0Kcal \nCalories"
     * (15 characters), bold spans indices 0 to 6: the first line and its line break.
     */
    private fun createCenterSpannable(text: String): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(RelativeSizeSpan(1.1f), 0, text.length - 1, 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length - 8, 0)
        return spannableString
    }
}
