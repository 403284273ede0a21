/*
 * Shows a bottom-sheet dialog where the user searches a paged list of partners, picks some, and
 * returns them when Done is tapped. Arguments from the factory methods are read in onViewCreated
 * before the view models, adapter and scroll listener are built. PartnerViewModel results arrive
 * through LiveData, get flagged if already picked, and are appended to the adapter. Later pages
 * come from the endless scroll listener, and typing restarts a 600 ms timer that clears the list
 * and reloads page 1. Taps in the list or the chip strip go through onPersonToggled, which keeps
 * selectedPeople, each Partner's isSelected flag and the strip in step.
 */
package com.melmetra.fittr.enrolment.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout.LayoutParams

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.NewSelectPartnerLayoutBinding
import com.melmetra.fittr.databinding.TagPeopleHorizontalCellBinding
import com.melmetra.fittr.adapter.SelectedPartnersAdapter
import com.melmetra.fittr.partners.model.Partner
import com.melmetra.fittr.partners.viewmodel.PartnerViewModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.tagpeople.viewmodel.TagPeopleViewModel
import com.melmetra.fittr.utils.AppUtils

import java.util.ArrayList

/**
 * Acts as its own adapter callback (PersonActionListener), so list rows and the chips built here
 * both report taps to the same selection methods.
 */
class SelectPartnerSheet : BottomSheetDialogFragment(), SelectedPartnersAdapter.PersonActionListener {
    /**
     * Created in onCreateView; the safe calls below let code that runs after the view is gone skip
     * UI work.
     */
    private var binding: NewSelectPartnerLayoutBinding? = null

    private lateinit var viewModel: TagPeopleViewModel
    /**
     * Stored in onAttach and reused for view model setup, the layout manager, inflating chips and
     * toasts.
     */
    var partnerContext: Context? = null
        private set
    var adapter: SelectedPartnersAdapter? = null
        private set
    private var scrollListener: EndlessScrollListener? = null
    private var screenHeight = 0

    private var listener: SelectionListener? = null
    /**
     * Replaced by the list passed in the arguments when one was given; entries are matched by id,
     * not by object identity.
     */
    var selectedPeople = ArrayList<Partner>()
        private set

