/*
 * Shows a bottom sheet form for a user's own exercise (title, video URL, preparation text, any
 * number of step rows and a body-part group) and passes the filled AddOwnExerciseResp to a
 * registered listener. When the activity is created, the sheet reads its date argument. It then
 * wires its handlers straight away if FittrPreferences already holds exercise groups, or else
 * fetches the groups over the network, caches them and wires the handlers afterwards. Step rows
 * live in the llAddSets container, and each row is tagged with its index so that removing it can
 * find its position. Submitting validates the fields in a fixed order, copies the form into one
 * shared response object, and closes the sheet only when a callback is set.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.AddOwnExerciseBottomsheetLayoutBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.tools.model.ExerciseGroup
import com.melmetra.fittr.tools.model.model_training_tool.AddOwnExerciseResp
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomEditText
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.TimeZone

class AddOwnExerciseBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {

        fun newInstance(date: Long?): AddOwnExerciseBottomSheet {
            val f = AddOwnExerciseBottomSheet()
            val args = android.os.Bundle()
            // The date is force-unwrapped, so passing null throws here. The key comes from the new
            // instance's dateArgKey, which is the same key readArguments later looks up.
            args.putLong(f.dateArgKey, date!!)
            f.arguments = args
            return f
        }
    }

    var binding: AddOwnExerciseBottomsheetLayoutBinding? = null
        private set
    private var selectedDate: Long? = null
    /**
     * dateArgKey is an instance property, so newInstance has to create the fragment before it can
     * read the key.
     */
    val dateArgKey = "selected_date"
    private var callback: OnExerciseSubmittedListener? = null
    /**
     * Set in onAttach and force-unwrapped by the lookups below, so those lookups need the fragment
     * to be attached.
     */
    private var context: Context? = null
    /**
     * A single object is reused for the whole sheet. Each submit overwrites its fields, and this
     * same instance is handed to the callback.
     */
    private val exerciseResp = AddOwnExerciseResp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_own_exercise_bottomsheet_layout, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before fetchExerciseGroups, because the request URL embeds selectedDate.
        readArguments()
        val exerciseGroups = FittrPreferences.getExerciseGroups(context!!)
        // Only a non-empty cache skips the network. Until setupListeners runs on one of the two
        // paths, the buttons and dropdown have no handlers.
        if (!exerciseGroups.isNullOrEmpty()) {
            setupListeners()

        } else {
            fetchExerciseGroups()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun setupListeners() {
        binding?.secondContainer?.setOnClickListener { view ->
            // Validate the form and submit the exercise
            if (validateForm())
                collectFormAndSubmit()
        }

        binding?.firstInput?.setOnClickListener { view ->
            // Add an empty step row
            addItemRow("")
        }

        // setupSpinner leaves the dropdown unfocusable, so a click makes it focusable just long
        // enough to open the list. The dismiss listener below turns focus off again.
        binding?.dropdown?.setOnClickListener { view ->
            binding?.dropdown?.isFocusable = true
            binding?.dropdown?.isFocusableInTouchMode = true
            binding?.dropdown?.requestFocus()
            binding?.dropdown?.showDropDown()
        }

        binding?.dropdown?.setOnDismissListener {
            // Disable editing when dropdown is closed
            binding?.dropdown?.isFocusable = false
            binding?.dropdown?.isFocusableInTouchMode = false
            binding?.dropdown?.clearFocus()
        }

        setupSpinner()

    }

    private fun addItemRow(prefilledText: String?) {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the row takes its layout params from llAddSets when
        // addView attaches it.
        val itemView = inflater.inflate(R.layout.add_item_recipe, null)

        // Handle the delete button click

        val cancel = itemView.findViewById<ImageView>(R.id.iv_cancel)
        // Handle the editText view
        val editText = itemView.findViewById<CustomEditText>(R.id.et_add_item)
        editText.hint = ResourceUtils.getString(R.string.type_here_hint)
        // Posted, so focus is requested only after the new row has been attached and laid out.
        editText.post(FocusRunnable(editText))
        // Null or whitespace-only text leaves the row empty. This is the case for the "" passed by
        // the add click.
        if (prefilledText != null && prefilledText.trim { it <= ' ' }.isNotEmpty()) {
            editText.setText(prefilledText)
        }

        //finds index
        val tag = binding?.llAddSets?.childCount
        // The tag is the child count before adding, which is the index the row will occupy. For
        // example, with two rows present the new row gets tag 2.
        itemView.tag = tag
        cancel.setOnClickListener { removeStepRow(itemView) }
        binding?.llAddSets?.addView(itemView)
    }

    private fun removeStepRow(view: View) {
        // Removes the row at its tagged index, then renumbers every later child so tags keep
        // matching positions. For example, removing tag 1 from rows 0, 1, 2 leaves two rows tagged
        // 0 and 1.
        binding?.llAddSets?.removeViewAt(view.tag.toString().toInt())
        // Update the tags for the remaining views
        val index = view.tag.toString().toInt()
        for (i in index until binding?.llAddSets!!.childCount) {
            val child = binding?.llAddSets?.getChildAt(i)
            child?.tag = i
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    private fun readArguments() {
        if (arguments?.containsKey(dateArgKey)!!) {
            // selectedDate stays null when the key is absent.
            selectedDate = arguments?.getLong(dateArgKey)
        }
    }

    private fun collectFormAndSubmit() {
        // Text is stored untrimmed, although validateForm checked the trimmed value.
        binding?.etTitle?.text?.let {
            exerciseResp.name = it.toString()
        } // Etitle
        binding?.etVideoUrl?.text?.let {
            exerciseResp.url = it.toString()
        }
        binding?.etPreparation?.text?.let {
            exerciseResp.preparation = it.toString()
        }
        binding?.llAddSets?.let { steps ->
            val stepsList = collectSteps(steps)
            exerciseResp.execution = stepsList
        }
        binding?.dropdown?.let {
            val id = getSelectedGroupId()
            exerciseResp.bodyPartId = id
        }
        // With no callback, nothing is emitted and the sheet stays open.
        if (callback != null) {
            callback?.onExerciseSubmitted(exerciseResp)
            dismissAllowingStateLoss()
        }
    }
    /** Collects the non-blank step texts from the steps container */
    private fun collectSteps(stepsContainer: LinearLayout?): List<String> {
        val stepsList = mutableListOf<String>()

        if (stepsContainer != null && stepsContainer.childCount > 0) {
            for (i in 0 until stepsContainer.childCount) {
                val stepView = stepsContainer.getChildAt(i)
                if (stepView != null) {
                    val stepInputView = stepView.findViewById<CustomEditText>(R.id.et_add_item)
                    // Whitespace-only rows are skipped, but kept rows are stored untrimmed. For
                    // example, rows "Squat", "  ", "Hold" give ["Squat", "Hold"].
                    if (stepInputView.text != null && stepInputView.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        stepsList.add(stepInputView.text.toString())
                    }
                }
            }
        }
        return stepsList
    }

    /**
     * Receives the filled response. Register it through setCallback before the user submits.
     */
    interface OnExerciseSubmittedListener {
        fun onExerciseSubmitted(exerciseResponse: AddOwnExerciseResp)
    }

    private fun fetchExerciseGroups() {
        val tz = TimeZone.getDefault()
        // The query carries selectedDate and the id of the device's default time zone.
        val urlSuggestedFoods = "https://api.workout-app.example/v8/client/trainingtool/exercisegroups?date=${selectedDate.toString()}&timezone=${tz.id}"
        ApiClient.sendJsonRequest(context, 1,
            0, urlSuggestedFoods, null, object : ResponseListener {
                override fun onResponse(responseCode: Int, response: JSONObject) {
                    try {
                        val execiseGroups = response.getJSONArray("exercisegroups")
                        // Cached first, because setupSpinner and getSelectedGroupId read the
                        // groups back from FittrPreferences and not from this response.
                        FittrPreferences.setExerciseGroups(this@AddOwnExerciseBottomSheet.context, execiseGroups.toString())
                        setupListeners()
                    } catch (e: JSONException) {
                        // On a JSON error or an onError response, setupListeners is never called,
                        // so the sheet is closed instead of staying open without handlers.
                        e.printStackTrace()
                        if (isAdded) dismissAllowingStateLoss()
                    }
                }

                override fun onError(responseCode: Int, errorResponse: JSONObject) {
                    // An error response closes the sheet just as a JSON failure does. The isAdded
                    // check skips the dismiss once the fragment is detached.
                    if (isAdded) dismissAllowingStateLoss()
                }

                // Array responses are ignored for this request.
                override fun onArrayResponse(jobType: Int, response: JSONArray) {
                }
            }, false)
    }

    /**
     * Simple runnable to make the EditText focusable and request the focus after it has been inflated
     * and measured
     */
    private class FocusRunnable(private val view: CustomEditText) : Runnable {
        /**
         * Makes the field focusable and then requests focus, which lets the keyboard go to the
         * newest step row.
         */
        override fun run() {
            view.isFocusable = true
            view.requestFocus()
        }
    }

    /**
     * Checks fields in a fixed order (title, video URL, preparation, steps) and stops at the first
     * failure. A failing text field gets an error set on it, and any earlier field has its error
     * cleared. Reaching the end without hitting the true return, for example because a text or
     * llAddSets is null, yields false.
     */
    private fun validateForm(): Boolean {
        // Title, video URL and preparation must be present and not blank, and at least one step is required
        binding!!.let { binding ->
            if (binding.etTitle?.text != null) {
                if (binding.etTitle.text.toString().trim { it <= ' ' }.isEmpty()) {
                    binding.etTitle.error = ResourceUtils.getString(R.string.please_enter_exercise_title)
                    return false
                } else binding.etTitle.error = null


                if (binding.etVideoUrl?.text != null) {
                    if (binding.etVideoUrl.text.toString().trim { it <= ' ' }.isEmpty()) {
                        binding.etVideoUrl.error = ResourceUtils.getString(R.string.please_enter_youtube_video_url)
                        return false
                    }

                    // The trimmed URL must also pass AppUtils.isYoutubeUrl, after the non-blank
                    // check above.
                    if (!AppUtils.isYoutubeUrl(binding.etVideoUrl.text.toString().trim { it <= ' ' })) {
                        binding.etVideoUrl.error = ResourceUtils.getString(R.string.please_enter_correct_youtube_video_url)
                        return false
                    } else binding.etVideoUrl.error = null

                    if (binding.etPreparation?.text != null) {
                        if (binding.etPreparation.text.toString().trim { it <= ' ' }.isEmpty()) {
                            binding.etPreparation.error = ResourceUtils.getString(R.string.please_enter_preparation)
                            return false
                        } else binding.etPreparation.error = null

                        if (binding.llAddSets != null) {
                            val steps = collectSteps(binding.llAddSets)
                            // Steps have no single field to flag, so a toast reports the missing
                            // step. Only non-blank rows count.
                            if (steps.isEmpty()) {
                                AppUtils.showLongToast(context, ResourceUtils.getString(R.string.please_enter_at_least_one_steps))
                                return false
                            }
                            // This is the only path that returns true: every field is present,
                            // non-blank and valid, and at least one step exists.
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Replaces any earlier listener. collectFormAndSubmit emits only if this was called.
     */
    fun setCallback(bottomSheetCallbackListener: OnExerciseSubmittedListener) {
        this.callback = bottomSheetCallbackListener
    }

    /**
     * Compares the dropdown text with cached group names exactly and returns the first match's id
     * as an Int, or 0 if nothing matches. For example, text "Legs" with groups [Chest id 3, Legs
     * id 7] returns 7.
     */
    private fun getSelectedGroupId(): Int {
        if (binding?.dropdown?.text != null) {
            val selected = binding?.dropdown?.text.toString()

            val exerciseGroups = FittrPreferences.getExerciseGroups(context)

            exerciseGroups?.let {
                for (exerciseGroup in it) {
                    if (selected == exerciseGroup.name) {
                        return exerciseGroup.id.toInt()
                    }
                }
            }
        }

        // fallback if nothing matched
        return 0
    }

    private fun setupSpinner() {
        // 1) Get your list of groups
        val groups: List<ExerciseGroup>? = FittrPreferences.getExerciseGroups(context)

        // 2) Pull out just the names
        val nameList = ArrayList<String>()
        // Names keep the cache's order, so the first cached group becomes the default.
        groups?.forEach { group ->
            nameList.add(group.name)
        }

        if (nameList.isNotEmpty()) {
            // 3) Create the adapter using your own layout + that List<String>
            val adapter = ArrayAdapter(context!!, R.layout.free_tools_spinner_text, nameList)

            // 4) Attach the adapter
            binding?.dropdown?.setAdapter(adapter)
            // Item clicks need no handling, because the selection is read from the dropdown text
            // at submit time.
            binding?.dropdown?.onItemClickListener = NoOpItemClickListener
            // Preselecting the first name means getSelectedGroupId finds a match unless the text
            // is changed.
            binding?.dropdown?.setText(adapter.getItem(0).toString()) // select the first group by default
            // Clears the adapter filter, so the dropdown lists every name rather than only those
            // matching the preset text.
            adapter.filter.filter(null)
            // Keeps the field from being typed into. The click and dismiss listeners toggle this
            // while the list is open.
            binding?.dropdown?.isFocusable = false
            binding?.dropdown?.isFocusableInTouchMode = false

        }
    }

    /**
     * A shared stateless listener that ignores item clicks.
     */
    private object NoOpItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // no-op
        }
    }
}
