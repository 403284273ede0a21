/*
 * Shows one exercise in a bottom sheet: its name, thumbnails, muscle, preparation text, execution
 * steps and a video link, plus one editable row per set whose reps and weight are written straight
 * into the exercise's sets. newInstance packs the arguments, onActivityCreated reads them, loads
 * the unit preferences and calls setupView, which builds the rows through addSetRow after a short
 * delay. Each row's tag is its index into exercise.sets, and the text watchers and removeSetRow
 * depend on it. Weights are stored in kg and may be shown in lbs; the radio group and
 * UnitChangedEvent convert the shown values through updateWeightUnits. On dismiss a set listener
 * receives the edited exercise and whether it differs from the copy taken when the arguments were
 * read.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.AddExerciseBottomSheetV2Binding
import com.melmetra.fittr.tools.activity.VideoPlayingActivity
import com.melmetra.fittr.tools.adapter.WorkoutStepsAdapter
import com.melmetra.fittr.tools.model.model_training_tool.Sets
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.units.UnitPreferenceSheet
import com.melmetra.fittr.units.model.UnitPreferences
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UnitConverter
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rows in llMoreViews must stay in step with exercise.sets: row i shows sets[i], and every add or
 * remove changes both.
 */
class AddExerciseBottomSheet : BottomSheetDialogFragment() {
    /**
     * The object being edited; the watchers in addSetRow change its sets in place, and onDismiss
     * hands it to the listener.
     */
    var exercise: UserExerciseData? = null
    private var listener: Listener? = null
    /**
     * Baseline made in readArguments that isExerciseChanged compares the edited exercise against.
     */
    private var exerciseCopy: UserExerciseData? = null
    private var openFullScreen: Boolean = false
    private var editable: Boolean = false
    var mContext: Context? = null
    var addExerciseBottomSheetBinding: AddExerciseBottomSheetV2Binding? = null
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Last reps and weight typed into a row or read by loadLastSet; the header click uses them as
     * defaults for a new set, and weight is in kg.
     */
    var reps = 0
    var weight: Double? = 0.0
    private var userSettings: UnitPreferences? = null
    /**
     * Weight unit last applied to the rows; onEvent converts only when a new preference differs
     * from it.
     */
    private var unit: String = "Kg"
    /**
     * Key names shared by newInstance and readArguments; being instance values, newInstance reads
     * them from the instance it has just created.
     */
    val exerciseKey = "user_exercise"
    val openFullScreenKey = "is_open_full_screen"
    val editableKey = "is_editable"

    /**
     * Reads from the last visible row. An exercise without sets has no row, and then reps and
     * weight keep their values. In editable mode the first row's cancel icon is hidden, which
     * keeps one row in place.
     */
    private fun loadLastSet(exercise: UserExerciseData) {
        val iCount = addExerciseBottomSheetBinding?.llMoreViews?.childCount
        if (iCount == 0) return
        // The last row's index is childCount - 1, so with three rows the values come from sets[2];
        // this assumes the row count matches the set count.
        weight = exercise.sets[iCount!! - 1].weight
        reps = exercise.sets[iCount - 1].reps
    }

    /**
     * Returns true at the first difference found, checking rest, then the number of sets, then
     * reps and weight of each set by position, so two identical sets in swapped order count as a
     * change.
     */
    private fun isExerciseChanged(
        realData: UserExerciseData,
        selectedExercise: UserExerciseData
    ): Boolean {
        if (realData.rest != selectedExercise.rest) {
            return true
        }
        if (realData.sets.size != selectedExercise.sets.size) {
            return true
        }
        // The sizes were found equal above, so each index exists in both lists.
        realData.sets.forEachIndexed { index, _ ->
            if (realData.sets[index].reps != selectedExercise.sets[index].reps) {
                return true
            }

            // Weights are compared exactly; 20.0 against 20.01 counts as a change.
            if (realData.sets[index].weight != selectedExercise.sets[index].weight) {
                return true
            }
        }
        return false
    }

