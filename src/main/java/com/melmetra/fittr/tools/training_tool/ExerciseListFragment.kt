/*
 * Shows a paged, searchable list of one exercise group's exercises and lets the user tick
 * exercises to pick them. loadExercises builds the request and sets currentPage and loading, and
 * onResponse or onError2 then clears loading. The scroll listener asks for the next page only
 * while no request is running and the last page hasn't been reached. A tick goes through
 * onSetChanged, which flips is_selected on the row and posts an ActionEvent carrying the exercise.
 */
package com.melmetra.fittr.tools.training_tool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.clients.DragStartListener
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.SelectExerciseListParameters
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.tools.model.model_training_tool.ExerciseData
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData
import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener
import com.melmetra.fittr.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * One exercise group's tab of the exercise picker (SelectExerciseFragment): pages through the
 * group's exercises ("All" lists every group) and posts an ActionEvent when one is picked or
 * unpicked.
 */
class ExerciseListFragment : BaseFragment(), UserExerciseListener, DragStartListener {

    /** Posted on the EventBus; SelectExerciseFragment reads the action from the bundle. */
    class ActionEvent {
        var bundle: Bundle? = null
    }

    class Factory {
        fun create(parameters: SelectExerciseListParameters): ExerciseListFragment =
            ExerciseListFragment().apply {
                // The parameters travel as a Serializable in the arguments, so they survive the
                // fragment being recreated.
                arguments = Bundle().apply { putSerializable(KEY_PARAMETERS, parameters) }
            }
    }

    companion object {
        private const val KEY_PARAMETERS = "parameters"
        val factory = Factory()
    }

    /**
     * The adapter gets this same list instance, so the fragment changes it in place and then
     * notifies the adapter instead of handing it a new list.
     */
    private val exercises = ArrayList<UserExerciseData>()
    private var adapter: ExerciseAdapter? = null
    private var searchText = ""
    private var currentPage = 0
    /**
     * Set while a request is running, so the many onScrolled calls of one scroll send only one
     * request.
     */
    private var loading = false
    private var lastPage = false

    private val parameters: SelectExerciseListParameters?
        get() = arguments?.getSerializable(KEY_PARAMETERS) as SelectExerciseListParameters?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        val layoutManager = LinearLayoutManager(inflater.context)
        list.layoutManager = layoutManager
        adapter = ExerciseAdapter(inflater.context, exercises, this, this).apply {
            showSelectors = true
            showAddSets = false
        }
        list.adapter = adapter
        // The next page is asked for when the last row comes into view.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, with 20 rows loaded up to page 2, bringing row 19 into view asks
                // for page 3.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= exercises.size - 1) {
                    loadExercises(currentPage + 1, false)
                }
            }
        })
        return list
    }

    /** Page 1 replaces the list, later pages are appended. */
    fun loadExercises(page: Int, showProgress: Boolean) {
        val context = context ?: return
        val groupId = parameters?.exerciseGroupId
        // A missing group id, or "-1", asks for every group by sending the type all.
        val type = if (groupId == null || groupId == "-1") "all" else groupId
        val time = AppUtils.getUtcEpochSeconds(Calendar.getInstance())
        loading = true
        // Set before the reply arrives, so onResponse can tell page 1, which replaces the list,
        // from later pages, which are appended.
        currentPage = page
        val url = "https://api.service.example/v8/client/trainingtool/getexerciselist/" + page +
            "?exercise_type=" + type + "&date=" + time + "&timezone=" + TimeZone.getDefault().id +
            "&search=" + searchText.replace(" ", "%20")
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, showProgress)
    }

    fun clearSearch() {
        // Only an active search triggers a reload of page 1.
        if (searchText.isNotEmpty()) {
            searchText = ""
            loadExercises(1, false)
        }
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        loading = false
        // If response is null, toString gives the text null and Gson returns null, so the next
        // line falls back to an empty page.
        val data = Gson().fromJson(response.toString(), ExerciseData::class.java)
        val page = data?.exercises ?: ArrayList()
        if (currentPage == 1) {
            exercises.clear()
        }
        // An empty page stops further scroll loads until a later response brings rows again.
        lastPage = page.isEmpty()
        exercises.addAll(page)
        adapter?.notifyDataSetChanged()
    }

    override fun onError2(requestCode: Int, response: JSONObject?) {
        loading = false
        // Steps back so the next scroll asks for the same page again. If page 3 fails, currentPage
        // returns to 2 and the next request is page 3 once more.
        currentPage -= 1
    }

    /** The row's selector was tapped: the exercise is reported picked (added) or unpicked. */
    override fun onSetChanged(isAdded: Boolean, position: Int) {
        val exercise = exercises.getOrNull(position) ?: return
        exercise.is_selected = if (isAdded) 1 else 0
        adapter?.notifyItemChanged(position)
        EventBus.getDefault().post(ActionEvent().apply {
            bundle = Bundle().apply {
                putString("action", "action_add_exercise")
                putParcelable("updated_exercise", exercise)
            }
        })
    }

    override fun onExerciseAdded(userExerciseData: UserExerciseData) {}

    override fun onExerciseSetChanged(from: Int, to: Int, userExercise: UserExerciseData) {}

    // The picker's rows are not reordered.
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {}
}
