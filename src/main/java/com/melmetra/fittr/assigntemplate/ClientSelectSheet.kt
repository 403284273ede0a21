/*
 * Shows a bottom sheet listing clients from a ClientSearchViewModel, loads more pages as the list
 * scrolls, filters by a typed query, and passes the client the adapter reports as selected to a
 * listener before closing. onViewCreated wires the adapter, an EndlessScrollListener and the
 * search field. All three share searchQuery, so page loads after a search ask for the same query.
 * Results arrive through the LiveData observed in observeClients, which swaps the list for an
 * empty-state view when the adapter holds no items.
 */
package com.melmetra.fittr.assigntemplate

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.clientselect.ClientListAdapter
import com.melmetra.fittr.clientsearch.viewmodel.ClientSearchViewModel
import com.melmetra.fittr.databinding.MyTemplateClientSelectLayoutBinding
import com.melmetra.fittr.my_template.model.ActiveClient
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils

class ClientSelectSheet : BottomSheetDialogFragment(), ClientListAdapter.ClientSelectionCallback {


    /**
     * Callback a host implements to receive the chosen client; it fires just before the sheet
     * dismisses itself.
     */
    interface ClientSelectListener {
        fun onClientSelected(client: ActiveClient)
    }

    private var viewModel: ClientSearchViewModel? = null

    /**
     * Set by the caller before showing; if it is null, a selection still closes the sheet but
     * reaches no one.
     */
    var listener: ClientSelectListener? = null
    private var binding: MyTemplateClientSelectLayoutBinding ?= null
    var clientAdapter: ClientListAdapter? = null
    /**
     * Kept from onAttach and used as the context for the layout manager, messages and empty views;
     * this class never clears it.
     */
    var attachedContext: Context? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Set to the screen height minus the action bar height each time the dialog shows; no other
     * code in this class reads it.
     */
    private var sheetHeight = 0

    /**
     * Latest text of the search field, read by both the scroll listener and the search timer so
     * paging continues with the current query; it starts empty, so the first request sends an
     * empty query.
     */
    private var searchQuery = ""

    companion object {
        fun newInstance(): ClientSelectSheet {
            return ClientSelectSheet().apply {
                // An empty Bundle means arguments is non-null from the start.
                arguments = Bundle()
            }
        }
    }

    override fun onAttach(appContext: Context) {
        super.onAttach(appContext)
        attachedContext = appContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, keeping the search field
        // and list in view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Runs once the dialog is shown, when the design_bottom_sheet view exists; looking it up
        // earlier would fail the !! assertion.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog

            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)!!

            val bottomSheetBehavior  = BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded; with skipCollapsed and hideable, dragging down goes straight
            // to hidden instead of a peek state.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setSkipCollapsed(true)
            bottomSheetBehavior.setHideable(true)

            val styledAttributes = requireActivity()!!.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            // Resolves the theme's actionBarSize to pixels, or -1 if it is missing; recycle
            // releases the TypedArray.
            val actionBarSize = styledAttributes.getDimensionPixelSize(0, -1)
            styledAttributes.recycle()
            // Uses the whole display height, for example 2340 px minus a 168 px action bar gives
            // 2172.
            sheetHeight = (Resources.getSystem().displayMetrics.heightPixels) - actionBarSize
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.my_template_client_select_layout, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData are kept across
        // configuration changes of the sheet.
        viewModel = ViewModelProvider(this).get(ClientSearchViewModel::class.java)
        //setup layout
        clientAdapter = ClientListAdapter(this@ClientSelectSheet)

        binding?.listView?.adapter = clientAdapter

