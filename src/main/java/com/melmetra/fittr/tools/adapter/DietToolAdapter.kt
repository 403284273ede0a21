package com.melmetra.fittr.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.dietnotes.ReminderDialogFragment
import com.melmetra.fittr.replacefood.dialog.ReplaceFoodDialog
import com.melmetra.fittr.tools.fragment.DietToolFragment
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * The diet log list: for each meal (Breakfast, Lunch, Snacks, Dinner) a header row followed by
 * the meal's foods, rebuilt whenever the fragment hands over a chart day. A meal's header opens
 * its notes, shows them once the fragment hands them over, and (outside a chart opened from My
 * Plan) adds food to it and sets its reminder. Outside that chart too, a food is marked eaten (in
 * the own log only), replaced, copied to another meal or deleted (on a client's chart flagged in
 * the draft, in the own log after a confirmation) through the fragment, which takes this list and
 * the row's position in it. Rows can be dragged within the list; the fragment is told when a food
 * moves to another meal.
 */
class DietToolAdapter(
    val list: ArrayList<Diet>,
    private val context: Context?,
    private val fragment: DietToolFragment
) : RecyclerView.Adapter<DietToolAdapter.ItemViewHolder>() {

    /** Posted on the EventBus when the log's foods changed outside the diet log. */
    class FoodEvent

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.diet_row_title)
        val detailText: TextView = view.findViewById(R.id.diet_row_detail)
        val addButton: View = view.findViewById(R.id.diet_row_add)
        val reminderButton: View = view.findViewById(R.id.diet_row_reminder)
        val notesButton: View = view.findViewById(R.id.diet_row_notes)
        val notesText: TextView = view.findViewById(R.id.tvNotes)
        val actions: View = view.findViewById(R.id.diet_row_actions)
        val consumeBox: CheckBox = view.findViewById(R.id.ivConsume)
        val replaceButton: View = view.findViewById(R.id.ivReplaceFood)
        val copyButton: View = view.findViewById(R.id.ivCopy)
        val deleteButton: View = view.findViewById(R.id.iv_delete)
    }

    private val meals = listOf("Breakfast", "Lunch", "Snacks", "Dinner")
    private var fittrChartMode = false
    private var defaultDietMode = false
    private var notes: Notes? = null
    private var day: DietChartDay? = null
    private var client: Client? = null
    private var dragFrom = -1

    fun setFittrChartMode(enabled: Boolean) {
        fittrChartMode = enabled
        notifyDataSetChanged()
    }

    fun setDefaultDietMode(enabled: Boolean) {
        defaultDietMode = enabled
        notifyDataSetChanged()
    }

    fun updateDietChart(
        dietChartDay: DietChartDay?,
        isAnalyticsHidden: Boolean,
        isDietToolAvailable: Boolean,
        customerEnrolment: Client?,
        selectedDay: Int,
        dietToolMode: Int,
        isRevampedDietChart: Boolean
    ) {
        client = customerEnrolment
        showDay(dietChartDay)
    }

    fun setChartData(
        dietChartDay: DietChartDay?,
        isClient: Boolean,
        canUpdateChart: Boolean,
        client: Client?,
        chartId: Int,
        selectedTab: Int,
        fromTemplate: Boolean
    ) {
        this.client = client
        showDay(dietChartDay)
    }

    fun setDataForDay(calendar: Calendar?, dietChartDay: DietChartDay) {
        showDay(dietChartDay)
    }

    fun updateChart(position: Int, dietChartDay: DietChartDay?) {
        showDay(dietChartDay)
    }

    /** The tracker's answer carries the day's totals only; the food at [position] was flipped already. */
    fun updateConsumedItem(dietList: ArrayList<Diet>, position: Int, dietChartDay: DietChartDay?) {
        notifyItemChanged(position)
    }

    fun setNotes(notes: Notes?, position: Int) {
        this.notes = notes
        notifyDataSetChanged()
    }

    fun setNutrientValues(position: Int, dietChartDay: DietChartDay?) {
        showDay(dietChartDay)
    }

    /** Copies the food to the chosen meal (the fragment sends the request). */
    fun copyFoodItem(meal: String, diet: Diet) {
        fragment.copyFoodItem(diet, meal)
    }

    fun replaceFoodAt(diet: Diet, position: Int) {
        if (position in list.indices) {
            list[position] = diet
            notifyItemChanged(position)
        }
    }

    fun notifyFavoriteChanged(position: Int) {
        notifyItemChanged(position)
    }

    /** Rows: each meal's header, then its foods; a missing day leaves only the four headers. */
    private fun showDay(day: DietChartDay?) {
        this.day = day
        list.clear()
        val chart = day?.dietChart
        for (meal in meals) {
            val header = Diet()
            header.dayType = meal
            list.add(header)
            val foods = when (meal) {
                "Breakfast" -> chart?.breakfast
                "Lunch" -> chart?.lunch
                "Snacks" -> chart?.snacks
                else -> chart?.dinner
            }
            foods?.filter { !it.isDeleted }?.forEach { list.add(it) }
        }
        notifyDataSetChanged()
    }

    private fun isHeader(diet: Diet) = diet.name.isNullOrEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.diet_tool_row, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val diet = list[position]
        if (isHeader(diet)) {
            holder.titleText.text = diet.dayType
            holder.detailText.visibility = View.GONE
            holder.actions.visibility = View.GONE
            // A chart opened from My Plan is the coach's: nothing is added to it or changed in it.
            holder.addButton.visibility = if (fittrChartMode) View.GONE else View.VISIBLE
            holder.reminderButton.visibility = if (fittrChartMode) View.GONE else View.VISIBLE
            holder.notesButton.visibility = View.VISIBLE
            val meal = diet.dayType!!
            holder.addButton.setOnClickListener { fragment.openAddFood(meal, day, fragment.isClient, false) }
            holder.reminderButton.setOnClickListener {
                ReminderDialogFragment.newInstance(fragment, meal.lowercase(Locale.ROOT), holder.adapterPosition)
                    .show(fragment.childFragmentManager, "reminder")
            }
            val mealNotes = mealNotes(meal)
            holder.notesText.text = mealNotes?.joinToString("\n") { it.note ?: "" }
            holder.notesText.visibility = if (mealNotes.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.notesButton.setOnClickListener {
                fragment.showMealNotesDialog(
                    meal.lowercase(Locale.ROOT), client != null, client, fragment.activity, fragment.chartId, fragment.isLoaded
                )
            }
        } else {
            holder.addButton.visibility = View.GONE
            holder.reminderButton.visibility = View.GONE
            holder.notesButton.visibility = View.GONE
            holder.notesText.visibility = View.GONE
            holder.actions.visibility = if (fittrChartMode) View.GONE else View.VISIBLE
            // Consumed marks the signed-in user's own log, so a client's chart offers no box.
            holder.consumeBox.visibility = if (fragment.isClient) View.GONE else View.VISIBLE
            holder.consumeBox.isChecked = diet.isConsumed == 1
            holder.consumeBox.setOnClickListener { fragment.toggleConsumed(list, holder.adapterPosition) }
            holder.replaceButton.setOnClickListener { openReplaceFood(holder.adapterPosition) }
            holder.copyButton.setOnClickListener { fragment.removeDietItem(list, holder.adapterPosition) }
            // A coach's chart for a client is saved as a draft; the own log asks, then deletes on the server.
            holder.deleteButton.setOnClickListener {
                if (client != null) fragment.markDietDeleted(list, holder.adapterPosition, day)
                else fragment.confirmDelete(list, holder.adapterPosition)
            }
            holder.titleText.text = diet.name
            holder.detailText.visibility = View.VISIBLE
            holder.detailText.text = String.format(
                Locale.getDefault(), "%s %s · %.0f kcal",
                formatQuantity(diet.quantity), diet.unit ?: "", diet.calories ?: 0f
            )
        }
    }

    private fun mealNotes(meal: String) = when (meal) {
        "Breakfast" -> notes?.breakfast
        "Lunch" -> notes?.lunch
        "Snacks" -> notes?.snacks
        else -> notes?.dinner
    }

    /** The replace dialog lists foods like the one at [position]; the picked one replaces it there. */
    private fun openReplaceFood(position: Int) {
        val oldFood = list[position]
        val dialog = ReplaceFoodDialog.newInstance(oldFood)
        dialog.setListener(object : ReplaceFoodDialog.OnDietSelectedListener {
            override fun onDietSelected(diet: Diet) {
                dialog.dismiss()
                fragment.replaceFood(oldFood, diet, position)
            }
        })
        dialog.show(fragment.childFragmentManager, "replace_food")
    }

    private fun formatQuantity(quantity: Float?): String {
        val q = quantity ?: 0f
        return if (q == q.toInt().toFloat()) q.toInt().toString() else q.toString()
    }

    override fun getItemCount(): Int = list.size

    /** Moves a food row; headers stay where they are. */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in list.indices || toPosition !in list.indices || isHeader(list[fromPosition])) return
        if (toPosition == 0) return
        Collections.swap(list, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun onItemSelected(viewHolder: ItemViewHolder) {
        dragFrom = viewHolder.adapterPosition
    }

    /** At the end of a drag, a food that landed under another meal's header is copied there. */
    fun onItemCleared(viewHolder: ItemViewHolder) {
        val to = viewHolder.adapterPosition
        if (dragFrom < 0 || to < 0 || dragFrom == to) return
        val diet = list[to]
        var meal = diet.dayType
        for (i in to downTo 0) {
            if (isHeader(list[i])) {
                meal = list[i].dayType
                break
            }
        }
        if (meal != null && !meal.equals(diet.dayType, ignoreCase = true)) {
            fragment.copyFoodItem(diet, meal)
        }
        dragFrom = -1
    }
}
