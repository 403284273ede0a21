/*
 * Loads foods page by page for the filter named by "veg_type" ("all" if absent) and shows them in
 * a RecyclerView built in code. loadFoods sets the loading flag and the page number before sending
 * the request, and onResponse or onError2 clears the flag, so only one request runs at a time.
 * Scrolling to the last row asks for the next page until a page comes back empty. While attached,
 * the fragment listens on the default EventBus and passes foods picked here to
 * DietSelectionViewModel.
 */
package com.melmetra.fittr.tools.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.diet.viewmodel.DietSelectionViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.tools.adapter.DietListAdapter
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.DietTypeResult
import com.melmetra.fittr.utils.FittrPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * One page of the add-food screen (AddFoodFragment): the foods of the "veg_type" argument (all,
 * veg, non-veg or favourite), page by page. Foods already in "selected_list" show as selected; a
 * food picked or unpicked here goes to the activity's DietSelectionViewModel.
 */
class DietFoodFragment : BaseFragment() {

    /**
     * Backing list handed to the adapter; it outlives view rebuilds, so a returning view reuses
     * the loaded rows instead of reloading.
     */
    private val diets = ArrayList<Diet>()
    private var adapter: DietListAdapter? = null
    private var currentPage = 0
    private var loading = false
    private var lastPage = false

    /**
     * Registered from attach to detach, so events arrive even while no view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        val layoutManager = LinearLayoutManager(inflater.context)
        list.layoutManager = layoutManager
        adapter = DietListAdapter(inflater.context, diets).apply { setActivity(activity as AppCompatActivity?) }
        list.adapter = adapter
        // The next page is asked for when the last row comes into view.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll step, so the loading and lastPage flags keep it from
                // sending duplicate or pointless requests.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= diets.size - 1) {
                    loadFoods(currentPage + 1)
                }
            }
        })
        if (diets.isEmpty()) {
            reloadFoods()
        }
        return list
    }

    /**
     * Restarts at page 1; onResponse then clears the old rows before adding the new ones.
     */
    fun reloadFoods() {
        loadFoods(1)
    }

    private fun loadFoods(page: Int) {
        val context = context ?: return
        val foodType = arguments?.getString("veg_type") ?: "all"
        loading = true
        currentPage = page
        val url = "https://ingredients.service.example/v5/appingredients/?page=" + page + "&filter_type=" + foodType +
            "&search=&user_id=" + FittrPreferences.getUserId(context)
        ApiClient.sendJsonRequest(context, 1, 0, url, null, this, false)
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        loading = false
        // Maps snake_case JSON keys to camelCase fields for any field without its own
        // @SerializedName.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // A null response becomes the text "null", which Gson parses to null, so it counts as an
        // empty page.
        val foods = gson.fromJson(response.toString(), DietTypeResult::class.java)?.dataList ?: ArrayList()
        val selected = arguments?.getParcelableArrayList<Diet>("selected_list") ?: ArrayList()
        for (food in foods) {
            // A food is marked when the passed selection holds an entry with the same id that is
            // not flagged deleted.
            food.isSelected = selected.any { it.id == food.id && !it.isDeleted }
        }
        if (currentPage == 1) {
            diets.clear()
        }
        // An empty page stops further scroll loading; a reload still runs because reloadFoods
        // calls loadFoods directly.
        lastPage = foods.isEmpty()
        diets.addAll(foods)
        adapter?.notifyDataSetChanged()
    }

    override fun onError2(requestCode: Int, response: JSONObject?) {
        loading = false
        // Steps the page back so that the next scroll asks for the failed page again: a failed
        // page 3 leaves currentPage at 2.
        currentPage--
    }

    /** A food of this page was picked or unpicked: AddFoodFragment adds or drops it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDietSelected(event: DietListAdapter.DietSelectedEvent) {
        val diet = event.diet ?: return
        // Every attached DietFoodFragment gets the event, and the identity check lets only the
        // page holding that exact object forward it.
        if (diets.any { it === diet }) {
            ViewModelProvider(requireActivity()).get(DietSelectionViewModel::class.java).setAddedDiet(diet)
        }
    }
}
