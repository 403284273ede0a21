/*
 * Shows a week calendar over a tabbed pager of SessionListFragment pages and reloads the visible
 * page's sessions for the picked date. When isCoach is true or getIsAdmin returns 1, the user gets
 * two pages (all sessions and own sessions) and an add button; otherwise there is one page and the
 * tab strip is hidden. Page swipes, date clicks, pull-to-refresh and the add-session EventBus
 * event all read selectedDate and currentTabIndex to choose which fragment reloads. onCreateView
 * fills binding, and onViewCreated then creates selectedDate before setupViewPager, whose
 * listeners dereference both. applyTabStyles inflates the tab views once, and refreshTabStyles
 * later recolors those same views in place.
 */
package com.melmetra.fittr.addsession

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.livestream.adapter.TabsPagerAdapter
import com.melmetra.fittr.livestream.viewmodel2.SessionViewModel
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.CalendarTabsBinding
import com.melmetra.fittr.livestream.activity.AddSessionActivity
import com.melmetra.fittr.livestream.model.SessionTypeTab
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FontCache
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import noman.weekcalendar.listener.OnDateClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar

class CoachSessionFragment : BaseFragment(), View.OnClickListener {

    /**
     * Shared by every loader; null until onViewCreated. A date click changes this one Calendar in
     * place instead of replacing it.
     */
    private var selectedDate: Calendar? = null
    private var binding: CalendarTabsBinding? = null
    private lateinit var mContext: Context
    /**
     * Pager position of the visible page: 0 is the all-sessions page, 1 the own-sessions page.
     * With a single page it can only be 0.
     */
    private var currentTabIndex = 0
    private var allSessionsFragment: SessionListFragment? = null
    /**
     * Stays null for users who get one page; it is only reached when currentTabIndex is 1, which
     * needs a second page.
     */
    private var mySessionsFragment: SessionListFragment? = null
    /**
     * Labels in pager order, so index n styles TabLayout tab n. setupViewPager appends to this
     * list and never clears it.
     */
    private val tabs = ArrayList<SessionTypeTab>()
    private lateinit var coachSessionViewPagerAdapter: TabsPagerAdapter

    /**
     * Returns a new instance without arguments; all state is set up in the lifecycle callbacks.
     */
    companion object Factory {
        fun create(): CoachSessionFragment {
            return CoachSessionFragment()
        }
    }

    /**
     * Joins the short month name and the four-digit year with two spaces, for example "Mar" and
     * the year give "Mar  " followed by the year. Needs selectedDate to be set.
     */
    private fun formatMonthYear(): String {
        val month: String
        val year: String
        month = DateFormat.format("MMM", selectedDate) as String  // Jan, Feb...
        year = DateFormat.format("yyyy", selectedDate) as String
        return "$month  $year"
    }

