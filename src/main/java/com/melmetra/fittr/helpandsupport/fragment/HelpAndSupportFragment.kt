/*
 * Hosts the help and support screen as a three-tab pager of child fragments for support, FAQ and
 * tutorials. Once the view exists, onViewCreated wires the pager and tabs and then logs a
 * page-view event. Each later tab selection logs that tab's index. onResume flattens the host
 * toolbar every time the fragment comes back to the foreground.
 */
package com.melmetra.fittr.helpandsupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.fitshop.adapter.OrderPagerAdapter
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomViewPager

class HelpAndSupportFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {
    private lateinit var tabLayout: TabLayout
    private var viewPager: CustomViewPager? = null
    private var pagerAdapter: OrderPagerAdapter? = null

    /**
     * Needs an inflated view, so it must run from onViewCreated or later. The order of the
     * addFragment calls fixes the tab positions: Support at 0, FAQ at 1 and Tutorials at 2.
     */
    private fun setupViewPager() {
        if (null == view) return
        tabLayout = requireView().findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = requireView().findViewById<View>(R.id.view_pager) as CustomViewPager
        viewPager!!.disableScroll(false)
        pagerAdapter = OrderPagerAdapter(childFragmentManager)
        val helpDeskFragment = HelpDeskFragment()
        val support = ResourceUtils.getString(R.string.support_toolbar_title)
        pagerAdapter!!.addFragment(helpDeskFragment, support)
        val faqFragment = FAQFragment()
        val faq = ResourceUtils.getString(R.string.faq_toolbar_title)
        pagerAdapter!!.addFragment(faqFragment, faq)
        val tutorialsFragment = TutorialsFragment()
        val tutorials = ResourceUtils.getString(R.string.tutorials_toolbar_title)
        pagerAdapter!!.addFragment(tutorialsFragment, tutorials)
        viewPager!!.adapter = pagerAdapter
        // With three pages, a limit of two keeps every page alive whichever tab is selected, so
        // switching tabs does not recreate the child fragments.
        viewPager!!.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        // The starting Support tab is logged by name because the listener below is attached only
        // after setup and does not see the first selection. Later events carry the position as
        // text, such as "2" for Tutorials.
        AnalyticsTracker.events.trackEventWithParams(activity!!, "Help_And_Support", "M_Tab_Select", hashMapOf<String, Any>("Type" to "Support"))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                AnalyticsTracker.events.trackEventWithParams(activity!!, "Help_And_Support", "M_Tab_Select", hashMapOf<String, Any>("Type" to tab.position.toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain the tab_layout and view_pager ids that setupViewPager looks up.
        return inflater.inflate(R.layout.fragment_my_order, container, false)
    }

    override fun onResume() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        super.onResume()
        (context as BaseActivity).setToolbarElevation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        AnalyticsTracker.events.trackEvent(activity!!, "Help_And_Support", "M_Page_View")
    }

    override fun onClick(v: View) {
    }

    /**
     * Returning false leaves touches unconsumed so they pass on to other handlers.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }
}
