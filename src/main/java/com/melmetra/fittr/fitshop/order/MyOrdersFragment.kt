/*
 * Hosts a two-tab pager of order histories, with enrollment transactions first and shop orders
 * second, and binds the tabs to the pager. onViewCreated logs a page view and calls setupTabs,
 * which builds the adapter, adds both child fragments and logs tab selections. onResume tells the
 * hosting TransactionHistoryActivity to drop its toolbar elevation.
 */
package com.melmetra.fittr.fitshop.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.enrolment.activity.TransactionHistoryActivity
import com.melmetra.fittr.enrolment.fragment.TransactionHistoryFragment
import com.melmetra.fittr.fitshop.adapter.OrderPagerAdapter
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomViewPager

class MyOrdersFragment : BaseFragment(), View.OnClickListener, View.OnTouchListener {

    /**
     * Holds tab layout
     */
    private lateinit var tabLayout: TabLayout

    /**
     * Holds view pager
     */
    private var viewPager: CustomViewPager? = null

    /**
     * Orders pager adapter
     */
    private var ordersPagerAdapter: OrderPagerAdapter? = null

    /**
     * Fitshop Fragment
     */
    private var fitshopFragment: OrderHistoryFragment? = null

    /**
     * Enrollment Fragment
     */
    private var enrollmentFragment: TransactionHistoryFragment? = null

    /**
     * sets tabs
     */
    private fun setupTabs() {
        // Needs an inflated view, so it only does work when called from onViewCreated onward.
        val view = view ?: return
        tabLayout = view.findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = view.findViewById<View>(R.id.view_pager) as CustomViewPager
        viewPager?.let { viewPager1 ->
            viewPager1.disableScroll(false)

            // The child fragment manager ties both tab fragments to this fragment's lifecycle.
            ordersPagerAdapter = OrderPagerAdapter(childFragmentManager)
            fitshopFragment = OrderHistoryFragment()
            enrollmentFragment = TransactionHistoryFragment()

            ordersPagerAdapter?.let {
                // Insertion order sets the tab positions: enrollment at 0, shop orders at 1.
                it.addFragment(enrollmentFragment!!,
                        ResourceUtils.getString4(R.string.enrollment_tab_title))
                it.addFragment(fitshopFragment!!,
                        ResourceUtils.getString4(R.string.fitshop_toolbar_title))
                viewPager1.adapter = it
            }
            // With two pages, a limit of 2 keeps both fragments alive across tab switches.
            viewPager1.offscreenPageLimit = 2
            tabLayout.setupWithViewPager(viewPager1)
            val map = HashMap<String, Any>()
            // The first tab is already selected before the listener below is added, so this first
            // event is logged by hand, with a name instead of a position.
            map["Type"] = "Enrollment"
            AnalyticsTracker.trackEventWithParams(activity!!, "My_Orders","M_Tab_Select", map)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                    val map = HashMap<String, Any>()
                    // Later selections log the tab position as text: "0" for enrollment and "1"
                    // for shop orders.
                    map["Type"] = tab.position.toString()
                    AnalyticsTracker.trackEventWithParams(activity!!, "My_Orders","M_Tab_Select", map)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_order, container, false)
    }

    override fun onResume() {
        // The host must be a TransactionHistoryActivity, or the cast that follows throws.
        super.onResume()
        (context as TransactionHistoryActivity).setToolbarElevation(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackEvent(activity!!, "My_Orders","M_Page_View")
        setupTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Returning false leaves every touch unconsumed.
        return false
    }

    override fun onClick(v: View) {

    }
}
