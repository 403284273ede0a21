/*
 * Displays a user's info sheet (age, weight, height, TDEE/BMR, routine and diet choices, preferred
 * workout times and medical notes) that it fetches through InfosheetViewModel. Creation goes
 * through newInstance, which puts the client id and flag into the arguments. onCreate reads those
 * arguments, the view model and the saved unit preferences, and onViewCreated then starts the
 * observers and the fetches. The infosheet observer keeps weight and height as numbers in fields,
 * so a UnitChangedEvent arriving over EventBus can redraw just those two texts without fetching
 * again. isClient decides which menu item shows: edit when false, unit conversion when true.
 */
package com.melmetra.fittr.userinfosheet.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.charts.viewmodel.InfosheetViewModel
import com.melmetra.fittr.databinding.InfoSheetBinding
import com.melmetra.fittr.search.adapter.AdditionalInfoAdapter
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.userinfosheet.activity.UserInfosheetActivity
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UnitConverter
import com.melmetra.fittr.utils.FittrPreferences
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetUserInfoDataFragment : BaseFragment() {

    /**
     * Set in onAttach, which runs before onCreate, so it can be used to read preferences there.
     * The cast in showUnitConversionDialog requires the host to be an AppCompatActivity.
     */
    private var context101: Context? = null
    lateinit var binding: InfoSheetBinding
    private var isClient = false
    private lateinit var clientId: String
    private lateinit var viewModel: InfosheetViewModel
    /**
     * This default is replaced in onCreate by the stored preferences and again on every
     * UnitChangedEvent.
     */
    private var unitSettings: UnitPreferences = UnitPreferences()
    /**
     * Holds the numbers the unit formatters read, not the response itself. The value is 0.0 when
     * the server value is missing or not numeric.
     */
    private var weight: Double = 0.00
    private var height: Double = 0.00

    companion object {
        /**
         * The keys "client_id" and "is_client" must match the ones onCreate reads. onCreate only
         * sets clientId when "client_id" is present, and onViewCreated reads it.
         */
        fun newInstance(clientId: String, isClient: Boolean): SetUserInfoDataFragment {
            val fragment = SetUserInfoDataFragment()
            val args = Bundle().apply {
                putString("client_id", clientId)
                putBoolean("is_client", isClient)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun showUnitConversionDialog() {
        val bottomSheet = UnitPreferenceSheet()
        // The sheet is shown on the host activity's fragment manager. Its result comes back as a
        // UnitChangedEvent handled in onEvent, not through a callback.
        bottomSheet.show((context101 as AppCompatActivity).supportFragmentManager, bottomSheet.tag)
    }

    // Returns the input unchanged when it cannot be parsed
    private fun formatTime(time: String?): String? {
        // A null or empty time gives null. Otherwise 24-hour input becomes 12-hour text, e.g.
        // "18:30:00" gives "06:30 PM". Locale.ENGLISH keeps the AM/PM marker in English. Input
        // without seconds, such as "18:30", fails to parse and is returned as is.
        if (time.isNullOrEmpty()) return null

        return try {
            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            outputFormat.format(inputFormat.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            time
        }
    }

    // Method to reinitialize the menu
    private fun refreshOptionsMenu() {
        // Invalidating makes the activity call onPrepareOptionsMenu again, so item visibility
        // reflects the isClient value just read.
        getBaseActivity()?.invalidateOptionsMenu()
    }

    private fun observeViewModel() {
        // Weight and height are parsed into the fields before bindInfosheet runs. updateWeightText
        // and updateHeightText read those fields, not the response.
        viewModel.infosheetResponse.observe(viewLifecycleOwner) { infosheet ->
            weight = infosheet.weight?.toDoubleOrNull() ?: 0.00
            height = infosheet.height?.toDoubleOrNull() ?: 0.00
            bindInfosheet(infosheet)
        }

        viewModel.questionsResponse.observe(viewLifecycleOwner) { questions ->
            if (questions.isNullOrEmpty()) {
                binding.additionalInfoView.visibility = View.GONE
            } else {
                binding.additionalInfoView.visibility = View.VISIBLE
                binding.viewModel = AdditionalInfoAdapter(context, questions)
            }
        }
    }

    // Update height display based on unit preferences
    private fun updateHeightText() {

        // Height is held in centimetres and formatted with "##.#", which keeps at most one decimal
        // and drops a trailing zero: 175.0 with "cms" gives "175 Cm". A lengthUnit other than the
        // three strings leaves the previous text in place.
        when (unitSettings.lengthUnit) {
            "meter" -> {

                if (!TextUtils.isEmpty(height.toString())) {
                    binding.tvHeight.text =
                        (DecimalFormat("##.#").format(UnitConverter.cmToMeters(height.toString())) + " Metre")

                }
            }
            "cms" -> {
                if (!TextUtils.isEmpty(height.toString())) {
                    binding.tvHeight.text = DecimalFormat("##.#").format(height) + " Cm"

                }
            }
            "finches" -> {
                if (!TextUtils.isEmpty(height.toString())) {
                    // Index 0 is shown as feet and index 1 as inches. toInt truncates, so 5.9
                    // inches shows as 5. The text only changes when at least two values come back.
                    var feetInch =  UnitConverter.cmToFeetInches(height.toString())
                    if (feetInch.size > 1)
                        binding.tvHeight.text = feetInch[0].toInt().toString() + " feet " + feetInch[1].toInt().toString() + " inches"

                }
            }
        }
    }

    /**
     * isWeekday picks the weekday fields labelled Mon-Fri, or the weekend fields labelled Sat-Sun.
     * Both start and end must be non-empty; "07:00:00" and "09:00:00" give "Mon-Fri 07:00 AM to
     * 09:00 AM". Otherwise the view gets the no-time text with a leading space and the no-option
     * icon. The formatted branch clears the icon that an earlier bind may have set.
     */
    private fun updatePreferredTime(infosheetResponse: InfosheetResponse, isWeekday: Boolean, textView: TextView) {
        if (isWeekday) {
            val startTime = infosheetResponse.preferredTimeWeekdayStart
            val endTime = infosheetResponse.preferredTimeWeekdayEnd

            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {

                val formattedTimeWeekday = "Mon-Fri ${formatTime(startTime)} to ${formatTime(endTime)}"
                textView.text = formattedTimeWeekday
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            } else {
                textView.text = " Mon-Fri ${ResourceUtils.getString4(R.string.no_time_selected)}"
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
        } else {
            val startTime = infosheetResponse.preferredTimeWeekendStart
            val endTime = infosheetResponse.preferredTimeWeekendEnd

            // Check if both start and end times are available
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {

                val formattedTimeWeekend = "Sat-Sun ${formatTime(startTime)} to ${formatTime(endTime)}"
                textView.text = formattedTimeWeekend
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            } else {
                // Default text
                textView.text = " Sat-Sun ${ResourceUtils.getString4(R.string.no_time_selected)}"
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)

            }
        }
    }

    private fun updateWeightText() {
        // Weight is held in kilograms. "kg" formats it directly, e.g. 72.46 gives "72.5 Kg", while
        // "pounds" converts it through UnitConverter.multiplyByFactorE first. Any other weightUnit
        // leaves the text unchanged.
        when (unitSettings.weightUnit) {
            "kg" -> {
                if (!TextUtils.isEmpty(weight.toString())) {
                    binding.tvWeight.text = DecimalFormat("##.#").format(weight) + " Kg"
                }
            }

            "pounds" -> {
                if (!TextUtils.isEmpty(weight.toString())) {
                    binding.tvWeight.text =
                        DecimalFormat("##.#").format(UnitConverter.multiplyByFactorE(weight.toString())) + " Lbs"
                }
            }
        }

    }

    /**
     * The two checks are independent and the result is always super's. Edit starts
     * UserInfosheetActivity and then finishes the host activity, so back navigation does not
     * return to this sheet.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            startActivity(Intent(context101, UserInfosheetActivity::class.java))
            getBaseActivity()?.finish()
        }
        if (item.itemId == R.id.toolbar_menu_unit_conversion) {
            showUnitConversionDialog()
        }

        return super.onFragmentOptionsItemSelected(item)
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_edit
    }

    /**
     * The EventBus registration made here is paired with the unregister in onDetach, giving one
     * registration per attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context101 = context
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("client_id")) {
                // An empty id is used when the value is absent, even though the key is present.
                clientId = it.getString("client_id", "");
                isClient = it.getBoolean("is_client")
                refreshOptionsMenu()
            }
        }

        viewModel = ViewModelProvider(this).get(InfosheetViewModel::class.java)
        // The non-null assertion throws if no unit preference is stored. context101 is already set
        // because onAttach precedes onCreate.
        unitSettings = FittrPreferences.getUniversalUnitPref(context101)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<InfoSheetBinding>(
            inflater, R.layout.fragment_set_userinfo_data, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs the view updates on the UI thread. Only weight and height are redrawn,
     * since they are the only unit-dependent texts; preferences must be non-null.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        unitSettings = event.preferences!!
        updateWeightText()
        updateHeightText()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem results are used without null checks, so R.menu.menu_edit must contain both
        // ids.
        val editItem = menu.findItem(R.id.action_edit)
        editItem.isVisible = !isClient

        val unitConverterItem = menu.findItem(R.id.toolbar_menu_unit_conversion)
        unitConverterItem.isVisible = isClient

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. They are registered before the fetches start, and clientId must already be
        // set by onCreate.
        observeViewModel()
        viewModel.fetchInfosheet(clientId, isClient)
        viewModel.fetchQuestions(clientId)
    }

    /**
     * Called for each infosheet emission and rewrites every field. Each option field clears its
     * icon when it has a value, so icons left over from an earlier bind do not linger.
     */
    fun bindInfosheet(infosheetResponse: InfosheetResponse) {
        infosheetResponse.let {


            binding.tvAge.text = it.age

            updateWeightText()
            updateHeightText()

            if (!TextUtils.isEmpty(it.tee))
                binding.tvTDEE.text = DecimalFormat("##.#").format(it.tee.toDouble())
            if (it.bmr != null)
                binding.tvBMR.text = DecimalFormat("##.#").format(it.bmr.toDouble())

            // The first preferred-time view always gets the weekday range and the second the
            // weekend range.
            updatePreferredTime(it, true, binding.tvPrefferedTimeFirst)
            updatePreferredTime(it, false, binding.tvPrefferedTimeSecond)

            // Set fitness goals
            if (!it.fitnessGoal.isNullOrEmpty()) {
                // This field and those below it follow one rule. Non-empty text is shown as is;
                // null or empty shows the no-option string with the no-option icon.
                binding.tvFitnessGoal.text = it.fitnessGoal
                binding.tvFitnessGoal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvFitnessGoal.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvFitnessGoal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            if (!it.fitnessActivity.isNullOrEmpty()) {
                binding.tvWorkoutType.text = it.fitnessActivity
                binding.tvWorkoutType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvWorkoutType.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvWorkoutType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // Set Workout in a Week
            if (!it.workoutInWeek.isNullOrEmpty()) {
                binding.tvWorkoutFreq.text = it.workoutInWeek
                binding.tvWorkoutFreq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvWorkoutFreq.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvWorkoutFreq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            if (it.fitnessLevel != null) {
                // "1", compared ignoring case, shows "Yes" and any other non-null value shows
                // "No". Null falls to the no-option text.
                binding.tvWorkout.text = if (it.fitnessLevel.equals("1", ignoreCase = true)) "Yes" else "No"
                binding.tvWorkout.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvWorkout.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvWorkout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }

            // Set Diet type
            if (!it.dietType.isNullOrEmpty()) {
                binding.tvDietType.text = it.dietType
                binding.tvDietType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvDietType.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvDietType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // Set Caffeine intake
            if (!it.dailyCaffieneConsumption.isNullOrEmpty()) {
                binding.tvCaffeineIntake.text = it.dailyCaffieneConsumption
                binding.tvCaffeineIntake.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvCaffeineIntake.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvCaffeineIntake.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // Set Daily meals consume
            if (!it.mealsConsumePerDay.isNullOrEmpty()) {
                binding.tvMeals.text = it.mealsConsumePerDay
                binding.tvMeals.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvMeals.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvMeals.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // consumed supplements details
            if (!it.consumedSupplements.isNullOrEmpty()) {
                binding.tvSupplements.text = it.consumedSupplements
                binding.tvSupplements.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvSupplements.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvSupplements.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)

            }
            // consumption details
            if (!it.consumption.isNullOrEmpty()) {
                binding.tvLifestyleHabits.text = it.consumption
                binding.tvLifestyleHabits.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvLifestyleHabits.text = ResourceUtils.getString4(R.string.no_option_selected)

                binding.tvLifestyleHabits.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)

            }
            // Set Gym access details
            if (!it.gymAccess.isNullOrEmpty()) {

                // Gym access is shown with its first letter capitalised by
                // AppUtils.capitalizeFirst.
                binding.tvAccessOfGym.text = AppUtils.capitalizeFirst(it.gymAccess)
                binding.tvAccessOfGym.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvAccessOfGym.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvAccessOfGym.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // TravelFrequency details
            if (!it.travelFrequency.isNullOrEmpty()) {
                binding.tvTravelFreq.text = it.travelFrequency
                binding.tvTravelFreq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvTravelFreq.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvTravelFreq.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // sleep hours details
            if (!it.sleepHours.isNullOrEmpty()) {
                binding.tvSleepHrs.text = it.sleepHours
                binding.tvSleepHrs.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvSleepHrs.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvSleepHrs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)
            }
            // sleep quality details
            if (!it.sleepQuality.isNullOrEmpty()) {
                binding.tvSleepQualities.text = it.sleepQuality
                binding.tvSleepQualities.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.tvSleepQualities.text = ResourceUtils.getString4(R.string.no_option_selected)
                binding.tvSleepQualities.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_option_selected, 0, 0, 0)

            }


            // medical details
            if (it.medDisabilities != null)
                // A null medical field leaves the view's previous text untouched. An empty one
                // shows "None".
                binding.tvDisabilities.text = if (it.medDisabilities.isNotEmpty()) it.medDisabilities else "None"
            if (it.medAllergies != null)
                binding.tvAllergies.text = if (it.medAllergies.isNotEmpty()) it.medAllergies else "None"
            if (it.medIllness != null)
                binding.tvIllnesses.text = if (it.medIllness.isNotEmpty()) it.medIllness else "None"
            if (it.medSyndromes != null)
                binding.tvSyndromes.text = if (it.medSyndromes.isNotEmpty()) it.medSyndromes else "None"
            if (it.medDisorders != null)
                binding.tvDisorders.text = if (it.medDisorders.isNotEmpty()) it.medDisorders else "None"

            // Syndromes and disorders are filled above but always hidden afterwards, whatever
            // their values.
            binding.tvSyndromes.visibility = View.GONE
            binding.tvDisorders.visibility = View.GONE
        }
    }
}
