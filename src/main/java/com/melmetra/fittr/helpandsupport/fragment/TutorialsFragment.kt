/*
 * Shows a paged, searchable list of tutorials in a RecyclerView whose TutorialAdapter lives in the
 * data binding. loadTutorials builds a request URL from the page number and the current search
 * text and sends it through ApiClient. onResponse parses the reply with Gson, appends the items
 * and switches between the list and an empty-state view. Scrolling near the end asks for the next
 * page, while typing in the toolbar SearchView restarts a 600 ms timer that reloads from page one.
 * Page one always clears the adapter first, so a new search replaces the list rather than
 * extending it.
 */
package com.melmetra.fittr.helpandsupport.fragment

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.adapter2.TutorialAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.TutorialsListResponse
import com.melmetra.fittr.databinding.ModelListBinding
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONObject

class TutorialsFragment : BaseFragment() {
    private var binding: ModelListBinding? = null
    private var searchQuery: String = ""
    private var scrollListener: EndlessScrollListener? = null
    private var currentPage: Int = 1
    private var queryListener: SearchView.OnQueryTextListener? = null
    /**
     * Created on the first text change and then reused; onDestroyView cancels it but keeps the
     * instance.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isQueryChanged = false
    private var isTimerTicking = false
    private var searchView12: SearchView? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu to be called, which is where the SearchView and its
        // debounce are wired.
        setHasOptionsMenu(true)
        context?.let {
            binding?.model = TutorialAdapter(it)
        }
        // Runs before setupScrollListener, so scrollListener is still null here and the page-one
        // reset in loadTutorials is skipped for this first load.
        loadTutorials(1)

        // Checks the adapter count as it stands when loadTutorials(1) returns, and onResponse
        // checks again once data arrives. The !! throws if no adapter was set.
        toggleEmptyView(binding?.model?.itemCount!! < 1)
        setupScrollListener()

    }

    /**
     * When show is true, inflates the not-found view into linearLayout and hides the list.
     * Otherwise it shows the list and hides the container, without removing views already added.
     */
    private fun toggleEmptyView(show: Boolean) {
        if (show) {
            val emptyView = AppUtils.showNewEmptyView(context, binding?.linearLayout, R.drawable.ic_no_tutorial_new, ResourceUtils.getString(R.string.tutorials_toolbar_title), ResourceUtils.getString(R.string.tutorials_result_not_found_msg), null, false)
            val emptyImage = emptyView.findViewById<View>(R.id.empty_view_image) as ImageView
            binding?.recyclerView?.visibility = View.GONE
            binding?.linearLayout?.visibility = View.VISIBLE
            // Replaces the empty image's layout params so the image wraps its content and sits
            // centred.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            emptyImage.layoutParams = params
            emptyImage.requestLayout()
            binding?.linearLayout?.addView(emptyView)
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.linearLayout?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ModelListBinding>(inflater, R.layout.fragment_tutorials, container, false)
        return binding!!.root
    }

    private fun loadTutorials(p: Int) {
        val page = p
        // Page one means a fresh load, so the old items and the scroll listener's page count are
        // reset before the request. For example, a new search after scrolling to page 4 starts
        // again from an empty list.
        if (page == 1) {
            binding?.model?.clearTutorials()
            scrollListener?.resetToStartPage()
        }
        // The page number is a path segment, so page 2 with no search text requests
        // .../gettutorials/2.
        var url = "https://api.tutorial-service.example/v8/client/gettutorials/" + page
        // Blank or whitespace-only text sends no search parameter; any other text is trimmed and
        // URL-encoded.
        if (searchQuery.isNotBlank()) {
            url += "?search=" + AppUtils.urlEncode(searchQuery.trim())
        }
        ApiClient.sendJsonRequest(context, currentPage, 0, url, null, this, false)
    }

    private fun setupScrollListener() {
        val layoutManager = binding?.recyclerView?.layoutManager

        // Kept so that loadTutorials can reset it for fresh searches
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Loads the page after the one EndlessScrollListener passes in; a result of 1
                // would clear the list like a new search.
                loadTutorials(page + 1)
            }
        }

