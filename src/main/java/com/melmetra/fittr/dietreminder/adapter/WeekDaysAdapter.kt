/*
 * Binds a list of week-day maps to text labels in a RecyclerView and highlights the selected days.
 * Each map supplies the label under "text" and a flag under "selected". The adapter keeps a
 * reference to the caller's list, so changes to it show only after a notify call.
 */
package com.melmetra.fittr.dietreminder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melmetra.fittr.R
import com.melmetra.fittr.widgets.CustomFittrTextView

class WeekDaysAdapter(private val reminderList: ArrayList<HashMap<String, String>>) :
    RecyclerView.Adapter<WeekDaysAdapter.WeekDayViewHolder>() {

    override fun onBindViewHolder(holder: WeekDayViewHolder, position: Int) {
        holder.dayText.text = reminderList[position]["text"]
        var isSelected = reminderList[position]["selected"]
        // Only the exact string "1" counts as selected, and a map without a "selected" entry fails
        // at the !! check. Both branches set the tint and the text color, so a recycled view never
        // keeps the previous day's colors.
        if (isSelected?.equals("1")!!) {
            holder.dayText.background.setTint(
                ContextCompat.getColor(
                    holder.dayText.context,
                    R.color.group_name_default
                )
            )
            holder.dayText.setTextColor(
                ContextCompat.getColor(
                    holder.dayText.context,
                    R.color.white
                )
            )
        } else {
            holder.dayText.background.setTint(
                ContextCompat.getColor(
                    holder.dayText.context,
                    R.color.pt_plan_charged
                )
            )
            holder.dayText.setTextColor(ContextCompat.getColor(holder.dayText.context, R.color.black))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_week_days, parent, false)
        return WeekDayViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reminderList.size
    }

    class WeekDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayText: CustomFittrTextView = itemView.findViewById(R.id.txtDay)
    }
}
