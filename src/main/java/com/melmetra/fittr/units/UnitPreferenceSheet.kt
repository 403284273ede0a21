package com.melmetra.fittr.units

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.UniversalUnitConversionBottomsheetBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bottom sheet for picking a unit in each of six groups (energy, weight, food quantity, liquids,
 * measurements, length). It loads the stored UnitPreferences when its view is created and builds
 * one chip per unit label, checking the chip that matches the stored key. As chips are checked, it
 * writes the matching key into that object. Tapping the title stores the object locally, closes
 * the sheet and posts it to the server. A successful reply shows a toast and broadcasts a
 * UnitChangedEvent.
 */
class UnitPreferenceSheet : BottomSheetDialogFragment(), ResponseListener {

    /**
     * Set in onCreateView and read with !! by every chip method, so those methods must only run
     * after the view is inflated.
     */
    private var binding: UniversalUnitConversionBottomsheetBinding? = null
    /**
     * Holds the context from onAttach and is never cleared, so the network callback can still use
     * it after the sheet is dismissed.
     */
    private var context: Context? = null
    /**
     * Loaded in onViewCreated and edited in place by handleChipSelection; it is the same object
     * that is stored locally, serialized for the request and placed in the event.
     */
    private var unitPreferences: UnitPreferences? = null

    /**
     * EventBus payload posted from onResponse. The no-argument constructor leaves preferences
     * null, and the private setter keeps receivers from changing it.
     */
    class UnitChangedEvent {
        var preferences: UnitPreferences? = null
            private set

        constructor()
        constructor(preferences: UnitPreferences?) {
            this.preferences = preferences
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the custom bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The dialog already exists at this point, so its window and show listener can be set up
        // before the content view is returned.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.setOnShowListener(BottomSheetShowListener)

        // Inflated with a null parent and attach set to false; the dialog fragment attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.universal_unit_conversion_bottomsheet, null, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unitPreferences = FittrPreferences.getUniversalUnitPref(context)
        // The preferences must be loaded before the chips are added, because each chip's initial
        // checked state is read from them.
        addAllChips()
    }

