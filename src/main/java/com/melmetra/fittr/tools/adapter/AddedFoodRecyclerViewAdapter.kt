/*
 * Shows the list of added foods held in dietList and passes remove taps on to the activity. The
 * adapter sends no change notices itself, so a caller that replaces or edits dietList must notify
 * it. Each bind writes the name, the quantity with its unit, and the calories. A remove tap looks
 * up the DietSelectionViewModel scoped to the activity and hands it the food. The row stays in the
 * list until the list changes.
 */
package com.melmetra.fittr.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay
import java.text.DecimalFormat

/**
 * The foods picked so far on the add-food screen (AddFoodFragment's selected list): name, quantity
 * and calories, with a remove button that hands the food to the activity's DietSelectionViewModel.
 */
class AddedFoodRecyclerViewAdapter(
    private val context: Context,
    private val dietChartDay: DietChartDay,
    private val fragmentManager: FragmentManager?
) : RecyclerView.Adapter<AddedFoodRecyclerViewAdapter.ViewHolder>() {

    var mealType: String? = null

    var dietList: ArrayList<Diet> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val quantity: TextView = view.findViewById(R.id.tv_quantity)
        val calories: TextView = view.findViewById(R.id.tv_calories_value)
        val remove: ImageView = view.findViewById(R.id.ivRemoveFood)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.added_food_recycler_view_cell, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val diet = dietList[position]
        holder.name.text = diet.name
        holder.quantity.text = "${diet.quantity} ${diet.unit}"
        // A "##.#" pattern keeps at most one decimal: 120.0 shows as "120", 52.46 as "52.5", and
        // null calories as "0".
        holder.calories.text = DecimalFormat("##.#").format(diet.calories ?: 0f)
        holder.remove.setOnClickListener {
            // The context must be a FragmentActivity, or this cast throws. Scoping the model to
            // the activity lets any screen of that activity observe the removal.
            ViewModelProvider(context as FragmentActivity).get(DietSelectionViewModel::class.java).setRemovedDiet(diet)
        }
    }

    override fun getItemCount(): Int = dietList.size
}