    /**
     * The tag of the tapped row's view is the index of both the row and its set. The view is
     * removed first, later rows are retagged, and the set is removed last at the same index, so
     * rows and sets stay aligned.
     */
    private fun removeSetRow(deleteParentView: View, userExerciseData: UserExerciseData) {
        addExerciseBottomSheetBinding?.llMoreViews?.removeViewAt(deleteParentView.tag.toString().toInt())
        // renumber the rows that followed the removed one
        var i = deleteParentView.tag.toString().toInt()
        while (i < addExerciseBottomSheetBinding?.llMoreViews?.childCount!!) {
            addExerciseBottomSheetBinding?.llMoreViews?.getChildAt(i)?.let {
                addExerciseBottomSheetBinding?.llMoreViews?.getChildAt(i)?.tag =
                    i
                val currentSetNum =
                    addExerciseBottomSheetBinding?.llMoreViews?.getChildAt(i)
                        ?.findViewById<TextView>(R.id.tvSetNumber)
                currentSetNum?.text = ResourceUtils.getString(R.string.set_prompt) + " " + (i + 1)
            }
            i++
        }
        userExerciseData.sets.removeAt(deleteParentView.tag.toString().toInt())
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * w is a kg value as text. For lbs it is multiplied by 2.205 and shown with two decimals, so
     * "10.0" becomes "22.05".
     */
    private fun setWeightText(unit: TextView, weight: EditText, w: String) {
        // weights are kept in kg and shown in lbs when that unit is chosen
        if (!userSettings!!.weightUnit.equals("kg", ignoreCase = true)) {
            val wgrams = AppUtils.parseLocalizedNumber(w.trim()).toDouble() * 2.205
            weight.setText(String.format("%.2f", wgrams))
            unit.text = "lbs"
        } else {
            weight.setText(w)
            unit.text = "kg"
        }
    }

    private fun setExecutionSteps(
        exercise: UserExerciseData,
        itemsList: RecyclerView,
    ) {
        itemsList.adapter =
            WorkoutStepsAdapter(exercise.execution, mContext!!)
    }

    /**
     * Does nothing when the fragment has no view yet.
     */
    private fun setupView(
        exercise: UserExerciseData,
        openFullScreen: Boolean,
        editable: Boolean,
    ) {
        if (view == null) {
            return
        }
        // The behavior belongs to the container the dialog puts the layout into, not to the layout
        // itself.
        behavior = BottomSheetBehavior.from(addExerciseBottomSheetBinding?.root?.parent as View)
        if (openFullScreen) {
            addExerciseBottomSheetBinding?.bottomContainer?.visibility = View.GONE
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Collapsing dismisses a full-screen sheet and otherwise shows the bottom container again.
        // Hiding always dismisses. Any other state hides the bottom container when there are fewer
        // than two sets.
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (openFullScreen) {
                        // A dismissal that throws IllegalStateException is only printed, and the
                        // sheet stays open.
                        try {
                            dismissAllowingStateLoss()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    } else {
                        addExerciseBottomSheetBinding?.bottomContainer?.visibility = View.VISIBLE
                    }
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else {
                    if ((this@AddExerciseBottomSheet.exercise?.sets?.size ?: 0) < 2) {
                        addExerciseBottomSheetBinding?.bottomContainer?.visibility = View.GONE
                    }
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
                /* no-op */
            }
        })

        // The listener removes itself, so the peek height is set once, from the first measured
        // height of the bottom container.
        addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                behavior?.peekHeight = addExerciseBottomSheetBinding?.bottomContainer?.height!!
            }
        })

        val mLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        addExerciseBottomSheetBinding?.rvWorkoutSteps?.layoutManager = mLayoutManager
        if (editable) {
            addExerciseBottomSheetBinding?.headerContainer?.visibility = View.VISIBLE
        } else {
            addExerciseBottomSheetBinding?.headerContainer?.visibility = View.GONE
        }
        // Rows are added by index, so old rows are cleared before they are rebuilt for the current
        // sets.
        if (addExerciseBottomSheetBinding?.llMoreViews?.childCount!! > 0) {
            addExerciseBottomSheetBinding?.llMoreViews?.removeAllViews()
        }
        addExerciseBottomSheetBinding?.titleText?.text = exercise.name
        Glide.with(mContext!!).load(exercise.thumbnail_url)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_video).centerCrop()
                .error(R.drawable.ic_default_video).centerCrop())
            .into(addExerciseBottomSheetBinding?.thumbnailImage!!)
        addExerciseBottomSheetBinding?.countText?.text = exercise.muscleName
        addExerciseBottomSheetBinding?.actionText?.text = exercise.muscleName
        addExerciseBottomSheetBinding?.subtitleText?.text = exercise.name
        addExerciseBottomSheetBinding?.footerText?.text = exercise.preparation
        Glide.with(mContext!!).load(exercise.thumbnail_url)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_video).centerCrop()
                .error(R.drawable.ic_default_video).centerCrop())
            .into(addExerciseBottomSheetBinding?.posterImage!!)
        setExecutionSteps(exercise, addExerciseBottomSheetBinding?.rvWorkoutSteps!!)
        addExerciseBottomSheetBinding?.shareIcon?.setOnClickListener {
            val mIntent = Intent(mContext, VideoPlayingActivity::class.java)
            mIntent.putExtra("videoPath", exercise.video_id)
            mContext!!.startActivity(mIntent)
        }

        // The header adds a set. It copies the last row's values, adds a set defaulting to 10 reps
        // when the last reps were 0, appends its row and grows the peek height by the favorite
        // icon's height.
        addExerciseBottomSheetBinding?.headerContainer?.setOnClickListener {
            loadLastSet(exercise)
            val setItem = Sets()
            setItem.reps = if (reps > 0) reps else 10
            setItem.weight = 0.0
            // Formatting and parsing the weight again rounds it the same way the weight watcher
            // does.
            setItem.weight = AppUtils.parseLocalizedNumber(
                AppUtils.formatDouble(
                    weight!!
                )
            ).toDouble()
            exercise.sets.add(setItem)
            // The new set is already in the list, so childCount is below sets.size and addSetRow
            // fills the row from it.
            addSetRow(exercise, editable)
            behavior?.peekHeight =
                addExerciseBottomSheetBinding?.bottomContainer?.height!! + addExerciseBottomSheetBinding?.favoriteIcon?.height!!
        }
        // Rows are built 100 ms later on the main thread. Both branches add one row per set, so an
        // empty set list adds none, and the peek height is measured again after layout.
        Handler().postDelayed({
            if (exercise.sets.size == 1) {
                addSetRow(exercise, editable)
            } else {
                for (i in 0 until exercise.sets.size) {
                    addSetRow(exercise, editable)
                }
            }
            addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    behavior?.peekHeight =
                        addExerciseBottomSheetBinding?.bottomContainer?.height!!
                }
            })
        }, 100)

        // The initial check is made before the change listener below is attached, so it converts
        // nothing.
        if (FittrPreferences.isKgInList(mContext)) {
            addExerciseBottomSheetBinding?.kgButton?.isChecked = true
        } else {
            addExerciseBottomSheetBinding?.lbsButton?.isChecked = true
        }
        // The kg choice is saved and becomes userSettings.weightUnit, the unit updateWeightUnits
        // converts to; a tap on the unit already shown converts nothing.
        addExerciseBottomSheetBinding?.unitGroup?.setOnCheckedChangeListener { radioGroup, i ->

            when (i) {
                R.id.kg_button -> {
                    FittrPreferences.setKgInList(mContext, true)
                    if (!userSettings!!.weightUnit.equals("kg", ignoreCase = true)) {
                        userSettings!!.weightUnit = "kg"
                        updateWeightUnits()
                    }
                }
                R.id.lbs_button -> {
                    FittrPreferences.setKgInList(mContext, false)
                    if (userSettings!!.weightUnit.equals("kg", ignoreCase = true)) {
                        userSettings!!.weightUnit = "pounds"
                        updateWeightUnits()
                    }
                }
            }
        }
        // The picker's choice comes back through onEvent and not through a return value.
        addExerciseBottomSheetBinding?.moreIcon?.setOnClickListener {
            showUnitPicker()
        }
    }

    /**
     * Works only when the host context is an AppCompatActivity; otherwise the cast throws.
     */
    private fun showUnitPicker() {
        val unitPreferenceSheet = UnitPreferenceSheet()
        unitPreferenceSheet.show(
            (mContext as AppCompatActivity).supportFragmentManager, unitPreferenceSheet.tag
        )
    }

    /**
     * Inflates one set row, numbers it after the rows already present, and fills it from the set
     * at that position if one exists. It sets focus and the cancel icon by isEditable, then wires
     * watchers that write edits back into exercise.sets by the row's tag.
     */
    private fun addSetRow(
        exercise: UserExerciseData,
        isEditable: Boolean
    ) {
        val rprLayout =
            mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val setView: View =
            rprLayout.inflate(R.layout.item_add_set, null)
        val tvSetNumberDynmic = setView.findViewById<CustomFittrTextView>(R.id.tvSetNumber)
        val etRepsNumberDynamic = setView.findViewById<EditText>(R.id.etRepsNumber)
        val etWeightValue = setView.findViewById<EditText>(R.id.et_weight_value)
        val ivCancel = setView.findViewById<ImageView>(R.id.ivCancel)
        val unit = setView.findViewById<CustomFittrTextView>(R.id.unit)
        tvSetNumberDynmic.text = "Set ${nextSetNumber(addExerciseBottomSheetBinding?.llMoreViews?.childCount!!)}"
        val childCount = addExerciseBottomSheetBinding?.llMoreViews?.childCount!!
        // When there is no set at this index yet, the fields stay empty.
        if (childCount < exercise.sets.size) {
            var reps13 = exercise.sets[childCount].reps.toString()
            var wlbs = exercise.sets[childCount].weight.toString()
            // Single-digit reps get a leading zero, so 5 shows as "05".
            if (exercise.sets[childCount].reps.toString().length == 1) {
                reps13 = "0" + exercise.sets[childCount].reps.toString()
            }
            etRepsNumberDynamic.setText(reps13)
            setWeightText(unit, etWeightValue, wlbs)
        }
        // The tag is read again at each edit and removed row, so rows shift correctly after
        // removeSetRow retags them.
        setView.tag = childCount
        if (isEditable) {
            etRepsNumberDynamic.isFocusable = true
            etRepsNumberDynamic.isClickable = true
            etWeightValue.isFocusable = true
            etWeightValue.isClickable = true
            if (childCount == 0) {
                ivCancel.visibility = View.INVISIBLE
            }
        } else {
            etRepsNumberDynamic.isFocusable = false
            etRepsNumberDynamic.isClickable = false
            etWeightValue.isFocusable = false
            etWeightValue.isClickable = false
            ivCancel.visibility = View.INVISIBLE
        }
        etRepsNumberDynamic.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field stores 0 reps; the index comes from the tag at the time of the
                // change.
                val tempSets = exercise.sets[setView.tag.toString().toInt()]
                tempSets.reps = if (s.toString().isEmpty()) 0 else s.toString().toInt()
                exercise.sets[setView.tag.toString().toInt()] = tempSets
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the latest reps as the default for the next added set.
            override fun afterTextChanged(s: Editable) {
                reps = if (s.toString().isEmpty()) {
                    0
                } else {
                    s.toString().toInt()
                }
            }
        })


        etWeightValue.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    // Returns only when the text both starts and ends with a dot, such as a lone
                    // "."; an empty field still reaches the parsing below.
                    if ((s.isEmpty() || s.startsWith(".")) && s.endsWith(".")) {
                        return
                    }
                    val tempSets = exercise.sets[setView.tag.toString().toInt()]
                    // Lbs input is divided by 2.205 and rounded through formatDouble before it is
                    // stored, so "22.05" stores 10.0 kg.
                    if (!userSettings!!.weightUnit.equals(
                            "kg",
                            ignoreCase = true
                        )
                    ) {
                        val wgrams =
                            AppUtils.parseLocalizedNumber(s.toString().trim()).toDouble() / 2.205
                        val `fmt` = AppUtils.formatDouble(wgrams)
                        tempSets.weight =
                            AppUtils.parseLocalizedNumber(`fmt`).toDouble()
                    } else {
                        tempSets.weight = (if (s.toString().isEmpty()) 0
                        else AppUtils.parseLocalizedNumber(
                            AppUtils.formatDouble(
                                AppUtils.parseLocalizedNumber(s.toString()).toDouble()
                            )
                        )).toDouble()
                    }
                    exercise.sets[setView.tag.toString().toInt()] = tempSets
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // In lbs mode an empty value or one with a dot returns without touching weight. In kg
            // mode empty text or any dot gives 0.0, so "12" gives 12.0 and "12.5" gives 0.0.
            override fun afterTextChanged(s: Editable) {
                weight = if (!userSettings!!.weightUnit.equals(
                        "kg",
                        ignoreCase = true
                    )
                ) {
                    if (s.toString().isEmpty() || s.toString().contains(".")) {
                        return
                    }
                    AppUtils.parseLocalizedNumber(s.toString().trim())
                        .toDouble() / 2.205
                } else {
                    if (s.toString().isEmpty()) {
                        "0".toDouble()
                    } else {
                        if (s.toString().contains(".") || s.toString().endsWith(".")) "0".toDouble() else AppUtils.parseLocalizedNumber(
                            s.toString()
                        )
                            .toDouble()
                    }
                }
            }
        })
        // Removes the row and its set, reloads the defaults from the new last row, and measures
        // the peek height again after layout.
        ivCancel.setOnClickListener {
            removeSetRow(setView, exercise)
            loadLastSet(exercise)
            addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    addExerciseBottomSheetBinding?.bottomContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    behavior?.peekHeight =
                        addExerciseBottomSheetBinding?.bottomContainer?.height!!
                }
            })
        }
        // The row was inflated without a parent and has no layout params, so full width and wrap
        // height are set here.
        setView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        addExerciseBottomSheetBinding?.llMoreViews?.addView(setView)
    }

    /**
     * Every caller changes userSettings.weightUnit first. setText then fires each row's weight
     * watcher, which reads the new unit and stores the converted value back into the set as kg. An
     * empty field is treated as "0", and results are rounded to two decimals.
     */
    private fun updateWeightUnits() {
        val childCount = addExerciseBottomSheetBinding?.llMoreViews!!.childCount
        for (i in 0 until childCount) {
            val view = addExerciseBottomSheetBinding?.llMoreViews?.getChildAt(i)!!
            val unit = view.findViewById<CustomFittrTextView>(R.id.unit)
            val tvWeight = view.findViewById<CustomEditText>(R.id.et_weight_value)
            this.unit = userSettings!!.weightUnit!!
            val w = tvWeight.text.toString().ifEmpty { "0" }
            if (this.unit.equals("kg", ignoreCase = true)) {
                tvWeight.setText(
                    AppUtils.formatDecimal(
                        UnitConverter.divideByFactorE(w).toString(),
                        2
                    )
                )
                unit.text = "kg"
            } else {
                tvWeight.setText(
                    AppUtils.formatDecimal(
                        UnitConverter.multiplyByFactorE(w).toString(),
                        2
                    )
                )
                unit.text = "lbs"
            }
        }

    }

    /**
     * Turns the count of existing rows into a 1-based label, so with no rows the first row shows
     * 1.
     */
    private fun nextSetNumber(setNumber: Int): Int {
        return setNumber + 1
    }

    ////////////////////lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The arguments and userSettings must be ready before setupView, because the row builders
        // and watchers read userSettings without null checks.
        super.onActivityCreated(savedInstanceState)
        readArguments()
        userSettings = FittrPreferences.getUniversalUnitPref(mContext)
        unit = userSettings!!.weightUnit!!
        setupView(exercise!!, openFullScreen, editable)
    }

    /**
     * Registration here is paired with the unregister in onDetach, so events arrive only while the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before the dialog is created, so the custom bottom sheet theme applies
        // to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addExerciseBottomSheetBinding =
            DataBindingUtil.inflate(inflater, R.layout.add_exercise_bottom_sheet_v2, container, false)
        return addExerciseBottomSheetBinding?.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The listener is notified before the dialog is torn down, with the changed flag from
     * isExerciseChanged.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (listener != null) {
            listener!!.onExerciseUpdated(exercise!!, isExerciseChanged(exerciseCopy!!, exercise!!))
        }
        super.onDismiss(dialog)
    }

    //////////////////Event bus call back

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(event: UnitPreferenceSheet.UnitChangedEvent) {
        // The new preferences replace userSettings before the check, so updateWeightUnits and the
        // watchers convert to the new unit.
        userSettings = event.preferences
        if (userSettings != null && !unit.equals(
                userSettings?.weightUnit,
                ignoreCase = true
            )
        ) {
            updateWeightUnits()
        }
    }

    /////////////////////////read data from bundle//////////////////////////

    fun readArguments() {
        // Each value is read only if its key is present; otherwise the field keeps its default.
        if (this.arguments?.containsKey(exerciseKey)!!) {
            exercise = this.arguments?.getParcelable<UserExerciseData>(exerciseKey) as UserExerciseData
            // Taken right after reading, before any edit, so it serves as the unedited baseline.
            exerciseCopy = exercise?.getCopyObject(exercise)
        }

        if (this.arguments?.containsKey(openFullScreenKey)!!) {
            openFullScreen = this.arguments?.getBoolean(openFullScreenKey, false)!!
        }

        if (this.arguments?.containsKey(editableKey)!!) {
            editable = this.arguments?.getBoolean(editableKey, false)!!
        }
    }

    /**
     * modified is the result of isExerciseChanged against the copy made when the arguments were
     * read.
     */
    interface Listener {
        fun onExerciseUpdated(exercise: UserExerciseData, modified: Boolean)
    }

    companion object {
        /**
         * Sends the values through fragment arguments instead of fields, so readArguments can read
         * them back in onActivityCreated.
         */
        @JvmStatic
        fun newInstance(
            userExerciseData: UserExerciseData,
            openFullScreen: Boolean,
            editable: Boolean
        ): AddExerciseBottomSheet {
            val addExerciseBottomSheet = AddExerciseBottomSheet()
            val args = Bundle()
            args.putParcelable(addExerciseBottomSheet.exerciseKey, userExerciseData)
            args.putBoolean(addExerciseBottomSheet.openFullScreenKey, openFullScreen)
            args.putBoolean(addExerciseBottomSheet.editableKey, editable)
            addExerciseBottomSheet.arguments = args
            return addExerciseBottomSheet
        }
    }
}
