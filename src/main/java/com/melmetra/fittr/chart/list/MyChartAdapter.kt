/*
 * Shows the diet charts of a user's package as cards, each with a name, plan text, a veg or
 * non-veg icon chosen by type, and a notes link. Tapping a card opens DietLogActivity only for
 * charts whose is_fittr_chart is 1. In that case showDeleteLink chooses between the client-chart
 * intent, built from the package and client, and the plain fittr-chart intent. The notes link
 * opens NutritionNotesBottomSheet for the chart's template_id. The delete link reports the chart
 * through the listener passed to setListener.
 */
package com.melmetra.fittr.chart.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.enrolment.model.myplanmodel.DietChartInPlan
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.tools.fragment.NutritionNotesBottomSheet
import com.melmetra.fittr.widgets.CustomFittrTextView

class MyChartAdapter(
    newCharts: List<DietChartInPlan>,
    val userPackage: UserPackage,
    val userPackageData: UserPackageData,
    context: Context,
    val showDeleteLink: Boolean,
    val client: Client?
) :
    RecyclerView.Adapter<MyChartAdapter.ChartViewHolder>() {
    val charts: List<DietChartInPlan>
    /**
     * This is null until setListener runs, and delete taps before then do nothing.
     */
    private var listener: ChartSelectionListener? = null

    init {
        charts = newCharts
    }

    interface ChartSelectionListener {
        fun onChartDelete(chart: DietChartInPlan)
    }

    class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val docTypeIcon: ImageView = itemView.findViewById(R.id.iv_doc_type)
        val fileName: CustomFittrTextView = itemView.findViewById(R.id.file_name)
        val uploadedAt: CustomFittrTextView = itemView.findViewById(R.id.uploaded_at)
        val fromToDateLayout: LinearLayout =
            itemView.findViewById(R.id.fromToDateLayout)
        val addNoteLayout: LinearLayout = itemView.findViewById(R.id.add_note_layout)
        val deleteLink: LinearLayout = itemView.findViewById(R.id.delete_link)
        val flParent: FrameLayout = itemView.findViewById(R.id.fl_parent)
    }

    /**
     * The click lambdas capture position at bind time, so they act on whichever chart sat at that
     * index when the row was bound.
     */
    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.fileName.text = charts[position].name
        holder.flParent.setOnClickListener {
            // Charts with any other is_fittr_chart value still get this click listener, but
            // tapping them does nothing.
            if (charts[position].`is_fittr_chart` === 1) {
                if (showDeleteLink) {
                    // Copies the profile from userPackageData into userPackage before the package
                    // goes into the intent. The !! here and on trainerId and orderId throws if any
                    // of them is null.
                    userPackage.profile = userPackageData.profile!!
                    holder.flParent.context.startActivity(
                        DietLogActivity().createClientChartIntent(
                            holder.flParent.context,
                            showDeleteLink,
                            true,
                            client,
                            userPackage.trainerId!!,
                            userPackage.orderId!!,
                            userPackage,
                            charts[position].template_id,
                            "",
                            false
                        )
                    )
                } else {
                    holder.flParent.context.startActivity(
                        DietLogActivity().createFittrChartIntent(
                            holder.flParent.context,
                            true,
                            charts[position].template_id
                        )
                    )
                }
            }
        }

        // A type of 1 shows the veg thumbnail, and every other value, including 0, shows the
        // non-veg one.
        if (charts[position].type === 1) {
            holder.docTypeIcon.setBackgroundResource(R.drawable.veg_thumb)
        } else {
            holder.docTypeIcon.setBackgroundResource(R.drawable.non_veg_thumb)
        }
        // The date range row is hidden for every chart, and the plan text fills uploadedAt
        // instead.
        holder.fromToDateLayout.visibility = View.GONE
        holder.uploadedAt.text = charts[position].plan
        holder.addNoteLayout.visibility = View.VISIBLE
        // When showDeleteLink is false, the link keeps whatever visibility the inflated row
        // already has.
        if (showDeleteLink) {
            holder.deleteLink.visibility = View.VISIBLE
        }
        holder.addNoteLayout.setOnClickListener {
            val bottomSheetFragment: DialogFragment =
                NutritionNotesBottomSheet.newInstance(charts[position].template_id)
            // The cast needs the row's context to be an AppCompatActivity, and any other context
            // throws ClassCastException.
            bottomSheetFragment.show(
                (holder.addNoteLayout.context as AppCompatActivity).supportFragmentManager,
                "ChartNotesFragments"
            )
        }
        holder.deleteLink.setOnClickListener {
            if (listener != null) {
                listener?.onChartDelete(charts[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_chart_cell, parent, false)
        return ChartViewHolder(view)
    }

    /**
     * Calling this again replaces the earlier listener, so only one listener receives delete taps.
     */
    fun setListener(radioButtonListener: ChartSelectionListener) {
        listener = radioButtonListener
    }

    override fun getItemCount(): Int {
        return charts.size
    }
}