    /**
     * A single shared listener with no state. Once the dialog is shown, it finds the sheet's
     * container view and opens it fully expanded, sized to its content and hideable by dragging.
     * If the container is not found, nothing is changed.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val d = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.isHideable = true
                behaviour.isFitToContents = true
            }
        }

    }

    private fun addUnitChip(chipName: String, chipGroupId: ChipGroup) {
// Create a chip for the unit and add it to the given chip group...
        try {
            val chip = Chip(context)
            chip.text = chipName
            chip.isCheckable = true
            // context!! throws if the fragment is not attached, and the catch below then drops
            // this chip.
            chip.setTextColor(ContextCompat.getColorStateList(context!!, R.color.chip_select_color))
            chip.isCheckedIconVisible = false
            chip.chipBackgroundColor =
                    ContextCompat.getColorStateList(context!!, R.color.new_chip_selector_color)
            // If the chip background is not a RippleDrawable, the cast throws and the catch skips
            // addView, so this chip never shows up.
            setChipRippleColor(chip)
            // The listener reacts only to checking. Unchecking a chip leaves the stored unit as it
            // is.
            chip.setOnCheckedChangeListener { chip, isChecked ->
                if (isChecked) {
                    handleChipSelection((chip as Chip).text.toString(), chipGroupId)
                }
            }
            // Restoring has to come after both the listener and addView. Checking the chip then
            // fires the listener, which writes the same key back into unitPreferences.
            chipGroupId.addView(chip)

            // If restoring throws, for example on a null key, the chip stays in the group
            // unchecked, because it was already added.
            restoreChipSelection(chip, chipGroupId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun saveUnitPreference() {
        try {
            val hashMap: MutableMap<String, Any> = mutableMapOf()
            // The whole preferences object goes through Gson and is then re-parsed as a
            // JSONObject, so its serialized field names become the JSON keys.
            val unitPref = JSONObject(Gson().toJson(unitPreferences))
            hashMap["units"] = unitPref
            // The request body is {"units": {...}}. The reply comes back to this fragment's
            // onResponse, onArrayResponse or onError2.
            val jsonRootObject = JSONObject(hashMap)
            ApiClient.sendJsonRequest(context, 0, 1, "https://api.example/v8/client/saveunitpref", jsonRootObject, this, false)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }


    /**
     *
     *Function that handles chip selection for different chip groups
     * @param chipText the text displayed on clicked chip to get the unit
     * @param chipGroupId  the chip group holding the clicked chip
     */
    private fun handleChipSelection(chipText: String, chipGroupId: ChipGroup) {

        // Chip groups are matched by identity rather than by label, because "pounds" appears in
        // both the weight and food groups, and "centimeters" in both the measurements and length
        // groups.
        if (chipGroupId == binding!!.energyUnitChipGroup) {
            when (chipText) {
                ResourceUtils.getString(R.string.kilo_calories) ->
                    unitPreferences?.energyUnit = "kcal"
                ResourceUtils.getString(R.string.kilo_joules) ->
                    unitPreferences?.energyUnit = "kjoules"
                ResourceUtils.getString(R.string.calories) ->
                    unitPreferences?.energyUnit = "cal"
            }
        } else if (chipGroupId == binding!!.weightUnitChipGroup) {
            // Only two chips are in this group, so any text other than kilograms (compared
            // ignoring case) is stored as "pounds". The when blocks instead compare exact text and
            // skip labels they do not know.
            if (chipText.equals(ResourceUtils.getString(R.string.kilograms), ignoreCase = true))
                unitPreferences?.weightUnit = "kg"
            else
                unitPreferences?.weightUnit = "pounds"
        } else if (chipGroupId == binding!!.foodQuantityUnitChipGroup) {
            when (chipText) {
                ResourceUtils.getString(R.string.grams) ->
                    unitPreferences?.foodQuantityUnit = "gms"
                ResourceUtils.getString(R.string.pounds) ->
                    unitPreferences?.foodQuantityUnit = "pounds"
                ResourceUtils.getString(R.string.ounces) ->
                    unitPreferences?.foodQuantityUnit = "ounces"
            }
        } else if (chipGroupId == binding!!.liquidsUnitChipGroup) {
            when (chipText) {
                ResourceUtils.getString(R.string.milliLiters) -> unitPreferences?.liquidUnit =
                    "ml"
                ResourceUtils.getString(R.string.gallon) -> unitPreferences?.liquidUnit =
                    "gallon"
                ResourceUtils.getString(R.string.fluid_ounces) -> unitPreferences?.liquidUnit =
                    "f_ounces"
            }
        } else if (chipGroupId == binding!!.measurementsUnitChipGroup) {
            // Same two-way rule: inches maps to "inches", and every other label maps to "cms".
            if (chipText.equals(ResourceUtils.getString(R.string.inches), ignoreCase = true))
                unitPreferences?.measurementUnit = "inches"
            else
                unitPreferences?.measurementUnit = "cms"
        } else if (chipGroupId == binding!!.lengthUnitChipGroup) {
            when (chipText) {
                ResourceUtils.getString(R.string.metre) -> unitPreferences?.lengthUnit =
                    "meter"
                ResourceUtils.getString(R.string.ft_and_inches) -> unitPreferences?.lengthUnit =
                    "finches"
                ResourceUtils.getString(R.string.centimeters) -> unitPreferences?.lengthUnit =
                    "cms"
            }
        }
    }

    private fun addAllChips() {
        addUnitChip(ResourceUtils.getString(R.string.kilo_calories), binding!!.energyUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.kilo_joules), binding!!.energyUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.calories), binding!!.energyUnitChipGroup)

