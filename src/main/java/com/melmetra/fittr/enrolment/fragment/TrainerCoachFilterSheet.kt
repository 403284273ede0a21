/*
 * Presents a bottom-sheet form for filtering trainers and coaches by gender, slot availability,
 * minimum rating and languages, and stores the chosen filter as JSON through FittrPreferences. On
 * creation the sheet inflates its binding, wires the controls, builds one chip per language, then
 * reads any saved filter and replays it onto the controls. The gender field, the languages list
 * and the filter object are shared state: the gender buttons and chips write into them, and
 * applyFilter reads them back into the filter before saving it and calling the listener. Resetting
 * clears the filter, saves it, notifies the listener, and then restores the views from what was
 * just saved.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fxn.utility.Utility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.ViewIds
import com.melmetra.fittr.databinding.RatingFormBinding
import com.melmetra.fittr.enrolment.model.TrainerCoachParams
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache

class TrainerCoachFilterSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so every method that touches the binding needs the view to have
     * been created first.
     */
    private lateinit var binding: RatingFormBinding
    /**
     * Replaced with a freshly parsed copy whenever a saved filter is read back, and the same
     * instance is handed to the listener on apply and on reset.
     */
    private var filter: TrainerCoachParams = TrainerCoachParams()
    /**
     * Set in onAttach and never cleared in this class, so the many context!! calls rely on
     * onAttach having run.
     */
    private var context: Context? = null
    private var listener: FilterListener? = null
    /**
     * Holds the pending gender choice: empty, or one of the three values below; the gender buttons
     * toggle it and applyFilter copies it into the filter.
     */
    private var gender: String = ""
    private val maleValue = "male"
    private val femaleValue = "female"
    private val bothValue = "both"
    private val gson = Gson()

    var alertDialog: AlertDialog? = null
        private set

    /**
     * Must be filled by the caller before the sheet is created: updateLanguageVisibility
     * dereferences it with !! when the controls are wired, and the chip listeners and applyFilter
     * read selection state from these same objects.
     */
    var languages: ArrayList<Language>? = ArrayList()

    companion object Factory {
        fun create(): TrainerCoachFilterSheet = TrainerCoachFilterSheet()
    }

    /**
     * Assigns the same field as setListenerFor, but this form does not accept null.
     */
    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    interface FilterListener {
        fun onFilterApplied(filter: TrainerCoachParams)
        fun onFilterReset(filter: TrainerCoachParams)
    }

    /**
     * Appends one checkable chip per language without clearing the group first, so callers that
     * rebuild the chips call removeAllViews beforehand. Each chip takes its language id as its
     * view id, and its checked listener matches on that id to write the new state back into the
     * languages list, so the list stays the source of selection. Any exception, including a null
     * list, is caught and printed.
     */
    private fun addLanguageChips(languages: ArrayList<Language>?) {
        if (isAdded && context != null) {
            try {
                val scale = resources.displayMetrics
                val scaledDps = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 200F,
                    scale
                )
                for (language in languages!!) {
                    val chip = Chip(context)
                    chip.id = language.id
                    chip.text = language.value
                    chip.isCheckable = true
                    chip.isSelected = language.isSelected
                    chip.isChecked = language.isSelected
                    chip.setTextColor(ContextCompat.getColorStateList(context!!, R.color.chip_select_color))
                    chip.isCheckedIconVisible = false
                    chip.chipBackgroundColor = ContextCompat.getColorStateList(context!!, R.color.new_blue_color_chip_selector)
                    chip.textSize = 14F
                    chip.chipStartPadding = Utility.convertPixelsToDp(50F, context)
                    chip.chipEndPadding = Utility.convertPixelsToDp(50F, context)
                    chip.typeface = FontCache.getFontByWeight(context, com.melmetra.fittr.R.integer.roboto_style_medium)
                    chip.setOnCheckedChangeListener { buttonView, isChecked ->
                        for (lang in this.languages!!) if (lang.id == buttonView.id) lang.isSelected =
                            isChecked
                    }
                    binding.trainerCoachFilterLanguageGroup.addView(chip)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the language heading for an empty list and builds the chips otherwise; a null list
     * throws here because nothing catches the !!.
     */
    private fun updateLanguageVisibility(languages: ArrayList<Language>?) {
        if (languages!!.isNotEmpty()) {
            binding.tvLanguage.visibility = View.VISIBLE
            addLanguageChips(languages)
        } else {
            binding.tvLanguage.visibility = View.GONE
        }
    }

    /**
     * Marks every language whose id appears in languageIds as selected and rebuilds the chips to
     * show it. Selections are only added, never cleared, so earlier selections survive. A null or
     * empty id list returns before the rebuild, leaving the chips as they are.
     */
    private fun selectLanguages(languageIds: List<Int>?) {
        try {
            if (languageIds == null || languageIds.isEmpty()) return
            val langs = languages
            if (langs != null && langs.isNotEmpty()) {
                for (item in langs) {
                    for (id in languageIds) {
                        if (item.id == id) item.isSelected = true
                    }
                }
            }
            binding.trainerCoachFilterLanguageGroup.removeAllViews()
            addLanguageChips(languages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the language chips and attaches the click handlers for the apply, reset, gender and
     * disclaimer views.
     */
    private fun bindListeners() {
        updateLanguageVisibility(languages)

        binding.trainerCoachFilterButton.setOnClickListener {
            applyFilter()
        }

        binding.trainerCoachFilterResetButton.setOnClickListener {
            resetFilter()
        }

        binding.textMale.setOnClickListener {
            selectMaleGender()
        }

        binding.textFemale.setOnClickListener {
            selectFemaleGender()
        }

        binding.textOther.setOnClickListener {
            selectBothGender()
        }

        binding.genderDisclaimerTextView.setOnClickListener {
            showGenderDisclaimer()
        }
    }

    /**
     * Shows the gender disclaimer in an AlertDialog with a rounded window background; the close
     * icon and the empty-text negative button both dismiss it.
     */
    private fun showGenderDisclaimer() {
        val builder = AlertDialog.Builder(context!!)
        val view =
            (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.gender_disclaimer_dialog,
                this.view!!.findViewById(R.id.gender_disclaimer_dialog)
            )
        val closeIcon = view.findViewById<ImageView>(R.id.close)
        closeIcon.setOnClickListener {
            alertDialog?.dismiss()
        }
        builder.setView(view)
        builder.setTitle("")
        builder.setNegativeButton("", DismissClickListener)
        builder.create()
        // show() returns the dialog that is visible, and that is the one kept for the close icon
        // to dismiss.
        alertDialog= builder.show()
        alertDialog?.window?.setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background)
    }

    /**
     * Toggles the "both" choice: tapping it when already selected restyles it as unselected and
     * clears gender, otherwise it is styled selected, gender becomes "both" and two analytics
     * events are logged. In both cases male and female are restyled as unselected, so at most one
     * button looks selected.
     */
    private fun selectBothGender() {
        try {
            if (bothValue == gender) {
                binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                binding.textOther.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.black_color
                    )
                )
                tintDrawables(binding.textOther, R.color.black_color)
                gender = ""
            } else {
                binding.textOther.setBackgroundResource(R.drawable.filter_gender_selected_background)
                binding.textOther.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
                tintDrawables(binding.textOther, R.color.white)
                gender = bothValue
                val hashMap = HashMap<String, Any>()
                hashMap["Gender"] = "Both"
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    hashMap
                )
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    hashMap
                )
            }
            // Runs for both branches above, so the other two buttons always end up unselected.
            binding.textMale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )
            binding.textFemale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )

            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintDrawables(binding.textFemale, R.color.black_color)
            tintDrawables(binding.textMale, R.color.black_color)

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Same toggle as selectBothGender for the female button. For example, with gender "male",
     * tapping female styles female as selected, sets gender to "female" and restyles male and both
     * as unselected; a second tap on female clears gender.
     */
    private fun selectFemaleGender() {
        try {
            if (femaleValue == gender) {
                binding.textFemale.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.black_color
                    )
                )
                binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                tintDrawables(binding.textFemale, R.color.black_color)
                gender = ""
            } else {
                binding.textFemale.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
                binding.textFemale.setBackgroundResource(R.drawable.filter_gender_selected_background)
                tintDrawables(binding.textFemale, R.color.white)
                gender = femaleValue
                val hashMap = HashMap<String, Any>()
                hashMap["Gender"] = "Female"
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    hashMap
                )
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    hashMap
                )
            }
            binding.textMale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )
            binding.textOther.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )

            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintDrawables(binding.textMale, R.color.black_color)
            tintDrawables(binding.textOther, R.color.black_color)

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Same toggle for the male button; restoreFilter also reaches this through performClick, so
     * restoring a saved "male" filter runs the analytics calls too.
     */
    private fun selectMaleGender() {
        try {
            if (maleValue == gender) {
                binding.textMale.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.black_color
                    )
                )
                binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                tintDrawables(binding.textMale, R.color.black_color)
                gender = ""
            } else {
                binding.textMale.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
                binding.textMale.setBackgroundResource(R.drawable.filter_gender_selected_background)
                tintDrawables(binding.textMale, R.color.white)
                gender = maleValue
                val hashMap = HashMap<String, Any>()
                hashMap["Gender"] = "Male"
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    hashMap
                )
                AnalyticsTracker.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    hashMap
                )
            }
            binding.textFemale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )
            binding.textOther.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )

            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintDrawables(binding.textFemale, R.color.black_color)
            tintDrawables(binding.textOther, R.color.black_color)

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Tints every compound drawable on the view (start, top, end, bottom) with the given colour
     * resource using SRC_IN, so the icon takes the colour while keeping its shape; empty slots
     * come back as null and are skipped.
     */
    private fun tintDrawables(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawablesRelative) {
            drawable?.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context!!, color), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Clears every field, rebuilds the chips with nothing selected, saves the empty filter and
     * tells the listener, all before touching the gender, switch and rating views.
     */
    private fun resetFilter() {
        try {
            filter.rating = ""
            filter.gender = ""
            filter.slots = ""
            // Reset and apply both store -1 here.
            filter.seed = -1
            filter.languages = ArrayList()

            clearLanguageSelection()

            try {
                // Saving comes before the listener call, so the listener can read the cleared
                // filter from preferences.
                FittrPreferences.setTrainerFilter(context, gson.toJson(filter))
                listener?.onFilterReset(filter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reads back the filter just saved and replays it, which is what resets the gender
            // buttons, the slot switch and the rating bar: an empty gender resets all three
            // buttons, empty slots turn the switch off, an empty rating sets the bar to 0, and the
            // empty language list makes selectLanguages return early.
            val savedFilterJson = FittrPreferences.getTrainerFilter(context)
            if (savedFilterJson != null) {
                filter = gson.fromJson(savedFilterJson, TrainerCoachParams::class.java)
                restoreFilter(filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deselects every language and rebuilds the chips so none appears checked.
     */
    private fun clearLanguageSelection() {
        val langs = languages
        if (langs != null && langs.isNotEmpty()) {
            for (language in langs) {
                language.isSelected = false
            }
        }
        binding.trainerCoachFilterLanguageGroup.removeAllViews()
        addLanguageChips(languages)
    }

    /**
     * Copies a saved filter onto the controls. Gender is replayed by performing a click on the
     * matching button, which runs that button's toggle with its styling and analytics. A saved
     * gender of "both" cannot occur because applyFilter stores it as empty.
     */
    private fun restoreFilter(filter: TrainerCoachParams) {
        if (filter.gender.isEmpty()) {
            resetGenderViews()
        } else if (filter.gender.equals("male", true)) {
            binding.textMale.performClick()
        } else if (filter.gender.equals("female", true)) {
            binding.textFemale.performClick()
        } else if (filter.gender.equals("", true)) {
        }

        // "Y" turns the switch on and an empty value turns it off; any other value leaves the
        // switch untouched.
        if (filter.slots.isEmpty()) {
            binding.switchSlot.isChecked = false
        } else if (filter.slots.equals("Y", true)) {
            binding.switchSlot.isChecked = true
        }

        // "0.0" or an empty string both mean no rating and set the bar to 0; other text must parse
        // as a float, so "4.0" sets the bar to 4.
        val rateValue = filter.rating
        if (rateValue.equals("0.0", true) || rateValue.isEmpty()) {
            view?.findViewById<RatingBar>(ViewIds.rating)!!.rating = 0F
        } else {
            if (rateValue.trim().isNotEmpty()) {
                val rateNumber = rateValue.toFloat()
                view?.findViewById<RatingBar>(ViewIds.rating)!!.rating = rateNumber
                selectLanguages(filter.languages)
                return
            }
            val rateNumber = rateValue.toFloat()
            view?.findViewById<RatingBar>(ViewIds.rating)!!.rating = rateNumber
        }
        selectLanguages(filter.languages)
    }

    /**
     * Restyles all three gender buttons as unselected and clears the pending gender.
     */
    private fun resetGenderViews() {
        try {
            binding.textMale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )
            binding.textFemale.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )
            binding.textOther.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.black_color
                )
            )


            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintDrawables(binding.textFemale, R.color.black_color)
            tintDrawables(binding.textMale, R.color.black_color)
            tintDrawables(binding.textOther, R.color.black_color)

            gender = ""
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the current control states into the filter, saves it as JSON, notifies the listener
     * and dismisses the sheet. For example, gender "both" with the slot switch on and a rating of
     * 4 yields gender "", slots "Y", rating "4.0", plus the ids of the selected languages.
     */
    fun applyFilter() {
        try {
            filter.gender = gender

            if (binding.switchSlot.isChecked) filter.slots =
                "Y" else filter.slots = ""

            // "both" is stored as an empty gender, the same value as no choice.
            if (gender.equals("both", true)) {
                filter.gender = ""
            } else {
                filter.gender = gender
            }

            // A zero rating is stored as an empty string, the same value restoreFilter treats as
            // no rating.
            if (binding.rating.rating.toString()
                    .equals("0.0", true)
            ) {
                filter.rating = ""
            } else {
                val rate: Float = view?.findViewById<RatingBar>(ViewIds.rating)!!.rating
                filter.rating = rate.toString()
            }

            // Reads selection from the languages list rather than the chips, because the chip
            // listeners keep the list in step with the chips.
            val selectedLanguages = ArrayList<Int>()
            val langs = languages
            if (langs != null && langs.isNotEmpty()) {
                for (l in langs) {
                    if (l.isSelected) {
                        selectedLanguages.add(l.id)
                    }
                }
            }
            filter.languages = selectedLanguages

            try {
                filter.seed = -1
                val json = gson.toJson(filter)
                FittrPreferences.setTrainerFilter(context, json)
                listener?.onFilterApplied(filter)
                // Allows state loss so the dismiss does not throw if it happens after the host has
                // saved its state.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nullable version of setListener; passing null stops the apply and reset callbacks.
     */
    fun setListenerFor(listener: FilterListener?) {
        this.listener = listener
    }

    /**
     * Order matters: the chips must exist before restoreFilter, because selectLanguages rebuilds
     * them from the list. The slot switch listener is attached only after the saved filter has
     * been restored, so setting the switch during restore logs no slot event. The rating listener
     * is attached earlier, in onViewCreated, so restoring a rating does log its events.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListeners()
        // Nothing is restored when no filter has been saved, leaving every control at its layout
        // default.
        val savedFilterJson = FittrPreferences.getTrainerFilter(context)
        if (savedFilterJson != null) {
            filter = gson.fromJson(savedFilterJson, TrainerCoachParams::class.java)
            restoreFilter(filter)
        }
        binding.switchSlot.setOnCheckedChangeListener { p0, isChecked ->
            val hashMap = HashMap<String, Any>()
            hashMap["IsAvailable"] = isChecked
            AnalyticsTracker.trackEventWithParams(
                context!!,
                "Coaches",
                "M_Coach_Filter_Selected_Slot_Availability",
                hashMap
            )
            AnalyticsTracker.trackEventWithParams(
                context!!,
                "Coaches",
                "T_Coach_Filter_Selected_Slot_Availability",
                hashMap
            )
        }
    }

    /**
     * Keeps the host context for the many calls below that need it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Applies the DialogStyle theme to the sheet's dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * The dialog exists before onCreateView in a DialogFragment, so these calls reach the sheet's
     * window. Any failure is ignored and the view is still inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(BottomSheetShowListener)
        } catch (e: java.lang.Exception) {
            //Do Nothing
        }


        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_trainer_coach_filter,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the chosen rating as text, for example "3.5", on every change, including changes
        // made from code during restore.
        binding.rating
            .setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                val hashMap = HashMap<String, Any>()
                hashMap["Rating"] = rating.toString()
                AnalyticsTracker.trackEventWithParams(
                    context!!.applicationContext,
                    "Coaches",
                    "M_Coach_Filter_Selected_Rating",
                    hashMap
                )
                AnalyticsTracker.trackEventWithParams(
                    context!!.applicationContext,
                    "Coaches",
                    "T_Coach_Filter_Selected_Rating",
                    hashMap
                )
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used by the disclaimer dialog's empty negative button.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Expands the sheet fully when it is shown instead of stopping at the collapsed peek height,
     * keeps it swipe-dismissable and sizes it to its content. The cast assumes the fragment's
     * dialog is a BottomSheetDialog.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.isFitToContents = true
            }
        }
    }
}
