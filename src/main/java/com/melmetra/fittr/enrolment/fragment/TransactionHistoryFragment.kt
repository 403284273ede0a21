/*
 * Lists the user's order transactions page by page, with a toolbar filter for narrowing them by
 * category. After the view exists, onActivityCreated gets a fragment-scoped OrderHistoryViewModel,
 * observes its category and transaction LiveData, sets up the list and requests page 1 unfiltered
 * along with the categories. The filter item opens a CategoryFilterSheet fed with the cached
 * categories; the ids it returns are kept in selectedCategoryIds and trigger a fresh page 1, and
 * the endless-scroll listener requests later pages with the same ids. Each transaction result
 * either fills the adapter and shows the list, or hides the list and shows an empty view.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.adapter.TransactionHistoryAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.charts.viewmodel.OrderHistoryViewModel
import com.melmetra.fittr.databinding.LinearRecyclerBinding
import com.melmetra.fittr.fitshop.order.CategoryFilterSheet
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.time_slot.model.Category
import com.melmetra.fittr.time_slot.model.CategoryModel
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils

class TransactionHistoryFragment : BaseFragment(), CategoryFilterSheet.Listener {
    private var viewModel: OrderHistoryViewModel? = null
    /**
     * Set in onAttach and used to build the adapter, the layout manager and the empty view.
     */
    private var context1: Context? = null
    private var adapter: TransactionHistoryAdapter? = null

    private var binding: LinearRecyclerBinding? = null
    private var categoryModel: CategoryModel? = null
    /**
     * Starts empty, matching the unfiltered first request, and is replaced by whatever ids the
     * filter sheet returns.
     */
    private var selectedCategoryIds: String = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        context1 = context
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.order_menu_filter_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_history,
                container,false)
        return binding?.run { root }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any exception during setup is only printed, which can leave the screen without a view
        // model, observers or list.
        try {
            setHasOptionsMenu(true)
            viewModel = ViewModelProvider(this).get(OrderHistoryViewModel::class.java)
            // Both observers are registered before the first fetch and category load are
            // requested, and they use viewLifecycleOwner, which exists only after onCreateView.
            observeCategories()
            observeTransactions()
            setupRecyclerView()
            viewModel?.fetchOrderHistory(1, "")
            viewModel?.loadCategories(true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.toolbar_menu_filter) {
            try {
                // The sheet always starts with the two fixed entries "All" (id -1) and "Nutrition
                // & Training" (id 0); if no categories have arrived yet, those two are all it
                // shows.
                val categories = ArrayList<Category>()
                categories.add(Category("All", "", "", -1, "", ""))
                categories.add(Category("Nutrition & Training", "", "", 0, "", ""))
                categoryModel?.category_list?.let { categories.addAll(it) }

                val bottomSheet = CategoryFilterSheet.newInstance(categories)
                bottomSheet.listener = this
                // The cast throws unless the host context is a FragmentActivity; the catch below
                // then only prints it, so no sheet appears and the click event is not tracked.
                bottomSheet.show((context as FragmentActivity).supportFragmentManager, bottomSheet.tag)

                AnalyticsTracker.events.trackEvent(activity!!, "My_Orders", "M_Filter_Click")
            } catch (e: Exception) {
                e.printStackTrace()
            }



            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCategoryChanged(category: Category) {
    }

    override fun onCategoryIdsSelected(categoryIds: String) {
        AnalyticsTracker.events.trackEvent(activity!!, "My_Orders", "M_Filter_Apply")
        // Stored so later pages requested by the endless-scroll listener use the same filter.
        selectedCategoryIds = categoryIds
        // A new filter always restarts at page 1.
        viewModel?.fetchOrderHistory(1, categoryIds)
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty list and is filled from the transaction observer.
        adapter = TransactionHistoryAdapter(ArrayList(), context1)
        binding?.recyclerView?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context1)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        val endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Each load-more request asks for the listener's page plus one with the current
                // filter ids.
                viewModel?.fetchOrderHistory(page + 1, selectedCategoryIds)
            }
        }
        binding?.recyclerView?.addOnScrollListener(endlessScrollListener)

    }

    private fun observeCategories() {
        // The latest category response is only cached here; it is read when the filter item is
        // clicked.
        viewModel?.categoryResponse?.observe(viewLifecycleOwner, Observer { response ->
            categoryModel = response
        })
    }

    private fun observeTransactions() {
        viewModel?.transactionsResponse?.observe(viewLifecycleOwner, Observer { transactions ->

            if (transactions?.size!! > 0) {
                adapter?.setTransactions(transactions)
                adapter?.notifyDataSetChanged()
            }
            if (transactions.isNotEmpty()) {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.container?.visibility = View.GONE
            } else {
                binding?.recyclerView?.visibility = View.GONE
                binding?.container?.visibility = View.VISIBLE

                // The empty view is built only while the fragment is attached and has a context,
                // and it is added into the same container that was just made visible.
                if (isAdded && context1 != null) {
                    val emptyView = AppUtils.showNewEmptyView(context1, binding?.container, R.drawable.ic_empty_tansaction,
                        "Transactions",
                        "We could not find any transactions", null, false)
                    binding?.container?.addView(emptyView)
                    binding?.container?.visibility = View.VISIBLE
                }
            }
        })
    }
}