    companion object Factory {

        private val EXTRA_TAGGED_PEOPLE_KEY = "EXTRA_TAGGED_PEOPLE"

        private val PARTNER_LIMIT_KEY = "PARTNER_LIMIT"
        private val FOR_FITNESS_NUTRITION_KEY = "FOR_FITNESS_NUTRITION"

        /**
         * Preselects the given people; the count is stored as partnerLimit, the largest number of
         * picks allowed, and forFitnessNutrition stays false.
         */
        fun newInstanceWithPeople(
            people: ArrayList<Partner>,
            alreadyAddedCount: Int,
            slotId: String,
        ): SelectPartnerSheet {
            val fragment = SelectPartnerSheet()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TAGGED_PEOPLE_KEY, people)
            bundle.putInt(PARTNER_LIMIT_KEY, alreadyAddedCount)
            bundle.putString("slot_id", slotId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Starts with no preselected people but passes forFitnessNutrition on to the adapter.
         */
        fun newInstanceForFitness(
            alreadyAddedCount: Int,
            slotId: String,
            forFitnessNutrition: Boolean,
        ): SelectPartnerSheet {
            val fragment = SelectPartnerSheet()
            val bundle = Bundle()
            bundle.putInt(PARTNER_LIMIT_KEY, alreadyAddedCount)
            bundle.putString("slot_id", slotId)
            bundle.putBoolean(FOR_FITNESS_NUTRITION_KEY, forFitnessNutrition)
            fragment.arguments = bundle
            return fragment
        }


    }

    private var searchViewModel: PartnerViewModel? = null
    /**
     * -1 means no cap; any other value is the most people selectPerson will accept.
     */
    private var partnerLimit: Int = -1

    /**
     * Last text seen by the watcher; the scroll listener reads it too, so later pages use the same
     * query as page 1.
     */
    private var searchText: String = ""
    /**
     * Holds the pending debounce timer so the next keystroke can cancel it.
     */
    private var searchTimer: CountDownTimer? = null
    private var slotId = ""
    private var forFitnessNutrition = false

    fun setListener(listner: SelectionListener) {
        listener = listner
    }

    /**
     * With nothing selected there is nothing to remove, so the call does nothing.
     */
    override fun onPersonDeselected(person: Partner) {

        if (selectedPeople.isNotEmpty()) {
            deselectPerson(person)
            return
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        partnerContext = context

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Resizes the window for the keyboard so the search field and list stay visible while
        // typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Runs when the dialog appears: opens the sheet fully and skips the collapsed state, so
        // dragging down hides it in one step.
        dialog?.setOnShowListener { dialog: DialogInterface ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    ?: throw NullPointerException()
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.setHideable(true)
            sheetBehavior.setSkipCollapsed(true)
            val styledAttributes = activity!!.obtainStyledAttributes(
                intArrayOf(
                    R.attr.actionBarSize
                )
            )
            // Falls back to -1 if the theme has no action bar size.
            val mActionBarHeight = styledAttributes.getDimensionPixelSize(0, -1)
            styledAttributes.recycle()
            screenHeight = Resources.getSystem().displayMetrics.heightPixels - mActionBarHeight
        }
        binding = DataBindingUtil.inflate<NewSelectPartnerLayoutBinding>(
            inflater,
            R.layout.new_select_partner_layout,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: forFitnessNutrition, slotId and the preselected list are all used by the
        // setup below.
        readArguments()

        viewModel =
            ViewModelProvider(this).get<TagPeopleViewModel>(TagPeopleViewModel::class.java)
        viewModel.initialize(partnerContext)

        searchViewModel =
            ViewModelProvider(this).get<PartnerViewModel>(PartnerViewModel::class.java)


        // The adapter is told about the fitness flag right after creation, before it gets any
        // data.
        adapter = SelectedPartnersAdapter(this, true)
        adapter!!.setForFitnessNutrition(forFitnessNutrition)
        binding?.rvTagPeopleVertical?.adapter = adapter


        val mLayoutManager =
            LinearLayoutManager(partnerContext, RecyclerView.VERTICAL, false)
        binding?.rvTagPeopleVertical?.layoutManager = mLayoutManager

        scrollListener = object : EndlessScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Requests the page after the listener's value, so a value of 1 fetches page 2;
                // page 1 is requested directly further down.
                val i = page + 1
                searchViewModel?.fetchPartners(i, searchText, slotId)
            }

        }



        binding?.rvTagPeopleVertical?.addOnScrollListener((scrollListener)!!)


        // Preselected people get chips before any search result arrives.
        if (!selectedPeople.isEmpty()) {
            refreshPersonViews(selectedPeople)
        }

        // Page 1 is requested before observing; a LiveData observer still receives the latest
        // value once it becomes active.
        searchViewModel?.fetchPartners(1, searchText, slotId)
        observeSearchResults()


        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val text = s.toString()

                // Whitespace-only text counts as empty, so the clear icon stays hidden for "  ".
                if (text.trim().length == 0) {
                    binding?.ivClearSearch?.visibility = View.GONE
                } else {
                    binding?.ivClearSearch?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {

                // Recorded on every change; the timer reads it only when it finishes, so it sees
                // the newest text.
                searchText = editable.toString()
                var searchPending = true
                try {
                    // Waits briefly after typing before reloading the first page of results
                    val timer = object : CountDownTimer(600, 1) {
                        override fun onTick(millisUntilFinished: Long) {

                        }

                        // Trimmed length decides the action: empty resets paging and reloads the
                        // full list, more than 2 characters runs a search, and 1 or 2 characters
                        // do nothing. For example "ab" keeps the old results and "abc" reloads
                        // with the query.
                        override fun onFinish() {
                            if (searchText.trim { it <= ' ' }.length == 0) {
                                searchPending = false
                                if (adapter != null) {
                                    // Paging must be reset along with the cleared adapter, or the
                                    // listener would keep counting from the old query's pages.
                                    scrollListener?.reset()
                                    adapter!!.clearPartners()

                                    adapter!!.notifyDataSetChanged()
                                }
                                searchViewModel?.fetchPartners(1, searchText, slotId)

                            } else if (searchText.trim { it <= ' ' }.length > 2) {
                                if (adapter != null) {
                                    scrollListener?.reset()
                                    adapter!!.clearPartners()

                                    adapter!!.notifyDataSetChanged()
                                }
                                searchViewModel?.fetchPartners(1, searchText, slotId)

                            }

                        }
                    }
                    // Cancelling the previous timer means only a keystroke followed by 600 ms of
                    // quiet triggers a fetch.
                    searchTimer?.cancel()
                    searchTimer = timer
                    timer.start()
                } catch (e: Exception) {
                    // Any exception while creating or starting the timer is shown as a short toast
                    // with its message.
                    AppUtils.showShortToast(partnerContext, e.message)
                }
            }
        })

        binding?.ivClearSearch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Setting empty text fires the watcher, which after the delay reloads the
                // unfiltered first page.
                binding?.etSearch?.setText("")
                binding?.etSearch?.clearFocus()
            }

        })

        // Hands the listener the live selectedPeople list itself, then closes the sheet;
        // dismissAllowingStateLoss still works after the activity has saved its state.
        binding!!.btnDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.onSelected(selectedPeople)
                }
                dismissAllowingStateLoss()
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Each key is optional; a missing key leaves the field at its default (-1, empty slot id,
     * false, empty list).
     */
    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().containsKey(EXTRA_TAGGED_PEOPLE_KEY)) {
                // A key that is present but holds null throws instead of leaving the list unset.
                selectedPeople =
                    requireArguments().getSerializable(EXTRA_TAGGED_PEOPLE_KEY) as ArrayList<Partner>?
                        ?: throw NullPointerException()
            }
            if (requireArguments().containsKey(PARTNER_LIMIT_KEY)) {
                partnerLimit = requireArguments().getInt(PARTNER_LIMIT_KEY, -1)
            }
            if (requireArguments().containsKey("slot_id")) {
                slotId = requireArguments().getString("slot_id", "")
            }
            if (requireArguments().containsKey(FOR_FITNESS_NUTRITION_KEY)) {
                forFitnessNutrition = requireArguments().getBoolean(FOR_FITNESS_NUTRITION_KEY)
            }
        }
    }

    private fun updateExpandedState() {
        // The strip opens while it holds at least one chip and closes once the last chip is
        // removed.
        binding?.expandableLayout?.setExpanded(binding?.llSelectedPeople?.childCount!! > 0)
    }

    /**
     * Linear scan by id; an empty selection returns false.
     */
    private fun containsPerson(id: Int): Boolean {
        if (selectedPeople.isNotEmpty()) {
            for (person in selectedPeople) {
                if (person.id == id) {
                    return true
                }
            }
        }

        return false
    }

    private fun observeSearchResults() {

        // Each emission is appended to what the adapter already holds, so pages build up until a
        // new search clears the list.
        searchViewModel?.partnersLiveData?.observe(this, object : Observer<ArrayList<Partner>> {
            override fun onChanged(sourceArray: ArrayList<Partner>) {
                if (adapter != null) {
                    val filterArray = markAddedPeopleSelected(sourceArray)
                    adapter!!.addPartners(filterArray)
                }
                // Checked after every emission, so an empty first page of a search shows the empty
                // view in place of the list.
                if (adapter!!.itemCount <= 0) {
                    binding!!.rvTagPeopleVertical.visibility = View.INVISIBLE
                    binding!!.partnerListEmptyView.visibility = View.VISIBLE
                } else {
                    binding!!.rvTagPeopleVertical.visibility = View.VISIBLE
                    binding!!.partnerListEmptyView.visibility = View.INVISIBLE
                }

            }
        })

    }

    /**
     * Flags matching items in place and returns the same list; it only sets flags to true and
     * never clears one. For each selected person the inner loop stops at the first result with the
     * same id.
     */
    private fun markAddedPeopleSelected(sourceArray: ArrayList<Partner>): ArrayList<Partner> {
        if (selectedPeople.isNotEmpty()) {
            for (person in selectedPeople) {
                for (user in sourceArray) {
                    val userId = person.id
                    if (userId == user.id) {
                        user.isSelected = true
                        break
                    }
                }
            }
        }
        return sourceArray
    }


    /**
     * Clears the flag on the given object, then removes by id, so a copy with the same id is
     * handled as well.
     */
    private fun deselectPerson(person: Partner) {
        person.isSelected = false
        removePersonById(person.id)
        refreshPersonViews(selectedPeople)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        updateExpandedState()
    }

    /**
     * Builds one chip with a 30 px margin on each side, showing the profile image (placeholder
     * while loading or on error) and the name.
     */
    private fun addPersonView(person: Partner) {
        val layoutInflater = partnerContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutBinding: TagPeopleHorizontalCellBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.tag_people_horizontal_cell, null, false)

        val lparams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lparams.setMargins(30, 0, 30, 0)
        layoutBinding.root.layoutParams = lparams

        Glide.with(layoutBinding.root.context)
            .load(person.image)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile)
                    .centerCrop()
                    .error(R.drawable.profile).centerCrop()
            )
            .into(layoutBinding.ivProfile)

        val textView = layoutBinding.profileName
        textView.setText(person.name)

        // The remove button always deselects, whatever the current flag.
        layoutBinding.ivRemove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onPersonDeselected(person)
            }

        })

        // The chip's person is selected, so flipping the flag sends it down the deselect path in
        // onPersonToggled.
        layoutBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                person.isSelected = !person.isSelected
                onPersonToggled(person)
            }

        })

        binding?.llSelectedPeople?.addView(layoutBinding.root)


        // Delayed 100 ms so the row has laid out the new chip before scrolling; the newest chip
        // ends up in view.
        binding?.hsvSelectedPeople?.postDelayed(object : Runnable {
            override fun run() {
                binding?.hsvSelectedPeople?.fullScroll(View.FOCUS_RIGHT)
            }
        }, 100)

    }

    /**
     * Clears and rebuilds the whole row on every change rather than adding or removing single
     * chips.
     */
    private fun refreshPersonViews(people: ArrayList<Partner>) {
        binding?.llSelectedPeople?.removeAllViews()
        for (p in people) {
            addPersonView(p)
        }
    }

    /**
     * Callers flip isSelected before calling, so the flag already holds the wanted state.
     */
    override fun onPersonToggled(person: Partner) {
        if (person.isSelected) selectPerson(person) else deselectPerson(person)
    }

    /**
     * A duplicate id changes nothing. Without a cap a new person is always added; with a cap the
     * person is added only while fewer than partnerLimit are picked.
     */
    private fun selectPerson(person: Partner) {
        if (partnerLimit == -1) {
            if (!containsPerson(person.id)) {
                selectedPeople.add(person)
                refreshPersonViews(selectedPeople)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                updateExpandedState()
            }

        } else if (selectedPeople.size < partnerLimit) {
            if (!containsPerson(person.id)) {
                selectedPeople.add(person)
                refreshPersonViews(selectedPeople)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                updateExpandedState()
            }

        } else {
            // Over the cap the flag is flipped back and the list redrawn. With partnerLimit 2 and
            // two already picked, the third tap reverts that row and toasts "You can select
            // maximum 2 Partners.". For a cap of 0 the message stays empty and the flag is not
            // reverted.
            var message = ""
            if (partnerLimit == 1) {
                message = "You can select maximum " + partnerLimit + " Partner."
                person.isSelected = !person.isSelected


            } else if (partnerLimit > 1) {
                message = "You can select maximum " + partnerLimit + " Partners."
                person.isSelected = !person.isSelected
            }

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            AppUtils.showShortToast(partnerContext, message)
        }

    }

    /**
     * Returns at once when nothing is selected, so the adapter is not scanned.
     */
    private fun removePersonById(id: Int) {
        if (selectedPeople.isEmpty()) {
            return
        }

        // Clears the flag on the adapter's own copy, since the object being removed may come from
        // the arguments rather than the list.
        for (i in 0 until adapter?.tagPeopleList?.size!!) {
            val temp = adapter?.tagPeopleList!![i]
            if (temp.id == id) {
                temp.isSelected = false
                break
            }
        }

        val len = selectedPeople.size
        // Removes only the first entry with that id and returns right away, so the loop never runs
        // on after the list has shrunk.
        for (i in 0 until len) {
            val temp = selectedPeople[i]
            if (temp.id == id) {
                selectedPeople.removeAt(i)
                return
            }
        }
    }

    /**
     * Gets the final selection when Done is tapped; setListener must be called before that, or
     * nothing is reported.
     */
    interface SelectionListener {
        fun onSelected(people: ArrayList<Partner>)
    }

}