    /**
     * Builds the pages and tab labels, attaches the adapter, links the tabs, then wires page,
     * date, refresh and tab listeners. The first load comes from the posted call further down.
     */
    private fun setupViewPager() {
        // month + year
        updateMonthLabel()
        coachSessionViewPagerAdapter = TabsPagerAdapter(childFragmentManager)
        // Same role check as setupFab and the search handler; it decides between two pages and
        // one.
        if (FittrPreferences.isCoach(mContext) || FittrPreferences.getIsAdmin(mContext) == 1) {
            tabs.add(SessionTypeTab().apply { tabName = ResourceUtils.getString(R.string.all) })
            allSessionsFragment = SessionListFragment.newInstance(false)
            coachSessionViewPagerAdapter.addFragment(allSessionsFragment!!, getString(R.string.all))
            // 2) My Sessions
            tabs.add(SessionTypeTab().apply { tabName = ResourceUtils.getString(R.string.my_sessions) })
            mySessionsFragment = SessionListFragment.newInstance(true)
            coachSessionViewPagerAdapter.addFragment(mySessionsFragment!!, ResourceUtils.getString(R.string.my_sessions))
            // With two pages, a limit of 2 keeps the other page's fragment alive while switching.
            binding?.viewPager?.setOffscreenPageLimit(2)
        } else {
            // One page needs no tab strip, so only the pager stays visible.
            binding?.viewPager?.setVisibility(View.VISIBLE)
            binding?.tabLayout?.setVisibility(View.GONE)
            // only All sessions
            tabs.add(SessionTypeTab().apply { tabName = ResourceUtils.getString(R.string.all) })
            allSessionsFragment = SessionListFragment.newInstance(false)
            coachSessionViewPagerAdapter.addFragment(allSessionsFragment!!, ResourceUtils.getString(R.string.all))
            binding?.viewPager?.setOffscreenPageLimit(1)
        }

        // attach adapter
        binding?.viewPager?.setAdapter(coachSessionViewPagerAdapter)

        // link TabLayout + ViewPager
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.viewPager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding?.tabLayout)
        )

        // self-contained ViewPager listener
        val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
            // Position 0 reloads the all-sessions fragment and 1 the own-sessions fragment, both
            // for the current selectedDate, and then the tab colors are redrawn.
            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                when (currentTabIndex) {
                    0 -> allSessionsFragment!!.loadSessionsForDate(selectedDate!!)
                    1 -> mySessionsFragment!!.loadSessionsForDate(selectedDate!!)
                }
                refreshTabStyles(currentTabIndex)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)
        binding?.viewPager?.setCurrentItem(currentTabIndex)
        // manually trigger once it's ready:
        binding?.viewPager?.post {
            // applyTabStyles(0) runs synchronously first, so by the time this posted call runs the
            // custom tab views exist and refreshTabStyles can find them. It triggers the first
            // session load for the current page.
            pageChangeListener.onPageSelected(binding?.viewPager?.getCurrentItem()!!)
        }
        // initial styling
        applyTabStyles(0)

        //1. Handle initial selection
        binding?.calendarView?.setSelectedDate(DateTime.now())

        // set a listener for date clicks
        binding?.calendarView?.setOnDateClickListener(object : OnDateClickListener {
            override fun onDateClick(dateTime: DateTime) {
                // Moves the shared Calendar to the clicked day, so later refreshes and page
                // changes use that day too.
                selectedDate!!.setTimeInMillis(dateTime.getMillis())
                updateMonthLabel()
                // Uses the default locale and gives strings such as "07-Mar" for the analytics
                // parameter.
                val sdf = SimpleDateFormat("dd-MMM")
                val params = java.util.HashMap<String, Any?>()
                params["Selected_Date"] =  sdf.format(  selectedDate!!.getTime()).toString()
                AnalyticsTracker.trackEventWithParams(mContext, "Live","M_Date_Select", params)

                // Only the visible page reloads now. The other page loads the new date when it is
                // selected, through onPageSelected.
                if (currentTabIndex == 1) {
                    mySessionsFragment!!.loadSessionsForDate(selectedDate!!)
                } else if (currentTabIndex == 0) {
                    allSessionsFragment!!.loadSessionsForDate(selectedDate!!)
                }

            }
        })

        binding?.refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (currentTabIndex == 1) {
                    mySessionsFragment!!.loadSessionsForDate(selectedDate!!)
                } else if (currentTabIndex == 0) {
                    allSessionsFragment!!.loadSessionsForDate(selectedDate!!)
                }
                // The spinner stops right after the reload call returns, not when data comes back.
                binding?.refreshLayout?.setRefreshing(false)
            }
        })

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val params = HashMap<String, Any?>()
                // If tab is null, toString on the null text gives the string "null".
                params["Name"] = tab?.text.toString()
                AnalyticsTracker.trackEventWithParams(
                    mContext,
                    "Live",
                    "M_Tab_Select",
                    params
                )

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })
    }

    /**
     * Inflates a fresh custom view for each tab and installs it. The selected tab gets blue
     * background and tint, black text and medium Roboto; the others get the disabled text color,
     * home_quick_link_bg, the disabled tint, a normal typeface and no state list animator. Any
     * exception ends the loop at the tab that threw it.
     */
    fun applyTabStyles(selectedIndex: Int) {
        try {
            var position = 0
            for (tab in tabs) {
                val customTab = LayoutInflater.from(mContext).inflate(R.layout.add_food_custom_tab_layout, null)
                val tabName: Button = customTab.findViewById(R.id.tab_name)
                if (selectedIndex == position) {
                    tabName.text = tab.tabName
                    tabName.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
                    tabName.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_fittr_blue
                        )
                    )
                    tabName.backgroundTintList =
                        ContextCompat.getColorStateList(
                            mContext,
                            R.color.color_fittr_blue
                        )
                    tabName.typeface = FontCache.getRobotoTypeface(context, R.integer.roboto_style_medium)
                } else {
                    tabName.text = tab.tabName
                    tabName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_disable_text_color))
                    tabName.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.home_quick_link_bg
                        )
                    )
                    tabName.backgroundTintList =
                        ContextCompat.getColorStateList(
                            mContext,
                            R.color.tab_disabled_state
                        )
                    tabName.setTypeface(null, Typeface.NORMAL)
                    tabName.stateListAnimator = null
                }
                // position indexes both tabs and the TabLayout tabs, so the two must line up.
                binding?.tabLayout!!.getTabAt(position)!!.setCustomView(customTab)
                position++
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Applies the same colors as applyTabStyles but reuses the custom views already installed. If
     * applyTabStyles has not run yet, customView!! throws, the exception is caught and nothing
     * changes.
     */
    fun refreshTabStyles(selectedIndex: Int) {
        try {
            var position = 0
            for (tab in tabs) {
                if (selectedIndex == position) {
                    val customTab = binding?.tabLayout!!.getTabAt(position)!!.customView!!
                    val tabName: Button = customTab.findViewById(R.id.tab_name)
                    tabName.text = tab.tabName
                    tabName.setTextColor(ContextCompat.getColor(mContext, R.color.black_color))
                    tabName.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_fittr_blue
                        )
                    )
                    tabName.backgroundTintList =
                        ContextCompat.getColorStateList(
                            mContext,
                            R.color.color_fittr_blue
                        )
                    tabName.typeface = FontCache.getRobotoTypeface(context, R.integer.roboto_style_medium)
                } else {
                    val customTab = binding?.tabLayout?.getTabAt(position)?.customView!!
                    val tabName: Button = customTab.findViewById(R.id.tab_name)
                    tabName.text = tab.tabName
                    tabName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_disable_text_color))
                    tabName.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.home_quick_link_bg
                        )
                    )
                    tabName.backgroundTintList =
                        ContextCompat.getColorStateList(
                            mContext,
                            R.color.tab_disabled_state
                        )
                    tabName.setTypeface(null, Typeface.NORMAL)
                    tabName.stateListAnimator = null
                }
                position++
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The subscription spans attach to detach. Sticky subscribers receive the latest posted event
     * of each type as soon as they register, which is before onCreateView, so the handlers below
     * must cope with a null binding and null fragments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sessionViewModel = ViewModelProvider(this).get(SessionViewModel::class.java)
        // Must exist before setupViewPager, whose listeners use selectedDate!!.
        selectedDate = Calendar.getInstance()

        setupViewPager()
        setupFab()
        AnalyticsTracker.trackEvent(mContext, "Live","M_Page_View")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every later method reads views through this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.coach_session_main_fragment, container, false)
        return binding?.root
    }

    fun updateMonthLabel() {
        // Needs a non-null binding, so it can run only after onCreateView.
        binding!!.month.setText(formatMonthYear())
    }

    /**
     * The click listener is attached only for coaches and admins; for other users the button is
     * hidden and has no listener.
     */
    fun setupFab() {
        if (FittrPreferences.isCoach(mContext) || FittrPreferences.getIsAdmin(mContext) == 1) {
            binding?.fab?.show()
            binding?.fab?.setOnClickListener(this)
        } else {
            binding?.fab?.hide()
        }
    }

    override fun onClick(view: View?) {
        // Acts only when the id is menu_floating_action; other ids do nothing.
        when (view!!.getId()) {
            R.id.menu_floating_action -> {
                AnalyticsTracker.trackEvent(mContext, "Live","M_Add_Session_Click")
                val intent = Intent(mContext, AddSessionActivity::class.java)
                mContext.startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the visible page when the bundle's action is "action_add_session_callback"; any
     * other action or a null bundle is ignored. The event is sticky, so the bus keeps it and
     * delivers it again on each later registration.
     */
    @Subscribe(sticky = true)
    fun onEvent(addSessionCallback: AddSessionFragment.AddSessionCallbackEvent) {
        val bundle = addSessionCallback.bundle
        if (bundle != null) {
            val strAction = bundle.getString("action", "")
            if (strAction.length > 0 && "action_add_session_callback" == strAction) {
                if (currentTabIndex == 1) {
                    // Safe calls skip evaluating their arguments when the receiver is null, so
                    // before setupViewPager has created the fragments, selectedDate!! is never
                    // reached.
                    mySessionsFragment?.loadSessionsForDate(selectedDate!!)
                } else if (currentTabIndex == 0) {
                    allSessionsFragment?.loadSessionsForDate(selectedDate!!)
                }
            }
        }
    }

    /**
     * Hides the calendar, month label and tabs while search is visible. Restoring them brings the
     * tabs back only for coaches and admins, so single-page users keep a hidden strip.
     */
    @Subscribe(sticky = true)
    fun onEvent(onSearchCallBack: SearchCallback) {
        // A sticky event delivered in onAttach arrives before onCreateView, when binding is still
        // null.
        if (binding == null) return
        if (onSearchCallBack.visible) {
            binding!!.calendarView.setVisibility(View.GONE)
            binding!!.month.setVisibility(View.GONE)
            binding!!.tabLayout.setVisibility(View.GONE)
        } else {
            binding!!.calendarView.setVisibility(View.VISIBLE)
            binding!!.month.setVisibility(View.VISIBLE)
            if (FittrPreferences.isCoach(mContext) || FittrPreferences.getIsAdmin(mContext) == 1) {
                binding!!.tabLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The visible flag defaults to false, which the handler above treats as search hidden.
     */
    class SearchCallback {
        var visible: Boolean = false
    }
}
