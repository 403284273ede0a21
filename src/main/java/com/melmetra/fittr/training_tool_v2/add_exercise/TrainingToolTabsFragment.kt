/*
 * Shows a training template as a swipeable pager with one tab per day, and each day page is a
 * TemplateDayFragment. Once the view exists, the fragment reads its arguments, asks
 * DefaultTemplateViewModel to load the default template and observes the result. Each template
 * emitted rebuilds the pager through setupTabsIfReady and setupPager. The tabs list, the adapter's
 * pages and the TabLayout positions share one index, and the style methods rely on that. Selecting
 * a page records the index, restyles the tabs and tells that day's fragment to load its data.
 */
package com.melmetra.fittr.training_tool_v2.add_exercise

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.consultant.model.Client
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.TabbedPagerBinding
import com.melmetra.fittr.enrolment.model.Tab
import com.melmetra.fittr.adapter.FragmentTitlePagerAdapter
import com.melmetra.fittr.training_tool_v2.activity.TrainingToolStatisticsActivity
import com.melmetra.fittr.training_tool_v2.exercise.DefaultTemplateViewModel

class TrainingToolTabsFragment : BaseFragment() {

    /**
     * One entry per day, index-aligned with the adapter's pages and the TabLayout's tabs; it holds
     * the label text that the custom tab views show.
     */
    private val tabs: MutableList<Tab> = ArrayList()
    private var pagerAdapter: FragmentTitlePagerAdapter? = null
    /**
     * Index of the selected page; it is kept across pager rebuilds so that a new template reopens
     * the same page.
     */
    private var currentTabIndex: Int = 0
    /**
     * editable and consultant come from the flags extra and are handed to every day fragment; they
     * stay false when that extra is not read.
     */
    private var editable: Boolean = false
    private var consultant: Boolean = false
    private var currentDay: Int = 0
    private var context: Context? = null
    private var binding: TabbedPagerBinding? = null
    private var viewModel: DefaultTemplateViewModel? = null
    private var trainingTemplate: Trainingtooltemplate? = null
    private var toolFlags: TrainingToolFlags? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<TabbedPagerBinding>(
            inflater,
            R.layout.consultant_training_tool_fragment_v2,
            container,
            false
        )
        binding = view
        return view?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_training_tool_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the statistics screen and consumes the event; any other item falls through to the
        // base class.
        if (item.itemId == R.id.menu_stats) {
            startActivity(Intent(context, TrainingToolStatisticsActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Without this flag the options menu callbacks above are not invoked.
        setHasOptionsMenu(true)
        
        viewModel = ViewModelProvider(this).get(DefaultTemplateViewModel::class.java)
        // The non-null assertion relies on onAttach, which the Fragment lifecycle runs before
        // onViewCreated.
        viewModel?.setContext(context!!)
        // The observer is registered before the load request and bound to viewLifecycleOwner, so
        // it stops receiving templates once the view is destroyed.
        observeTemplate()
        viewModel?.loadDefaultTemplate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeTemplate() {
        viewModel?.getTemplate()?.observe(viewLifecycleOwner, object : Observer<Trainingtooltemplate?> {
            override fun onChanged(template: Trainingtooltemplate?) {
                trainingTemplate = template
                setupTabsIfReady()
            }
        })
    }

    private fun setupTabsIfReady() {
        // Skips all UI work while the host activity is finishing or destroyed; a null template
        // gets only the tab colors applied.
        if (context != null && activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            binding?.tabLayout?.setSelectedTabIndicatorColor(context!!.resources.getColor(R.color.tab_blue_color))
            binding?.tabLayout?.setTabTextColors(ContextCompat.getColorStateList(
                context!!, R.color.black_color
            ))
            if (trainingTemplate != null) {
                setupPager(trainingTemplate!!.days)
            }
        }
    }

    private fun setupPager(daysCount: Int) {
        // Each call discards the previous tabs and adapter, so every new template emission
        // rebuilds the pager from scratch.
        tabs.clear()
        pagerAdapter = FragmentTitlePagerAdapter(childFragmentManager)
        // For days = 3 this yields tabs labelled Day 1 to Day 3 and fragments for days 1, 2 and 3;
        // a count of zero or less gives an empty range and no pages.
        for (day in 1..daysCount) {
            val tab = Tab()
            tab.setTabName("Day $day")
            tabs.add(tab)
            val fragment = TemplateDayFragment.newInstance(
                trainingTemplate!!.id,
                day,
                editable,
                consultant
            )
            // Pages get an empty title; the visible labels come from the custom tab views that
            // applyTabStyles builds from tabs.
            pagerAdapter!!.addFragment(fragment, "")
        }
        binding?.viewPager!!.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive in the ViewPager.
        binding?.viewPager!!.offscreenPageLimit = 1
        // setupWithViewPager creates one tab per adapter page, and those tabs must exist before
        // applyTabStyles calls getTabAt.
        binding?.tabLayout!!.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout!!.setTabTextColors(ContextCompat.getColorStateList(
            context!!, R.color.black_color
        ))
        binding?.viewPager!!.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding?.tabLayout)
        )
        
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                // Pages are zero-based and days are one-based, so position 0 is day 1.
                currentDay = position + 1
                refreshTabStyles(currentTabIndex)
                // The cast holds because setupPager adds only TemplateDayFragment pages.
                val fragment = pagerAdapter?.instantiateItem(binding?.viewPager!!, position)
                (fragment as TemplateDayFragment).loadTemplateDay()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        binding?.viewPager!!.addOnPageChangeListener(pageChangeListener)
        // ViewPager does not report the initial page as selected, so the first selection is fired
        // by hand; posting it lets it run after applyTabStyles below has installed the custom
        // views that refreshTabStyles looks up.
        binding?.viewPager!!.post {
            pageChangeListener.onPageSelected(binding?.viewPager!!.currentItem)
        }
        // Restores the previously selected page after a rebuild.
        binding?.viewPager!!.currentItem = currentTabIndex
        applyTabStyles(currentTabIndex)
    }

    /**
     * Inflates a fresh custom tab view for each entry in tabs and styles it as selected or
     * unselected by comparing its index with selectedTabIndex. It must run after the TabLayout has
     * its tabs. Any exception ends the loop with a printed stack trace, which leaves the later
     * tabs unstyled.
     */
    fun applyTabStyles(selectedTabIndex: Int) {
        try {
            for (i in tabs.indices) {
                val tab = tabs[i]
                val inflater = LayoutInflater.from(context)
                val tabView = inflater.inflate(R.layout.custom_tab_group, null)
                val tabName = tabView.findViewById<Button>(R.id.name)
                tabName.text = tab.tabName
                if (selectedTabIndex == i) {
                    tabName.setTextColor(ContextCompat.getColor(
                        context!!, R.color.black_color
                    ))
                    tabName.setBackgroundColor(ContextCompat.getColor(
                        context!!, R.color.tab_enalble_background_color
                    ))
                    tabName.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.tab_selected_state
                    )
                    tabName.setTypeface(null, Typeface.NORMAL)
                } else {
                    tabName.setTextColor(ContextCompat.getColor(
                        context!!, R.color.module_text_color
                    ))
                    tabName.setBackgroundColor(ContextCompat.getColor(
                        context!!, R.color.home_quick_link_bg
                    ))
                    tabName.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.tab_disabled_state
                    )
                    tabName.setTypeface(null, Typeface.NORMAL)
                    // Clearing the state list animator removes the button's state-driven animation
                    // on unselected tabs.
                    tabName.stateListAnimator = null
                }
                binding?.tabLayout!!.getTabAt(i)!!.customView = tabView
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restyles the custom views that applyTabStyles already installed, with the same colors,
     * instead of inflating new ones. If a tab has no custom view yet, the assertion throws and the
     * exception is swallowed, so the loop stops at that tab.
     */
    fun refreshTabStyles(selectedTabIndex: Int) {
        try {
            for (i in tabs.indices) {
                val tabAt = binding?.tabLayout!!.getTabAt(i)!!
                val tabView = tabAt.customView
                val tabName = tabView!!.findViewById<Button>(R.id.name)
                if (selectedTabIndex == i) {
                    tabName.setTextColor(ContextCompat.getColor(
                        context!!, R.color.black_color
                    ))
                    tabName.setBackgroundColor(ContextCompat.getColor(
                        context!!, R.color.tab_enalble_background_color
                    ))
                    tabName.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.tab_selected_state
                    )
                    tabName.setTypeface(null, Typeface.NORMAL)
                } else {
                    tabName.setTextColor(ContextCompat.getColor(
                        context!!, R.color.module_text_color
                    ))
                    tabName.setBackgroundColor(ContextCompat.getColor(
                        context!!, R.color.home_quick_link_bg
                    ))
                    tabName.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.tab_disabled_state
                    )
                    tabName.setTypeface(null, Typeface.NORMAL)
                    tabName.stateListAnimator = null
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    private fun readArguments() {
        // Without arguments, every field keeps its default.
        val bundle = arguments ?: return
        // newInstance always sets this key, so fragments created through it skip the else branch
        // and never read the template or flags extras.
        if (bundle.containsKey("is_default_training_chart")) {
            bundle.getBoolean("is_default_training_chart", false)
        } else {
            if (bundle.containsKey(ConsultantTrainingToolActivity.TEMPLATE_EXTRA)) {
                // A template read here is replaced by whatever the view model emits, since the
                // observer overwrites trainingTemplate before setupPager uses it.
                trainingTemplate = bundle.getParcelable<Parcelable>(ConsultantTrainingToolActivity.TEMPLATE_EXTRA) as Trainingtooltemplate
            }
            if (bundle.containsKey("order_id")) {
                bundle.getString("order_id")
            }
            if (bundle.containsKey("client")) {
                bundle.getParcelable<Parcelable>("client") as Client
            }
            if (bundle.containsKey(ConsultantTrainingToolActivity.FLAGS_EXTRA)) {
                toolFlags = bundle.getParcelable<Parcelable>(ConsultantTrainingToolActivity.FLAGS_EXTRA) as TrainingToolFlags

                if (toolFlags != null) {
                    // These flags reach every TemplateDayFragment that setupPager creates.
                    editable = toolFlags!!.isEditable
                    toolFlags!!.isShouldShowAssignBtn
                    consultant = toolFlags!!.isConsultant
                }
            }
        }
    }

    companion object {
        /**
         * Stores only the chart flag; readArguments uses the presence of that key to decide which
         * extras it reads.
         */
        fun newInstance(isDefaultTrainingChart: Boolean): TrainingToolTabsFragment {
            val fragment = TrainingToolTabsFragment()
            val args = Bundle()
            args.putBoolean("is_default_training_chart", isDefaultTrainingChart)
            fragment.arguments = args
            return fragment
        }
    }
}
