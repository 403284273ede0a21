/*
 * Bottom sheet where the user picks coach filters: gender, categories, tiers, languages, minimum
 * rating and slot availability. It hands the result to a FilterListener as JSON. The host passes
 * the category, language and tier lists through the setters. onActivityCreated then builds one
 * chip group per list and replays the filter stored in FittrPreferences through applySavedFilter.
 * Each chip listener keeps two things in step: the model's selected flag, which decides the
 * checked state whenever chips are rebuilt, and a list of selected names or ids, which
 * applyFilters reads. Applying or resetting writes the filter back to preferences, and reset
 * restores the screen by reading that stored value again.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fxn.utility.Utility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.ViewIds
import com.melmetra.fittr.databinding.FilterSheetBinding
import com.melmetra.fittr.enrolment.model.filter.Filter
import com.melmetra.fittr.enrolment.model.filter.FilterParams
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Categories
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Language
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.Tiers
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import org.json.JSONObject

class CoachFilterSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FilterSheetBinding
    /**
     * Set in onAttach and read with !! throughout. Inside this class it shadows the fragment's own
     * context, so every context reference here means this field.
     */
    private var context: Context? = null
    /**
     * Last JSON built for the listener by applyFilters or resetFilters.
     */
    private var filterJson: JSONObject? = null
    private var listener: FilterListener? = null
    /**
     * Dialog from the latest showGenderDisclaimer call; the dialog's close icon dismisses whatever
     * this field holds at that moment.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Holds genderMale, genderFemale or genderBoth, or is empty when no gender button is selected.
     * The three select methods toggle it and clearGenderSelection empties it.
     */
    private var selectedSex: String = ""
    private val selectedCategoryNames = ArrayList<String>()
    /**
     * Params handed to the listener; applyFilters fills it from the selection state and
     * resetFilters replaces it with a fresh instance.
     */
    private var filterParams: FilterParams = FilterParams()
    /**
     * Copy of filterParams that keeps the raw selectedSex, so a "both" choice survives in
     * preferences even though the listener receives an empty sex for it.
     */
    private var copiedParams: FilterParams = FilterParams()
    /**
     * Replaced by the value read back from preferences in onActivityCreated and resetFilters;
     * applyFilters keeps its sortParams and only swaps its filterParams.
     */
    private var filter = Filter()
    /**
     * Filter written to preferences by applyFilters; only its filterParams is set in this class.
     */
    private val savedFilter = com.melmetra.fittr.enrolment.model.filter.Filter()
    private val gson = Gson()

    /**
     * Each item's selected flag decides whether its chip starts checked when cloudTwo is rebuilt,
     * so the flags and selectedLanguageIds must be kept in step.
     */
    private var languages: ArrayList<Language>? = ArrayList()
    /**
     * Ids of checked language chips, seeded from the stored filter in onActivityCreated;
     * applyFilters keeps only the ids still present in languages.
     */
    private var selectedLanguageIds = ArrayList<Int>()
    /**
     * Tier ids as strings, in the order their chips were checked.
     */
    private var selectedTierIds = ArrayList<String>()

    private var tiers: java.util.ArrayList<Tiers>? = java.util.ArrayList<Tiers>()
    /**
     * Names of checked categories in check order; applyFilters sends this list as the category
     * filter.
     */
    private var selectedCategories = ArrayList<String>()
    private var categories: java.util.ArrayList<Categories> = java.util.ArrayList<Categories>()
    /**
     * Stored sex values are matched against these three ignoring case, and selectedSex always
     * holds one of them or an empty string.
     */
    private val genderMale: String = "male"
    private val genderFemale: String = "female"
    private val genderBoth: String = "both"
    /**
     * Returns all three gender buttons to the unselected look and empties selectedSex.
     * applySavedFilter calls it when the stored sex is empty, which is how resetFilters clears the
     * gender row.
     */
    private fun clearGenderSelection() {
        try {
            binding.textMale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
            binding.textFemale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
            binding.textOther.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))

            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintCompoundDrawables(binding.textFemale, R.color.black_color)
            tintCompoundDrawables(binding.textMale, R.color.black_color)
            tintCompoundDrawables(binding.textOther, R.color.black_color)

            selectedSex = ""
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The model flags must be cleared before the rebuild, because addLanguageChips reads them to
     * decide each chip's checked state.
     */
    private fun clearLanguages() {
        languages
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { it.isSelected = false }
        selectedLanguageIds.clear()
        binding.cloudTwo.removeAllViews()
        addLanguageChips(languages)
    }

    /**
     * Same as clearLanguages but for tiers; tiers must be non-null here for the rebuild to run.
     */
    private fun clearTiers() {
        tiers
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { it.isSelected = false }
        selectedTierIds.clear()
        binding.cloudThree.removeAllViews()
        addTierChips(tiers!!)
    }

    /**
     * Replays a stored filter onto the UI and does nothing when its filterParams is null. Gender
     * is restored by clicking the matching button, so setUpClickListeners must have run first.
     * Because those handlers toggle, clicking a gender that is already selected would deselect it.
     */
    private fun applySavedFilter(filter: Filter) {
        filter.filterParams?.let { filterParam ->
            when {
                // Empty sex clears all gender buttons; a value that matches none of the three
                // leaves the current gender untouched.
                filterParam.sex.isEmpty() -> clearGenderSelection()

                filterParam.sex.equals(genderMale, true) -> binding.textMale.performClick()
                filterParam.sex.equals(genderFemale, true) -> binding.textFemale.performClick()
                filterParam.sex.equals(genderBoth, true) -> binding.textOther.performClick()
            }
            // Each select method rebuilds its chip group from the model flags, so this also
            // redraws cloudOne and cloudThree.
            selectCategories(filterParam.category)
            selectTiers(filterParam.tierId)
            // "Y" in any case turns the switch on and an empty value turns it off; any other value
            // leaves the switch as it was.
            if (filterParam.slots.isEmpty()) {
                binding.switchSlot.isChecked = false
            } else {
                if (filterParam.slots.equals("Y", true)) {
                    binding.switchSlot.isChecked = true
                }
            }
            val rating = filterParam.rating

            // The rating bar is looked up in the fragment's view by ViewIds.rating rather than
            // through binding, and requires the view to exist.
            val ratingBar = view?.findViewById<RatingBar>(ViewIds.rating)

            // Both "0.0" and an empty string mean no rating; anything else is parsed as a float,
            // so "3.5" gives three and a half stars.
            if (rating.equals("0.0", true) || rating.isEmpty()) {
                ratingBar!!.rating = 0.0f
            } else {
                ratingBar!!.rating = rating.toFloat()
            }
            selectLanguages(filterParam.languages)
        }
    }

    /**
     * Appends one checkable chip per category to cloudOne, checked when the model is flagged
     * selected. Callers clear cloudOne first, or chips would appear twice. Adds nothing while the
     * fragment is not attached.
     */
    private fun addCategoryChips(categories: ArrayList<Categories>) {
        if (!isAdded || context == null) return

        for (category in categories) {
            val categoryChip = Chip(context)
            categoryChip.text = category.category
            categoryChip.isCheckable = true
            categoryChip.isSelected = category.isSelected()
            // The checked state is set before the change listener is attached below, so restoring
            // a selection neither adds to selectedCategories nor logs analytics.
            categoryChip.isChecked = category.isSelected()

            // Set the text color and background color for the chip
            categoryChip.setTextColor(
                context?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.chip_select_color
                    )
                },
            )
            categoryChip.isCheckedIconVisible = false
            categoryChip.chipBackgroundColor = context?.let {
                ContextCompat.getColorStateList(
                    it,
                    R.color.new_blue_color_chip_selector
                )
            }

            // Set the chip text size and padding
            categoryChip.textSize = 14f
            categoryChip.chipStartPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!
            categoryChip.chipEndPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!

            // Looks for the model whose name equals the chip text ignoring case, so a chip reading
            // "Yoga" matches a category named "yoga", and updates selectedCategories. The other
            // models only re-apply the chip's selected look.
            categoryChip.setOnCheckedChangeListener { buttonView, _ ->
                for (location in categories) {
                    if (location.category!!.equals(
                            categoryChip.text.toString(),
                            ignoreCase = true
                        )
                    ) {
                        if (buttonView.isChecked) {
                            // Checking appends the name without looking for an existing entry, so
                            // the list can hold the same name more than once.
                            selectedCategories.add(location.category.toString())
                            categoryChip.isSelected = buttonView.isChecked

                            val map = hashMapOf<String, Any>()
                            map["Category"] = location.category.toString()
                            AnalyticsTracker.events.trackEventWithParams(
                                context!!.applicationContext,
                                "Coaches",
                                "M_Coach_Filter_Selected_Categories",
                                map,
                            )
                            AnalyticsTracker.events.trackEventWithParams(
                                context!!.applicationContext,
                                "Coaches",
                                "T_Coach_Filter_Selected_Categories",
                                map,
                            )
                        } else {
                            // Unchecking collects every entry equal to this category and removes
                            // them after the loop, so repeated entries all go and the list is not
                            // changed while it is indexed. The model flag is cleared only when
                            // selectedCategories has at least one entry, since the flag is set
                            // inside that loop.
                            val removeSkillIdsList: MutableList<String> = java.util.ArrayList()
                            for (i in selectedCategories.indices) {
                                if (selectedCategories[i] == location.category) {
                                    removeSkillIdsList.add(selectedCategories[i])
                                    categoryChip.isSelected = buttonView.isChecked
                                    location.setSelected(buttonView.isChecked)
                                } else {
                                    categoryChip.isSelected = buttonView.isChecked
                                    location.setSelected(buttonView.isChecked)
                                }
                            }
                            selectedCategories.removeAll(removeSkillIdsList)
                        }
                    } else {
                        categoryChip.isSelected = buttonView.isChecked
                    }
                }
            }

            // Set the chip font family
            categoryChip.typeface = context?.let { FontCache.getFontByWeight(it, R.integer.roboto_style_medium) }

            // Add the chip to the chip group
            binding.cloudOne.addView(categoryChip)
        }
    }

    /**
     * Builds one chip per language into cloudTwo. A null list ends in the catch and adds no chips.
     */
    private fun addLanguageChips(languages: ArrayList<Language>?) {
        if (!isAdded || context == null) return
        try {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 200f, resources.displayMetrics)
            for (language in languages!!) {
                val languageChip = Chip(context)
                // The listener matches the chip to its model only by comparing this view id with
                // each language id.
                languageChip.id = language.getId()
                languageChip.text = language.getValue()
                languageChip.isCheckable = true
                languageChip.isSelected = language.isSelected()
                languageChip.isChecked = language.isSelected()

                // Set the text color and background color for the chip
                languageChip.setTextColor(
                    context?.let {
                        ContextCompat.getColorStateList(
                            it,
                            R.color.chip_select_color
                        )
                    },
                )
                languageChip.isCheckedIconVisible = false
                languageChip.chipBackgroundColor = context?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.new_blue_color_chip_selector
                    )
                }

                // Set the chip text size and padding
                languageChip.textSize = 14f
                languageChip.chipStartPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!
                languageChip.chipEndPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!

                // Walks the languages field as it is when the chip changes, not the list the chip
                // was built from.
                languageChip.setOnCheckedChangeListener { buttonView, _ ->
                    for (location in getLanguages()!!) {
                        if (location.getId() == buttonView.id) {
                            if (buttonView.isChecked) {
                                // Ids are appended without a duplicate check; applyFilters emits a
                                // language once for each time its id appears here.
                                selectedLanguageIds.add(location.getId())
                                languageChip.isSelected = buttonView.isChecked
                                val map = hashMapOf<String, Any>()
                                map["Language"] = location.getValue().toString()
                                AnalyticsTracker.events.trackEventWithParams(
                                    context!!.applicationContext,
                                    "Coaches",
                                    "M_Coach_Filter_Selected_Languages",
                                    map,
                                )
                                AnalyticsTracker.events.trackEventWithParams(
                                    context!!.applicationContext,
                                    "Coaches",
                                    "T_Coach_Filter_Selected_Languages",
                                    map,
                                )
                            } else {
                                // Unchecking removes every occurrence of this id once the loop
                                // ends. As with categories, the model flag is cleared only when
                                // selectedLanguageIds is non-empty.
                                val removeLanguageIdsList: MutableList<Int> = java.util.ArrayList()
                                for (i in selectedLanguageIds.indices) {
                                    if (selectedLanguageIds[i] == location.getId()) {
                                        removeLanguageIdsList.add(location.getId())
                                        languageChip.isSelected = buttonView.isChecked
                                        location.setSelected(buttonView.isChecked)
                                    } else {
                                        languageChip.isSelected = buttonView.isChecked
                                        location.setSelected(buttonView.isChecked)
                                    }
                                }
                                selectedLanguageIds.removeAll(removeLanguageIdsList)
                            }
                        } else {
                            languageChip.isSelected = buttonView.isChecked
                        }
                    }
                }

                // Set the chip font family
                languageChip.typeface = context?.let { FontCache.getFontByWeight(it, R.integer.roboto_style_medium) }

                // Add the chip to the chip group
                binding.cloudTwo.addView(languageChip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flags each category whose name exactly equals one of the given names, which is
     * case-sensitive unlike the chip listener, then rebuilds cloudOne. A non-empty list only adds
     * flags and never clears earlier ones. A null or empty list clears every flag. For example,
     * given ["Yoga"], a category named "yoga" stays unflagged.
     */
    private fun selectCategories(categories: List<String>?) {
        try {
            if (categories?.isNotEmpty() == true) {
                this.categories.takeIf { it.isNotEmpty() }?.forEach { category: Categories ->
                    categories.forEach {
                        if (category.category == it) {
                            category.setSelected(true)
                        }
                    }
                }
            } else {
                this.categories.forEach {
                    it.setSelected(false)
                }
            }
            binding.cloudOne.removeAllViews()
            addCategoryChips(this.categories)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires a non-null list. Shows the language header and builds the chips only when the list
     * has items; an empty list hides the header and adds no chips.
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
     * Matches language ids exactly against the given ids, then rebuilds cloudTwo. With a null or
     * empty argument every language is unflagged, which needs the languages field to be non-null;
     * otherwise the catch skips the rebuild.
     */
    private fun selectLanguages(languages: List<Int>?) {
        try {
            if (languages?.isNotEmpty() == true) {
                this.languages.takeIf { it?.isNotEmpty() == true }?.forEach { language: Language ->
                    languages.forEach {
                        if (language.getId() == it) {
                            language.setSelected(true)
                        }
                    }
                }
            } else {
                this.languages!!.forEach {
                    it.setSelected(false)
                }
            }
            binding.cloudTwo.removeAllViews()
            addLanguageChips(this.languages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tints each compound drawable on the view (start, top, end, bottom; empty slots are null and
     * skipped). SRC_IN keeps each drawable's shape and replaces its colours with the given one.
     */
    private fun tintCompoundDrawables(
        textView: TextView,
        colorRes: Int,
    ) {
        textView.compoundDrawablesRelative.forEach { drawable ->
            drawable?.let {
                val color = ContextCompat.getColor(context!!, colorRes)
                it.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
            }
        }
    }

    /**
     * Same as selectCategories, but compares tier ids with the given strings and rebuilds
     * cloudThree.
     */
    private fun selectTiers(tiers: List<String>?) {
        try {
            if (tiers?.isNotEmpty() == true) {
                this.tiers.takeIf { it?.isNotEmpty() == true }?.forEach { tier: Tiers ->
                    tiers.forEach {
                        if (tier.getId() == it) {
                            tier.setSelected(true)
                        }
                    }
                }
            } else {
                this.tiers!!.forEach {
                    it.setSelected(false)
                }
            }
            binding.cloudThree.removeAllViews()
            addTierChips(this.tiers!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one chip per tier into cloudThree. As with categories, the model is matched by name
     * ignoring case, but the tier's id is what goes into selectedTierIds.
     */
    private fun addTierChips(tiers: ArrayList<Tiers>) {
        if (!isAdded || context == null) return

        for (tier in tiers) {
            val tierChip = Chip(context)
            tierChip.text = tier.tier_name
            tierChip.isCheckable = true
            tierChip.isSelected = tier.isSelected()
            tierChip.isChecked = tier.isSelected()

            // Set the text color and background color for the chip
            tierChip.setTextColor(
                context?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.chip_select_color
                    )
                },
            )
            tierChip.isCheckedIconVisible = false
            tierChip.chipBackgroundColor = context?.let {
                ContextCompat.getColorStateList(
                    it,
                    R.color.new_blue_color_chip_selector
                )
            }

            // Set the chip text size and padding
            tierChip.textSize = 14f
            tierChip.chipStartPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!
            tierChip.chipEndPadding = context?.let { Utility.convertPixelsToDp(50f, it).toFloat() }!!

            tierChip.setOnCheckedChangeListener { buttonView, _ ->
                for (location in getTiers()!!) {
                    if (location.tier_name!!.equals(
                            tierChip.text.toString(),
                            ignoreCase = true
                        )
                    ) {
                        if (buttonView.isChecked) {
                            // The id is stored as a string, the same form selectTiers and
                            // FilterParams.tierId use.
                            selectedTierIds.add(location.getId().toString())
                            tierChip.isSelected = buttonView.isChecked

                            val map = hashMapOf<String, Any>()
                            map["Tier"] = location.tier_name.toString()
                            AnalyticsTracker.events.trackEventWithParams(
                                context!!.applicationContext,
                                "Coaches",
                                "M_Coach_Filter_Selected_Tier",
                                map,
                            )
                            AnalyticsTracker.events.trackEventWithParams(
                                context!!.applicationContext,
                                "Coaches",
                                "T_Coach_Filter_Selected_Tier",
                                map,
                            )
                        } else {
                            // Unchecking removes every stored id equal to this tier's id after the
                            // loop; the flag is cleared only when selectedTierIds has entries.
                            val removeTierssList: MutableList<String> = java.util.ArrayList()
                            for (i in selectedTierIds.indices) {
                                if (selectedTierIds[i] == location.getId()) {
                                    removeTierssList.add(selectedTierIds[i])
                                    tierChip.isSelected = buttonView.isChecked
                                    location.setSelected(buttonView.isChecked)
                                } else {
                                    tierChip.isSelected = buttonView.isChecked
                                    location.setSelected(buttonView.isChecked)
                                }
                            }
                            selectedTierIds.removeAll(removeTierssList)
                        }
                    } else {
                        tierChip.isSelected = buttonView.isChecked
                    }
                }
            }

            // Set the chip font family
            tierChip.typeface = context?.let { FontCache.getFontByWeight(it, R.integer.roboto_style_medium) }

            // Add the chip to the chip group
            binding.cloudThree.addView(tierChip)
        }
    }

    /**
     * Shows the disclaimer layout in an AlertDialog with an empty title, kept in alertDialog so
     * the layout's close icon can dismiss it. Needs both the context and the fragment view to be
     * present.
     */
    private fun showGenderDisclaimer() {
        val builder = AlertDialog.Builder(context!!)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(
            R.layout.gender_disclaimer_dialog,
            view!!.findViewById<ViewGroup>(R.id.gender_disclaimer_dialog)
        )
        val closeButton: ImageView = dialogView.findViewById(R.id.close)
        closeButton.setOnClickListener {
            alertDialog?.dismiss()
        }
        builder.setView(dialogView)
        builder.setTitle("")
        builder.setPositiveButton("", DismissOnClickListener)
        builder.create()
        // show() returns the dialog that is actually displayed, and the close icon dismisses that
        // one.
        alertDialog = builder.show()
        // The rounded background is set on the window of the dialog that was shown.
        alertDialog?.window
            ?.setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background)
    }

    /**
     * Toggles the male button. Tapping it while male is selected deselects it and empties
     * selectedSex; otherwise it becomes selected and the gender events are logged. Either way the
     * female and both buttons are reset, so at most one gender looks selected. Only missing
     * resources are caught.
     */
    private fun selectMaleGender() {
        try {
            if (genderMale == selectedSex) {
                binding.textMale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
                binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                tintCompoundDrawables(binding.textMale, R.color.black_color)
                selectedSex = ""
            } else {
                binding.textMale.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                binding.textMale.setBackgroundResource(R.drawable.filter_gender_selected_background)
                tintCompoundDrawables(binding.textMale, R.color.white)
                selectedSex = genderMale
                val map2 = hashMapOf<String, Any>()
                map2["Gender"] = "Male"
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    map2,
                )
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    map2,
                )
            }
            binding.textFemale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
            binding.textOther.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))

            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintCompoundDrawables(binding.textFemale, R.color.black_color)
            tintCompoundDrawables(binding.textOther, R.color.black_color)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Female version of selectMaleGender, with the same toggle and reset rules.
     */
    private fun selectFemaleGender() {
        try {
            if (genderFemale == selectedSex) {
                binding.textFemale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
                binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                tintCompoundDrawables(binding.textFemale, R.color.black_color)
                selectedSex = ""
            } else {
                binding.textFemale.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                binding.textFemale.setBackgroundResource(R.drawable.filter_gender_selected_background)
                tintCompoundDrawables(binding.textFemale, R.color.white)
                selectedSex = genderFemale

                val map2 = hashMapOf<String, Any>()
                map2["Gender"] = "Female"
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    map2,
                )
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    map2,
                )
            }
            binding.textMale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
            binding.textOther.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))

            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintCompoundDrawables(binding.textMale, R.color.black_color)
            tintCompoundDrawables(binding.textOther, R.color.black_color)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Version of selectMaleGender for the both button. selectedSex then holds "both", which
     * applyFilters turns into an empty sex for the listener.
     */
    private fun selectBothGender() {
        try {
            if (genderBoth == selectedSex) {
                binding.textOther.setBackgroundResource(R.drawable.filter_gender_unselected_background)
                binding.textOther.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
                tintCompoundDrawables(binding.textOther, R.color.black_color)

                selectedSex = ""
            } else {
                binding.textOther.setBackgroundResource(R.drawable.filter_gender_selected_background)
                binding.textOther.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                tintCompoundDrawables(binding.textOther, R.color.white)

                selectedSex = genderBoth
                val map2 = hashMapOf<String, Any>()
                map2["Gender"] = "Both"
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "M_Coach_Filter_Selected_Gender",
                    map2,
                )
                AnalyticsTracker.events.trackEventWithParams(
                    context!!,
                    "Coaches",
                    "T_Coach_Filter_Selected_Gender",
                    map2,
                )
            }
            binding.textMale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
            binding.textFemale.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))

            binding.textMale.setBackgroundResource(R.drawable.filter_gender_unselected_background)
            binding.textFemale.setBackgroundResource(R.drawable.filter_gender_unselected_background)

            tintCompoundDrawables(binding.textFemale, R.color.black_color)
            tintCompoundDrawables(binding.textMale, R.color.black_color)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the language chips and wires the buttons. It must run before the stored filter is
     * replayed, because applySavedFilter restores gender by clicking these buttons.
     */
    private fun setUpClickListeners() {
        updateLanguageVisibility(languages)
        // labelFour applies the filters, labelSix resets them and headerText opens the gender
        // disclaimer.
        binding.labelFour.setOnClickListener {
            applyFilters()
        }
        binding.labelSix.setOnClickListener {
            resetFilters()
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
        binding.headerText.setOnClickListener {
            showGenderDisclaimer()
        }
    }

    /**
     * Same as clearLanguages but for categories, rebuilding cloudOne from the unflagged models.
     */
    private fun clearCategories() {
        categories.takeIf { it.isNotEmpty() }?.forEach { category ->
            category.setSelected(false)
        }
        selectedCategories.clear()
        binding.cloudOne.removeAllViews()
        addCategoryChips(categories)
    }

    /**
     * Clears every filter, saves the empty filter, reports it through onFilterReset, then reads
     * the saved value back and replays it. Tiers, languages and categories are cleared directly.
     * Gender, the slot switch and the rating are cleared only by that replay, where empty sex,
     * slots and rating reset each control.
     */
    fun resetFilters() {
        try {
            // Sort is cleared as well; applyFilters keeps whatever sort the filter holds.
            filter.sortParams = ""
            filterParams = FilterParams()
            filterParams.name = ""
            filterParams.rating = ""
            filterParams.sex = ""
            filterParams.slots = ""

            filterParams.tierId = ArrayList()
            clearTiers()

            filterParams.languages = ArrayList()
            clearLanguages()

            filterParams.category = ArrayList()
            clearCategories()

            filter.filterParams = filterParams

            // If saving or the listener throws, the error is printed and the reload below still
            // runs.
            try {
                FittrPreferences.setFilterValue(
                    context,
                    gson.toJson(filter)
                )
                filterJson = JSONObject(
                    Gson()
                        .toJson(filter)
                )
                listener?.onFilterReset(filterJson!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reading back the value just saved restores the UI through applySavedFilter. When no
            // value comes back, the gender, slot and rating controls keep their current state.
            val filterStr = FittrPreferences.getFilterValue(context)
            filterStr?.let {
                filter = gson.fromJson(it, Filter::class.java)
                applySavedFilter(filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored context is what every other method reads; the chip builders do nothing until it
     * is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Logs the rating events on every rating change. fromUser is not checked, so ratings set from
     * code are logged too.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rating.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                val map2 = hashMapOf<String, Any>()
                map2["Rating"] = rating.toString()
                AnalyticsTracker.events.trackEventWithParams(
                    context!!.applicationContext,
                    "Coaches",
                    "M_Coach_Filter_Selected_Rating",
                    map2,
                )
                AnalyticsTracker.events.trackEventWithParams(
                    context!!.applicationContext,
                    "Coaches",
                    "T_Coach_Filter_Selected_Rating",
                    map2,
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here rather
        // than later.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Registers ExpandOnShowListener on the dialog before it is shown, then inflates
     * bottom_coach_filter through data binding. binding is lateinit, so nothing may touch it
     * before this runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.setOnShowListener(ExpandOnShowListener)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_coach_filter, container, false)
        return binding.root
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Without a listener,
     * apply and reset still save to preferences.
     */
    fun setFilterListener(listener: FilterListener) {
        this.listener = listener
    }

    /**
     * Both callbacks get the Filter serialised with Gson and parsed into a JSONObject. On apply, a
     * "both" gender arrives as an empty sex.
     */
    interface FilterListener {
        fun onFilterReset(json: JSONObject)

        fun onFilterApplied(json: JSONObject)
    }

    /**
     * The setters keep the given list objects themselves, and the chip listeners change the items'
     * selected flags in place. Call them before onActivityCreated, where the chips are first
     * built.
     */
    fun setCategories(categories: java.util.ArrayList<Categories>) {
        this.categories = categories
    }

    fun setLanguages(languages: ArrayList<Language>?) {
        this.languages = languages
    }

    fun getLanguages(): java.util.ArrayList<Language>? {
        return languages
    }

    /**
     * tiers must be non-null by onActivityCreated, which builds the tier chips from it with !!.
     */
    fun setTiers(tiers: java.util.ArrayList<Tiers>?) {
        this.tiers = tiers
    }

    fun getTiers(): java.util.ArrayList<Tiers>? {
        return tiers
    }

    /**
     * Builds the tier and category chips, then seeds the selected lists from the stored filter
     * before applySavedFilter rebuilds every chip group from the model flags. Seeding is needed
     * because rebuilt chips are checked before their listeners attach, so they never add
     * themselves to these lists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpClickListeners()

        val filterStr = FittrPreferences.getFilterValue(context)
        addTierChips(tiers!!)
        addCategoryChips(categories)

        filterStr?.let {
            filter = gson.fromJson(it, Filter::class.java)

            filter.filterParams?.languages?.takeIf { languageList -> languageList.isNotEmpty() }
                ?.let { languageList ->
                    selectedLanguageIds.addAll(
                        languageList
                    )
                }

            // A null filterParams skips both blocks, since isNullOrEmpty is true for the null-safe
            // chain.
            val filterParams = filter.filterParams
            if (!filterParams?.tierId.isNullOrEmpty()) {
                selectedTierIds.addAll(filterParams?.tierId!!)
            }
            if (!filterParams?.category.isNullOrEmpty()) {
                selectedCategories.addAll(filterParams?.category!!)
            }
            applySavedFilter(filter)
        }

        // Attached after the stored filter is replayed, so restoring the switch logs nothing.
        // Every later toggle logs the slot events.
        binding.switchSlot.setOnCheckedChangeListener { buttonView, isChecked ->
            val map2 = hashMapOf<String, Any>()
            map2["IsAvailable"] = isChecked
            AnalyticsTracker.events.trackEventWithParams(
                context!!,
                "Coaches",
                "M_Coach_Filter_Selected_Slot_Availability",
                map2,
            )
            AnalyticsTracker.events.trackEventWithParams(
                context!!,
                "Coaches",
                "T_Coach_Filter_Selected_Slot_Availability",
                map2,
            )
        }
    }

    /**
     * Copies the current selections into filterParams, saves a copy that keeps the raw gender,
     * sends filter to onFilterApplied and dismisses the sheet.
     */
    fun applyFilters() {
        try {
            if (selectedCategoryNames.isNotEmpty()) {
                selectedCategoryNames.clear()
            }
            filterParams.category = selectedCategories
            filterParams.tierId = selectedTierIds

            // "both" is sent to the listener as an empty sex, the same as no gender chosen.
            if (selectedSex.equals("both", ignoreCase = true)) {
                filterParams.sex = ""
            } else {
                filterParams.sex = selectedSex
            }
            filterParams.name = ""

            // Slots is "Y" when the switch is on and empty otherwise, matching what
            // applySavedFilter reads back.
            if (binding.switchSlot.isChecked) {
                filterParams.slots = "Y"
            } else {
                filterParams.slots = ""
            }

            // A zero rating becomes an empty string; a three-star rating becomes "3.0".
            if (!binding.rating.rating.toString().equals("0.0", true)) {
                val ratingBarTwo = view?.findViewById<RatingBar>(ViewIds.rating)
                filterParams.rating = ratingBarTwo!!.rating.toString()
            } else {
                filterParams.rating = ""
            }
            // Walks languages in list order and keeps the ids found in selectedLanguageIds.
            // Languages with ids 1, 2, 3 and selected ids [3, 1] give [1, 3]; ids missing from the
            // list are dropped.
            val selectedIds: java.util.ArrayList<Int> = java.util.ArrayList<Int>()

            languages?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        selectedLanguageIds.forEach { id ->
                            if (it.getId() == id) {
                                selectedIds.add(it.getId())
                            }
                        }
                    }
                }
            }

            filterParams.languages = selectedIds

            // savedFilter keeps selectedSex unchanged, so "both" is stored and applySavedFilter
            // can click the both button next time.
            copiedParams = filterParams.getCopyObject(filterParams)
            copiedParams.sex = selectedSex
            savedFilter.filterParams = copiedParams
            filter.filterParams = filterParams

            // Preferences are written before the listener is called. An exception from either is
            // caught without printing, and dismissAllowingStateLoss is then skipped, so the sheet
            // stays open.
            try {
                val filterString = gson.toJson(savedFilter)
                FittrPreferences.setFilterValue(context, filterString)

                filterJson = JSONObject(
                    Gson()
                        .toJson(filter)
                )
                listener?.onFilterApplied(filterJson!!)
                // The state-loss variant still dismisses when the host has already saved its
                // state.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The last disclaimer dialog shown, or null if none has been shown.
     */
    fun getAlertDialog(): AlertDialog? {
        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * create() only calls the constructor; the lists and the listener are set afterwards through
     * the setters.
     */
    companion object Factory {
        fun create(): CoachFilterSheet {
            return CoachFilterSheet()
        }
    }
}
