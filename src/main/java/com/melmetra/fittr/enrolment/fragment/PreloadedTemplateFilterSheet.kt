/*
 * Bottom sheet whose filter state lives in two places: the chosen gender in selectedGender, and
 * the type and level choices in the checked state of six check views. onActivityCreated wires the
 * click handlers, then replays any saved request through those same handlers. The apply button
 * makes submitFilter turn the view state into filterRequest and persist it, then hands
 * filterRequest to the listener and closes the sheet. The reset button empties the saved lists and
 * replays them, which clears the view. The click handlers must be bound before any replay, because
 * the replay works by clicking views.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.training_tool.model.request.TrainingToolTemplateListReq
import com.melmetra.fittr.databinding.FilterOptionsBinding
import com.melmetra.fittr.utils.FittrPreferences

/**
 * Bottom sheet for filtering preloaded templates by gender, type and level. The chosen filter is
 * saved as JSON in FittrPreferences and read back each time the sheet opens.
 */
class PreloadedTemplateFilterSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and used unchecked (!!) by showGenderDisclaimer, so that method needs the
     * fragment attached.
     */
    private var context: Context? = null
    /**
     * One instance is mutated in place by submitFilter and resetFilter and passed directly to the
     * listener; it is replaced only when a stored JSON is read back.
     */
    private var filterRequest: TrainingToolTemplateListReq = TrainingToolTemplateListReq()

    private var binding: FilterOptionsBinding? = null
    /**
     * Holds "", "male", "female" or "both". It is written only by the three setGender methods and
     * clearGenderSelection.
     */
    private var selectedGender: String = ""
    private val gson: Gson = Gson()
    private var listener: FilterListener? = null
    /**
     * Assigned after show() so the close icon's handler can reach the open dialog later.
     */
    private var disclaimerDialog: AlertDialog? = null


    companion object {
        fun newInstance(): PreloadedTemplateFilterSheet {
            return PreloadedTemplateFilterSheet()
        }
    }

    interface FilterListener {
        fun onFilterApplied(req: TrainingToolTemplateListReq)
    }

    /**
     * Drives the view by calling performClick, so each value goes through the same handler a tap
     * would. An empty list calls the matching clear method. A non-empty type or level list clicks
     * only the listed codes and leaves the other boxes as they are.
     */
    private fun applyFilterRequest(req: TrainingToolTemplateListReq) {

        if (req.gender.isEmpty()) clearGenderSelection()
        else when {
            // Any list with two or more entries means "both". For example,
            // ["male","female","general"] written by submitFilter is restored as "both". A single
            // value that is neither male nor female matches no branch, so the gender view stays
            // unchanged.
            req.gender.size > 1 -> binding?.optionOneText?.performClick()
            req.gender[0].equals("male", true) -> binding?.subtitleText?.performClick()
            req.gender[0].equals("female", true) -> binding?.headerText?.performClick()
        }

        if (req.type.isEmpty()) clearTypeSelection()
        else {
            // Type codes map to views as 1 → checkFive, 2 → checkFour and 3 → checkSix, the same
            // mapping submitFilter writes; any other code is ignored.
            req.type.forEach {
                when (it) {
                    1 -> binding?.checkFive?.performClick()
                    2 -> binding?.checkFour?.performClick()
                    3 -> binding?.checkSix?.performClick()
                }
            }
        }

        if (req.level.isEmpty()) clearLevelSelection()
        else {
            // Level codes map to views as 1 → checkThree, 2 → checkTwo and 3 → checkOne, mirroring
            // submitFilter.
            req.level.forEach {
                when (it) {
                    1 -> binding?.checkThree?.performClick()
                    2 -> binding?.checkTwo?.performClick()
                    3 -> binding?.checkOne?.performClick()
                }
            }
        }

    }

    /**
     * Needs both a context and the fragment's view, because each is dereferenced with !!. Calling
     * this before onAttach or after the view is gone throws.
     */
    private fun showGenderDisclaimer() {

        val bui = AlertDialog.Builder(context!!)
        val li: LayoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(
            R.layout.gender_disclaimer_dialog,
            this.view!!.findViewById(R.id.gender_disclaimer_dialog)
        )
        // The dialog is read through the field at click time, after show() has assigned it.
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            getGenderDisclaimerDialog()?.dismiss()
        }
        bui.setView(view)
        bui.setTitle("")
        // The empty label attaches DismissClickListener to a positive button that has no visible
        // text.
        bui.setPositiveButton("", DismissClickListener)
        bui.create()
        disclaimerDialog = bui.show()

        // to make the dialog corners rounded.
        disclaimerDialog?.window?.setBackgroundDrawableResource(R.drawable.alert_dialog_rounded_background)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for FittrPreferences and dialog calls; never cleared on detach.
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it runs before the dialog is created, which is why it is
        // called here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog may still be null here, so the safe calls can skip these steps; any exception is
        // swallowed and the view is inflated anyway.
        try {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Makes the sheet open fully expanded instead of at its peek height.
            dialog?.setOnShowListener(BottomSheetExpander)
        } catch (e: Exception) {
        }

        binding = DataBindingUtil.inflate<FilterOptionsBinding?>(
            inflater, R.layout.bottom_preloaded_tt_templates_filter, container, false
        )

        return binding?.root
    }

    /**
     * Each setGender method restyles all three gender options, so exactly one shows the active
     * icon and colour.
     */
    private fun setGenderBoth() {
        try {
            binding?.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_male_inactive,
                0,
                0,
                0
            )
            binding?.headerText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_female_inactive,
                0,
                0,
                0
            )
            binding?.optionOneText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_both_active,
                0,
                0,
                0
            )

            binding?.subtitleText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.headerText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.optionOneText?.setTextColor(this.resources.getColor(R.color.coach_filter_color));

            // Assigned last, so if a resource lookup throws, selectedGender keeps its previous
            // value while the icons may already have changed.
            selectedGender = "both"

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setGenderFemale() {
        try {
            binding?.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_male_inactive,
                0,
                0,
                0
            )
            binding?.headerText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_female_active,
                0,
                0,
                0
            )
            binding?.optionOneText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_both_inactive,
                0,
                0,
                0
            )

            binding?.subtitleText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.headerText?.setTextColor(this.resources.getColor(R.color.coach_filter_color));
            binding?.optionOneText?.setTextColor(this.resources.getColor(R.color.unselected_grey));

            selectedGender = "female"
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setGenderMale() {
        try {
            binding?.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_male_active,
                0,
                0,
                0
            )
            binding?.headerText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_female_inactive,
                0,
                0,
                0
            )
            binding?.optionOneText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_both_inactive,
                0,
                0,
                0
            )

            binding?.subtitleText?.setTextColor(this.resources.getColor(R.color.coach_filter_color));
            binding?.headerText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.optionOneText?.setTextColor(this.resources.getColor(R.color.unselected_grey));

            selectedGender = "male"
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out all three gender options. submitFilter then sends an empty gender list.
     */
    private fun clearGenderSelection() {
        try {

            binding?.subtitleText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_male_inactive,
                0,
                0,
                0
            )
            binding?.headerText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_female_inactive,
                0,
                0,
                0
            )
            binding?.optionOneText?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_both_inactive,
                0,
                0,
                0
            )

            binding?.subtitleText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.headerText?.setTextColor(this.resources.getColor(R.color.unselected_grey));
            binding?.optionOneText?.setTextColor(this.resources.getColor(R.color.unselected_grey));

            selectedGender = ""
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the boxes directly instead of clicking them, so no click handler runs.
     */
    private fun clearTypeSelection() {
        binding?.checkFive?.setChecked(false);
        binding?.checkFour?.setChecked(false);
        binding?.checkSix?.setChecked(false);
    }

    private fun clearLevelSelection() {
        binding?.checkThree?.setChecked(false);
        binding?.checkTwo?.setChecked(false);
        binding?.checkOne?.setChecked(false);
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    /**
     * Runs after onCreateView, so the binding exists before listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come before the restore below, because applyFilterRequest works through these click
        // handlers.
        bindClickListeners()

        // null means nothing has been saved yet, so the view keeps its layout defaults and
        // filterRequest stays a fresh request.
        val json = FittrPreferences.getPreloadedTtFilter(context)
        if (json != null) {
            filterRequest = gson.fromJson(json, TrainingToolTemplateListReq::class.java)
            applyFilterRequest(filterRequest)
        }
    }

    fun getListener(): FilterListener? {
        return listener
    }

    /**
     * Builds the gender, type and level lists from the current view state, stores them in
     * filterRequest and persists it as JSON. It does not notify the listener; the apply handler
     * does that.
     */
    fun submitFilter() {
        try {

            var gender = ArrayList<String>()
            if (selectedGender.isNotEmpty()) {
                // "both" is expanded to three values, e.g. ["male","female","general"].
                // applyFilterRequest maps that list back to "both" because its size is above one.
                if ("both".equals(selectedGender, ignoreCase = true)) {
                    gender.add("male")
                    gender.add("female")
                    gender.add("general")
                } else {
                    gender.add(selectedGender)
                }
            }

            var type = ArrayList<Int>()
            var level = ArrayList<Int>()

            // If the binding is gone, the !! throws into the outer catch before any field below is
            // assigned, so filterRequest and the stored JSON keep their old values.
            if (binding?.checkFive?.isChecked!!) {
                type.add(1)
            }
            if (binding?.checkFour?.isChecked!!) {
                type.add(2)
            }
            if (binding?.checkSix?.isChecked!!) {
                type.add(3)
            }

            if (binding?.checkThree?.isChecked!!) {
                level.add(1)
            }
            if (binding?.checkTwo?.isChecked!!) {
                level.add(2)
            }
            if (binding?.checkOne?.isChecked!!) {
                level.add(3)
            }

            // The three lists are replaced together, so a submit never leaves filterRequest with a
            // mix of old and new lists.
            filterRequest.gender = gender
            filterRequest.type = type
            filterRequest.level = level

            // A failed serialisation or write is dropped here. filterRequest already holds the new
            // values, so the listener still receives them.
            try {
                val json: String = gson.toJson(filterRequest)
                FittrPreferences.setPreloadedTtFilter(context, json)
            } catch (e: Exception) {
                e.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getGenderDisclaimerDialog(): AlertDialog? {
        return disclaimerDialog
    }

    /**
     * Wires every control in the sheet. optionTwoText applies, optionFourText resets, the three
     * text options pick a gender and optionThreeText opens the disclaimer.
     */
    fun bindClickListeners() {
        // submitFilter runs first so the listener receives the updated request;
        // dismissAllowingStateLoss closes the sheet even if state has already been saved.
        binding?.optionTwoText?.setOnClickListener {
            submitFilter()
            getListener()?.onFilterApplied(filterRequest)
            dismissAllowingStateLoss()
        }
        binding?.optionFourText?.setOnClickListener { resetFilter() }
        binding?.subtitleText?.setOnClickListener { setGenderMale() }
        binding?.headerText?.setOnClickListener { setGenderFemale() }
        binding?.optionOneText?.setOnClickListener { setGenderBoth() }

        // Each check view flips its own checked state in its handler. submitFilter later reads
        // these states to build the type and level codes.
        binding?.checkFive?.setOnClickListener { binding?.checkFive?.isChecked = !binding?.checkFive?.isChecked!! }
        binding?.checkFour?.setOnClickListener { binding?.checkFour?.isChecked = !binding?.checkFour?.isChecked!! }
        binding?.checkSix?.setOnClickListener { binding?.checkSix?.isChecked = !binding?.checkSix?.isChecked!! }
        binding?.checkThree?.setOnClickListener { binding?.checkThree?.isChecked = !binding?.checkThree?.isChecked!! }
        binding?.checkTwo?.setOnClickListener { binding?.checkTwo?.isChecked = !binding?.checkTwo?.isChecked!! }
        binding?.checkOne?.setOnClickListener { binding?.checkOne?.isChecked = !binding?.checkOne?.isChecked!! }

        binding?.optionThreeText?.setOnClickListener { showGenderDisclaimer() }

    }

    /**
     * Clears the filter without notifying the listener or closing the sheet; the saved filter
     * becomes empty immediately.
     */
    fun resetFilter() {
        try {

            var gender = ArrayList<String>()
            var type = ArrayList<Int>()
            var level = ArrayList<Int>()

            filterRequest.gender = gender
            filterRequest.type = type
            filterRequest.level = level

            try {
                val json: String = gson.toJson(filterRequest)
                FittrPreferences.setPreloadedTtFilter(context, json)
            } catch (e: Exception) {
                e.toString()
            }

            // The view is cleared by reading the empty request back and replaying it, which makes
            // applyFilterRequest call all three clear methods. If nothing can be read back, the
            // view is left as it was.
            val json2 = FittrPreferences.getPreloadedTtFilter(context)
            if (json2 != null) {
                filterRequest = gson.fromJson(json2, TrainingToolTemplateListReq::class.java)
                applyFilterRequest(filterRequest)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
