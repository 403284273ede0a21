/*
 * Feeds a RecyclerView of exercises, where each row shows a name, an image and a bar chart fetched
 * on demand. onBindViewHolder first calls loadBodyPart, which creates one GraphStatus with its own
 * BarChart per item id and sends a stats request only while that id is initial. The response is
 * stored on the matching list item, and notifyItemChanged rebinds that row. bind then draws the
 * chart once and afterwards moves the same BarChart into whichever row shows that id.
 * graphStatuses is the state shared by the network callbacks and bind, and exerciseGroupList items
 * gain their stats in place.
 */
package com.melmetra.fittr.training_tool_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ExerciseSpecificCellBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.training_tool_v2.TrainingChartController
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsDetailsActivity
import com.melmetra.fittr.training_tool_v2.exercise.OverallStatsViewModel
import com.melmetra.fittr.training_tool_v2.model.OverallStats
import com.melmetra.fittr.training_tool_v2.model.WeightStatsItem
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

/**
 * Special Adapter for Exercise Stats
 */
class ExerciseStatsAdapter(
    private val mContext: Context,
    val exerciseGroupList: ArrayList<WeightStatsItem>,
    private val overAllStatsViewModel: OverallStatsViewModel,
    private val clientId: Int
) : RecyclerView.Adapter<ExerciseStatsAdapter.ExerciseViewHolder>() {

    /**
     * Keyed by item id. Entries are never removed and status returns to initial only after a failed
     * request, so each id is requested again only after an error and its BarChart is reused on every rebind.
     */
    private val graphStatuses: LinkedHashMap<String, GraphStatus> = LinkedHashMap()

    /**
     * A status moves forward: initial, then loading after the request is sent, loaded when
     * the response arrives, rendered once bind has drawn it. A failed request puts it back to initial.
     */
    companion object {
        var stateInitial = 1
        var stateLoading = 2
        var stateLoaded = 3
        var stateRendered = 4
    }

    /**
     * Runs on every bind, so it is called many times per id. The containsKey check creates the
     * BarChart only on the first call, and the status check allows one request in flight per id.
     * The request always uses the exercise filter, so the id is sent as exercise_id, with the
     * weekly filter as the duration.
     */
    fun loadBodyPart(bodyPartID: String) {
        if (!graphStatuses.containsKey(bodyPartID)) {
            val status = GraphStatus().apply {
                status = stateInitial
                chart = BarChart(mContext).apply {
                    this?.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                }
            }
            graphStatuses[bodyPartID] = status
        }

        // After an error callback resets the status, the next bind of this row reaches this point
        // again and retries the request.
        if (graphStatuses[bodyPartID]?.status == stateInitial) {
            fetchOverallStats(
                OverallStatsViewModel.Companion.getExerciseFilter(),
                OverallStatsViewModel.Companion.getWeeklyFilter(),
                bodyPartID, clientId
            )
            graphStatuses[bodyPartID]?.status = stateLoading
        }
    }

    /**
     * Pairs an id's request state with the one BarChart that is drawn once and then shown in every
     * row bound to that id.
     */
    class GraphStatus() {
        var status: Int? = null
        var chart: BarChart? = null
    }

    /**
     * Builds the URL from the view model: a duration unit and start date derived from duration,
     * currentDate as the end date, and the device's timezone id. A clientId of -1 omits client_id.
     * filterType selects body_part_id or exercise_id, and any other value sends no id parameter.
     */
    fun fetchOverallStats(filterType: Int, duration: Int, id: String, clientId: Int) {
        val tz = TimeZone.getDefault()
        val timezoneID = tz.id
        var url =
            "https://api.training.example/v8/client/trainingtool/overallstats?duration=" +
            overAllStatsViewModel.run {
                getDurationUnit(duration) +
            "&start_date=" +
                getStartDate(duration) +
            "&end_date=" +
                    currentDate +
            "&timezone=" + timezoneID
        }
        if (clientId != -1) {
            url += "&client_id=$clientId"
        }
        if (filterType == OverallStatsViewModel.Companion.getBodyPartFilter()) {
            url += "&body_part_id=$id"
        } else if (filterType == OverallStatsViewModel.Companion.getExerciseFilter()) {
            url += "&exercise_id=$id"
        }


        // A non-numeric id throws NumberFormatException here, during onBindViewHolder. On error
        // the status goes back to initial, so the next bind requests the id again.
        ApiClient.sendJsonRequest(
            mContext, id.toInt(), 0, url, null, object : ResponseListener {
                // requestId is the id parsed to Int and is turned back into a string to find the
                // map entry and list item, so ids must be plain integers: "007" is sent as 7, and
                // the lookup for "7" finds nothing. The naming policy maps snake-case keys such as
                // workout_stats to camel-case fields.
                override fun onResponse(requestId: Int, response: JSONObject?) {
                    val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                    val exerciseStats = gson.fromJson(response.toString(), OverallStats::class.java)
                    graphStatuses[requestId.toString()]?.status =
                        stateLoaded
                    var position = 0
                    // Only the first item with a matching id receives the stats and is refreshed.
                    // The rebind triggered by notifyItemChanged finds the status loaded and draws
                    // the chart.
                    for (i in exerciseGroupList) {
                        if (i.id == requestId.toString()) {
                            i.trainingToolStats = exerciseStats
                            notifyItemChanged(position)
                            break
                        }
                        position++
                    }
                }

                override fun onArrayResponse(requestId: Int, response: JSONArray?) {}
                override fun onError2(requestId: Int, response: JSONObject?) {
                    graphStatuses[requestId.toString()]?.status = stateInitial
                }
            }, false
        )
    }

    class ExerciseViewHolder(
        private val exerciseSpecificCellBinding: ExerciseSpecificCellBinding,
        private val mContext: Context
    ) : RecyclerView.ViewHolder(exerciseSpecificCellBinding.root) {

        /**
         * The chart container is emptied first, so a recycled row never keeps another item's
         * chart. It stays empty until stats exist and the id is loaded or rendered.
         */
        fun bind(
            exerciseLabel: WeightStatsItem,
            clientId: Int,
            graphDataStatus: LinkedHashMap<String, GraphStatus>
        ) {
            exerciseSpecificCellBinding.tvExerciseName.text = exerciseLabel.name
            Glide.with(mContext).load(exerciseLabel.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_all_muscle)
                        .centerCrop()
                        .error(R.drawable.ic_all_muscle).centerCrop()
                )
                .into(exerciseSpecificCellBinding.icon)

            exerciseSpecificCellBinding.itemsLayout.removeAllViews()
            //inflate chart if data is here
            run {
                if (exerciseLabel.trainingToolStats != null && exerciseLabel.trainingToolStats!!.workoutStats != null) {
                    if (graphDataStatus.containsKey(exerciseLabel.id)) {
                        if (graphDataStatus[exerciseLabel.id]?.status ==
                            stateLoaded
                        ) {
                            // Draws the stats into the stored BarChart only when the status is
                            // loaded, then marks it rendered so later binds move the chart instead
                            // of redrawing it. The elvis throw cannot fire because the enclosing
                            // check already requires non-null workoutStats.
                            TrainingChartController(
                                mContext,
                                graphDataStatus[exerciseLabel.id]?.chart
                            ).setGraphData(
                                exerciseLabel.trainingToolStats?.workoutStats ?: throw NullPointerException()
                                ,
                                null
                            )
                            graphDataStatus[exerciseLabel.id]?.status =
                                stateRendered
                            exerciseSpecificCellBinding.itemsLayout.removeAllViews()
                            exerciseSpecificCellBinding.itemsLayout.addView(graphDataStatus[exerciseLabel.id]?.chart)
                            // Leaving the run block skips the rendered branch below, which would
                            // otherwise see the new status and add the chart a second time.
                            return@run
                        }
                    }
                    if (graphDataStatus.containsKey(exerciseLabel.id)) {
                        if (graphDataStatus[exerciseLabel.id]?.status ==
                            stateRendered
                        ) {
                            // The one BarChart for an id may still sit inside another row that
                            // showed this id earlier. An Android View can have only one parent, so
                            // it is detached first; otherwise addView throws
                            // IllegalStateException.
                            if (graphDataStatus[exerciseLabel.id]?.chart?.parent != null)
                                (graphDataStatus[exerciseLabel.id]?.chart?.parent as ViewGroup).removeView(
                                    graphDataStatus[exerciseLabel.id]?.chart
                                )
                            exerciseSpecificCellBinding.itemsLayout.removeAllViews()
                            exerciseSpecificCellBinding.itemsLayout.addView(graphDataStatus[exerciseLabel.id]?.chart)
                        }
                    }
                }
            }


            exerciseSpecificCellBinding.secondaryText.setOnClickListener {
                mContext.startActivity(
                    TrainingToolStatisticsDetailsActivity.newIntent(
                        mContext,
                        TrainingToolStatisticsDetailsActivity.TYPE_TWO,
                        exerciseLabel.id,
                        exerciseLabel.name,
                        clientId
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ExerciseSpecificCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExerciseViewHolder(binding, mContext)
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        val item = exerciseGroupList[position]
        loadBodyPart(item.id)
        holder.bind(item, clientId, graphStatuses)
    }

    override fun getItemCount(): Int = exerciseGroupList.size

    /**
     * An id that does not parse as a Long is printed and reported as 0, so every such item gets
     * the same item id.
     */
    override fun getItemId(position: Int): Long {
        return try {
            exerciseGroupList[position].id.toLong()

        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

}
