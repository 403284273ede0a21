package com.melmetra.fittr.onboarding2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentFollowPeopleBinding
import com.melmetra.fittr.getstarted.model.FollowPeopleList
import com.melmetra.fittr.getstarted.model.FollowPeopleResponse
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.v.adapters.FollowPeopleAdapter
import com.melmetra.fittr.notifications.adapters.EndlessScrollListener
import com.melmetra.fittr.utils.AnalyticsTracker
import org.json.JSONObject

/**
 * Fragment to fetch and show people list
 * */
class FollowPeopleFragment : BaseFragment() {

	private var fragmentBinding : FragmentFollowPeopleBinding? = null
	private var backArrow : ImageView? = null
	/**
	 * Set in onAttach, which runs before onViewCreated, so the !! there relies on that order.
	 */
	private var context12 : Context? = null
	// request code for the people list
	private val peopleRequestCode = 1
	var page = 1
	private var people = arrayListOf<FollowPeopleList>()
	private var scrollListener: EndlessScrollListener? = null
	/**
	 * Returns the correct layout for this Fragment
	 * */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow_people, container, false)
		return fragmentBinding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		backArrow = view.findViewById(R.id.iv_arrow_redirect_tohome)
		backArrow?.setOnClickListener {
			goHome()
		}
		// Logged once each time the view is created.
		AnalyticsTracker.events.trackEvent(context12!!, "Onboarding", "M_Follow_People_View")
	}
	/**
	 * Stores the attached Context
	 * */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		context12 = context
	}

	/**
	 * Loading adapter
	 * Calling people request API call
	 * */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		context?.let {
			// Adapter is created before the first fetch so onResponse has somewhere to put page 1.
			fragmentBinding?.adapter = FollowPeopleAdapter(it)
		}

		// Setting layout manager to recyclerview
		val layoutManager =
			LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		fragmentBinding!!.recyclerView.layoutManager = layoutManager


		// Initialising Paginate scroll listener for the people list
		scrollListener = object : EndlessScrollListener(layoutManager) {
			override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
				// The requested page is one more than the listener's count, e.g. a count of 1
				// requests page 2.
				this@FollowPeopleFragment.page = page + 1
				fetchPeoplePage(this@FollowPeopleFragment.page)
			}
		}
		// Adds the scroll listener to RecyclerView
		fragmentBinding!!.recyclerView.addOnScrollListener(scrollListener!!)
		// The shimmer stays until onResponse or onError2 calls refreshViews.
		setLoading(true)
		// The first page is requested directly; the scroll listener only asks for later pages.
		fetchPeoplePage(1)
	}

	/**
	 * Calls the  API to pull new items based on page
	 * */
	private fun fetchPeoplePage(page: Int) {
		val params = HashMap<String, Any>()
		// The POST body is empty; the page number travels in the URL path.
		val jsonPostParams = JSONObject(params)

		ApiClient.sendJsonRequest(
			context12, peopleRequestCode, 1,
			"https://api.service.example/v8/client/peoplebyinterests/$page",
			jsonPostParams, this, false
		)
	}


	/**
	 * Refreshes adapter and adds new items fetched from API
	 * */
	override fun onResponse(requestCode: Int, response: JSONObject?) {
		super.onResponse(requestCode, response)
		// calling adapter , based on page number and newly data
		if (requestCode == peopleRequestCode) {
			val gson = GsonBuilder()
				.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
				.create()
			val peopleResponse =
				gson.fromJson(response.toString(), FollowPeopleResponse::class.java)
			people.addAll(peopleResponse.users)
			// Uses the page most recently set by the scroll listener, 1 for the first load.
			fragmentBinding?.adapter?.updateFollowPeople(peopleResponse.users, page)

			// people keeps every loaded page.
			refreshViews()
			fragmentBinding?.adapter?.notifyDataSetChanged()
		}
	}


	/**
	 * On error, hides the shimmer and refreshes the views
	 */
	override fun onError2(requestCode: Int, errorResponse: JSONObject) {
		super.onError2(requestCode, errorResponse)
		// Without this the shimmer would stay visible after a failed request.
		refreshViews()
	}
	/**
	 * Opens home and finishes the current activity
	 * */
	fun goHome() {
		startActivity(Intent(context, HomeActivity::class.java))
		// Finishing the activity keeps Back from returning to onboarding.
		activity?.finish()
	}
	/**
	 * Hides the shimmer effect
	 * Shows the recycler view if it has items or else containerLayout
	 */
	fun refreshViews() {
		fragmentBinding?.shimmerLayout?.stopShimmer()
		fragmentBinding?.shimmerLayout?.visibility = View.GONE

		// An empty list shows containerLayout instead of the RecyclerView.
		if (people.size > 0) {
			fragmentBinding?.containerLayout?.visibility = View.GONE
			fragmentBinding?.recyclerView?.visibility = View.VISIBLE
		} else {
			fragmentBinding?.containerLayout?.visibility = View.VISIBLE
			fragmentBinding?.recyclerView?.visibility = View.GONE
		}
	}
	/**
	 * Handles hiding or showing of shimmer effect based on boolean passed
	 */
	fun setLoading(isLoading: Boolean) {
		if (isLoading) {
			fragmentBinding?.shimmerLayout?.visibility = View.VISIBLE
			fragmentBinding?.containerLayout?.visibility = View.GONE
			fragmentBinding?.recyclerView?.visibility = View.GONE
			fragmentBinding?.shimmerLayout?.startShimmer()
		} else {
			refreshViews()
		}
	}

}