        addUnitChip(ResourceUtils.getString(R.string.kilograms), binding!!.weightUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.pounds), binding!!.weightUnitChipGroup)

        addUnitChip(ResourceUtils.getString(R.string.grams), binding!!.foodQuantityUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.pounds), binding!!.foodQuantityUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.ounces), binding!!.foodQuantityUnitChipGroup)

        addUnitChip(ResourceUtils.getString(R.string.milliLiters), binding!!.liquidsUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.gallon), binding!!.liquidsUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.fluid_ounces), binding!!.liquidsUnitChipGroup)

        addUnitChip(ResourceUtils.getString(R.string.inches), binding!!.measurementsUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.centimeters), binding!!.measurementsUnitChipGroup)

        addUnitChip(ResourceUtils.getString(R.string.metre), binding!!.lengthUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.ft_and_inches), binding!!.lengthUnitChipGroup)
        addUnitChip(ResourceUtils.getString(R.string.centimeters), binding!!.lengthUnitChipGroup)

        // The title acts as the save action. The preferences are stored locally before the request
        // is sent, so the local copy keeps the new units even if the request fails.
        binding!!.titleText.setOnClickListener {

            FittrPreferences.setUniversalUnitPref(getContext(), unitPreferences)
            // The sheet is dismissed before the request is sent; onResponse dismisses it again
            // when the reply arrives.
            dismissAllowingStateLoss()
            saveUnitPreference()
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setChipRippleColor(chip: Chip) {
        val chipRipple = chip.background as RippleDrawable
        // A single state list mapping the enabled state to transparent, which hides the touch
        // ripple on enabled chips.
        chipRipple.setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(Color.TRANSPARENT)))

    }


    /**
     * Checks the chip only if the stored key for its group, converted to a label, matches the chip
     * text ignoring case. For example, weightUnit "kg" becomes the kilograms label and checks that
     * chip. A chip in an unknown group is left as it is.
     */
    private fun restoreChipSelection(chip: Chip, chipGroupId: ChipGroup) {
        var key: String? = null
        when (chipGroupId) {
            binding!!.energyUnitChipGroup -> key = unitPreferences?.energyUnit
            binding!!.weightUnitChipGroup -> key = unitPreferences?.weightUnit
            binding!!.foodQuantityUnitChipGroup -> key = unitPreferences?.foodQuantityUnit
            binding!!.liquidsUnitChipGroup -> key = unitPreferences?.liquidUnit
            binding!!.measurementsUnitChipGroup -> key = unitPreferences?.measurementUnit
            binding!!.lengthUnitChipGroup -> key = unitPreferences?.lengthUnit
            else -> return
        }

        // key!! throws when the stored field or unitPreferences is null. The exception is caught
        // in addUnitChip.
        val unit = unitKeyToLabel(key!!)
        if (unit.equals(chip.text.toString(), ignoreCase = true)) {
            chip.isChecked = true
        }

    }


    override fun onResponse(statusCode: Int, response: JSONObject) {
        AppUtils.showLongToast(context, ResourceUtils.getString(R.string.unit_preference_saved_successfully))
        // Subscribers receive the same unitPreferences object that was sent, not a copy made here.
        val event = UnitChangedEvent(unitPreferences)
        EventBus.getDefault().post(event)
        dismissAllowingStateLoss()

    }


    /**
     * Turns a stored key back into the label shown on its chip; this is the reverse of
     * handleChipSelection. An unknown key is returned unchanged, so it only matches a chip whose
     * text equals the key ignoring case. Both "pounds" and "cms" map to one label for either of
     * their groups.
     */
    fun unitKeyToLabel(unit: String): String {
        return when (unit) {
            "gallon" -> ResourceUtils.getString(R.string.gallon)
            "inches" -> ResourceUtils.getString(R.string.inches)
            "ounces" -> ResourceUtils.getString(R.string.ounces)
            "pounds" -> ResourceUtils.getString(R.string.pounds)
            "f_ounces" -> ResourceUtils.getString(R.string.fluid_ounces)
            "finches" -> ResourceUtils.getString(R.string.ft_and_inches)
            "kjoules" -> ResourceUtils.getString(R.string.kilo_joules)
            "kg" -> ResourceUtils.getString(R.string.kilograms)
            "ml" -> ResourceUtils.getString(R.string.milliLiters)
            "cal" -> ResourceUtils.getString(R.string.calories)
            "cms" -> ResourceUtils.getString(R.string.centimeters)
            "gms" -> ResourceUtils.getString(R.string.grams)
            "kcal" -> ResourceUtils.getString(R.string.kilo_calories)
            "meter" -> ResourceUtils.getString(R.string.metre)
            else -> unit
        }
    }

    /**
     * Array replies are ignored, so no toast or event follows.
     */
    override fun onArrayResponse(statusCode: Int, response: JSONArray) {

    }

    /**
     * On error nothing is shown and no event is posted; the local preferences saved on tap remain.
     */
    override fun onError2(statusCode: Int, errorResponse: JSONObject) {

    }
}