        // Adds the scroll listener to RecyclerView
        binding?.recyclerView?.addOnScrollListener(scrollListener!!)
    }

    /**
     * Adds the general empty message when the adapter holds no items; onResponse calls this just
     * before toggleEmptyView.
     */
    private fun showEmptyMessage() {
        if (binding?.model?.itemCount!! == 0) {
            val emptyView = AppUtils.showNewEmptyView(context, binding?.linearLayout, R.drawable.ic_no_tutorial_new, ResourceUtils.getString(R.string.tutorials_toolbar_title), ResourceUtils.getString(R.string.tutorials_empty_msg), null, false)
            binding?.recyclerView?.visibility = View.GONE
            binding?.linearLayout?.visibility = View.VISIBLE
            binding?.linearLayout?.addView(emptyView)
        }
    }

    override fun onResponse(requestId: Int, jsonObject: JSONObject?) {
        super.onResponse(requestId, jsonObject)
        // The JSONObject is turned back into text so Gson can map it onto TutorialsListResponse.
        // Items are appended, because clearing happens only in loadTutorials for page one.
        val json = jsonObject.toString()
        val tutorialsListResponse = GsonBuilder().create().fromJson(json, TutorialsListResponse::class.java)
        binding?.model?.addTutorials(tutorialsListResponse.tutorials)
        showEmptyMessage()
        toggleEmptyView(binding?.model?.itemCount!! < 1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_fit_shop, menu)
        val item = menu.findItem(R.id.action_search)
        val searchManager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        if (item != null) {
            searchView12 = item.actionView as SearchView
            searchView12?.findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)
        }

        if (null != searchView12) {
            searchView12?.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
            searchView12?.queryHint = ResourceUtils.getString(R.string.action_search)

            queryListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    isQueryChanged = true
                    try {
                        // An unchanged query returns early without restarting the timer, so
                        // repeated identical change events cause no reload.
                        if (searchQuery == newText) return true
                        else
                            searchQuery = newText

                        // Debounces typing before reloading the first page
                        if (countDownTimer == null) {
                            // Runs for 600 ms with a 1 ms tick. onTick only sets isTimerTicking;
                            // the reload happens in onFinish.
                            countDownTimer = object : CountDownTimer(600, 1) {
                                override fun onTick(millisUntilFinished: Long) {
                                    isTimerTicking = true
                                }

                                override fun onFinish() {
                                    isTimerTicking = false

                                    // Whitespace-only text resets the search and reloads the
                                    // unfiltered first page. One or two characters after trimming
                                    // reload nothing, so typing "ab" keeps the current list while
                                    // "abc" reloads page one filtered.
                                    if (searchQuery.trim().isEmpty()) {
                                        searchQuery = ""
                                        loadTutorials(1)
                                    } else if (searchQuery.trim().length > 2) {
                                        loadTutorials(1)
                                    }
                                }
                            }
                        }

                        if (countDownTimer != null) {
                            // Cancelling and then starting restarts the full 600 ms on every
                            // change, so only the last change in a burst of typing reaches
                            // onFinish.
                            countDownTimer?.cancel()
                            countDownTimer?.start()
                        }
                    } catch (e: Exception) {
                        AppUtils.showLongToast(context, e.message)
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submitting triggers no extra load; searches come only from the debounced
                    // text changes.
                    return true
                }
            }

            searchView.setOnCloseListener {
                isQueryChanged = false
                // Returning false lets the SearchView carry out its default close after the flag
                // is cleared.
                false
            }

            // Opening the search box clears the stored query, so the next text change is compared
            // against empty text.
            searchView.setOnSearchClickListener { searchQuery = "" }

            searchView12?.setOnQueryTextListener(queryListener)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onDestroyView() {
        // Cancelling stops a pending onFinish from calling loadTutorials after the view and its
        // binding are gone.
        countDownTimer?.cancel()
        isTimerTicking = false
        super.onDestroyView()
    }
}
