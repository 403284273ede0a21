/*
 * Shows the interests held in the shared BodyMetricsViewModel in a vertical RecyclerView and lets
 * the user add a typed interest or reselect one that already exists. onCreateView requests the
 * data when the list is empty and observes it, onActivityCreated attaches the adapter and layout
 * manager, and onViewCreated wires the clicks and the loading spinner. The interests live in a
 * mutable ArrayList inside the LiveData and are edited in place, so the adapter is refreshed by
 * hand after each edit instead of through a new emission.
 */
package com.melmetra.fittr.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentNewInterestBinding
import com.melmetra.fittr.getstarted.model.InterestsList
import com.melmetra.fittr.v.adapters.InterestsAdapter
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel

class NewInterestFragment : BaseFragment(), View.OnClickListener {

    private var viewModel: BodyMetricsViewModel? = null
    private var fragmentBinding: FragmentNewInterestBinding? = null

    /**
     * Only a value of true shows the progress bar, and a false or null value hides it.
     */
    private fun observeLoading() {
        viewModel?.let {
            it.loading.observe(viewLifecycleOwner, Observer { it1 ->
                fragmentBinding?.let { it2 ->
                    it2.progressBar?.visibility = if (it1 == true) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * Runs after onCreateView, so fragmentBinding is already set, and the adapter exists before
     * the started lifecycle lets the list observer deliver to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            fragmentBinding?.adapter = InterestsAdapter(it)
        }
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        fragmentBinding!!.recyclerView.setLayoutManager(linearLayoutManager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(getHostActivity()!!)[BodyMetricsViewModel::class.java]
        val interestsListLiveData = viewModel!!.interestsList
        // Fetching only when the list is null or empty keeps the user's in-place edits when the
        // screen is shown again with data already loaded.
        if (interestsListLiveData.value.isNullOrEmpty()) {
            viewModel!!.fetchInterests()
            viewModel!!.fetchProfile()
        }
        // Each emission hands the same list object to the adapter and asks for a full redraw.
        interestsListLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<InterestsList>> {
            override fun onChanged(newList: ArrayList<InterestsList>) {
                fragmentBinding?.adapter?.setInterests(newList)
                fragmentBinding?.adapter?.notifyDataSetChanged()
            }
        })
        // The binding is created after the observer is registered, and the observer reaches it
        // only through safe calls.
        fragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_new_interest, container, false)
        return fragmentBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views route to onClick below, which chooses its action by view id.
        fragmentBinding?.footerText?.setOnClickListener(this)
        fragmentBinding?.doneText?.setOnClickListener(this)
        observeLoading()
    }

    /**
     * A click whose id matches neither branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_interest -> {


                // Trimming means input made only of spaces counts as empty and adds nothing.
                val tag: String = fragmentBinding?.searchInput?.getText().toString().trim()

                if (tag.isNotEmpty() ) {
                    var found: InterestsList? = null
                    val currentList = viewModel?.interestsList?.value
                    if (currentList != null) {
                        // The match ignores case, so typing "yoga" finds an existing "Yoga"
                        // instead of adding a duplicate.
                        for (interest in currentList) {
                            if (interest.getName().equals(tag, ignoreCase = true)) {
                                found = interest
                                break
                            }
                        }
                    }
                    if (found == null) {
                        val model = InterestsList(
                            "",
                            1,
                            tag,
                            "0"
                        )
                        // Adding to the list in place does not make the LiveData notify its
                        // observers, which is why the adapter is notified explicitly below.
                        viewModel?.interestsList?.value?.add(model)
                    } else {
                        // Move the existing interest to the end of the list as selected
                        viewModel?.interestsList?.value?.remove(found)
                        found.setSelected(true)
                        viewModel?.interestsList?.value?.add(found)
                    }

                }
                // Runs even when nothing was added, so the list is redrawn on every add click.
                fragmentBinding?.adapter?.notifyDataSetChanged()
                // Scrolls to the last index, which is where a new or moved item ends up, for
                // example position 4 in a list of 5.
                fragmentBinding?.recyclerView?.scrollToPosition(
                    ((viewModel?.interestsList?.value?.size) ?: 0) - 1
                )
                fragmentBinding?.searchInput?.setText("")
            }
            R.id.skip -> {
                // Moves on to NextStepFragment in the same way as the gender screen's footer.
                showInActivity(context as AppCompatActivity?, NextStepFragment(), false)
            }
        }
    }
}
