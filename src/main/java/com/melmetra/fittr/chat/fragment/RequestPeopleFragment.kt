/*
 * Shows received and sent chat requests as two tabs of a pager inside RequestPeopleActivity.
 * setupViews creates one ReceivedChatRequestFragment and one PendingChatRequestFragment and adds
 * them with titles to a FragmentTabAdapter. It then links the TabLayout to the pager. onResume
 * turns off the host activity's toolbar elevation.
 */
package com.melmetra.fittr.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.chat.activity.RequestPeopleActivity
import com.melmetra.fittr.adapters.FragmentTabAdapter
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomViewPager

class RequestPeopleFragment : BaseFragment() {

    private lateinit var tabLayout: TabLayout
    private var viewPager: CustomViewPager? = null
    private var pagerAdapter: FragmentTabAdapter? = null
    private var receivedFragment: ReceivedChatRequestFragment? = null
    private var sentFragment: PendingChatRequestFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_request_people, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        (context as RequestPeopleActivity).setToolbarElevation(false)
    }

    private fun setupViews() {
        // Without an inflated view there is nothing to bind, so setup is skipped.
        if (view == null) return
        tabLayout = view!!.findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = view!!.findViewById<View>(R.id.view_pager) as CustomViewPager
        viewPager!!.disableScroll(false)

        // The child fragment manager ties both tab fragments to this fragment's lifecycle.
        pagerAdapter = FragmentTabAdapter(childFragmentManager)
        receivedFragment = ReceivedChatRequestFragment()
        sentFragment = PendingChatRequestFragment()
        // A null title string becomes an empty tab label.
        pagerAdapter!!.addFragment(receivedFragment!!, ResourceUtils.getString(R.string.received)?:"")
        pagerAdapter!!.addFragment(sentFragment!!, ResourceUtils.getString(R.string.sent)?:"")
        viewPager!!.adapter = pagerAdapter
        // A limit of 2 keeps both tab fragments alive while switching between them.
        viewPager!!.offscreenPageLimit = 2

        tabLayout.setupWithViewPager(viewPager)

        val extras = arguments
        // Only an explicit true for key_show_request_page changes the starting tab. Missing
        // arguments or a false flag leave the pager on the first tab.
        if (extras?.getBoolean("key_show_request_page", false) == true)
            viewPager?.setCurrentItem(2, true)
    }

}
