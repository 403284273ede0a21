/*
 * Binds a list of Attendance records to rows of list_item_users_data, showing each record's day
 * and its is_attended text. The text is green when it equals "Attended" and red otherwise, and
 * "Holiday" also switches from the regular to the medium font.
 */
package com.melmetra.fittr.attendance.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.time_slot.model.Attendance
import com.melmetra.fittr.utils.FontCache

class DailyAttendanceAdapter(attendanceList: ArrayList<Attendance>) :
    RecyclerView.Adapter<DailyAttendanceAdapter.AttendanceViewHolder>() {
    /**
     * Keeps the same list object the caller passed, and both binding and getItemCount read it
     * directly.
     */
    private val attendances: ArrayList<Attendance> = attendanceList
    class AttendanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayText: TextView = itemView.findViewById(R.id.txtDate)
        val attendedText: TextView = itemView.findViewById(R.id.txtAttended)
    }
    override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
        holder.dayText.text = attendances[position].day
        holder.attendedText.text = attendances[position].`is_attended`
        // The regular font is set on every bind because rows are recycled; without it, a row that
        // once showed "Holiday" would keep the medium font for other values.
        val typface: Typeface = FontCache.getRegularFont(holder.attendedText.context)
        holder.attendedText.typeface = typface
        if (attendances[position].`is_attended`.contentEquals("Attended")) {
            holder.attendedText.setTextColor(
                ContextCompat.getColor(
                    holder.attendedText.context,
                    R.color.green
                )
            )
        } else {
            // Any value other than "Attended", including an empty one, lands here and turns red,
            // so a recycled row never keeps an earlier green.
            holder.attendedText.setTextColor(
                ContextCompat.getColor(
                    holder.attendedText.context,
                    R.color.red
                )
            )

            // "Holiday" is red like every non-attended value but stands out through the medium
            // font set below.
            if (attendances[position].`is_attended`.contentEquals("Holiday")) {
                val typface2: Typeface = FontCache.getMediumFont(holder.attendedText.context)
                holder.attendedText.typeface = typface2
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AttendanceViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(R.layout.list_item_users_data, viewGroup, false)
        return AttendanceViewHolder(view)

    }

    /**
     * The count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return attendances.size
    }
}
