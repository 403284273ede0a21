/*
 * Loads a coach's bookable time slots and shows them as tabbed pages, one page for each non-empty
 * period in morning, afternoon, evening order. The coach and skill ids come from the launching
 * intent through newInstance and are read in onCreateView. The view model is created and observed
 * in onActivityCreated, and onResume asks it to fetch. So every resume refetches, and each
 * successful response rebuilds the pager. If a successful response has no slots in any period, a
 * toast is shown and the host activity is closed instead.
 */
package com.melmetra.fittr.ptselectslot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.FragmentPtBaseSelectSlotBinding
import com.melmetra.fittr.ptselectslot.model.CoachTimeSlotResp
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.AppUtils

class PtSelectSlotFragment : BaseFragment() {
    private lateinit var mContext: Context
    private lateinit var binding: FragmentPtBaseSelectSlotBinding
    private lateinit var viewModel: CoachTimeSlotViewModel

    private var coachId = ""
    private var skillId = -1

    companion object {
        /**
         * Copies only the two extras into the arguments bundle; a missing skill extra becomes -1,
         * and readArguments falls back to an empty coach id.
         */
        fun newInstance(intent: Intent): PtSelectSlotFragment {
            val fragment = PtSelectSlotFragment()
            val arguments = Bundle()
            arguments.putString("coach_id", intent.getStringExtra("coach_id"))
            arguments.putInt("skill_id", intent.getIntExtra("skill_id", -1))
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var pagerAdapter: TitledPagerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pt_base_select_slot, container, false)
        readArguments()
        return binding.root
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            coachId = bundle.getString("coach_id", "")!!
            skillId = bundle.getInt("skill_id", -1)
        }
    }

    private fun showSlots(resp: CoachTimeSlotResp?) {
        if (resp?.slots != null) {
            resp.slots.apply {
                if (morningSlots.isEmpty() && afternoonSlots.isEmpty() && eveningSlots.isEmpty()) {
                    AppUtils.showLongToast(mContext, ResourceUtils.getString(R.string.no_slot_available))
                    (mContext as BaseActivity).finish()
                }
            }
            // A new adapter is made on every successful response, replacing the previous pages
            // rather than adding to them.
            pagerAdapter = TitledPagerAdapter(childFragmentManager)
            // Called before any page is created; a null holiday is passed as an empty string.
            PtSelectSlotPageFragment.setRestDayNote(resp.holiday ?: "")
            resp.slots?.morningSlots?.let {
                if (it.isNotEmpty()) {
                    pagerAdapter.addFragment(PtSelectSlotPageFragment.newInstance(it, coachId, skillId), ResourceUtils.getString(R.string.morning))
                }
            }
            resp.slots?.afternoonSlots?.let {
                if (it.isNotEmpty()) {
                    pagerAdapter.addFragment(PtSelectSlotPageFragment.newInstance(it, coachId, skillId), ResourceUtils.getString(R.string.afternoon))
                }
            }
            resp.slots?.eveningSlots?.let {
                if (it.isNotEmpty()) {
                    pagerAdapter.addFragment(PtSelectSlotPageFragment.newInstance(it, coachId, skillId), ResourceUtils.getString(R.string.evening))
                }
            }
            binding.slotViewPager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.slotViewPager)
            binding.slotViewPager.currentItem = 0
            // Tab titles are set again in the order the pages were added, with tabIndex counting
            // only non-empty periods. For example, with morning empty, afternoon gets tab 0 and
            // evening tab 1.
            var tabIndex = 0
            resp.slots?.let {
                if (it.morningSlots.isNotEmpty()) {
                    binding.tabLayout.getTabAt(tabIndex)!!.text = ResourceUtils.getString(R.string.morning)
                    tabIndex++
                }
                if (it.afternoonSlots.isNotEmpty()) {
                    binding.tabLayout.getTabAt(tabIndex)!!.text = ResourceUtils.getString(R.string.afternoon)
                    tabIndex++
                }
                if (it.eveningSlots.isNotEmpty()) {
                    binding.tabLayout.getTabAt(tabIndex)!!.text = ResourceUtils.getString(R.string.evening)
                }
            }
        }
    }

    private fun observeSlots() {
        viewModel.coachTimeSlotResponse.observe(viewLifecycleOwner, Observer {
            // Only SUCCESS is handled; other statuses, or a response without data or slots, leave
            // the screen unchanged.
            when (it.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    it.data?.slots?.apply {
                        if (morningSlots.isEmpty() && afternoonSlots.isEmpty() && eveningSlots.isEmpty()) {
                            // The activity is closed right after the toast; mContext is the host
                            // from onAttach, so the host must be a BaseActivity for the cast to
                            // succeed.
                            AppUtils.showLongToast(mContext, ResourceUtils.getString(R.string.no_slot_available))
                            (mContext as BaseActivity).finish()
                        } else {
                            showSlots(it.data)
                        }
                    }
                }
                else -> {}
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the slots.
        viewModel.fetchTrainerSlots(coachId, skillId, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created here, after the view exists so viewLifecycleOwner is valid for observing, and
        // before onResume, which calls fetchTrainerSlots on it.
        viewModel = ViewModelProvider(this)[CoachTimeSlotViewModel::class.java]
        viewModel.setContext(mContext)
        observeSlots()
    }
}