        val layoutManager = LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false)
        binding?.listView?.setLayoutManager(layoutManager)

        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Sends page + 1, so a reported page of 1 requests page 2 with the current query.
                viewModel?.searchClients(page + 1, searchQuery)
            }
        }

        binding?.listView?.addOnScrollListener(scrollListener!!)

        // search for initial clients
        viewModel?.searchClients(1, searchQuery)

        // Registered after the first request; LiveData still hands over the latest value once the
        // observer becomes active.
        observeClients()


        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Stores the text, then starts a 600 ms CountDownTimer whose only work is in
                // onFinish. onFinish reads searchQuery when it fires, so it searches the newest
                // text, not the text from when that timer started.
                searchQuery = s.toString()

                var countPast = true
                try {
                    val searchTimer = object : CountDownTimer(600, 1) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            // A blank query, meaning empty or only spaces and control characters,
                            // resets paging, clears the list and reloads page 1.
                            if (searchQuery.toString().trim { it <= ' ' }.isNullOrEmpty()) {
                                countPast = false

                                // Reset paging and clear current results
                                if (clientAdapter != null) {
                                    // Resetting the scroll listener together with clearing keeps
                                    // its page count in step with the now empty adapter.
                                    scrollListener?.reset()
                                    clientAdapter!!.clearClients()
                                    clientAdapter!!.notifyDataSetChanged()
                                }
                                viewModel?.searchClients(1, searchQuery)
                                return
                            }

                            // A non-blank query searches only above two trimmed characters: "abc"
                            // searches, while "ab" leaves the current results in place.
                            if (searchQuery.trim { it <= ' ' }.length > 2) {
                                // Reset paging and clear current results
                                if (clientAdapter != null) {
                                    scrollListener?.reset()
                                    clientAdapter!!.clearClients()
                                    clientAdapter!!.notifyDataSetChanged()
                                }
                                viewModel?.searchClients(1, searchQuery)
                            }

                        }
                    }
                    searchTimer.cancel()
                    searchTimer.start()
                } catch (e: java.lang.Exception) {
                    AppUtils.showMessage(attachedContext, e.message)
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {


                // This local shadows the field and only toggles the clear icon, shown whenever the
                // text has a non-blank character.
                val searchQuery = s.toString()
                if (searchQuery.trim().isNullOrEmpty()){
                    binding?.iconView?.visibility = View.GONE
                } else {

                    binding?.iconView?.visibility = View.VISIBLE
                }
            }

        })

        // Setting empty text fires the watcher, so the blank-query branch reloads page 1 after the
        // delay.
        binding?.iconView?.setOnClickListener {
            binding?.searchInput?.setText("")
            binding?.searchInput?.clearFocus()
        }
    }

    private fun observeClients() {
        // The fragment itself is the owner. Each emission is passed to setClients, and the
        // resulting itemCount chooses between the list and the empty view.
        viewModel?.getClients()?.observe(this, { clients ->
            clientAdapter?.setClients(clients)
            // empty state
            if (clientAdapter!!.itemCount <= 0) {
                // show empty state
                showEmptyState(true, ResourceUtils.getString( R.string.clients_str), ResourceUtils.getString(R.string.clients_not_found))
            } else {
                showEmptyState(false, ResourceUtils.getString(R.string.clients_str), ResourceUtils.getString(R.string.clients_not_found))
            }
        })
    }


    /**
     * Removes any earlier empty view first, so repeated calls leave only one. Icon -1 and any
     * other icon both go through createEmptyView with the same arguments except the icon.
     * Exceptions are swallowed, so a failure leaves whatever visibility was set before it.
     */
    fun showEmptyState(showLayout: Boolean, title: String, msg: String, icon: Int = R.drawable.ic_empty_note) {
        try {
            if (showLayout) {
                binding?.leftLayout?.removeAllViews()
                binding?.listView?.visibility = View.GONE
                binding?.leftLayout?.visibility = View.VISIBLE
                if (icon == -1) {
                    binding?.leftLayout?.addView(
                        AppUtils.createEmptyView(
                            attachedContext,
                            binding?.leftLayout,
                            -1,
                            title,
                            msg,
                            null,
                            false
                        )
                    )
                } else {
                    binding?.leftLayout?.addView(
                        AppUtils.createEmptyView(
                            attachedContext,
                            binding?.leftLayout,
                            icon,
                            title,
                            msg,
                            null,
                            false
                        )
                    )
                }
            } else {
                binding?.listView?.visibility = View.VISIBLE
                binding?.leftLayout?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Informs the listener first, then closes; dismissAllowingStateLoss does not throw if the
     * host's state has already been saved.
     */
    override fun onClientSelected(client: ActiveClient) {
        listener?.onClientSelected(client)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
