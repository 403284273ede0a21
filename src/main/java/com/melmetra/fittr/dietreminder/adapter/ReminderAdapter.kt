/*
 * Binds a list of diet reminders to rows, each showing one of three states: an empty add state, a
 * summary of the saved time, or an editor with a time picker, weekday chips and enable and repeat
 * controls. onBindViewHolder rebuilds each row from the ReminderModelItem at its position. The
 * row's click listeners change that item in place, rebind it with notifyItemChanged, store the
 * whole list as JSON in preferences and then ask ReminderScheduler for the next reminder. A single
 * editMode flag is shared by all rows. Times are kept as strings like "6:5 PM" and repeat days as
 * comma-joined chip ids such as "1,3".
 */
package com.melmetra.fittr.dietreminder.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.tools.diettool.receiver.ReminderScheduler
import com.melmetra.fittr.tools.fragment.DietToolFragment
import com.melmetra.fittr.tools.model.ReminderModel
import com.melmetra.fittr.tools.model.ReminderModelItem
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.widgets.CustomFittrTextView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * reminderList is changed in place by the row listeners, and pos is only forwarded to the
 * listener's refreshItem after a save or a switch toggle.
 */
class ReminderAdapter(
    private val reminderList: ArrayList<ReminderModelItem>,
    val listener: DietToolFragment?,
    val pos: Int
) : RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_diet_tool_reminder, parent, false)
        return ReminderViewHolder(view)
    }

    /**
     * One flag for the whole adapter, not per row: while it is true, every bound row shows its
     * editor and hides the "every" label.
     */
    var editMode: Boolean = false

    /**
     * Joins the ids of checked chips in child order with commas, so Monday and Wednesday checked
     * gives "1,3". None checked gives an empty string, which callers treat as no days chosen.
     */
    private fun getSelectedDayIds(holder: ReminderViewHolder): String {
        var ids = ""
        for (i in 0 until holder.selectedDaysGroup.childCount) {
            val chip = holder.selectedDaysGroup.getChildAt(i) as Chip
            if (chip.isChecked) ids = if (ids.isEmpty()) chip.id.toString() else "$ids,${chip.id}"
        }
        return ids
    }

    // Uses tomorrow's weekday when the chosen time is already past (with a 59 s margin).
    private fun buildRepeatDays(hour: Int, minute: Int): String {
        // Only hour and minute are set, so the date is today and seconds and millis keep their
        // current values.
        val cal = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
        val now = Calendar.getInstance().apply { timeInMillis += 59000 }
        // Example: at 10:00:30, picking 10:00 gives a target of about 10:00:30, which is not after
        // now plus 59 s, so tomorrow's weekday is used. Picking 10:02 keeps today.
        val weekday = if (!now.time.before(cal.time) && now.time != cal.time) {
            SimpleDateFormat("E").format(Date().time + DateUtils.DAY_IN_MILLIS)
        } else {
            SimpleDateFormat("E").format(cal.timeInMillis)
        }
        return dayIndexOf(weekday)
    }

    // Maps a short weekday name to its index, with Calendar.SUNDAY as 0.
    private fun dayIndexOf(short: String?): String {
        val names = DateFormatSymbols().shortWeekdays
        // Index 0 of shortWeekdays is an unused empty entry, so real names match from index 1
        // upward. A null or unmatched name falls back to "1".
        for (i in names.indices) if (short == names[i]) return (i - 1).toString()
        return "1"
    }

    private fun bindDayChips(holder: ReminderViewHolder, position: Int) {
        val daysArr = DateFormatSymbols().shortWeekdays
        val daysList = ArrayList<HashMap<String, String>>()
        // Held views are reused, so the old chips are cleared before a fresh set of seven is
        // added.
        holder.selectedDaysGroup.removeAllViews()
        for ((i, short) in daysArr.withIndex()) {
            // Skips slot 0, so chip ids run from 0 to 6 and each label is the first letter of the
            // short name.
            if (i > 0) {
                val id = i - 1
                println("shortWeekday = $short & $id")
                val chip = Chip(holder.selectedDaysGroup.context).apply {
                    this.id = id
                    isCheckable = true
                    text = short.take(1)
                    setTextColor(ContextCompat.getColorStateList(holder.selectedDaysGroup.context, R.color.chip_select_color))
                    isCheckedIconVisible = false
                    chipBackgroundColor = ContextCompat.getColorStateList(holder.selectedDaysGroup.context, R.color.new_blue_color_chip_selector)
                    textSize = 14f
                    typeface = FontCache.getFontByWeight(holder.selectedDaysGroup.context, R.integer.roboto_style_medium)
                }
                holder.selectedDaysGroup.addView(chip)
                val repeat = reminderList[position].repeat_days
                when {
                    repeat.isNullOrEmpty() -> daysList.add(hashMapOf("id" to id.toString(), "text" to short.take(1), "selected" to "0"))
                    // A substring test on the comma-joined string, which works because each id is
                    // a single digit.
                    repeat.contains(id.toString()) -> daysList.add(hashMapOf("id" to id.toString(), "text" to short.take(1), "selected" to "1"))
                    else -> daysList.add(hashMapOf("id" to id.toString(), "text" to short.take(1), "selected" to "0"))
                }
            }
        }
        // Checks the chips whose id appears in repeat_days. With no days stored, all chips stay
        // unchecked.
        if (!reminderList[position].repeat_days.isNullOrEmpty()) {
            for (i in 0 until holder.selectedDaysGroup.childCount) {
                val chip = holder.selectedDaysGroup.getChildAt(i) as Chip
                if (reminderList[position].repeat_days!!.contains(chip.id.toString())) chip.isChecked = true
            }
        }
        // daysList mirrors the chips, with "selected" set to "1" or "0", and feeds the second list
        // in the row.
        holder.daysRecycler.adapter = WeekDaysAdapter(daysList)
    }

    /**
     * Writes every item, not just the changed one. The five fields go into a JSONArray, pass
     * through Gson into ReminderModel and back to a string, which is saved with setKeyReminder;
     * the scheduler is called only after that write.
     */
    private fun persistReminders(context: Context) {
        val reminders = JSONArray()
        for (j in reminderList.indices) {
            val reminder = JSONObject().apply {
                put("isReminder", reminderList[j].isReminder)
                put("isRepeat", reminderList[j].isRepeat)
                put("reminderName", reminderList[j].reminderName)
                put("reminderTime", reminderList[j].reminderTime)
                put("repeat_days", reminderList[j].repeat_days)
            }
            reminders.put(reminder)
        }
        val gson = Gson()
        val contentJson = gson.fromJson(reminders.toString(), ReminderModel::class.java)
        FittrPreferences.setKeyReminder(context, gson.toJson(contentJson))
        ReminderScheduler.instance.scheduleNextReminder(context)
    }

    /**
     * Enters edit mode for the adapter. A row with no time yet is also switched on, so a newly
     * added reminder starts enabled.
     */
    fun beginEdit(position: Int) {
        editMode = true
        if (reminderList[position].reminderTime.isEmpty()) reminderList[position].isReminder = true
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        // Every group starts hidden because a reused holder may still show the previous row's
        // state.
        holder.noDataGroup.visibility = View.GONE
        holder.reminderGroup.visibility = View.GONE
        holder.editModeGroup.visibility = View.GONE

        bindDayChips(holder, position)

        val reminderTime = reminderList[position].reminderTime
        if (reminderTime.isNullOrEmpty()) {
            holder.noDataGroup.visibility = View.VISIBLE
            holder.reminderGroup.visibility = View.GONE
            holder.addText.text = holder.addText.context.getText(R.string.add_str)
            holder.enableSwitch.visibility = View.GONE
        } else {
            holder.noDataGroup.visibility = View.GONE
            holder.reminderGroup.visibility = View.VISIBLE
            holder.addText.text = holder.addText.context.getText(R.string.edit_button_text)
            holder.enableSwitch.visibility = View.VISIBLE
            // Parses the stored "h:m AM|PM" format. PM hours below 12 get 12 added, so "6:5 PM"
            // gives hour 18 and "12:30 PM" stays at noon.
            if (reminderTime.contains("PM")) {
                val hrs = reminderTime.split(":")[0].toInt()
                holder.timePicker.hour = if (hrs < 12) hrs + 12 else hrs
            } else {
                // AM hours are taken as written, so a stored "0:5 AM" sets the picker to hour 0.
                // The minute is the text between ':' and the space.
                holder.timePicker.hour = reminderTime.split(":")[0].toInt()
            }
            holder.timePicker.minute = reminderTime.split(":")[1].split(" ")[0].toInt()
            // The "every" label shows only for an enabled, repeating reminder outside edit mode.
            if (!reminderList[position].isReminder || !reminderList[position].isRepeat || editMode) {
                holder.everyText.visibility = View.GONE
            } else {
                holder.everyText.visibility = View.VISIBLE
            }
        }

        // Edit mode overrides the groups chosen above, so even a row with no time shows the editor
        // and the Done label.
        if (editMode) {
            holder.noDataGroup.visibility = View.GONE
            holder.reminderGroup.visibility = View.GONE
            holder.editModeGroup.visibility = View.VISIBLE
            holder.enableSwitch.visibility = View.VISIBLE
            holder.addText.text = holder.addText.context.getText(R.string.done)
        }

        // A disabled reminder that has a time is dimmed to alpha 125 of 255 and loses its add/edit
        // button. Every other row is drawn fully opaque.
        if (!reminderList[position].isReminder && !reminderTime.isNullOrEmpty()) {
            holder.addText.visibility = View.GONE
            holder.toolLayout.background.alpha = 125
        } else {
            holder.toolLayout.background.alpha = 255
            holder.addText.visibility = View.VISIBLE
        }

        holder.enableSwitch.isChecked = reminderList[position].isReminder
        holder.repeatCheck.isChecked = reminderList[position].isRepeat
        // Listeners capture the bind-time position, and each one ends by rebinding the row through
        // notifyItemChanged, which gives the row new listeners.
        holder.enableSwitch.setOnClickListener {
            // Does nothing for a row without a time. Otherwise, with no chip checked, repeat_days
            // becomes the single weekday on which the picked time next occurs. Then the enabled
            // flag flips, and switching off also ends edit mode for the adapter.
            if (!reminderList[position].reminderTime.isNullOrEmpty()) {
                var days = getSelectedDayIds(holder)
                if (days.isEmpty()) {
                    reminderList[position].repeat_days = buildRepeatDays(holder.timePicker.hour, holder.timePicker.minute)
                } else {
                    if (days != reminderList[position].repeat_days) reminderList[position].repeat_days = days
                }
                reminderList[position].isReminder = !reminderList[position].isReminder
                if (!reminderList[position].isReminder) editMode = false
                persistReminders(holder.timePicker.context)
                notifyItemChanged(position)
                listener?.refreshItem(pos)
            }
        }

        // Keeps the stored days when no chip is checked, then flips isRepeat. Here the row is
        // rebound before the list is saved.
        holder.repeatCheck.setOnClickListener {
            var days = getSelectedDayIds(holder)
            when {
                days.isEmpty() -> {}
                days != reminderList[position].repeat_days -> reminderList[position].repeat_days = days
            }
            reminderList[position].isRepeat = !reminderList[position].isRepeat
            notifyItemChanged(position)
            persistReminders(holder.timePicker.context)
        }

        holder.titleText.text = reminderList[position].reminderName
        holder.alarmTimeText.text = normalizeTime(reminderTime)

        // The button's label picks the action. Any label other than Done starts editing through
        // beginEdit. Done either enters edit mode when the editor is not showing, or saves the
        // editor's values.
        holder.addText.setOnClickListener {
            val button_done_text = holder.addText.context.getString(R.string.done)
            if (holder.addText.text == button_done_text) {
                if (!editMode && holder.editModeGroup.visibility != View.VISIBLE) {
                    editMode = true
                    if (!reminderList[position].reminderTime.isNullOrEmpty()) {
                        holder.addText.text = holder.addText.context.getText(R.string.done)
                    } else {
                        reminderList[position].isReminder = true
                    }
                    notifyItemChanged(position)
                } else {
                    editMode = false
                    val reminder = reminderList[position]
                    var days = getSelectedDayIds(holder)
                    // Repeat is forced off when it was on but no day is checked; otherwise it
                    // follows the checkbox.
                    if (reminder.isRepeat && days.isEmpty()) reminder.isRepeat = false else reminder.isRepeat = holder.repeatCheck.isChecked
                    if (days.isEmpty()) {
                        reminder.repeat_days = buildRepeatDays(holder.timePicker.hour, holder.timePicker.minute)
                    } else {
                        if (days != reminder.repeat_days) reminder.repeat_days = days
                    }
                    // The enabled flag copies the switch's current state rather than being
                    // toggled.
                    reminder.isReminder = holder.enableSwitch.isChecked
                    var hourOfDay = holder.timePicker.hour
                    var amPm = "AM"
                    // Noon and later are PM, hours above 12 counted from noon: 18:05 is stored as
                    // "6:5 PM" and 12:30 as "12:30 PM". Hour 0 stays AM with its raw value. The
                    // minute is not padded.
                    if (hourOfDay >= 12) {
                        if (hourOfDay > 12) hourOfDay -= 12
                        amPm = "PM"
                    }
                    reminder.reminderTime = hourOfDay.toString() + ":" + holder.timePicker.minute.toString() + " " + amPm
                    // Writes back the same object that was already changed in place above.
                    reminderList[position] = reminder
                    notifyItemChanged(position)
                    persistReminders(holder.timePicker.context)
                    listener?.refreshItem(pos)
                }
            } else {
                beginEdit(position)
            }
        }

        // Leaves edit mode without touching the item, so the rebind restores the saved time and
        // days into the picker and chips.
        holder.cancelText.setOnClickListener {
            editMode = false
            notifyItemChanged(position)
        }
    }

    private fun normalizeTime(s: String): CharSequence {
        // Pads a single-digit hour or minute, e.g. "8:5 PM" becomes "08:05 PM".
        val parts = s.split(":")
        // A string without ':' or without a space after the minute, such as an empty time, is
        // returned unchanged. Only one-digit parts are padded, and the AM/PM part is kept.
        if (parts.size <= 1) return s
        val right = parts[1].split(" ")
        if (right.size <= 1) return s

        val hh = if (parts[0].length == 1) "0${parts[0]}" else parts[0]
        val mm = if (right[0].length == 1) "0${right[0]}" else right[0]
        return "$hh:$mm ${right[1]}"
    }

    override fun getItemCount(): Int {
        return reminderList.size
    }

    /**
     * Looks up each view of listitem_diet_tool_reminder once per held row. onBindViewHolder shows
     * or hides the three Group fields to switch between the empty, summary and edit states.
     */
    class ReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noDataGroup: Group = itemView.findViewById(R.id.no_data)
        val reminderGroup: Group = itemView.findViewById(R.id.reminder_view)
        val editModeGroup: Group = itemView.findViewById(R.id.edit_mode_reminder)

        val addText: CustomFittrTextView = itemView.findViewById(R.id.txtAdd)
        val cancelText: CustomFittrTextView = itemView.findViewById(R.id.txtCancel)
        val everyText: CustomFittrTextView = itemView.findViewById(R.id.txtEvery)
        val selectedDaysGroup: ChipGroup = itemView.findViewById(R.id.selectedDays)
        val daysRecycler: RecyclerView = itemView.findViewById(R.id.chipReminderDays)
        val enableSwitch: SwitchCompat = itemView.findViewById(R.id.enable)
        val timePicker: TimePicker = itemView.findViewById(R.id.timerPicker)
        val repeatCheck: CheckBox = itemView.findViewById(R.id.chkRepeat)
        val titleText: CustomFittrTextView = itemView.findViewById(R.id.txtTitle)
        val alarmTimeText: CustomFittrTextView = itemView.findViewById(R.id.txtAlarmTime)
        val toolLayout: ConstraintLayout = itemView.findViewById(R.id.cl_tool)
    }
}
