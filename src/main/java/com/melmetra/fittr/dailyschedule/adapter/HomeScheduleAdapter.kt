/*
 * Shows a home-screen list of schedule entries, each with a 12-hour time, its message (struck
 * through when completed), bold clickable mentions that open a profile, and an optional scheduler
 * name. Taps on a row open ScheduleActivity, but only for coaches, and navigationEvent is posted
 * first. A mention tap sets the companion flag suppressClick, and the next openSchedules call
 * clears that flag instead of navigating. The flag lives in the companion object, so all adapter
 * instances share it. Call addSchedules to fill the list, and set limited to turn the list into a
 * short preview.
 */
package com.melmetra.fittr.dailyschedule.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.melmetra.fittr.R
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.schedule_module.activity.ScheduleActivity
import com.melmetra.fittr.schedule_module.model.Schedule
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeScheduleAdapter(private val context: Context) : RecyclerView.Adapter<HomeScheduleAdapter.ScheduleViewHolder>() {

    /**
     * addSchedules only appends to this list and never clears it, so calling it again keeps every
     * earlier entry, duplicates included.
     */
    private val schedules = ArrayList<Schedule>()
    private val maxPreviewCount = 3
    /**
     * When true, getItemCount caps the rows at maxPreviewCount. Changing it does not notify the
     * view, so the new value shows at the next data change.
     */
    var limited = false
    /**
     * Read at bind time: it sets the visibility of nextIcon and decides whether taps on
     * detailsLayout and nextIcon navigate.
     */
    var showNextIcon = false
    /**
     * Set to true just before ScheduleActivity starts, so observers can react to the navigation.
     */
    val navigationEvent = MutableLiveData<Boolean>()

    /**
     * Taps on parentLayout and scheduleText always call openSchedules, while detailsLayout and
     * nextIcon navigate only when showNextIcon is set.
     */
    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bindSchedule(schedules[position])
        if (showNextIcon) {
            holder.nextIcon!!.visibility = View.VISIBLE
        } else {
            holder.nextIcon!!.visibility = View.GONE
        }
        holder.parentLayout!!.setOnClickListener {
            openSchedules()
        }
        holder.detailsLayout!!.setOnClickListener {
            if (showNextIcon)
                openSchedules()
        }
        holder.scheduleText!!.setOnClickListener {
            openSchedules()
        }
        holder.nextIcon!!.setOnClickListener {
            if (showNextIcon)
                openSchedules()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ScheduleViewHolder(inflater, parent,context)
    }

    /**
     * Does nothing for non-coaches. When suppressClick is set, the call only resets it, so each
     * mention tap skips exactly one navigation. Otherwise it starts ScheduleActivity with the
     * current Calendar under the date key.
     */
    fun openSchedules(){
        if (FittrPreferences.isCoach(context)) {
            if (!suppressClick) {
                navigationEvent.value = true
                val intent = Intent(context, ScheduleActivity::class.java)
                intent.putExtra(ScheduleActivity.Companion.getDateKey(), Calendar.getInstance())
                context.startActivity(intent)
            } else {
                suppressClick = false
            }
        }
    }

    fun addSchedules(schedules: ArrayList<Schedule>) {
        this.schedules.addAll(schedules)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // When limited, this reports at most maxPreviewCount and never more than the list holds.
        return if (limited) {
            minOf(maxPreviewCount, schedules.size)
        } else {
            schedules.size
        }
    }

    /**
     * Every view is looked up as nullable, and all of them except schedulerName are dereferenced
     * with !!, so the layout must contain those ids.
     */
    class ScheduleViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, val context: Context) : RecyclerView.ViewHolder(
            layoutInflater.inflate(R.layout.schedule_item_cell_home, parent, false)) {

        val scheduleText: TextView? = itemView.findViewById(R.id.schedule_text)
        private val scheduleTime: TextView? = itemView.findViewById(R.id.schedule_time)
        val parentLayout: FrameLayout? = itemView.findViewById(R.id.fl_parent)
        val detailsLayout: LinearLayout? = itemView.findViewById(R.id.view_details)
        val nextIcon: ImageView? = itemView.findViewById(R.id.ivNext)
        private val schedulerName: TextView? = itemView.findViewById(R.id.scheduler_name)

        fun bindSchedule(schedule: Schedule) {
            val time = formatTime(schedule.scheduledAt)
            scheduleTime!!.text = time
            // Completed rows add the strike-through bit with OR, and other rows clear it by ANDing
            // with its inverse, so a recycled holder does not keep the previous row's
            // strike-through.
            if (schedule.isCompleted) {
                scheduleText!!.text = schedule.message
                scheduleText!!.paintFlags = scheduleText!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                scheduleText!!.text = schedule.message
                scheduleText!!.paintFlags = scheduleText!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // If anything in this block throws, the plain message set above stays on screen and
            // the scheduler-name step is skipped.
            try{
                val spannableString = SpannableStringBuilder(schedule.message)
                for (person in schedule.mentionedUsers) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            try{
                                if (person.userId != null) {
                                    // Raising the flag before the profile opens makes the next
                                    // openSchedules call skip navigation.
                                    setSuppressClick(true)
                                    val intent = Intent(context, ProfileActivity::class.java)
                                    intent.putExtra("is_coach", person.isCoach())
                                    intent.putExtra("profile_id", person.userId)
                                    intent.putExtra("profile_name", person.userName)
                                    context.startActivity(intent)
                                } else {
                                    Toast.makeText(context, ResourceUtils.getString4(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.app_link_color)
                            ds.isUnderlineText = false
                        }
                    }
                    // Only the first occurrence is linked, because indexOf is used. For the
                    // message "hi @a and @a" with the mention "@a", start is 3, so characters 3 to
                    // 5 are styled and the second "@a" stays plain. A mention that is absent (-1)
                    // or null gets no span.
                    person.text?.let { mention ->
                        val start = schedule.message.indexOf(mention)
                        if (start >= 0) {
                            spannableString.setSpan(clickableSpan, start, start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
                scheduleText!!.isClickable = true
                scheduleText!!.movementMethod = LinkMovementMethod.getInstance()
                scheduleText!!.text = spannableString

                val name = schedule.schedulerName
                // Null or empty names hide the view, so a recycled row does not show a stale name.
                if (name != null && name.isNotEmpty()) {
                    schedulerName?.text = name
                    schedulerName?.visibility = View.VISIBLE
                } else {
                    schedulerName?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The input is taken as seconds since the epoch and multiplied by 1000 to get
         * milliseconds. With the device time zone at UTC, 3600 formats as "01:00 AM". The result
         * is uppercased so the AM/PM marker is capitalised.
         */
        fun formatTime(l: Long): String {
            val date = Date(l * 1000)
            val sdf = SimpleDateFormat("hh:mm a") // use k:mm for 24hrs format
            return sdf.format(date).uppercase(Locale.getDefault())
        }
    }

    companion object {
        /**
         * Set by mention taps in any holder and cleared only by openSchedules.
         */
        private var suppressClick: Boolean = false
        fun setSuppressClick(suppressClick: Boolean) {
            HomeScheduleAdapter.suppressClick = suppressClick
        }
    }
}
