/*
 * Shows a bottom sheet that lists the user's meal reminders, read as JSON from FittrPreferences,
 * and can open one of them for editing. A caller builds it with newInstance, which stores the diet
 * tool fragment in shared companion state and puts the reminder type and position into the
 * arguments. onViewCreated reads those arguments back and calls populateReminders. That method
 * seeds four default reminders on first use, fills the list and hands both the fragment and the
 * position to ReminderAdapter.
 */
package com.melmetra.fittr.dietnotes

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ReminderFragmentBinding
import com.melmetra.fittr.dietreminder.adapter.ReminderAdapter
import com.melmetra.fittr.tools.fragment.DietToolFragment
import com.melmetra.fittr.tools.model.ReminderModel
import com.melmetra.fittr.tools.model.ReminderModelItem
import com.melmetra.fittr.utils.FittrPreferences

class ReminderDialogFragment : BottomSheetDialogFragment() {

    /**
     * Backing list handed to ReminderAdapter; it is cleared and refilled on each populateReminders
     * call, so repeated calls don't duplicate rows.
     */
    private val items = ArrayList<ReminderModelItem>()
    private lateinit var binding: ReminderFragmentBinding

    private var reminderType: String = ""
    fun getReminderType(): String? {
        return reminderType
    }

    private var position: Int = 0

    fun populateReminders() {
        var gson = Gson()

        // A missing or empty preference is seeded with Breakfast, Lunch, Snacks and Dinner, each
        // switched off with no time or repeat days. The JSON goes through ReminderModel and back,
        // so the stored text has the model's serialized form.
        if (FittrPreferences.getKeyReminder(requireActivity()).isNullOrEmpty()) {
            val defaultReminderReminder = "[{ \"isReminder\": false, \"isRepeat\": false, \"isReminderDisable\": false, \"reminderName\": \"Breakfast\", \"reminderTime\": \"\", \"repeat_days\": \"\" }, { \"isReminder\": false, \"isRepeat\": false, \"isReminderDisable\": false, \"reminderName\": \"Lunch\", \"reminderTime\": \"\", \"repeat_days\": \"\" }, { \"isReminder\": false, \"isRepeat\": false, \"isReminderDisable\": false, \"reminderName\": \"Snacks\", \"reminderTime\": \"\", \"repeat_days\": \"\" }, { \"isReminder\": false, \"isRepeat\": false, \"isReminderDisable\": false, \"reminderName\": \"Dinner\", \"reminderTime\": \"\", \"repeat_days\": \"\" } ]"
            val model = gson.fromJson(
                defaultReminderReminder,
                ReminderModel::class.java
            )

            var json = gson.toJson(model)
            FittrPreferences.setKeyReminder(requireActivity(), json)
        }

        "Reminder ${FittrPreferences.getKeyReminder(requireActivity())}"
        // Rereads the stored value, so freshly seeded defaults and existing reminders take the
        // same path.
        var reminderModel =
            gson.fromJson(FittrPreferences.getKeyReminder(requireActivity()), ReminderModel::class.java)
        items.clear()
        items.addAll(reminderModel)

        // dietLogFragment comes from the companion, so it is whichever fragment was passed to the
        // most recent newInstance or setDietLogFragment call.
        var adapter = ReminderAdapter(items, dietLogFragment, position)
        binding.rvReminder.adapter = adapter

        // Start editing the reminder of the requested type after a short delay
        Handler().postDelayed({
            // The type must match in lowercase exactly: "lunch" gives 1, while "Lunch" or any
            // other value gives -1, and an empty type opens nothing. The indices follow the seeded
            // meal order, so they assume the stored list keeps that order.
            if (!getReminderType().isNullOrEmpty()) {

                adapter?.beginEdit(
                    when (getReminderType()) {
                        "breakfast" -> 0
                        "lunch" -> 1
                        "snacks" -> 2
                        "dinner" -> 3
                        else -> {
                            -1
                        }
                    }
                )

            }

        }, 500)

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object Factory {
        /**
         * Kept in the companion rather than in the arguments, so every instance shares it and it
         * is not part of the Bundle.
         */
        private var dietLogFragment: DietToolFragment? = null

        private val reminderTypeKey = "REMINDER_TYPE"

        private val positionKey = "UPDATE_DIET_TOOL_POSITION"
        fun getReminderTypeKey(): String {
            return reminderTypeKey
        }

        fun getPositionKey(): String {
            return positionKey
        }

        fun setDietLogFragment(newDietLogFragment: DietToolFragment?) {
            dietLogFragment = newDietLogFragment
        }

        fun newInstance(
            newDietLogFragment: DietToolFragment,
            type: String,
            position: Int
        ): ReminderDialogFragment {

            setDietLogFragment(newDietLogFragment)
            val fragment = ReminderDialogFragment()
            val bundle = Bundle()
            bundle.putString(getReminderTypeKey(), type)
            bundle.putInt(getPositionKey(), position)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // The dialog already exists when onCreateView runs, so the show listener set here
            // takes effect when the sheet appears. Any exception is swallowed and the view is
            // still inflated.
            dialog?.window?.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog?.setOnShowListener(ExpandOnShowListener)
        } catch (ex: Exception) {
        }
        val binding =
            DataBindingUtil.inflate<ReminderFragmentBinding>(inflater, R.layout.diet_tool_reminder_fragment, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! calls require the fragment to have been built through newInstance, which always
        // puts a non-null type string into the arguments.
        reminderType = arguments!!.getString(getReminderTypeKey())!!
        position = arguments!!.getInt(getPositionKey())
        populateReminders()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
