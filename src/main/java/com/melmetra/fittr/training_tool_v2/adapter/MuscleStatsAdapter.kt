/*
 * Shows one row per exercise group, each with a bar chart of that group's weekly stats. Stats
 * reach a row in two ways: through a keyed LiveData from the view model, observed from
 * construction, and through a network request made the first time the row is bound. Both paths
 * store the stats on the matching ExerciseGroup and notify that row. graphStates, keyed by group
 * id, holds each row's status and its one BarChart, and moves through New, Loading, Loaded and
 * Reattach. bind draws the chart on Loaded and afterwards only moves the same chart view into
 * whichever holder shows the row.
 */
package com.melmetra.fittr.training_tool_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.MuscleSpecificCellBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.training_tool_v2.TrainingChartController
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsDetailsActivity
import com.melmetra.fittr.training_tool_v2.exercise.OverallStatsViewModel
import com.melmetra.fittr.training_tool_v2.model.ExerciseGroup
import com.melmetra.fittr.training_tool_v2.model.OverallStats
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

/**
 * Training data adapter
 */
class MuscleStatsAdapter(
    private val mContext: Context,
    val exerciseGroupList: ArrayList<ExerciseGroup>,
    private val overAllStatsViewModel: OverallStatsViewModel,
    private var clientId: Int
) :
    RecyclerView.Adapter<MuscleStatsAdapter.MuscleViewHolder>() {

    /**
     * Per-group record whose chart view outlives holder recycling, so a chart drawn once is reused
     * rather than rebuilt; status holds one of the companion state codes.
     */
    class GraphState {
        var status: Int? = null
        var chart: BarChart? = null
    }


    /**
     * Keyed by ExerciseGroup.id; no code here removes entries, so a chart stays for every group
     * ever bound.
     */
    private var graphStates: LinkedHashMap<String, GraphState> = LinkedHashMap()

    /**
     * Initializers run in declaration order, so graphStates above is assigned before this init
     * block. Only the observer is registered here, and graphStates is read inside its lambda.
     */
    init {
        observeOverallStats()
    }

    // observe over all stats
    private fun observeOverallStats() {
        // The cast throws ClassCastException unless the context is a LifecycleOwner; the pair is
        // read as first the group id and second its stats, and the status changes only for an id
        // that already has an entry.
        overAllStatsViewModel.getKeyedStats()
            .observe(mContext as LifecycleOwner) { t ->
                graphStates[t.first]?.status = stateLoaded
                // Linear scan that updates and refreshes only the first group with a matching id.
                for ((index, exerciseGroup) in exerciseGroupList.withIndex()) {
                    if (exerciseGroup.id == t.first) {
                        exerciseGroup.trainingToolStats = t.second
                        notifyItemChanged(index)
                        break
                    }
                }
            }
    }

    /*
     * Body part ID to load graph
     * */
    fun loadGraphForBodyPart(bodyPartID: String) {
        // State and chart are created once per id, lazily on first bind; MATCH_PARENT makes the
        // chart fill the row's actionLayout.
        if (!graphStates.containsKey(bodyPartID)) {
            graphStates[bodyPartID] =
                GraphState().apply {
                    status = stateNew
                    chart = BarChart(mContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
        }
        // Only New sends a request, so rebinding a row never requests twice. An error puts the
        // status back to New, so the next bind requests it again; an array response leaves it at
        // Loading.
        if (graphStates[bodyPartID]?.status == stateNew) {
            // Every row requests with the body-part and weekly filters, whatever the row's own
            // type.
            requestOverallStats(
                OverallStatsViewModel.Companion.getBodyPartFilter(),
                OverallStatsViewModel.Companion.getWeeklyFilter(),
                bodyPartID, clientId
            )
            graphStates[bodyPartID]?.status = stateLoading
        }
    }

    // requesting overall stats
    fun requestOverallStats(type: Int, duration: Int, id: String, clientId: Int) {
        // Date range and duration come from the view model; the trailing lets then append
        // client_id only when clientId is not -1, and then body_part_id or exercise_id by type.
        // For example, clientId 42, body-part type and id "7" end the query with
        // timezone=<zone>&client_id=42&body_part_id=7.
        val url = "https://api.service.example/v8/client/trainingtool/overallstats?duration=${overAllStatsViewModel.getDurationUnit(
            duration
        )}&" +
                "start_date=${overAllStatsViewModel.getStartDate(duration)}&" +
                "end_date=${overAllStatsViewModel.currentDate}&" +
                "timezone=${TimeZone.getDefault().id}".let {
                    if (clientId != -1) {
                        "$it&client_id=${clientId}"
                    } else "$it"
                }.let {
                    when (type) {
                        OverallStatsViewModel.Companion.getBodyPartFilter() -> {
                            "$it&body_part_id=$id"
                        }
                        OverallStatsViewModel.Companion.getExerciseFilter() -> {
                            "$it&exercise_id=$id"
                        }
                        else -> {
                            "$it"
                        }
                    }
                }
        // The group id is sent as the request id and returned as the listener's id, whose toString
        // finds the graphStates key again; a non-numeric id throws NumberFormatException here, and
        // an id like "07" comes back as "7" and matches no key.
        ApiClient.sendJsonRequest(
            mContext, id.toInt(), 0, url, null, object : ResponseListener {
                override fun onResponse(id: Int, body: JSONObject?) {
                    // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto the model's
                    // camelCase fields.
                    val overallStats: OverallStats = GsonBuilder().setFieldNamingPolicy(
                        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                    ).create().fromJson(body.toString(), OverallStats::class.java)
                    graphStates[id.toString()]?.status = stateLoaded
                    for ((index, exerciseGroup) in exerciseGroupList.withIndex()) {
                        if (exerciseGroup.id == id.toString()) {
                            exerciseGroup.trainingToolStats = overallStats
                            notifyItemChanged(index)
                            break
                        }
                    }
                }

                override fun onArrayResponse(id: Int, body: JSONArray?) {
                    // do nothing
                }

                override fun onError2(code: Int, body: JSONObject?) {
                    // Resets the entry whose key equals the error code as text.
                    graphStates[code.toString()]?.status = stateNew
                }
            }, false
        )
    }

    override fun onBindViewHolder(holder: MuscleViewHolder, position: Int) {
        exerciseGroupList[position].also {
            // Runs before bind so the GraphState entry exists, with its chart, when bind reads it.
            loadGraphForBodyPart(it.id)
            holder.bind(
                it, clientId, graphStates
            )
        }
    }

    class MuscleViewHolder(
        private val muscleSpecificCellBinding: MuscleSpecificCellBinding,
        private val mContext: Context
    ) :
        RecyclerView.ViewHolder(muscleSpecificCellBinding.root) {

        /**
         * graphDataStatus is the adapter's own map, so status changes made here are seen by later
         * binds of any holder.
         */
        fun bind(
            exerciseGroup: ExerciseGroup, clientId: Int,
            graphDataStatus: LinkedHashMap<String, GraphState>
        ) = muscleSpecificCellBinding.run {
            // The tag holds the position at bind time and is not refreshed if the row later moves.
            cardContent.tag = position
            titleText.text = exerciseGroup.name
            // The group icon is both placeholder and error image, so a missing or failed URL still
            // shows it.
            Glide.with(mContext).load(exerciseGroup.imageUrl).apply(
                RequestOptions().placeholder(R.drawable.ic_all_muscle).centerCrop().error(
                    R.drawable.ic_all_muscle
                ).centerCrop()
            ).into(photoImage)
            // The chart area is cleared while the row has no stats, and is filled only when
            // day/month items exist.
            exerciseGroup.trainingToolStats?.let {
                if (it.workoutStats != null) {
                    // Loaded means stats arrived since the chart was last drawn; data is set once
                    // and the state becomes Reattach, so later binds skip redrawing.
                    if (graphDataStatus.containsKey(exerciseGroup.id) && graphDataStatus[exerciseGroup.id]?.status == stateLoaded) {
                        val controller = TrainingChartController(
                            mContext,
                            graphDataStatus[exerciseGroup.id]?.chart
                        )
                        controller.setGraphData(exerciseGroup.trainingToolStats?.workoutStats!!, null)
                        graphDataStatus[exerciseGroup.id]?.status = stateReattach
                        // Clearing first keeps only one chart in the row; the chart's parent check
                        // is not needed on this path only if the chart was never attached.
                        muscleSpecificCellBinding.actionLayout.run {
                            removeAllViews()
                            addView(
                                graphDataStatus[exerciseGroup.id]?.chart ?: null
                            )
                        }
                    } else if (graphDataStatus.containsKey(exerciseGroup.id) && graphDataStatus[exerciseGroup.id]?.status == stateReattach) {
                        // A View can have one parent only, and addView throws
                        // IllegalStateException if the chart is still inside another holder's
                        // actionLayout, so it is detached first.
                        graphDataStatus[exerciseGroup.id]?.chart?.parent?.let {
                            (graphDataStatus[exerciseGroup.id]?.chart?.parent as ViewGroup)
                                .removeView(graphDataStatus[exerciseGroup.id]?.chart)
                        }
                        muscleSpecificCellBinding.actionLayout.run {
                            removeAllViews()
                            addView(
                                graphDataStatus[exerciseGroup.id]?.chart ?: null
                            )
                        }
                    }
                }
            } ?: muscleSpecificCellBinding.actionLayout.removeAllViews()
            // Opens the details screen as TYPE_ONE for this group, passing its id, name and the
            // client id.
            muscleSpecificCellBinding.valueText.setOnClickListener {
                mContext.startActivity(
                    TrainingToolStatisticsDetailsActivity.newIntent(
                        mContext, TrainingToolStatisticsDetailsActivity.TYPE_ONE,
                        exerciseGroup.id, exerciseGroup.name, clientId
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MuscleViewHolder {
        return MuscleViewHolder(
            MuscleSpecificCellBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), mContext
        )
    }

    override fun getItemCount(): Int {
        return exerciseGroupList.size
    }

    /**
     * Parses the group id as a number; a non-numeric id is caught and yields 0, so several such
     * rows share id 0.
     */
    override fun getItemId(position: Int): Long {
        return try {
            exerciseGroupList[position].id.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    companion object {
        /**
         * Status codes are compared only for equality with each other; their numbers carry no
         * order.
         */
        private var stateNew = 1
        private var stateLoading = 2
        private var stateLoaded = 3
        private var stateReattach = 4
    }
}
